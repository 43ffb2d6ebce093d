/*
 * Creates Lazy instances. Both one-argument forms return a SynchronizedLazy that locks on itself.
 * The mode overload picks SynchronizedLazy, PublicationLazy or UnsafeLazy. A null mode or
 * initializer fails the Kotlin not-null check.
 */
package app.pair;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public class LazyFactory {
    public static final <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        // Mask 2 makes the constructor discard the passed lock, so the lazy uses itself as its
        // lock.
        return new SynchronizedLazy<>(initializer, null, 2, null);
    }

    public static final <T> Lazy<T> create(Function0<? extends T> initializer) {
        return lazy(initializer);
    }

    public static final <T> Lazy<T> lazy(LazyMode mode, Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        Lazy<T> lazy;
        switch (mode) {
            case SYNCHRONIZED:
                lazy = new SynchronizedLazy<>(initializer, null, 2, null);
                break;
            case PUBLICATION:
                lazy = new PublicationLazy<>(initializer);
                break;
            case NONE:
                lazy = new UnsafeLazy<>(initializer);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return lazy;
    }
}
