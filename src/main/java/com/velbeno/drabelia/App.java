/*
 * Application subclass that runs early startup in attachBaseContext. checkSafeMode fills shared
 * state in AppContext and AppEnvironment and uses TinyPrefs flags to decide whether to skip the
 * heavier setup steps. Then either an AppPlugin-supplied proxy or a local AppLifecycleImpl becomes
 * appProxy. Later lifecycle callbacks and getSharedPreferences delegate to appProxy, so it must be
 * set before any of them runs. Several steps time themselves with SystemClock and store the
 * elapsed milliseconds in AppEnvironment fields.
 */
package com.velbeno.drabelia;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;

import app.common.TinyPrefs;

import app.info.LaunchStage;
import app.info.PrivoDexHooks;

import com.velbeno.drabelia.app.AppPlugin;
import com.velbeno.utility.TextUtils;
import com.velbeno.utility.plugin.PluginManager;

import app.utils.AppContext;

import app.reflect2.ReflectionHelper;

import app.split.CyneNexHelper;

import app.AppBuildInfoSetup;
import app.AppLifecycleImpl;
import app.SplitRegistry;
import app.LaunchHelper;

import app.cynenex.SplitStore;

import assets.ActivityResourceHelper;

import app.system.AppEnvironment;

import lifecycle.AppLifecycleCallbacks;

public class App extends Application {
    /**
     * Orientation seen at the last configuration change. -1 means none has been recorded yet, so
     * the first change only stores the value and does not reinitialize.
     */
    public static int lastOrientation = -1;

    /**
     * Set in attachBaseContext; onCreate, onConfigurationChanged, onTrimMemory and
     * getSharedPreferences dereference it without a null check.
     */
    public AppLifecycleCallbacks appProxy;

    /**
     * AppEnvironment.initialize has to run before setAppInfo and the init steps below, because
     * they read its fields (version name, app code, process names). The return value is stored by
     * attachBaseContext as debugOverride.
     */
    public final boolean checkSafeMode(Context context, final long timestamp) {
        initStaticModules();
        AppContext.init(this);
        AppEnvironment.initialize(context, this, timestamp);
        boolean safeMode = false;
        AppContext.setDebugEnabled(false);
        AppContext.setAppInfo(AppEnvironment.appVersionName, AppEnvironment.appCode);

        try {
            // Safe mode is on when a basis download was triggered but dex2oat is not recorded as
            // finished. Android 9 (P) and lower check a different finished flag than newer
            // versions. Any exception from the preferences leaves safeMode false.
            safeMode = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P ?
                    TinyPrefs.isBasisDownloadTriggered() && !TinyPrefs.isDex2oatFinishedBelow10() :
                    TinyPrefs.isBasisDownloadTriggered() && !TinyPrefs.isDex2oatFinishedAbove10();
        } catch (Throwable e) {
        }

        // Crash protection runs in both modes; only the three steps below are skipped in safe
        // mode.
        initCrashProtection();
        if (!safeMode) {
            initPerformanceOptimization();
            disableClassVerify();
            initStartupTasks();
        }

        return safeMode;
    }

    public final void disableClassVerify() {
        // Runs only in the main process. The time taken by the reflective call is stored in
        // lastResumeTime: start 1000 and end 1012 gives 12 ms. A throw leaves the field unchanged.
        if (AppEnvironment.isMainProcess) {
            try {
                long start = SystemClock.elapsedRealtime();
                ReflectionHelper.load("com.kwai.performance.fluency.runtime.RuntimeManager", "disableClassVerify");
                AppEnvironment.lastResumeTime = SystemClock.elapsedRealtime() - start;
            } catch (Throwable e) {
            }
        }

    }

    public final void initCrashProtection() {
        try {
            SplitStore.init(AppEnvironment.application, AppEnvironment.appCode, AppEnvironment.mainProcessName);
        } catch (Throwable e) {
        }

    }

    public final void initHef() {
        PluginManager.get(AppPlugin.class).initHefModule();
    }

    public static void initStaticModules() {
        AppBuildInfoSetup.initBuildInfo();
    }

    public final void initPerformanceOptimization() {
        try {
            long start = SystemClock.elapsedRealtime();
            CyneNexHelper.initCyneNex();
            // initialized and processStartTime are set only when initCyneNex returns normally; an
            // exception skips both.
            AppEnvironment.initialized = true;
            AppEnvironment.processStartTime = SystemClock.elapsedRealtime() - start;
        } catch (Throwable e) {
        }

    }

