package app.tiny.bindcode;

import io.reactivex.functions.Consumer;

/**
 * Error handler for bind-by-URL requests. It keeps failures away from RxJava's global handler.
 */
public final class BindErrorConsumer<T> implements Consumer {
    public static final BindErrorConsumer INSTANCE = new BindErrorConsumer<>();

    @Override
    public final void accept(Object t) {
        logError((Throwable) t);
    }

    public final void logError(Throwable th) {
        th.getMessage();
    }
}
