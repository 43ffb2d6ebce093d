package settings;

/**
 * Supplies a shared object when asked.
 */
public interface Provider<T> {
    T invoke();
}
