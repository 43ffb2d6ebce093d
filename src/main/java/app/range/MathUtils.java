/*
 * Integer clamping helpers. Example: clamp(15, 0, 10) is 10 and clamp(-3, 0, 10) is 0.
 */
package app.range;

import java.util.Random;

public class MathUtils {

    static {
        new Random();
    }

    public static int clamp(int value, int min, int max) {
        // When min exceeds max no clamping happens; for example, clamp(5, 10, 0) is 5.
        if (min > max) {
            return value;
        }
        return Math.max(min, Math.min(max, value));
    }

    /**
     * The value, raised to min when below it. Example: clamp(-30, 12) is 12.
     */
    public static int clamp(int value, int min) {
        return coerceAtLeast(value, min);
    }

    public static int coerceAtLeast(int value, int min) {
        return Math.max(value, min);
    }

    public static long coerceAtLeast(long value, long min) {
        return Math.max(value, min);
    }
}
