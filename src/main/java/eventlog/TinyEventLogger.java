package eventlog;

import app.log3.Analytics;

import json.EventParams;

/**
 * Events of the first-launch flow: the interest pages and the basis split load behind them.
 */
public final class TinyEventLogger {

    /**
     * The flow's stage: 0 the basis split load starts, 1 the welcome page shows, 2 the first
     * download progress arrives, 4 the interest loading page, 5 the home page gives up on it.
     */
    public static void logStage(int stage) {
        EventParams params = new EventParams();
        params.putInt("stage", stage);
        Analytics.logger.logCustomEvent("tiny_interest_stage", params.toString());
    }

    /**
     * The basis split's install status as the progress overlay sees it; 1 is installed.
     */
    public static void logInstallStatus(int status) {
        EventParams params = new EventParams();
        params.putInt("status", status);
        Analytics.logger.logCustomEvent("tiny_dfm_install_status", params.toString());
    }
}
