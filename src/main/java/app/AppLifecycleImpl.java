/*
 * Application lifecycle callbacks that set up crash handling, logging and startup scheduling when
 * the base context is attached, then finish startup in onCreate. onCreate blocks on
 * ApplicationAttachBarrierTask before it initialises modules. Only the main process runs the
 * startup task and reports the end of create to the launch tracker plugin. Configuration changes,
 * memory trim and proxy preferences are left as no-ops.
 */
package app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import attach.AttachHelper;

import com.velbeno.drabelia.api.log.ITinySprLaunchTrackerPlugin;
import com.velbeno.drabelia.autolog.AutoLogHelper;
import com.velbeno.drabelia.crash.TinyKwaiExcludeUncaughtExceptionHandler;
import com.velbeno.utility.plugin.PluginManager;
import com.velbeno.utility.singleton.Singleton;

import app.system.AppEnvironment;

import executor.ExceptionService;
import executor.StartupTask;

import app.info.LaunchStage;
import app.info.PrivoDexHooks;

import lifecycle.AppLifecycleCallbacks;

import app.startup.core.ModuleHolder;

import app.startup2.StartupScheduler;

import app.startup.ApplicationAttachBarrierTask;

import app.utils.ActivityLifecycleHelper;

public final class AppLifecycleImpl implements AppLifecycleCallbacks {
    public final Context appContext;
    public ExceptionService exceptionService;

    public AppLifecycleImpl(Context context) {
        this.appContext = context;
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
    }

    @Override
    public void onAttachBaseContext(Context context, long startTime) {
        AttachHelper.setup(new AttachHelper.ContextOption(context));
        // Replaces the JVM-wide default handler, so uncaught exceptions on any thread that has no
        // handler of its own go to this class.
        Thread.setDefaultUncaughtExceptionHandler(new TinyKwaiExcludeUncaughtExceptionHandler());
        AutoLogHelper.register();
        this.exceptionService = Singleton.get(ExceptionService.class);
        StartupScheduler.start();
        PrivoDexHooks.onLaunchStage(LaunchStage.APP_ATTACH_POST);
        PluginManager.get(ITinySprLaunchTrackerPlugin.class).onAppAttachContextEnd(context, startTime);
    }

    @Override
    public SharedPreferences getProxySharedPreferences(String name, int mode) {
        // Returning null leaves the caller with no proxy preferences object.
        return null;
    }

    @Override
    public void onCreate() {
        PrivoDexHooks.onLaunchStage(LaunchStage.APP_PRE_CREATE);
        // Blocks the calling thread until the barrier is released, so the tracker call and module
        // init below both wait for it.
        ApplicationAttachBarrierTask.INSTANCE.await();
        PluginManager.get(ITinySprLaunchTrackerPlugin.class).onAppOnCreateStart();
        ModuleHolder.INSTANCE.init();
        // Secondary processes stop after module init and do not report the end of create.
        if (AppEnvironment.isMainProcess) {
            ActivityLifecycleHelper.runStartupTask(Singleton.get(StartupTask.class));
            PrivoDexHooks.onLaunchStage(LaunchStage.APP_CREATE_POST);
            PluginManager.get(ITinySprLaunchTrackerPlugin.class).onAppOnCreateEnd(this.appContext);
        }
    }

    @Override
    public void onTrimMemory(int level) {
    }
}
