/*
 * Small static helpers for continuations: requireCompletion null-checks its argument and retypes
 * it with an unchecked cast, checkFrame only null-checks, and noopProbe does nothing with its
 * argument.
 */
package app.coroutine;

import continuation.Continuation2;

import runtime.StringUtils;

public final class CoroutineUtilsKt {
    public static final <T> Continuation2<T> requireCompletion(Continuation2<? super T> completion) {
        StringUtils.checkNotNullParameter(completion, "completion");
        return (Continuation2<T>) completion;
    }

    public static final void noopProbe(Continuation2<?> modArg) {
    }

    public static final void checkFrame(Continuation2<?> frame) {
        StringUtils.checkNotNullParameter(frame, "frame");
    }
}
