package arrays

object ArrayUtils {
    /**
     * Returns a new array of nulls with the specified size and the component type of [array].
     */
    @JvmStatic
    fun <T> newArrayOfNulls(array: Array<T>, size: Int): Array<out T> =
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<out T>

    @JvmStatic
    fun checkToIndex(toIndex: Int, size: Int) {
        // Only the upper bound is checked. A toIndex equal to size is accepted as an exclusive
        // end.
        if (toIndex > size) {
            throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }
    }

    @JvmStatic
    fun <T> asList(array: Array<out T>): List<T> = array.asList()

    @JvmStatic
    fun <T> listOf(element: T): List<T> = java.util.Collections.singletonList(element)
}
