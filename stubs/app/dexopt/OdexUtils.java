/*
 * Stand-in for the split SDK's dex2oat step. On a device the SDK compiles an installed split's
 * dex code ahead of time; here that step succeeds at once, so the dex state follows the calls:
 * ready after dex2OatAsync has run, and registered callbacks hear its result.
 */
package app.dexopt;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function2;

public final class OdexUtils {
    private static final Executor worker = Executors.newSingleThreadExecutor();
    private static final List<Function2<Object, Object, ?>> callbacks = new CopyOnWriteArrayList<>();
    private static volatile boolean odexReady;

    public static boolean isOdexReady() {
        return odexReady;
    }

    public static boolean odexExists() {
        return odexReady;
    }

    /**
     * The callback gets (Boolean success, String exceptionName) once dex2oat ends; at once when it
     * has already ended.
     */
    public static void registerCallback(Function2<Object, Object, ?> callback) {
        if (odexReady) {
            callback.invoke(Boolean.TRUE, null);
        } else {
            callbacks.add(callback);
        }
    }

    /**
     * Runs dex2oat on a worker thread, then reports to the given callback and the registered ones.
     */
    public static void dex2OatAsync(Function2<Object, Object, ?> callback) {
        worker.execute(() -> {
            odexReady = true;
            callback.invoke(Boolean.TRUE, null);
            for (Function2<Object, Object, ?> registered : callbacks) {
                callbacks.remove(registered);
                registered.invoke(Boolean.TRUE, null);
            }
        });
    }
}
