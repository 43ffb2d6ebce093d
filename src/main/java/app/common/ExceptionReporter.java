/*
 * Singleton that hands each reported Throwable to WorkManagerHolder's init-error logging.
 */
package app.common;

public final class ExceptionReporter {

    public static final ExceptionReporter INSTANCE = new ExceptionReporter();

    public final void report(Throwable e) {
        WorkManagerHolder.reportInitError(e);
    }
}
