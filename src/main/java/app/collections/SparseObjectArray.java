/*
 * Maps int keys to objects through two parallel arrays sorted by key, and finds keys with
 * ContainerHelpers.binarySearch. Removal only marks a slot with DELETED and sets gcPending; gc()
 * later slides the live entries down and lowers size. Index readers (size, keyAt, valueAt,
 * indexOfKey, indexOfValue) compact first, so their indexes count only live entries. Key-based
 * get, put and delete work on the uncompacted arrays and treat DELETED as absent or reusable.
 */
package app.collections;

public class SparseObjectArray<E> implements Cloneable {
    // Marker for removed slots; they are compacted lazily by gc()
    public static final Object DELETED = new Object();
    /**
     * Set whenever a slot is marked DELETED, and cleared only by gc() or clear().
     */
    public boolean gcPending;

    /**
     * Ascending within [0, size), and parallel to values; slots past size are unused.
     */
    public int[] keys;
    /**
     * Counts every used slot, DELETED ones included, until gc() runs; the size() method compacts
     * first.
     */
    public int size;
    public Object[] values;

    public SparseObjectArray() {
        this(10);
    }

    /**
     * Nulls only the first size slots so the old values can be collected; both arrays keep their
     * capacity.
     */
    public void clear() {
        int n = this.size;
        Object[] objArr = this.values;
        for (int i = 0; i < n; i++) {
            objArr[i] = null;
        }
        this.size = 0;
        this.gcPending = false;
    }

