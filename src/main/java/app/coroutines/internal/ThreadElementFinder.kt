/*
 * Fold step that keeps the first m2 element seen and ignores later ones, ending null when there is
 * none.
 */
package app.coroutines.internal

import h1.m2
import kotlin.coroutines.CoroutineContext

internal object ThreadElementFinder : Function2<m2<*>?, CoroutineContext.Element, m2<*>?> {
    override fun invoke(result: m2<*>?, element: CoroutineContext.Element): m2<*>? {
        if (result != null) return result
        return element as? m2<*>
    }
}
