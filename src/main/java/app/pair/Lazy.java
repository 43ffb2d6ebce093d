package app.pair;

/**
 * A value computed on first getValue() by the initializer LazyFactory was given.
 */
public interface Lazy<T> {
    T getValue();

    boolean isInitialized();
}
