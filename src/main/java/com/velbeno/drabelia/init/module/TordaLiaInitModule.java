package com.velbeno.drabelia.init.module;

import android.app.Activity;
import android.os.Bundle;

import app.startup.StartupTask;

import com.velbeno.drabelia.ioc.ITordaLiaPlugin;
import com.velbeno.utility.plugin.PluginManager;

import executor.ActivityEvent;

/**
 * Lets the fission plugin hear foreground and background, and the home activity's creation (the
 * only activity that reports its creation to the init modules).
 */
public class TordaLiaInitModule extends StartupTask {

    @Override
    public String getKey() {
        return "TordaLiaInitModule";
    }

    @Override
    public void onForeground() {
        PluginManager.get(ITordaLiaPlugin.class).onForeground();
    }

    @Override
    public void onBackground() {
        PluginManager.get(ITordaLiaPlugin.class).onBackground();
    }

    @Override
    public void onActivityCreate(Activity activity, Bundle savedInstanceState, ActivityEvent event) {
        PluginManager.get(ITordaLiaPlugin.class).onTalreRexHomeActivityCreate();
    }
}
