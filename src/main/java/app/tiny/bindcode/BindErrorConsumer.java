/*
 * Logs failures of the bind-by-url call at WARNING level with the error's message and stack trace,
 * as one shared RxJava error handler.
 */
package app.tiny.bindcode;

import io.reactivex.functions.Consumer;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class BindErrorConsumer<T> implements Consumer {
    public static final BindErrorConsumer INSTANCE = new BindErrorConsumer<>();

    @Override
    public final void accept(Object t) {
        logError((Throwable) t);
    }

    public final void logError(Throwable th) {
        Logger.getLogger(BindErrorConsumer.class.getName()).log(Level.WARNING, "Bind-by-URL request failed: " + th.getMessage(), th);
    }
}
