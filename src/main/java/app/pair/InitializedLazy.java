/*
 * Lazy whose value is known at construction, so isInitialized is always true. The other lazies
 * serialize themselves as this class through writeReplace.
 */
package app.pair;

import java.io.Serializable;

public final class InitializedLazy<T> implements Lazy<T>, Serializable {
    public final T value;

    public InitializedLazy(T t) {
        this.value = t;
    }

    @Override
    public T getValue() {
        return this.value;
    }

    public boolean isInitialized() {
        return true;
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }
}