    @Override
    public SparseObjectArray<E> clone() {
        try {
            // super.clone() shares the arrays, so both are copied below to keep later edits
            // independent; the stored values themselves stay shared.
            SparseObjectArray<E> sparseArray = (SparseObjectArray) super.clone();
            sparseArray.keys = (int[]) this.keys.clone();
            sparseArray.values = (Object[]) this.values.clone();
            return sparseArray;
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    /**
     * o is the next write slot. Example: keys [1,3,5], values [a,DELETED,c] gives keys [1,5],
     * values [a,c], with slot 2 nulled and size 2.
     */
    public final void gc() {
        int n = this.size;
        int o = 0;
        int[] keys = this.keys;
        Object[] values = this.values;
        for (int i = 0; i < n; i++) {
            Object value = values[i];
            if (value != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = value;
                    // Drops the moved object's old reference; keys are primitives and need no
                    // clearing.
                    values[i] = null;
                }
                o++;
            }
        }
        this.gcPending = false;
        this.size = o;
    }

    public int size() {
        if (this.gcPending) {
            gc();
        }
        return this.size;
    }

    @Override
    public String toString() {
        // size() compacts, so the loop sees only live entries.
        if (size() <= 0) {
            return "{}";
        }
        // Guesses about 28 characters per entry; the builder grows if that is too small.
        StringBuilder buffer = new StringBuilder(this.size * 28);
        buffer.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            buffer.append(keyAt(i));
            buffer.append('=');
            Object value = valueAt(i);
            // A map stored in itself prints a placeholder instead of recursing into toString
            // forever.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }

    /**
     * Zero shares ContainerHelpers' empty arrays; any other capacity is rounded by idealArraySize.
     */
    public SparseObjectArray(int initialCapacity) {
        if (initialCapacity == 0) {
            this.keys = ContainerHelpers.EMPTY_INTS;
            this.values = ContainerHelpers.EMPTY_OBJECTS;
            return;
        }
        initialCapacity = ContainerHelpers.idealArraySize(initialCapacity);
        this.keys = new int[initialCapacity];
        this.values = new Object[initialCapacity];
    }

    /**
     * Matches by identity (==), not equals, and returns the first live index or -1.
     */
    public int indexOfValue(E value) {
        if (this.gcPending) {
            gc();
        }
        for (int i = 0; i < this.size; i++)
            if (this.values[i] == value)
                return i;
        return -1;
    }

    /**
     * A missing or already deleted key changes nothing.
     */
    public void delete(int key) {
        int i = ContainerHelpers.binarySearch(this.keys, this.size, key);
        if (i >= 0 &&
                this.values[i] != DELETED) {
            this.values[i] = DELETED;
            this.gcPending = true;
        }
    }

    /**
     * Returns null for a missing or deleted key, and also for a key stored with null.
     */
    public E get(int key) {
        return getOrDefault(key, null);
    }

    public int indexOfKey(int key) {
        if (this.gcPending) {
            gc();
        }
        // A negative result means missing; its complement is the insertion point.
        return ContainerHelpers.binarySearch(this.keys, this.size, key);
    }

    public int keyAt(int index) {
        if (this.gcPending) {
            gc();
        }
        return this.keys[index];
    }

    /**
     * Marks the raw slot at index without compacting first.
     */
    public void removeAt(int index) {
        if (this.values[index] != DELETED) {
            this.values[index] = DELETED;
            this.gcPending = true;
        }
    }

    public E valueAt(int index) {
        if (this.gcPending) {
            gc();
        }
        return (E) this.values[index];
    }

    public void append(int key, E value) {
        int i = this.size;
        // A key not above the last one can't go at the end, so put() places it in order.
        if (i != 0 && key <= this.keys[i - 1]) {
            put(key, value);
            return;
        }
        // Compacts only when full, so deleted slots are reclaimed before the arrays grow.
        if (this.gcPending && this.size >= this.keys.length) {
            gc();
        }
        i = this.size;
        if (i >= this.keys.length) {
            int n = ContainerHelpers.idealArraySize(i + 1);
            int[] nkeys = new int[n];
            Object[] nvalues = new Object[n];
            System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
            System.arraycopy(this.values, 0, nvalues, 0, this.values.length);
            this.keys = nkeys;
            this.values = nvalues;
        }
        this.keys[i] = key;
        this.values[i] = value;
        this.size = i + 1;
    }

    public E getOrDefault(int key, E valueIfKeyNotFound) {
        int i = ContainerHelpers.binarySearch(this.keys, this.size, key);
        // A DELETED slot counts as absent.
        if (i < 0 ||
                this.values[i] == DELETED) {
            return valueIfKeyNotFound;
        }
        return (E) this.values[i];
    }

    public void put(int key, E value) {
        // Example: keys [2,6], put 4 gives -2, then ~ gives 1; 6 shifts to slot 2, 4 goes into
        // slot 1, and size becomes 3.
        int i = ContainerHelpers.binarySearch(this.keys, this.size, key);
        if (i >= 0) {
            this.values[i] = value;
        } else {
            // a missing key yields the bitwise complement of its insertion point
            i = ~i;
            if (i < this.size) {
                Object[] objArr = this.values;
                // The key lies between keys[i-1] and the old keys[i], so reusing this slot keeps
                // the keys sorted.
                if (objArr[i] == DELETED) {
                    this.keys[i] = key;
                    objArr[i] = value;
                    return;
                }
            }
            if (this.gcPending && this.size >= this.keys.length) {
                gc();
                // gc() moved entries, so the insertion point must be searched again.
                i = ContainerHelpers.binarySearch(this.keys, this.size, key);
                i = ~i;
            }
            int n = this.size;
            if (n >= this.keys.length) {
                n = ContainerHelpers.idealArraySize(n + 1);
                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];
                System.arraycopy(this.keys, 0, nkeys, 0, this.keys.length);
                System.arraycopy(this.values, 0, nvalues, 0, this.values.length);
                this.keys = nkeys;
                this.values = nvalues;
            }
            n = this.size;
            // Shifts the tail right by one to open slot i.
            if (n - i != 0) {
                System.arraycopy(this.keys, i, this.keys, i + 1, n - i);
                System.arraycopy(this.values, i, this.values, i + 1, this.size - i);
            }
            this.keys[i] = key;
            this.values[i] = value;
            this.size++;
        }
    }
}
