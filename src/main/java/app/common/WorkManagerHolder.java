/*
 * Builds one WorkManagerFacade lazily with double-checked locking on lock, and reports
 * initialization errors to the log plugin. The config builder gets ExceptionReporter.INSTANCE and
 * an executor from ThreadFactories named androidx_work_manager. The facade is built from the
 * context, that config and a WorkExecutorAdapter.
 */
package app.common;

import android.content.Context;

import app.system.AppEnvironment;

import com.velbeno.drabelia.obiwan.plugin.ILogPlugin;
import com.velbeno.utility.plugin.PluginManager;

import threads.ThreadFactories;

import workexecutor.WorkExecutorAdapter;

import workmanager.WorkManagerFacade;

public final class WorkManagerHolder {
    public static final Object lock = new Object();
    /**
     * volatile, so a thread that skips the lock still sees a fully built facade.
     */
    public static volatile WorkManagerFacade workManager;

    public static void init(Context context) {
        if (workManager == null) {
            synchronized (lock) {
                if (workManager == null) {
                    androidx.work.a.b_2 builder = new androidx.work.a.b_2();
                    builder.c(ExceptionReporter.INSTANCE);
                    builder.b(ThreadFactories.newExecutor("androidx_work_manager", 3));
                    androidx.work.a config = builder.a();
                    // The context matters only on the first call: a null one falls back to the
                    // application, and later calls ignore it.
                    if (context == null) {
                        context = AppEnvironment.getApplication();
                    }
                    workManager = new WorkManagerFacade(context, config, new WorkExecutorAdapter(config.j()));
                }
            }
        }
    }

    public static WorkManagerFacade getWorkManager(Context context) {
        init(context);
        return workManager;
    }

    public static void logInitError(Throwable e) {
        PluginManager.get(ILogPlugin.class).logExceptionRealTime("unexpected error happened while initializing WorkManager", e);
    }

    public static void reportInitError(Throwable e) {
        logInitError(e);
    }
}
