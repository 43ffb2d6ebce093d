/*
 * Stand-in, not the app's code: part of the maker's middleware SDK, which is not served by any
 * registry. Only the members the app calls, doing what its callers need.
 */
package middleware;

import app.azeroth.AzerothConfig;
import app.middleware.AzerothManager;
import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.middleware.azeroth.logger.EventLogger;
import configimpl.DefaultConfigManager;

/** Entry to the middleware for the camera kit: its remote configs, init params and logger. */
public final class MiddlewareCenter {
    private static final MiddlewareCenter INSTANCE = new MiddlewareCenter();

    private final DefaultConfigManager configManager = new DefaultConfigManager();

    public static MiddlewareCenter getInstance() {
        return INSTANCE;
    }

    public DefaultConfigManager getConfigManager() {
        return configManager;
    }

    /** The config the app gave the middleware at start (AppInitializer); null before it. */
    public AzerothConfig getInitParams() {
        return AzerothManager.getInstance().getConfig();
    }

    /** The event logger the app set on the middleware. */
    public EventLogger getLogger() {
        return Azeroth2.INSTANCE.getEventLogger();
    }
}
