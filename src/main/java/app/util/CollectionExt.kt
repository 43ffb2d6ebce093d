/*
 * Removes duplicates from a list in place while keeping the order of first occurrences, and offers
 * a null-safe non-empty check.
 */
package app.util

fun <E> List<E>?.removeDuplicates() {
    if (isNotEmpty(this)) {
        val distinctElements = LinkedHashSet(this)
        // The receiver is treated as mutable; clear and addAll fail on a list that does not
        // support changes.
        val elements = this as MutableList<E>
        elements.clear()
        elements.addAll(distinctElements)
    }
}

fun <T> isNotEmpty(c: Collection<T>?): Boolean {
    return !(c == null || c.isEmpty())
}
