/*
 * Error handler for the bind-by-code call in autoBind; it reads the error's message and has no
 * other effect.
 */
package app.tiny.bindcode;

import io.reactivex.functions.Consumer;

public final class RequestErrorConsumer<T> implements Consumer {
    public static final RequestErrorConsumer INSTANCE = new RequestErrorConsumer<>();

    @Override
    public final void accept(Object t) {
        logError((Throwable) t);
    }

    public final void logError(Throwable th) {
        th.getMessage();
    }
}
