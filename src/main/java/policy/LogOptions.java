package policy;

/**
 * How the uploader sends stored logs.
 */
public final class LogOptions {
    private LogOptions() {
    }

    /**
     * NORMAL sends the low and high frequency logs, ALL also the delayed ones, NONE sends nothing.
     */
    public enum LogPolicy {
        NORMAL, ALL, NONE
    }
}
