/*
 * Stand-in, not the app's code: part of the maker's middleware SDK (Azeroth), which is not
 * served by any registry. Only the members the app calls, doing what its callers need.
 */
package com.kwai.middleware.azeroth;

import app.switches.ConfigProvider;
import com.kwai.middleware.azeroth.logger.EventLogger;

/** The middleware's root: the switch provider and event logger the app sets at start. */
public final class Azeroth2 {
    public static final Azeroth2 INSTANCE = new Azeroth2();

    private volatile ConfigProvider configProvider;
    private volatile String product;
    private volatile EventLogger eventLogger;

    private Azeroth2() {
    }

    public void setConfigProvider(ConfigProvider provider) {
        this.configProvider = provider;
    }

    public ConfigProvider getConfigProvider() {
        return configProvider;
    }

    public void setEventLogger(EventLogger logger) {
        this.eventLogger = logger;
    }

    /** The logger the middleware's users log through; null before the app sets one. */
    public EventLogger getEventLogger() {
        return eventLogger;
    }

    /** The product the middleware reports its logs under. */
    public void setProduct(String product) {
        this.product = product;
    }
}
