/*
 * Yields ints from first to last in steps of step, as a Kotlin IntIterator. next always holds the
 * value to return, and pending tells whether one remains. Iteration ends when the returned value
 * equals last, so last must be first plus a whole number of steps.
 */
package app.range;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends IntIterator {

    public final int step;

    public final int last;

    /**
     * False once last has been returned, or from the start when the range is empty.
     */
    public boolean pending;

    public int next;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean hasElements;
        if (step > 0) {
            if (first > last) {
                hasElements = false;
            } else {
                hasElements = true;
            }
        } else {
            if (first < last) {
                hasElements = false;
            } else {
                hasElements = true;
            }
        }

        this.pending = hasElements;
        // An empty progression parks next at last. For example, with first 5, last 3 and step 1,
        // next is 3 and pending is false.
        this.next = this.pending ? first : last;
    }

    @Override
    public boolean hasNext() {
        return this.pending;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        // Reaching last clears pending instead of advancing, so the step is never added past last.
        // With 1..7 step 3 the values are 1, 4 and 7. Calling again after that, or on an empty
        // iterator, throws NoSuchElementException.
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
