/*
 * Walks input from a start index clamped to 0..length and calls nextMatch lazily for each
 * delimiter. It emits the gaps between matches, and the text after the last match is the final
 * range.
 */
package text.ranges

/**
 * A sequence of the index ranges of [input] that lie between the matches found by [nextMatch].
 */
class DelimitedRangeSequence(
    private val input: CharSequence,
    private val startIndex: Int,
    private val limit: Int,
    private val nextMatch: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {

    override fun iterator(): Iterator<IntRange> = SplitIterator()

    private inner class SplitIterator : Iterator<IntRange> {
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        var nextItem: IntRange? = null
        var currentStartIndex: Int = startIndex.coerceIn(0, input.length)
        var nextSearchIndex: Int = currentStartIndex
        var counter: Int = 0

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }

        override fun next(): IntRange {
            if (nextState == -1)
                calcNext()
            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem as IntRange
            // Clean next to avoid keeping reference on yielded instance
            nextItem = null
            nextState = -1
            return result
        }

        // Computes one range per call; with limit > 0 the limit-th range is the rest of input,
        // e.g. limit 2 on "a,b,c" split on commas yields 0..0, then 2..4.
        fun calcNext() {
            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
            } else if ((limit > 0 && ++counter >= limit) || nextSearchIndex > input.length) {
                nextItem = currentStartIndex..input.lastIndex
                nextSearchIndex = -1
                nextState = 1
            } else {
                val match = nextMatch(input, nextSearchIndex)
                if (match == null) {
                    nextItem = currentStartIndex..input.lastIndex
                    nextSearchIndex = -1
                } else {
                    val (index, length) = match
                    nextItem = currentStartIndex until index
                    currentStartIndex = index + length
                    // After an empty match, the search moves on one index so the same position is
                    // not matched forever; once that passes input.length, the remainder is emitted
                    // as the last, possibly empty, range.
                    nextSearchIndex = currentStartIndex + (if (length == 0) 1 else 0)
                }
                nextState = 1
            }
        }
    }
}
