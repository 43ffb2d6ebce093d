/*
 * Starts network type monitoring on InitExecutor in the main and push processes and does nothing
 * in other processes. The task runs on the main thread but only submits a runnable, and that
 * runnable calls NetworkTypeMonitor.init with the application.
 */
package app.elmerio;

import app.system.AppEnvironment;

import com.velbeno.utility.NetworkTypeMonitor;

public final class NetworkMonitorInitTask extends BaseInitTask {
    public static final NetworkMonitorInitTask INSTANCE = new NetworkMonitorInitTask();

    @Override
    public void executeInner() {
        this.startMonitor();
    }

    public final void startMonitor() {
        // Main process: submit. Push process that is not main: submit. Any other process: nothing.
        if (!AppEnvironment.isMainProcess) {
            if (AppEnvironment.isPushProcess) {
                this.runAsync(NetworkMonitorInitTask.NetworkMonitorRunnable.INSTANCE);
            }
        } else {
            this.runAsync(NetworkMonitorInitTask.NetworkMonitorRunnable.INSTANCE);
        }

    }

    public final void monitorNetworkType() {
        try {
            // Any Throwable from init is dropped inside the runnable, so it does not propagate to
            // the executor.
            NetworkTypeMonitor.init(AppEnvironment.getApplication());
        } catch (Throwable ignored) {
        }

    }

    @Override
    public String getName() {
        return "TinySprNetworkTypeMonitorInitTask";
    }

    @Override
    public boolean runOnMainThread() {
        return true;
    }

    public static final class NetworkMonitorRunnable implements Runnable {
        public static final NetworkMonitorInitTask.NetworkMonitorRunnable INSTANCE = new NetworkMonitorInitTask.NetworkMonitorRunnable();

        @Override
        public final void run() {
            NetworkMonitorInitTask.INSTANCE.monitorNetworkType();
        }
    }
}
