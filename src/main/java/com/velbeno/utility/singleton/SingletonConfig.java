package com.velbeno.utility.singleton;

import plugin.PluginFactory;

public final class SingletonConfig {
    private SingletonConfig() {
    }

    /**
     * Replaces an earlier factory for the same type; an object already handed out stays with the
     * old factory.
     */
    public static <T> void register(Class<T> type, PluginFactory<? extends T> factory) {
        Singleton.register(type, factory);
    }
}
