package plugin;

/**
 * Initializer of a PluginFactory: runs once on each object the factory creates.
 */
public interface BridgeRequest<T> {
    void initialize(T instance);
}
