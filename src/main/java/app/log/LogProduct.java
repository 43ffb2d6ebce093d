package app.log;

/**
 * The product name the middleware reports logs under.
 */
public final class LogProduct {
    public static final String product = "KWAI_LITE";

    private LogProduct() {
    }
}
