package com.velbeno.utility.singleton;

import com.velbeno.utility.core.InstanceManager;
import com.velbeno.utility.plugin.PluginManager;

import plugin.PluginFactory;

import java.util.HashMap;

/**
 * One object per registered interface per process, made by its factory on the first get.
 */
public final class Singleton {
    static final InstanceManager<Object> sManager = new InstanceManager<>(new HashMap<>(), false);

    private Singleton() {
    }

    /**
     * Without a registered factory, an interface gets PluginManager's default object and a class
     * gets null.
     */
    public static <T> T get(Class<T> type) {
        T instance = sManager.get(type);
        return instance != null ? instance : PluginManager.getDefault(type);
    }

    public static <T> void register(Class<T> type, PluginFactory<? extends T> factory) {
        sManager.register(type, factory);
    }
}
