/*
 * Stand-in, not the app's code: part of the maker's middleware SDK (Azeroth), which is not
 * served by any registry. Only the members the app calls, doing what its callers need.
 */
package app.network;

import java.util.HashMap;
import java.util.Map;

public final class DefaultRequestParams {
    private DefaultRequestParams() {
    }

    /** A new, empty url-param map for the provider to fill. */
    public static Map create() {
        return new HashMap<String, String>();
    }
}
