/*
 * Launch-stage hooks whose shown bodies only reference StartupReporter.INSTANCE; onLaunchStage
 * first returns early unless the current process name matches the main process name.
 */
package app.info;

import app.system.AppEnvironment;

public final class PrivoDexHooks {
    public static final void prepare() {
        StartupReporter reporter = StartupReporter.INSTANCE;
    }

    public static final void onLaunchStage(LaunchStage stage) {
        if (!AppEnvironment.matchesProcess(AppEnvironment.mainProcessName, AppEnvironment.currentProcessName)) {
            return;
        }
        StartupReporter reporter = StartupReporter.INSTANCE;
    }
}
