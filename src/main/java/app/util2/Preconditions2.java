/*
 * Returns obj after Objects.requireNonNull, which throws NullPointerException with msg on null.
 */
package app.util2;

import java.util.Objects;

public final class Preconditions2 {

    public static <T> T checkNotNull(T obj, String msg) {
        Objects.requireNonNull(obj, msg);
        return obj;
    }
}
