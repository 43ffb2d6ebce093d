/*
 * Stand-in, not the app's code: the maker's Rx event bus (not served by any registry), under the
 * app's EventBus, which keeps the one subscriber it asks for.
 */
package rxbus;

public final class EventBusProvider {
    private static final EventBusProvider INSTANCE = new EventBusProvider();

    public static EventBusProvider getInstance() {
        return INSTANCE;
    }

    public <T> EventSubscriber<T> getSubscriber() {
        return new EventSubscriber<>();
    }
}
