package app.random;

import kotlin.jvm.internal.Intrinsics;
import app.range.LongRange;

public final class RandomKt {
    public static final kotlin.random.Random createXorWowRandom(long j) {
        // The low 32 bits of the seed become the first state word and the high 32 bits the second.
        return new XorWowRandom((int) j, (int) (j >> 32));
    }

    /**
     * Index of the highest set bit: 1 gives 0, 8 gives 3, and 0 gives -1.
     */
    public static final int floorLog2(int i) {
        return 31 - Integer.numberOfLeadingZeros(i);
    }

    public static final String rangeErrorMessage(Object obj, Object obj2) {
        Intrinsics.checkParameterIsNotNull(obj, "from");
        Intrinsics.checkParameterIsNotNull(obj2, "until");
        return "Random range is empty: [" + obj + ", " + obj2 + ").";
    }

    /**
     * Bounds are half-open [d, d2). Equal bounds throw, and so does NaN, since the comparison then
     * fails.
     */
    public static final void checkNonEmptyRangeDouble(double d, double d2) {
        if (d2 > d) {
            return;
        }
        throw new IllegalArgumentException(rangeErrorMessage(Double.valueOf(d), Double.valueOf(d2)).toString());
    }

    public static final void checkNonEmptyRangeInt(int i, int i2) {
        if (i2 > i) {
            return;
        }
        throw new IllegalArgumentException(rangeErrorMessage(Integer.valueOf(i), Integer.valueOf(i2)).toString());
    }

    public static final void checkNonEmptyRangeLong(long j, long j2) {
        if (j2 > j) {
            return;
        }
        throw new IllegalArgumentException(rangeErrorMessage(Long.valueOf(j), Long.valueOf(j2)).toString());
    }

    /**
     * The range is closed. last + 1 would overflow at Long.MAX_VALUE, so the draw shifts down by
     * one and adds it back. The full long range falls through to an unbounded draw.
     */
    public static final long randomLongIn(kotlin.random.Random randomSource, LongRange longRange) {
        if (!longRange.isEmpty()) {
            if (longRange.getLast() < Long.MAX_VALUE) {
                return randomSource.nextLong(longRange.getFirst(), longRange.getLast() + ((long) 1));
            }
            if (longRange.getFirst() > Long.MIN_VALUE) {
                return randomSource.nextLong(longRange.getFirst() - ((long) 1), longRange.getLast()) + ((long) 1);
            }
            return randomSource.nextLong();
        }
        throw new IllegalArgumentException("Cannot get random in empty range: " + longRange);
    }

    public static final int takeUpperBits(int i, int i2) {
        // For i2 from 1 to 32 the mask is all ones. For i2 of 0 the mask is 0, which avoids the
        // shift by 32 that Java treats as a shift by 0.
        return (-i2) >> 31 & (i >>> (32 - i2));
    }
}
