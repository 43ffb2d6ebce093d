package logapi;

/**
 * Where the log pipeline writes its own diagnostics.
 */
public interface LogWriter {
    void i(String tag, String message);

    void w(String tag, String message);

    void e(String tag, String message, Throwable throwable);

    default void info(String tag, String message) {
        i(tag, message);
    }
}
