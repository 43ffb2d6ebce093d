package app.common;

import com.velbeno.utility.impl.ImplManager;
import com.velbeno.utility.plugin.Plugin;
import com.velbeno.utility.plugin.PluginManager;
import com.velbeno.utility.singleton.Singleton;

import plugin.PluginFactory;

/**
 * Forwards registrations unchanged to one of three registries: ImplManager, PluginManager or
 * Singleton.
 */
public final class PluginRegistry {

    public static void registerImpl(Class clazz, PluginFactory factory) {
        ImplManager.register(clazz, factory);
    }

    public static void registerPlugin(Class clazz, PluginFactory factory) {
        PluginManager.register(clazz, factory);
    }

    /**
     * The type bound ties the factory's product to the registered plugin type at compile time.
     */
    public static <T extends Plugin> void registerSingleton(Class<T> clazz, PluginFactory<? extends T> factory) {
        Singleton.register(clazz, factory);
    }
}
