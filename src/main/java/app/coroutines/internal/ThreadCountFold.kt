/*
 * Counts m2 elements in a fold started at 0: the first hit returns the element, the second gives
 * 2, and each later one adds 1.
 */
package app.coroutines.internal

import h1.m2
import kotlin.coroutines.CoroutineContext

internal object ThreadCountFold : Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(oldState: Any?, element: CoroutineContext.Element): Any? {
        if (element is m2<*>) {
            val count = (if (oldState is Int) oldState else 1)
            return if (count == 0) element else count + 1
        }
        return oldState
    }
}
