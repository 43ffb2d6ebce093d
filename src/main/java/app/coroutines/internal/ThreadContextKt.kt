/*
 * Saves and restores per-thread state for the m2 elements of a coroutine context. The value
 * returned by updateThreadContext must later be passed, with the same context, to
 * restoreThreadContext.
 */
package app.coroutines.internal

import h1.m2
import kotlin.coroutines.CoroutineContext

internal val NO_THREAD_ELEMENTS = b0("NO_THREAD_ELEMENTS")

private val countFold: (Any?, CoroutineContext.Element) -> Any? = ThreadCountFold::invoke

private val findElementFold: (m2<*>?, CoroutineContext.Element) -> m2<*>? =
    ThreadElementFinder::invoke

private val updateStateFold: (i0, CoroutineContext.Element) -> i0 =
    ThreadStateUpdater::invoke

/**
 * The fold yields 0 for no m2 element, the element itself for exactly one, or the count for
 * several.
 */
internal fun countThreadElements(context: CoroutineContext): Any = context.fold(0, countFold)!!

internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is i0) {
        oldState.b(context)
        return
    }
    @Suppress("UNCHECKED_CAST")
    (context.fold(null, findElementFold) as m2<Any?>).u(context, oldState)
}

internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    var oldState = oldState
    if (oldState == null) oldState = countThreadElements(context)
    // A null state is counted first. Then 0 maps to the sentinel, an Int to a fold over a fresh
    // i0, and anything else to that single element's s.
    if (oldState == 0) return NO_THREAD_ELEMENTS
    if (oldState is Int) {
        return context.fold(i0(context, oldState), updateStateFold)
    }
    return (oldState as m2<Any?>).s(context)
}
