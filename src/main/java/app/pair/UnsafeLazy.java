package app.pair;

import java.io.Serializable;

import runtime.StringUtils;

import functions.Callback0;

/**
 * No synchronization: concurrent callers may each run the initializer and see different values, so
 * use from one thread.
 */
public final class UnsafeLazy<T> implements Lazy<T>, Serializable {
    public Callback0<? extends T> initializer;
    public Object _value;

    public UnsafeLazy(Callback0<? extends T> initializer) {
        StringUtils.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this._value = UninitializedValue.INSTANCE;
    }

    private final Object writeReplace() {
        return new InitializedLazy<>(getValue());
    }

    public boolean isInitialized() {
        return this._value != UninitializedValue.INSTANCE;
    }

    @Override
    public T getValue() {
        if (this._value == UninitializedValue.INSTANCE) {
            Callback0<? extends T> initializer = this.initializer;
            StringUtils.checkNotNull(initializer);
            this._value = initializer.invoke();
            // Clearing the initializer frees what it captured; the sentinel check keeps it from
            // being called again.
            this.initializer = null;
        }
        return (T) this._value;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
