/*
 * Lazy that lets racing threads each run the initializer but publishes only the first result. It
 * does this with a compare-and-set on _value from the UninitializedValue marker. Losing threads
 * discard their own result and return the winner's. After a successful set the initializer is
 * cleared, and a null initializer then sends later callers straight to reading _value.
 */
package app.pair;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;

public final class PublicationLazy<T> implements Lazy<T>, Serializable {

    public static final Companion Companion = new Companion(null);
    /**
     * Bound to the _value field by its name, so renaming that field breaks the updater when the
     * class loads.
     */
    public static final AtomicReferenceFieldUpdater<PublicationLazy<?>, Object> VALUE_UPDATER = (AtomicReferenceFieldUpdater) AtomicReferenceFieldUpdater.newUpdater(PublicationLazy.class, Object.class, "_value");
    public volatile Function0<? extends T> initializer;

    public volatile Object _value;
    public final Object finalValue;

    public PublicationLazy(Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        UninitializedValue uninitialized = UninitializedValue.INSTANCE;
        this._value = uninitialized;
        this.finalValue = uninitialized;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    private final Object writeReplace() {
        // Serialization writes an InitializedLazy, which computes the value first if needed.
        return new InitializedLazy<>(getValue());
    }

    public boolean isInitialized() {
        return this._value != UninitializedValue.INSTANCE;
    }

    @Override
    public T getValue() {
        Object obj = this._value;
        UninitializedValue uninitialized = UninitializedValue.INSTANCE;
        if (obj != uninitialized) {
            return (T) obj;
        }
        Function0<? extends T> initializer = this.initializer;
        if (initializer != null) {
            T newValue = initializer.invoke();
            // Example: threads A and B both see the marker and both invoke the initializer. A's
            // compare-and-set succeeds and returns its value, while B's fails and falls through to
            // read A's value.
            if (VALUE_UPDATER.compareAndSet(this, uninitialized, newValue)) {
                this.initializer = null;
                return newValue;
            }
        }
        return (T) this._value;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
