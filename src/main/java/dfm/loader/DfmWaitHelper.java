package dfm.loader;

import app.log3.Analytics;

import json.EventParams;

/**
 * Telemetry of the wait dialog that holds an action until the basis split is ready.
 */
public final class DfmWaitHelper {
    public static final DfmWaitHelper instance = new DfmWaitHelper();

    /**
     * Logged under tiny_dfm_status like the loader's other states, with the progress the user
     * starts waiting at.
     */
    public void onWaitStart() {
        EventParams params = new EventParams();
        params.putString("type", "dfm_wait_start");
        params.putInt("progress", DfmProgressOverlay.progress);
        Analytics.logger.logCustomEvent("tiny_dfm_status", params.toString());
    }
}
