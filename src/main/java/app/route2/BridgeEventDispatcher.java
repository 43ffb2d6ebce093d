package app.route2;

import java.util.HashMap;
import java.util.Map;

/**
 * Params that travel with a route url.
 */
public class BridgeEventDispatcher {
    public final Map<String, String> params = new HashMap<>();
}
