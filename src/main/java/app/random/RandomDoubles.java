package app.random;

public final class RandomDoubles {
    public static final double doubleFromBits(int hi26, int low27) {
        // Expects hi26 below 2^26 and low27 below 2^27. Together they form a 53-bit value, and dividing
        // by 2^53 gives a double in [0, 1).
        return (((long) hi26 << 27) + ((long) low27)) / 9.007199254740992E15d;
    }
}
