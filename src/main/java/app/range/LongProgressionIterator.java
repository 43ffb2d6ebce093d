/*
 * Yields longs from next to last by step, as a Kotlin LongIterator. pending tells whether a value
 * remains, and iteration stops once the returned value equals last.
 */
package app.range;

import kotlin.collections.LongIterator;

import java.util.NoSuchElementException;

public final class LongProgressionIterator extends LongIterator {
    public final long step;
    public final long last;
    public boolean pending;
    public long next;

    public LongProgressionIterator(long next, long last, long step) {

        this.step = step;
        this.last = last;
        boolean hasElements;
        if (step > 0L) {
            if (next > last) {
                hasElements = false;
            } else {
                hasElements = true;
            }
        } else {
            if (next < last) {
                hasElements = false;
            } else {
                hasElements = true;
            }
        }

        this.pending = hasElements;
        // When the progression is empty, next is set to last and pending to false, so the first
        // nextLong call throws.
        this.next = this.pending ? next : last;
    }

    @Override
    public boolean hasNext() {
        return this.pending;
    }

    @Override
    public long nextLong() {
        long value = this.next;
        // On reaching last, pending is cleared rather than adding step, so 0..6 step 2 yields 0,
        // 2, 4 and 6. A further call throws NoSuchElementException.
        if (value == this.last) {
            if (!this.pending) {
                throw new NoSuchElementException();
            }

            this.pending = false;
        } else {
            this.next += this.step;
        }

        return value;
    }
}
