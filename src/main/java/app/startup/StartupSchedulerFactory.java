package app.startup;

import com.velbeno.utility.singleton.SingletonConfig;

import executor.ExceptionService;

import plugin.PluginFactory;

public final class StartupSchedulerFactory extends PluginFactory<StartupScheduler> {
    public static final void register() {
        // Registered under ExceptionService; each new StartupScheduler hands all tasks to the runner
        // again.
        SingletonConfig.register(ExceptionService.class, new StartupSchedulerFactory());
    }

    @Override
    public StartupScheduler newInstance() {
        return new StartupScheduler();
    }
}
