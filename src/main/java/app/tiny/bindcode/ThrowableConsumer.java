/*
 * Error handler for the clipboard subscription; it reads the error's message and has no other
 * effect.
 */
package app.tiny.bindcode;

import io.reactivex.functions.Consumer;

public final class ThrowableConsumer<T> implements Consumer {
    public static final ThrowableConsumer INSTANCE = new ThrowableConsumer<>();

    @Override
    public final void accept(Object t) {
        logError((Throwable) t);
    }

    public final void logError(Throwable th) {
        th.getMessage();
    }
}
