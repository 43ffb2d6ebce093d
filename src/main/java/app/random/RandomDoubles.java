package app.random;

public final class RandomDoubles {
    public static final double doubleFromBits(int i, int i2) {
        // Expects i below 2^26 and i2 below 2^27. Together they form a 53-bit value, and dividing
        // by 2^53 gives a double in [0, 1).
        return (((long) i << 27) + ((long) i2)) / 9.007199254740992E15d;
    }
}
