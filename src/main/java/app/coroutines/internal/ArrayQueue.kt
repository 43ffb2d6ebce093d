/*
 * FIFO ring buffer: addLast writes at tail, removeFirst reads at head, and both wrap by masking
 * with size minus one, so the size must stay a power of two (16, then doubling).
 */
package app.coroutines.internal

internal open class ArrayQueue<T : Any> {
    private var elements: Array<Any?> = arrayOfNulls(16)
    private var head = 0
    private var tail = 0

    val isEmpty: Boolean get() = head == tail

    private fun grow() {
        val oldElements = elements
        val oldSize = oldElements.size
        val newElements = arrayOfNulls<Any?>(oldSize shl 1)
        oldElements.copyInto(newElements, destinationOffset = 0, startIndex = head, endIndex = oldSize)
        // Example: size 16 with head 5: slots 5..15 move to 0..10, slots 0..4 move to 11..15, and
        // tail becomes 16.
        oldElements.copyInto(newElements, destinationOffset = oldSize - head, startIndex = 0, endIndex = head)
        elements = newElements
        head = 0
        tail = oldSize
    }

    fun addLast(element: T) {
        elements[tail] = element
        tail = (tail + 1) and (elements.size - 1)
        // The buffer is full once tail wraps onto head; growing at once keeps head == tail meaning
        // empty.
        if (tail == head) grow()
    }

    fun removeFirst(): T? {
        if (head == tail) return null
        val elements = elements
        val element = elements[head]
        // Nulling the slot releases the removed element.
        elements[head] = null
        head = (head + 1) and (elements.size - 1)
        @Suppress("UNCHECKED_CAST")
        return element as T
    }
}
