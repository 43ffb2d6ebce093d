package app.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: activities, lifecycle dispatchers and feature code post and subscribe
 * through EventBus.getDefault().
 */
public final class ActivityLifecycleHelper {

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }

    /**
     * Registering twice is a no-op. The subscriber needs at least one @Subscribe method.
     */
    public static void register(Object subscriber) {
        EventBus bus = getInstance();
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus bus = getInstance();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    /**
     * Hands the startup task dispatcher to the bus, so it hears the foreground and background
     * events posted here.
     */
    public static void runStartupTask(Object startupTask) {
        register(startupTask);
    }
}
