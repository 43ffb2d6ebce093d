package app.event;

import jsbridge.JsBridgeRegistry;

import org.json.JSONObject;

/**
 * Native events for the app's pages: each live page gets the event with its data.
 */
public final class EventCenter {
    private static final EventCenter INSTANCE = new EventCenter();

    public static EventCenter getInstance() {
        return INSTANCE;
    }

    public void post(String event, JSONObject data) {
        JsBridgeRegistry.getInstance().dispatchEvent(null, event, data != null ? data.toString() : null);
    }
}
