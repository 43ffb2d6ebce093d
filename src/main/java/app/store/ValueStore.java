package app.store;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus seen as a set of subscribers: an object added here gets the events its
 * subscribe methods take, until it is removed.
 */
public final class ValueStore {
    private static final ValueStore INSTANCE = new ValueStore(EventBus.getDefault());

    private final EventBus bus;

    public ValueStore(EventBus bus) {
        this.bus = bus;
    }

    public static ValueStore getInstance() {
        return INSTANCE;
    }

    public boolean contains(Object value) {
        return bus.isRegistered(value);
    }

    public void add(Object value) {
        bus.register(value);
    }

    public void removeItem(Object value) {
        bus.unregister(value);
    }
}
