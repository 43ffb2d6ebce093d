/*
 * Initializes the analytics logging SDK and sets the Azeroth2 product. In the main process it also
 * schedules a logger stop after 5000 ms, starts a background cold-launch report once and
 * initializes the app-usage tracker. It waits on the application attach barrier and runs on the
 * main thread.
 */
package app.elmerio;

import android.content.Context;

import executor.BackgroundExecutor;
import app.log.AppLogConfig;
import app.log.LogProduct;
import app.log3.Analytics;
import app.startup.ApplicationAttachBarrierTask;
import app.startup.base.BarrierTask;
import app.system.AppEnvironment;

import arrays.ArrayUtils;

import com.kwai.middleware.azeroth.Azeroth2;
import com.velbeno.drabelia.api.log.IAppUsageTrackerPlugin;
import com.velbeno.utility.plugin.PluginManager;

import heartbeat.HeartBeatManager;

import java.util.List;

public final class LoggingInitTask extends BaseInitTask {
    /**
     * Static, so it holds per process, not per instance. DeviceInfoInitTask reads and sets it
     * through isInitialized and setInitialized, so only the first of the two tasks to pass its
     * check starts the report.
     */
    public static boolean initialized;

    public static final LoggingInitTask INSTANCE = new LoggingInitTask();

    public final boolean isInitialized() {
        return initialized;
    }

    @Override
    public List<BarrierTask> getDependencies() {
        BarrierTask[] barriers = new BarrierTask[]{ApplicationAttachBarrierTask.INSTANCE};
        return ArrayUtils.asList(barriers);
    }

    @Override
    public void executeInner() {
        Context application = AppEnvironment.application;
        this.initAll(application);
    }

    public final void initLogging(Context application) {
        // Runs in every process. Only the steps after it are limited to the main process.
        Analytics.logger.initSdk(application, new AppLogConfig(), AppEnvironment.getApplication(), AppEnvironment.isMainProcess, AppEnvironment.isMainProcess);

        if (AppEnvironment.isMainProcess) {
            this.runWithDefaultDelay(LoggingInitTask.FlushLoggingRunnable.INSTANCE);
        }

        Azeroth2.INSTANCE.setProduct(LogProduct.product);
    }

    public final void initAll(Context application) {
        this.initLogging(application);
        // The report also needs a current user. With none, the flag stays false, so
        // DeviceInfoInitTask can still start the report later.
        if (AppEnvironment.isMainProcess && !initialized && AppEnvironment.getServiceInstance().getCurrentUser() != null) {
            initialized = true;
            BackgroundExecutor.execute(LoggingInitTask.StartupTraceRunnable.INSTANCE);
        }

        if (AppEnvironment.isMainProcess) {
            PluginManager.get(IAppUsageTrackerPlugin.class).initAppUsageEventTracker();
        }

    }

    public final void setInitialized(boolean value) {
        initialized = value;
    }

    @Override
    public String getName() {
        return "TinySprLoggingInitTask";
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }

    public static final class FlushLoggingRunnable implements Runnable {
        public static final LoggingInitTask.FlushLoggingRunnable INSTANCE = new LoggingInitTask.FlushLoggingRunnable();

        @Override
        public final void run() {
            // Runs 5000 ms after initLogging in the main process, scheduled by
            // runWithDefaultDelay.
            Analytics.logger.stop();
        }
    }

    public static final class StartupTraceRunnable implements Runnable {
        public static final LoggingInitTask.StartupTraceRunnable INSTANCE = new LoggingInitTask.StartupTraceRunnable();

        @Override
        public final void run() {
            System.currentTimeMillis();
            HeartBeatManager.reportColdLaunch();
            System.currentTimeMillis();
        }
    }
}
