/*
 * Stand-in, not the app's code: part of the maker's middleware SDK (Azeroth), which is not
 * served by any registry. Only the members the app calls, doing what its callers need.
 */
package app.network;

public final class ApiSwitches {
    private ApiSwitches() {
    }

    /** The middleware retries a failed request unless told otherwise; nothing tells it here. */
    public static boolean isRetryEnabled() {
        return true;
    }
}
