/*
 * Runnable that holds its target through a WeakReference, so a queued task does not keep the
 * target alive. run calls execute and logs any Throwable at WARNING instead of letting it escape.
 * get returns null once the target is collected.
 */
package app.common;

import java.lang.ref.WeakReference;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class WeakRunnable<T> implements Runnable {
    public WeakReference<T> reference;

    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (Throwable t) {
            Logger.getLogger(WeakRunnable.class.getName()).log(Level.WARNING, "Task execution failed", t);
        }
    }

    public T get() {
        return isReferenceAlive() ? reference.get() : null;
    }

    public boolean isReferenceAlive() {
        return reference != null && reference.get() != null;
    }

    public WeakRunnable(T object) {
        reference = new WeakReference<T>(object);
    }
}
