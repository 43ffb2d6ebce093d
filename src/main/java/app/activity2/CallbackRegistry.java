/*
 * Keeps a process-wide set of IntentCallback instances in a concurrent queue, so callbacks can be
 * registered, removed and copied from any thread without locking.
 */
package app.activity2;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class CallbackRegistry {
    public static final CallbackRegistry INSTANCE = null;
    public static final Queue<IntentCallback> callbacks = new ConcurrentLinkedQueue<>();

    /**
     * Copies the queue into a new list, so callers can iterate it while other threads register or
     * unregister without affecting the copy.
     */
    public static final List<IntentCallback> snapshot() {
        ArrayList<IntentCallback> t = new ArrayList<>();
        t.addAll(callbacks);
        return t;
    }

    public static final void register(IntentCallback callback) {
        callbacks.add(callback);
    }

    public static final void unregister(IntentCallback callback) {
        callbacks.remove(callback);
    }
}
