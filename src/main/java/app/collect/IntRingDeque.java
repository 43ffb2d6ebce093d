/*
 * Keeps a growable first-in-first-out queue of primitive ints in a circular array. addLast writes
 * after tail and removeFirst reads at head, and both advance through the mask so indices wrap.
 * When the array is full, grow doubles it.
 */
package app.collect;

import java.util.NoSuchElementException;

public final class IntRingDeque {


    public int[] elements;
    public int head;
    /**
     * Starts at -1 so the first addLast, (−1 + 1) & mask, writes index 0.
     */
    public int tail = -1;
    public int size;
    // capacity stays a power of two, so the mask wraps indices around the array
    public int mask = (elements = new int[16]).length - 1;

    public void clear() {
        head = 0;
        tail = -1;
        size = 0;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public int removeFirst() {
        if (size == 0) {
            throw new NoSuchElementException();
        }
        int elem = elements[head];
        head = (head + 1) & mask;
        size--;
        return elem;
    }


    /**
     * Runs only when the array is full, so it copies head..end to the front and then 0..head-1
     * after it. For example, with length 16 and head 5, slots 5..15 land at 0..10 and slots 0..4
     * land at 11..15.
     */
    public final void grow() {
        int[] oldData = elements;
        int newCapacity = oldData.length << 1;
        if (newCapacity < 0) {
            throw new IllegalStateException();
        }
        int[] newData = new int[newCapacity];
        int offset = oldData.length - head;
        System.arraycopy(oldData, head, newData, 0, offset);
        System.arraycopy(elements, 0, newData, offset, head);
        head = 0;
        tail = size - 1;
        elements = newData;
        mask = elements.length - 1;
    }


    public void addLast(int e) {
        if (size == elements.length) {
            grow();
        }
        elements[(tail = (tail + 1) & mask)] = e;
        size++;
    }

}
