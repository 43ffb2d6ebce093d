/*
 * Rx error consumer that passes each Throwable to logError, which reads its message only when
 * tracing is enabled and the throwable is non-null.
 */
package app.login;

import trace.TraceContext;

import io.reactivex.functions.Consumer;

public final class ErrorLogger<T> implements Consumer<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    public final void logError(Throwable th) {
        if (TraceContext.isEnabled() && th != null) {
            th.getMessage();
        }
    }

    @Override
    public void accept(Throwable th) {
        logError(th);
    }
}
