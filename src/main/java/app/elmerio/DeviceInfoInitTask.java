/*
 * Fills device fields in AppEnvironment: model, release name, and the device id result's id and
 * source stored as platform name and version. It seeds Sampler with that id and may then start a
 * background cold-launch report. The report shares LoggingInitTask's static initialized flag with
 * LoggingInitTask.initAll. In the main process, whichever of the two reaches the check first
 * starts the report and the other skips it.
 */
package app.elmerio;

import android.content.Context;

import executor.BackgroundExecutor;
import app.device.DeviceIdProvider;
import app.log3.SwitchState;
import app.log4.Sampler;
import app.system.AppEnvironment;
import app.utils.AppContext;

import heartbeat.HeartBeatManager;

public final class DeviceInfoInitTask extends BaseInitTask {
    public static final DeviceInfoInitTask INSTANCE = new DeviceInfoInitTask();

    public final void startTimedInit() {
        // Needs both the main process and an enabled SwitchState. Otherwise the flag is left
        // untouched for LoggingInitTask.
        if (AppEnvironment.isMainProcess && SwitchState.isEnabled()) {
            LoggingInitTask loggingTask = LoggingInitTask.INSTANCE;
            // The cold launch report is started only once, by whichever task gets here first.
            if (!loggingTask.isInitialized()) {
                loggingTask.setInitialized(true);
                BackgroundExecutor.execute(DeviceInfoInitTask.DeviceInfoRunnable.INSTANCE);
            }

        }
    }

    public final void initDeviceInfo() {
        AppEnvironment.deviceModel = AppEnvironment.getDeviceModel();
        AppEnvironment.releaseName = AppEnvironment.getReleaseName();
        DeviceIdProvider.DeviceIdResult result = AppEnvironment.getServiceInstance().getDeviceIdResult();
        AppEnvironment.platformName = result.id;
        AppEnvironment.platformVersion = result.source;
        // Uses the id stored just above, so the device id must be read first.
        Sampler.setup(AppEnvironment.platformName);
        this.startTimedInit();
    }

    @Override
    public void executeInner() {
        Context context = AppContext.context;
        this.initDeviceInfo();
    }

    @Override
    public String getName() {
        return "TinySprDeviceInfoInitTask";
    }

    public static final class DeviceInfoRunnable implements Runnable {
        public static final DeviceInfoInitTask.DeviceInfoRunnable INSTANCE = new DeviceInfoInitTask.DeviceInfoRunnable();

        @Override
        public final void run() {
            System.currentTimeMillis();
            HeartBeatManager.reportColdLaunch();
            System.currentTimeMillis();
        }
    }
}
