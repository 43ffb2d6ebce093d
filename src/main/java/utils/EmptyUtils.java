/*
 * Null-tolerant emptiness checks: a null map or array counts as empty.
 */
package utils;

import java.util.Map;

public final class EmptyUtils {
    private EmptyUtils() {
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
