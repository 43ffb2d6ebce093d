/*
 * Lazy that runs its initializer at most once, using double-checked locking. A read of the
 * volatile _value returns quickly once set. Otherwise the lock is taken and _value is checked
 * again before invoking. The lock is the supplied object, or the lazy itself when that is null.
 * Clearing the initializer after success drops whatever it captured.
 */
package app.pair;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;

public final class SynchronizedLazy<T> implements Lazy<T>, Serializable {
    public Function0<? extends T> initializer;
    public final Object lock;

    public volatile Object _value;

    public SynchronizedLazy(Function0<? extends T> initializer, Object obj) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this._value = UninitializedValue.INSTANCE;
        this.lock = obj == null ? this : obj;
    }

    public SynchronizedLazy(Function0<? extends T> initializer, Object obj, int mask, DefaultConstructorMarker marker) {
        this(initializer, (mask & 2) != 0 ? null : obj);
    }

    /**
     * Serializes as an InitializedLazy, computing the value first if needed.
     */
    private final Object writeReplace() {
        return new InitializedLazy<>(getValue());
    }

    public boolean isInitialized() {
        return this._value != UninitializedValue.INSTANCE;
    }

    @Override
    public T getValue() {
        T t;
        T current = (T) this._value;
        UninitializedValue uninitialized = UninitializedValue.INSTANCE;
        if (current != uninitialized) {
            return current;
        }
        synchronized (this.lock) {
            t = (T) this._value;
            // Second check under the lock: another thread may have finished initializing while
            // this one waited.
            if (t == uninitialized) {
                Function0<? extends T> initializer = this.initializer;
                Intrinsics.checkNotNull(initializer);
                t = initializer.invoke();
                this._value = t;
                this.initializer = null;
            }
        }
        return t;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
