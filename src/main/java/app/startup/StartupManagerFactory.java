package app.startup;

import com.velbeno.utility.singleton.SingletonConfig;

import executor.ActivityLifecycleService;

import plugin.PluginFactory;

public final class StartupManagerFactory extends PluginFactory<StartupManager> {
    public static final void register() {
        // Registered under ActivityLifecycleService and executor.StartupTask through one factory,
        // so the app and the home activity reach the same manager; tasks stay shared statically.
        StartupManagerFactory factory = new StartupManagerFactory();
        SingletonConfig.register(ActivityLifecycleService.class, factory);
        SingletonConfig.register(executor.StartupTask.class, factory);
    }

    @Override
    public StartupManager newInstance() {
        return new StartupManager();
    }
}
