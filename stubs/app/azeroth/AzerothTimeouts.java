/*
 * Stand-in, not the app's code: part of the maker's middleware SDK (Azeroth), which is not
 * served by any registry. Only the members the app calls, doing what its callers need.
 */
package app.azeroth;

public final class AzerothTimeouts {
    /** Milliseconds a middleware request may take. */
    public static final long DEFAULT_TIMEOUT = 10000L;

    private AzerothTimeouts() {
    }

    public static long getDefaultTimeout() {
        return DEFAULT_TIMEOUT;
    }
}
