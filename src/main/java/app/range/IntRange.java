/*
 * Represents a closed int range with step 1 on top of Kotlin's IntProgression. Emptiness, equality
 * and hashing all compare first with last. Every empty range is equal to every other empty range
 * and hashes to -1, whatever its bounds.
 */
package app.range;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.IntProgression;

public final class IntRange extends IntProgression {
    public static final IntRange.Companion Companion = new IntRange.Companion((DefaultConstructorMarker)null);
    /**
     * Uses bounds 1 and 0 so that first is greater than last and isEmpty is true.
     */
    public static final IntRange EMPTY = new IntRange(1, 0);

    public Integer getStart() {
        return this.getFirst();
    }

    public Integer getEndInclusive() {
        return this.getLast();
    }

    public boolean isEmpty() {
        return this.getFirst() > this.getLast();
    }

    /**
     * Two empty ranges are equal even when their bounds differ, so 1..0 equals 5..2. Non-empty
     * ranges must match on both ends.
     */
    public boolean equals(Object other) {
        if (other instanceof IntRange) {
            if (this.isEmpty() && ((IntRange)other).isEmpty()) {
                return true;
            } else {
                return this.getFirst() == ((IntRange)other).getFirst() && this.getLast() == ((IntRange)other).getLast();
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Keeps hashCode consistent with equals by giving every empty range -1; 2..5 hashes to
        // 31*2+5 = 67.
        return this.isEmpty() ? -1 : 31 * this.getFirst() + this.getLast();
    }

    public String toString() {
        return this.getFirst() + ".." + this.getLast();
    }

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    /**
     * Checks against both inclusive bounds, so an empty range such as 1..0 contains no value.
     */
    public boolean contains(int value) {
        return this.getFirst() <= value && value <= this.getLast();
    }

    public static final class Companion {
        public final IntRange getEMPTY() {
            return IntRange.EMPTY;
        }

        public Companion() {
        }

        // Marker overload used for the static instance.
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
