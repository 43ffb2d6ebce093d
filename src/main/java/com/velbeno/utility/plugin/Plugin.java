package com.velbeno.utility.plugin;

/**
 * Base of every plugin contract. The default object PluginManager hands out for an interface
 * without an implementation answers false.
 */
public interface Plugin {
    boolean isAvailable();
}
