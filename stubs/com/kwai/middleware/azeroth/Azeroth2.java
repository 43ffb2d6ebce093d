/*
 * Stand-in, not the app's code: part of the maker's middleware SDK (Azeroth), which is not
 * served by any registry. Only the members the app calls, doing what its callers need.
 */
package com.kwai.middleware.azeroth;

import app.switches.ConfigProvider;

/** The middleware's root: the switch provider the app sets at start. */
public final class Azeroth2 {
    public static final Azeroth2 INSTANCE = new Azeroth2();

    private volatile ConfigProvider configProvider;

    private Azeroth2() {
    }

    public void setConfigProvider(ConfigProvider provider) {
        this.configProvider = provider;
    }

    public ConfigProvider getConfigProvider() {
        return configProvider;
    }
}
