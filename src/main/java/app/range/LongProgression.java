/*
 * Stores a long arithmetic progression and hands out an iterator over it. The constructor rejects
 * a zero step, and also Long.MIN_VALUE, because that step cannot be negated. It trims last to the
 * final value actually reached, which lets the iterator stop on an exact match with last.
 */
package app.range;

import kotlin.collections.LongIterator;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.internal.ProgressionUtilKt;

public class LongProgression implements Iterable<Long>, KMappedMarker {
    public final long first;
    public final long last;
    public final long step;

    public LongProgression(long start, long endInclusive, long step) {

        if (step == 0L) {
            throw new IllegalArgumentException("Step must be non-zero.");
        } else if (step == Long.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.");
        } else {
            this.first = start;
            // Trims the end to the last value reached from start, so start 1, end 10 and step 4
            // give last 9.
            this.last = ProgressionUtilKt.getProgressionLastElement(start, endInclusive, step);
            this.step = step;
        }
    }

    public final long getFirst() {
        return this.first;
    }

    public final long getLast() {
        return this.last;
    }



    @Override
    public LongIterator iterator() {
        return (LongIterator)(new LongProgressionIterator(this.first, this.last, this.step));
    }
}
