/*
 * Array-backed list whose mutators call e() first and then change elements and size and bump
 * modCount; reads check the index against size, not against the array length. A single EMPTY
 * instance with a zero-length array is shared through emptyList, after the static block calls
 * zzb() on it, and zze returns a copy with a chosen capacity.
 */
package util.collect;

import java.util.Arrays;
import java.util.RandomAccess;

import util.collect.w;
import util.collect.z0;

/**
 * Array-backed list that grows to one and a half times its size plus one when it is full.
 */
public final class ResizableList<E> extends w<E> implements RandomAccess {
    /**
     * Static initializers run in source order, so this instance exists before the static block
     * below calls zzb() on it.
     */
    public static final ResizableList<Object> EMPTY = new ResizableList<>(new Object[0], 0);

    @SuppressWarnings("unchecked")
    public static <E> ResizableList<E> emptyList() {
        return (ResizableList<E>) EMPTY;
    }

    static {
        EMPTY.zzb();
    }

    /**
     * Only the first size slots count; slots from size to elements.length - 1 are spare capacity.
     */
    public E[] elements;
    public int size;

    public ResizableList(E[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }

    @Override
    public E set(int index, E element) {
        e();
        checkIndex(index);
        E[] elements = this.elements;
        E oldValue = elements[index];
        elements[index] = element;
        modCount++;
        return oldValue;
    }

    @Override
    public E remove(int index) {
        e();
        checkIndex(index);
        E[] elements = this.elements;
        E oldValue = elements[index];
        // numMoved counts the elements after index; removing index 1 from a list of 5 shifts 3
        // elements one place left.
        int numMoved = this.size - index - 1;
        if (numMoved > 0) {
            System.arraycopy(elements, index + 1, elements, index, numMoved);
        }
        size--;
        modCount++;
        return oldValue;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public z0 zze(int capacity) {
        // A capacity below size would drop elements, so it throws; Arrays.copyOf pads with nulls,
        // so a list of 3 copied with zze(5) gets two spare slots.
        if (capacity < this.size) {
            throw new IllegalArgumentException();
        }
        E[] newElements = Arrays.copyOf(elements, capacity);
        return new ResizableList<>(newElements, size);
    }

    @Override
    public E get(int index) {
        checkIndex(index);
        return elements[index];
    }

    @Override
    public boolean add(E element) {
        e();
        int size = this.size;
        E[] elements = this.elements;
        if (size == elements.length) {
            // Growth example: a full array of 4 becomes 4 * 3 / 2 + 1 = 7 slots, and a zero-length
            // array becomes 1, which the + 1 makes possible.
            this.elements = Arrays.copyOf(elements, (size * 3) / 2 + 1);
        }
        this.elements[this.size++] = element;
        modCount++;
        return true;

    }

    @Override
    public void add(int index, E element) {
        e();
        // index equal to size is allowed here, unlike in checkIndex, and appends at the end.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
        if (size < elements.length) {
            // With spare room, the tail shifts right by one in place to open the gap at index.
            System.arraycopy(elements, index, elements, index + 1,
                    size - index);
        } else {
            // With a full array, the head and tail are copied into a larger array around the gap
            // in a single pass.
            int newSize = (size * 3) / 2 + 1;
            @SuppressWarnings("unchecked")
            E[] es = (E[]) new Object[newSize];
            System.arraycopy(elements, 0, es, 0, index);
            System.arraycopy(elements, index,
                    es, index + 1,
                    size - index);
            elements = es;
        }
        elements[index] = element;
        size = size + 1;
        modCount++;
    }

    public final void checkIndex(int index) {
        // Valid indices run from 0 to size - 1, so spare capacity beyond size is never readable
        // through get or set.
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }

    public final String outOfBoundsMessage(int index) {
        return "Index:" + index + ", Size:" + size;
    }
}
