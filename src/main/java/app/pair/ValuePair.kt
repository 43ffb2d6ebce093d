/*
 * Holds two values as a serializable pair that prints as "(first, second)".
 */
package app.pair

import java.io.Serializable

data class ValuePair<A, B>(
    val first: A,
    val second: B
) : Serializable {
    override fun toString(): String = "($first, $second)"
}
