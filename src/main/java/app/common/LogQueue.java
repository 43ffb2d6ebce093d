package app.common;

import java.util.ArrayDeque;

/**
 * Keeps the last capacity entries; adding past capacity drops the oldest.
 */
public final class LogQueue<T> {
    private final int capacity;
    private final ArrayDeque<T> entries;

    public LogQueue(int capacity) {
        this.capacity = capacity;
        this.entries = new ArrayDeque<>(capacity);
    }

    public synchronized void add(T entry) {
        if (capacity <= 0) {
            return;
        }
        while (entries.size() >= capacity) {
            entries.pollFirst();
        }
        entries.addLast(entry);
    }

    /**
     * Oldest first, e.g. "[a, b]".
     */
    @Override
    public synchronized String toString() {
        return entries.toString();
    }
}
