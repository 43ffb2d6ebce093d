package utils;

import java.util.Locale;

public final class SchemeUtils {
    private SchemeUtils() {
    }

    /** The scheme trimmed and in lower case; null stays null. */
    public static String normalize(String scheme) {
        return scheme == null ? null : scheme.trim().toLowerCase(Locale.US);
    }
}
