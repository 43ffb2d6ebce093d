package com.velbeno.utility;

/**
 * Null-safe string tests. A null string counts as empty, and the one-letter names are the forms
 * some callers use for the same tests.
 */
public final class TextUtils {
    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean q(CharSequence text) {
        return isEmpty(text);
    }

    /**
     * "" for null, else the string itself.
     */
    public static String emptyIfNull(String text) {
        return text == null ? "" : text;
    }

    public static String nullToEmpty(String text) {
        return emptyIfNull(text);
    }

    public static String orDefault(String text) {
        return emptyIfNull(text);
    }

    public static String e(String text) {
        return emptyIfNull(text);
    }

    /**
     * Two nulls are equal; otherwise the characters are compared, whatever the CharSequence types.
     */
    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.length() != b.length()) {
            return false;
        }
        return a.toString().contentEquals(b);
    }

    public static boolean h(CharSequence a, CharSequence b) {
        return equals(a, b);
    }
}
