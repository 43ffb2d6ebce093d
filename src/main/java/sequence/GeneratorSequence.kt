/*
 * A lazy sequence whose first item comes from seedProvider and each later item from nextFunction
 * applied to the previous item, ending at the first null. Each iterator starts its own run and
 * calls seedProvider again.
 */
package sequence

internal class GeneratorSequence<T : Any>(
        private val seedProvider: () -> T?,
        private val nextFunction: (T) -> T?
) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        private var state = -2 // -2 not started, -1 next item not computed, 0 no more items, 1 item ready
        private var current: T? = null

        override fun next(): T {
            if (!hasNext()) throw NoSuchElementException()
            val result = current as T
            // Setting state to -1 makes the next hasNext derive the following item from current.
            state = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (state < 0) { // next item not computed yet
                computeNext()
            }
            return state == 1
        }

        @Suppress("UNCHECKED_CAST")
        private fun computeNext() {
            // The seed is requested only on the first computation, and a null seed gives an empty
            // sequence.
            current = if (state == -2) {
                seedProvider()
            } else {
                nextFunction(current!!)
            }
            state = if (current == null) 0 else 1
        }
    }
}
