/*
 * Stand-in, not the app's code: part of the maker's middleware SDK (Azeroth), which is not
 * served by any registry. Only the members the app calls, doing what its callers need.
 */
package app.query;

import java.util.HashMap;
import java.util.Map;

public final class QueryParams {
    private QueryParams() {
    }

    /** A new, empty param map for the provider to fill. */
    public static Map<String, String> create() {
        return new HashMap<>();
    }
}
