package app.common;

import android.text.TextUtils;

/**
 * Argument checks that throw at once.
 */
public final class Preconditions {

    /**
     * Returns the value; a null or empty one throws IllegalArgumentException.
     */
    public static String checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
