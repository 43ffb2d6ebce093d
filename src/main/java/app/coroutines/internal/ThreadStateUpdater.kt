/*
 * Fold step that, for each m2 element, calls its s with state.a and records the result through
 * state.a(element, result); other elements pass unchanged.
 */
package app.coroutines.internal

import h1.m2
import kotlin.coroutines.CoroutineContext

internal object ThreadStateUpdater : Function2<i0, CoroutineContext.Element, i0> {
    override fun invoke(state: i0, element: CoroutineContext.Element): i0 {
        if (element is m2<*>) {
            @Suppress("UNCHECKED_CAST")
            element as m2<Any?>
            state.a(element, element.s(state.a))
        }
        return state
    }
}
