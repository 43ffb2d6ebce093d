package suppliers;

/**
 * Supplies a value each time it is asked.
 */
public interface BridgeRequest<T> {
    T get();
}
