package app.common;

import java.util.Random;

public class MathUtils {

    static {
        new Random();
    }

    /**
     * If min > max the value is returned as is. Example: clamp(15, 0, 10) is 10 and clamp(5, 10,
     * 0) is 5.
     */
    public static int clamp(int value, int min, int max) {
        if (min > max) {
            return value;
        }
        return Math.max(min, Math.min(max, value));
    }
}
