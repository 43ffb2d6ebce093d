/*
 * Decides whether the failed-launch threshold has been reached, using the config passed to
 * setConfig. Each runCheck in the main process that finds the count below the threshold stores the
 * count plus one. exitSafeMode stores 0, so the count grows only between calls to exitSafeMode.
 */
package app.info;

import app.system.AppEnvironment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SafeModeGate {
    public static SafeModeConfig config;

    public static final void setConfig(SafeModeConfig newConfig) {
        config = newConfig;
    }

    public static final void runCheck() {
        if (config == null) {
            return;
        }

        if (!AppEnvironment.matchesProcess(AppEnvironment.mainProcessName, AppEnvironment.currentProcessName)) {
            return;
        }

        int count = SafeModeCounter.getSafeModeEnterCount();
        StartupReporter reporter = StartupReporter.INSTANCE;
        SafeModeConfig config = SafeModeGate.config;
        boolean reachedThreshold;
        // With threshold 2: a stored 0 gives false and stores 1, a stored 1 gives false and stores
        // 2, and a stored 2 gives true.
        if (count >= config.threshold) {
            reachedThreshold = true;
        } else {
            reachedThreshold = false;
        }

        SafeModeConfig config2 = SafeModeGate.config;
        if (config2 != null) {
            Function2<CheckStage, Boolean, Unit> listener = config2.listener;
            if (listener != null) {
                listener.invoke(CheckStage.ON_ENTRY, reachedThreshold);
            }
        }

        // Once the threshold is reached, the count is not incremented further.
        if (reachedThreshold) {
            SafeModeConfig config3 = SafeModeGate.config;
            boolean conditionResult = config3.condition.invoke().booleanValue();
            return;
        }

        count++;
        SafeModeCounter.checkCount(count);
    }

    public static final void exitSafeMode(String reason) {
        // Without a config, nothing is reset.
        if (config == null) {
            return;
        }

        StartupReporter reporter = StartupReporter.INSTANCE;
        SafeModeCounter.checkCount(0);
    }
}
