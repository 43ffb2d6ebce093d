/*
 * Null-tolerant string helpers: pick the first non-empty value, test for emptiness or blankness,
 * parse numbers through NumberUtils, read one string out of a JSON text, and turn null into an
 * empty string.
 */
package app.util;

import app.utils.NumberUtils;

import org.json.JSONObject;

import kotlin.text.StringsKt;

public final class StringChecks {
    /**
     * With no arguments, or only null and empty entries, the result is "" rather than null.
     */
    public static final String firstNonEmpty(String... values) {
        for (String value : values) {
            if (isNotEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    public static final int toIntOrZero(String value) {
        return NumberUtils.parseIntOr(value, 0, 1);
    }

    public static final long toLongOrZero(String value) {
        return NumberUtils.parseLongOr(value, 0L, 1);
    }

    /**
     * A whitespace-only value such as "  " passes isNotEmpty but fails isNotBlank.
     */
    public static final boolean isNotBlank(String value) {
        return !(value == null || StringsKt.isBlank(value));
    }

    public static final boolean isNotEmpty(String value) {
        return !(value == null || value.length() == 0);
    }

    public static final String getJsonString(String jsonString, String key) {
        // Needs non-empty JSON text and a non-empty key, and key must be non-null once the text is
        // non-empty. Malformed JSON or a missing key, as with {"a":1} and key "b", makes org.json
        // throw, which is returned as null.
        if (((jsonString == null || jsonString.length() == 0) ^ true) && (true ^ (key.length() == 0))) {
            try {
                JSONObject jSONObject = new JSONObject(jsonString);
                return jSONObject.getString(key);
            } catch (Throwable th) {
                return null;
            }
        } else {
            return null;
        }
    }

    public static final String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
