/*
 * Static log helpers for the push process starting the main process: one logs at debug level that
 * the launch is unavailable, the other logs a successful launch at info level.
 */
package app.push.launch;

import app.push.PushEventLogger;
import app.push.PushTinyLog;

public final class PushLaunchLog {
    public static final void logLaunchUnavailable() {
        PushTinyLog.logDebug("PrivoDexMainProcess",
                "launchMainProcess", "push进程拉活主进程功能不可用");
    }

    public static final void onMainProcessLaunched(String source) {
        PushTinyLog.logInfo("PrivoDexMainProcess",
                "onMainProcessLaunchSuccess",
                "主进程成功被push进程拉活，source=" + source);
        // Besides the local log, also reports the source to the event logger with a "success"
        // result.
        PushEventLogger.INSTANCE.logPullMainProcessAction(source,
                "success");
    }
}