    public final void initPreAttachPlugins() {
        // Launch tracking and the pre-attach stage event happen only when the current process name
        // matches the main process name.
        if (AppEnvironment.matchesProcess(AppEnvironment.mainProcessName, AppEnvironment.currentProcessName)) {
            LaunchHelper.initLaunchTracking();
            PrivoDexHooks.onLaunchStage(LaunchStage.APP_PRE_ATTACH);
            return;
        }
    }

    public final void initSafeModePlugin(Context context) {
        PluginManager.get(AppPlugin.class).initSafeMode(context);
    }

    public final void initStartupTasks() {
        long start = SystemClock.elapsedRealtime();
        SplitRegistry.registerAllSplits();
        AppEnvironment.pidStart = SystemClock.elapsedRealtime() - start;
    }

    /**
     * connectionState is 1 when standalone; otherwise it is 3 if TinyPrefs reports a prior tiny
     * app launch and 2 if not.
     */
    public final void setStartMode(boolean standalone) {
        if (standalone) {
            AppEnvironment.connectionState = 1;
            return;
        }

        if (TinyPrefs.isTinyAppLaunched()) {
            AppEnvironment.connectionState = 3;
        } else {
            AppEnvironment.connectionState = 2;
        }
    }

    @Override
    public void attachBaseContext(Context baseContext) {
        long startTime = SystemClock.elapsedRealtime();
        super.attachBaseContext(baseContext);
        // The timestamp passed here is taken after super.attachBaseContext, while startTime, taken
        // before it, is what the proxy receives below.
        AppEnvironment.debugOverride = checkSafeMode(baseContext, SystemClock.elapsedRealtime());

        // With an available AppPlugin the proxy and safe-mode setup come from the plugin.
        // Otherwise the local AppLifecycleImpl is used and only pre-attach tracking runs.
        if (PluginManager.get(AppPlugin.class).isAvailable()) {
            setStartMode(false);
            appProxy = PluginManager.get(AppPlugin.class).getAppProxy(this);
            initSafeModePlugin(baseContext);
            initHef();
        } else {
            setStartMode(true);
            appProxy = new AppLifecycleImpl(baseContext);
            initPreAttachPlugins();
        }

        appProxy.onAttachBaseContext(baseContext, startTime);
    }

    @Override
    public void onCreate() {
        // In the error process both super.onCreate and the proxy's onCreate are skipped.
        if (AppEnvironment.isErrorProcess) {
            return;
        }
        super.onCreate();
        appProxy.onCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        int orientation = configuration.orientation;
        int previous = lastOrientation;
        // Going from -1 to portrait only stores the value. A later change from portrait to
        // landscape calls initCyneNex again and stores the new value.
        if (orientation != previous) {
            if (previous != -1) {
                CyneNexHelper.initCyneNex();
            }

            lastOrientation = configuration.orientation;
        }

        appProxy.onConfigurationChanged(configuration);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        appProxy.onTrimMemory(level);
    }

    @Override
    public Context getApplicationContext() {
        // Returns this Application itself instead of the base context's application context.
        return this;
    }

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        // A null from the proxy falls back to the framework's preferences for the same name and
        // mode.
        SharedPreferences prefs = appProxy.getProxySharedPreferences(name, mode);
        if (prefs != null) return prefs;
        return super.getSharedPreferences(name, mode);
    }

    @Override
    public void startActivity(Intent intent) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 34 the start is passed straight through. From 34 on, a failed start is retried
        // once with the package set to mainProcessName. If the intent already named a package, the
        // original error is rethrown.
        if (sdkInt < 34) {
            super.startActivity(intent);
            return;
        }

        try {
            super.startActivity(intent);
        } catch (Throwable e) {
            // Retry with an explicit package only when the intent had none.
            if (!TextUtils.isEmpty(intent.getPackage())) {
                throw e;
            }
            intent.setPackage(AppEnvironment.mainProcessName);
            super.startActivity(intent);
        }

    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Every call passes the resources through ActivityResourceHelper before returning the same
        // object.
        ActivityResourceHelper.applyResources(this, resources);
        return resources;
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // From API 34 on, receivers registered without flags are registered as not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            return super.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        return super.registerReceiver(receiver, filter);
    }

    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler) {
        // The literal 4 passed on API 34 and up has the same value as
        // Context.RECEIVER_NOT_EXPORTED.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            return super.registerReceiver(receiver, filter, broadcastPermission, scheduler, 4);
        return super.registerReceiver(receiver, filter, broadcastPermission, scheduler);
    }
}
