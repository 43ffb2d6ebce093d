/*
 * A closed long range with step 1. All empty ranges are equal to each other and share hash -1, as
 * in IntRange.
 */
package app.range;

public final class LongRange extends LongProgression {
    // Builds an empty range once when the class is loaded; the instance is not kept.
    static {
        new LongRange(1L, 0L);
    }

    public boolean isEmpty() {
        return this.getFirst() > this.getLast();
    }

    public boolean equals(Object other) {
        if (other instanceof LongRange) {
            if(this.isEmpty() && ((LongRange)other).isEmpty()) {
                return true;
            } else {
                return this.getFirst() == ((LongRange)other).getFirst() && this.getLast() == ((LongRange)other).getLast();
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Folds each bound's upper 32 bits into its lower ones with x ^ (x >>> 32), then forms
        // 31*first + last and casts to int. For 2..5 this gives 67.
        return this.isEmpty() ? -1 : (int)(31L * (this.getFirst() ^ this.getFirst() >>> 32 ) +  (this.getLast() ^ this.getLast() >>> 32 ));
    }

    public String toString() {
        return this.getFirst() + ".." + this.getLast();
    }

    public LongRange(long start, long endInclusive) {
        super(start, endInclusive, 1L);
    }

}
