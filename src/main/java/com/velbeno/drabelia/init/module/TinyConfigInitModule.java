package com.velbeno.drabelia.init.module;

import app.startup.StartupTask;

import com.velbeno.drabelia.ioc.ITinyConfigPlugin;
import com.velbeno.utility.plugin.PluginManager;

/**
 * Hands the app's foreground and background moves to the config plugin, which requests the hot
 * start config on each return to the foreground.
 */
public class TinyConfigInitModule extends StartupTask {
    @Override
    public String getKey() {
        return "TinyConfigInitModule";
    }

    @Override
    public void onForeground() {
        PluginManager.get(ITinyConfigPlugin.class).onForeground();
    }

    @Override
    public void onBackground() {
        PluginManager.get(ITinyConfigPlugin.class).onBackground();
    }
}
