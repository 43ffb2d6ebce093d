/*
 * Callback for logging bridge request events and error messages, plus a static helper that calls
 * logError with a message.
 */
package app.logging;

public interface ErrorLogger {
    void logEvent(BridgeRequest request);
    void logError(String message, Throwable th);

    final class ErrorLoggerDefaults {
        public static void logErrorDefault(ErrorLogger errorLogger, String str, Throwable th, int mask, Object obj) {
            errorLogger.logError(str, null);
        }
    }
}
