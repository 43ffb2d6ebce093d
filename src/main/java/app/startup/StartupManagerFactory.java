package app.startup;

import com.velbeno.utility.singleton.SingletonConfig;

import executor.ActivityLifecycleService;

import plugin.PluginFactory;

public final class StartupManagerFactory extends PluginFactory<StartupManager> {
    public static final void register() {
        // Registered under ActivityLifecycleService; each newInstance builds a fresh manager,
        // while tasks stay shared statically.
        SingletonConfig.register(ActivityLifecycleService.class, new StartupManagerFactory());
    }

    @Override
    public StartupManager newInstance() {
        return new StartupManager();
    }
}
