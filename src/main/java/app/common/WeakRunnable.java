package app.common;

import java.lang.ref.WeakReference;

public abstract class WeakRunnable<T> implements Runnable {
    public WeakReference<T> reference;

    public abstract void execute();

    @Override
    public final void run() {
        try {
            execute();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns null once the referent has been collected; callers must check each time.
     */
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
