package app.function;

/**
 * Gives a value each time it is asked, so a holder reads the current value rather than one fixed
 * at setup.
 */
public interface ValueSupplier<T> {
    T get();
}
