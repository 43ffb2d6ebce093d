/*
 * Holds process-wide Yoda state: the config given to init, and a bridge registry that is created
 * lazily on first use.
 */
package app.webview;

import app.bridge.BridgeRegistry;
import app.bridge.DefaultBridges;

import cookie.WebCookieStore;
import app.pair.Lazy;
import app.pair.LazyFactory;

public final class YodaBootstrap {

    public static final YodaBootstrap instance = null;
    public static final Lazy bridge;
    public static YodaConfig config;

    public static boolean initialized;

    /**
     * Runs only once. Because initialized is set last, a throw from cookie setup or bridge
     * registration lets a later init retry from the start.
     */
    public static final void init(final YodaConfig config) {
        if (initialized) {
            return;
        }

        YodaBootstrap.config = config;
        WebCookieStore.instance.init();
        DefaultBridges.registerDefaults(getBridge());
        initialized = true;
    }

    /**
     * Returns null until init has run.
     */
    public static final YodaConfig getConfig() {
        return config;
    }


    public static final BridgeRegistry getBridge() {
        return (BridgeRegistry) bridge.getValue();
    }

    static {
        bridge = LazyFactory.lazy(BridgeSupplier.INSTANCE);
    }


}
