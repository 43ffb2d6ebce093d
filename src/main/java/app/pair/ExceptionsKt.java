/*
 * Helpers for a result encoded as a plain Object. createFailure wraps a non-null throwable in
 * KotlinResult.Failure. throwOnFailure rethrows the wrapped throwable when given such a failure
 * and does nothing for any other value.
 */
package app.pair;

import kotlin.jvm.internal.Intrinsics;

public final class ExceptionsKt {
    public static final Object createFailure(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "exception");
        return new KotlinResult.Failure(th);
    }

    public static final void throwOnFailure(Object obj) {
        if (obj instanceof KotlinResult.Failure) {
            // sneakyThrow never returns, so this outer throw is never reached and only lets the
            // statement type-check.
            throw sneakyThrow(((KotlinResult.Failure) obj).exception);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
