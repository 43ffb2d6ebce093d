package app.util;

import kotlin.jvm.internal.Intrinsics;

public final class StringUtils {
    /**
     * A null toString() result also falls back to the default, and a null default becomes "".
     */
    public static final String toStringOr(Object obj, String defaultValue) {
        if (obj != null) {
            String str = obj.toString();
            if (str != null) {
                return str;
            }
        }
        if (defaultValue != null) {
            return defaultValue;
        }
        return "";
    }

    // Bit 0 of the mask selects an empty default; otherwise the default is null.
    public static String toStringOrDefault(Object obj, String str, int mask) {
        return toStringOr(obj, (mask & 1) != 0 ? "" : null);
    }

    /**
     * Mask 1 selects the "" default, so a null obj gives "" and never null.
     */
    public static final String toStringOrEmpty(Object obj) {
        return toStringOrDefault(obj, null, 1);
    }

    /**
     * Throws NullPointerException naming the parameter when value is null.
     */
    public static void requireParam(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /**
     * Throws NullPointerException naming the expression when a call returned null.
     */
    public static void requireValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
