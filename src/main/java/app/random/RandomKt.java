/*
 * Helper functions behind the random classes: seeding XorWowRandom from a long, extracting bits,
 * range validation and drawing from an inclusive long range.
 */
package app.random;

import kotlin.jvm.internal.Intrinsics;
import app.range.LongRange;

public final class RandomKt {
    /**
     * The low 32 bits of the seed become seed1 and the high 32 bits seed2.
     */
    public static final kotlin.random.Random createXorWowRandom(long seed) {
        return new XorWowRandom((int) seed, (int) (seed >> 32));
    }

    /**
     * Index of the highest set bit. Examples: 1 gives 0, 8 gives 3, 9 gives 3, and 0 gives -1.
     */
    public static final int floorLog2(int value) {
        return 31 - Integer.numberOfLeadingZeros(value);
    }

    public static final String rangeErrorMessage(Object from, Object until) {
        Intrinsics.checkParameterIsNotNull(from, "from");
        Intrinsics.checkParameterIsNotNull(until, "until");
        return "Random range is empty: [" + from + ", " + until + ").";
    }

    /**
     * Bounds are half-open [from, until). Equal bounds throw, and so does NaN, since the comparison then
     * fails.
     */
    public static final void checkNonEmptyRangeDouble(double from, double until) {
        if (until > from) {
            return;
        }
        throw new IllegalArgumentException(rangeErrorMessage(Double.valueOf(from), Double.valueOf(until)).toString());
    }

    /**
     * Half-open bounds, so equal values throw. Example: (3, 3) throws and (3, 4) passes.
     */
    public static final void checkNonEmptyRangeInt(int from, int until) {
        if (until > from) {
            return;
        }
        throw new IllegalArgumentException(rangeErrorMessage(Integer.valueOf(from), Integer.valueOf(until)).toString());
    }

    /**
     * Same half-open rule as the int check, for longs.
     */
    public static final void checkNonEmptyRangeLong(long from, long until) {
        if (until > from) {
            return;
        }
        throw new IllegalArgumentException(rangeErrorMessage(Long.valueOf(from), Long.valueOf(until)).toString());
    }

    /**
     * The range is inclusive, and nextLong takes an exclusive upper bound. Example: [5, 10]
     * becomes nextLong(5, 11). When last is Long.MAX_VALUE the bounds shift down by one and 1 is
     * added back, so [MAX-2, MAX] draws from [MAX-3, MAX) and then adds 1. A range covering every
     * long uses plain nextLong().
     */
    public static final long randomLongIn(kotlin.random.Random randomSource, LongRange longRange) {
        if (!longRange.isEmpty()) {
            if (longRange.getLast() < Long.MAX_VALUE) {
                return randomSource.nextLong(longRange.getFirst(), longRange.getLast() + 1L);
            }
            if (longRange.getFirst() > Long.MIN_VALUE) {
                return randomSource.nextLong(longRange.getFirst() - 1L, longRange.getLast()) + 1L;
            }
            return randomSource.nextLong();
        }
        throw new IllegalArgumentException("Cannot get random in empty range: " + longRange);
    }

    public static final int takeUpperBits(int value, int bitCount) {
        // For bitCount from 1 to 32 the mask is all ones. For bitCount of 0 the mask is 0, which avoids the
        // shift by 32 that Java treats as a shift by 0.
        return (-bitCount) >> 31 & (value >>> (32 - bitCount));
    }
}
