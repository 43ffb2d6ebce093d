package com.velbeno.drabelia.init.module;

import app.startup.StartupTask;

import com.velbeno.drabelia.ioc.ITinyConfigPlugin;
import com.velbeno.utility.plugin.PluginManager;

/**
 * Lets the hot-start config hear the app going to the foreground and the background.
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
