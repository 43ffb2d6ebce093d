/*
 * Error for operations that are not implemented. The no-argument constructor passes mask 1, so the
 * defaulting constructor replaces the null with a fixed message. A null message passed directly
 * fails the not-null check.
 */
package app.pair;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NotImplementedError extends Error {
    public NotImplementedError() {
        this(null, 1, null);
    }

    public NotImplementedError(String str) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "message");
    }

    public NotImplementedError(String str, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? "An operation is not implemented." : str);
    }
}
