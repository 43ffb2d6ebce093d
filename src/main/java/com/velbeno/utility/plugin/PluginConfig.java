package com.velbeno.utility.plugin;

import android.os.Build;

import com.velbeno.utility.impl.ImplConfig;
import com.velbeno.utility.impl.ImplManager;

import plugin.PluginFactory;

public final class PluginConfig {
    private PluginConfig() {
    }

    /**
     * Called from ImplConfig.doRegister, while ImplManager is being built, the mapping goes into
     * ImplConfig. Called later, the factory goes to ImplManager directly when the device meets
     * minSdk, replacing an earlier one for the same interface, so a register() run at each start
     * takes effect whether or not a plugin was looked up before.
     */
    public static <T> void register(Class<T> ifc, PluginFactory<? extends T> factory, int minSdk) {
        if (ImplManager.sManager == null) {
            ImplConfig.register(ifc, factory, minSdk);
        } else if (Build.VERSION.SDK_INT >= minSdk) {
            ImplManager.register(ifc, factory);
        }
    }
}
