package plugin;

/**
 * Makes the implementation registered for one interface. newInstance builds a fresh object;
 * getInstance builds one on first use and returns that same object afterwards.
 */
public abstract class PluginFactory<T> {
    private BridgeRequest<? super T> initializer;
    private volatile T instance;

    public abstract T newInstance();

    /**
     * A fresh object, handed to the initializer (when one is set) before it is returned.
     */
    public T create() {
        T created = newInstance();
        BridgeRequest<? super T> request = initializer;
        if (request != null && created != null) {
            request.initialize(created);
        }
        return created;
    }

    public T getInstance() {
        T current = instance;
        if (current == null) {
            synchronized (this) {
                current = instance;
                if (current == null) {
                    current = create();
                    instance = current;
                }
            }
        }
        return current;
    }

    /**
     * Applies to objects created after this call; one made earlier is left as it is.
     */
    public void setInitializer(BridgeRequest request) {
        //noinspection unchecked
        initializer = request;
    }
}
