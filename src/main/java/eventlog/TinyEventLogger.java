/*
 * Reports steps of the discovery flow and the split install as custom analytics events. Each
 * public method fills an EventParams with its own keys and hands it to log. log adds the action
 * name and the shared current page index, then sends one event. The index is static state: every
 * event carries whatever setCurrentIndex last stored, whichever thread logs it.
 */
package eventlog;

import app.log3.Analytics;

import com.velbeno.drabelia.tiny.discovery.data.TinyDiscoveryPhoto;

import json.EventParams;

/**
 * Analytics of the interest-discovery flow and the basis split install: one custom event
 * "tiny_interest_discovery" per call, its action and values as JSON, with the page index the
 * user is on (-1 off the discovery page).
 */
public final class TinyEventLogger {
    /**
     * Volatile, so an index set on one thread is seen by log running on another; it stays -1 until
     * setCurrentIndex is first called.
     */
    private static volatile int currentIndex = -1;

    private TinyEventLogger() {
    }

    public static void setCurrentIndex(int index) {
        currentIndex = index;
    }

    public static void logStage(int stage) {
        EventParams params = new EventParams();
        params.putInt("stage", stage);
        log("stage", params);
    }

    public static void logStatus(int status) {
        EventParams params = new EventParams();
        params.putInt("status", status);
        log("status", params);
    }

    public static void logInstallStatus(int status) {
        EventParams params = new EventParams();
        params.putInt("install_status", status);
        log("install_status", params);
    }

    public static void logReason(String reason) {
        EventParams params = new EventParams();
        params.putString("reason", reason);
        // The action is "finish_reason" although the key is "reason"; logFailure writes the same
        // key under the action "failure".
        log("finish_reason", params);
    }

    public static void logError(String message) {
        EventParams params = new EventParams();
        params.putString("error", message);
        log("error", params);
    }

    public static void logFailure(String reason) {
        EventParams params = new EventParams();
        params.putString("reason", reason);
        log("failure", params);
    }

    public static void logLoadFailed(String message) {
        EventParams params = new EventParams();
        params.putString("error", message);
        log("feed_load_failed", params);
    }

    /**
     * show true for the element's show, false for a click on it.
     */
    public static void logElement(String element, boolean show) {
        EventParams params = new EventParams();
        params.putString("element", element);
        params.putBoolean("show", show);
        // Example: logElement("RETENTION_POP", true) sends action "element_show" with element
        // RETENTION_POP and show true; false would send "element_click".
        log(show ? "element_show" : "element_click", params);
    }

    public static void logGuideEvent(String element, boolean show) {
        // Same as logElement, so guide elements share its action names and keys.
        logElement(element, show);
    }

    /**
     * The install view's left button: type 0 "start", 1 "loading".
     */
    public static void logOperationButton(int type, boolean show) {
        EventParams params = new EventParams();
        params.putString("element", "OPERATION_BUTTON");
        params.putInt("button_type", type);
        params.putBoolean("show", show);
        // Shares element_show and element_click with logElement; these events are told apart by
        // the fixed element OPERATION_BUTTON and the extra button_type key.
        log(show ? "element_show" : "element_click", params);
    }

    public static void logRetentionDialogShow() {
        logElement("RETENTION_POP", true);
    }

    /**
     * button 0 the dialog's positive (skip) button, 1 its negative one.
     */
    public static void logPopupClick(String popup, int button) {
        EventParams params = new EventParams();
        params.putString("element", popup);
        params.putInt("button", button);
        log("popup_click", params);
    }

    public static void logEvent(String element, int index, String photoId, boolean show, TinyDiscoveryPhoto photo) {
        EventParams params = new EventParams();
        params.putString("element", element);
        params.putInt("photo_index", index);
        params.putString("photo_id", photoId);
        params.putBoolean("show", show);
        // Without a photo, the llsid and exp_tag keys are left out of the event altogether rather
        // than written as null.
        if (photo != null) {
            params.putString("llsid", photo.getLlsid());
            params.putString("exp_tag", photo.getExpTag());
        }
        log(show ? "element_show" : "element_click", params);
    }

    public static void logPhotoShow(int index, String photoId) {
        EventParams params = new EventParams();
        params.putInt("photo_index", index);
        params.putString("photo_id", photoId);
        log("photo_show", params);
    }

    /**
     * photo is the page left; direction 1 forward, 2 backward.
     */
    public static void logSwipe(TinyDiscoveryPhoto photo, String swipeType, int action, int direction, int page, boolean auto) {
        EventParams params = new EventParams();
        // A null photo gives photo_id as JSON null, since Gson stores a null string as JsonNull.
        params.putString("photo_id", photo != null ? photo.getPhotoId() : null);
        params.putString("swipe_type", swipeType);
        params.putInt("action", action);
        params.putInt("direction", direction);
        params.putInt("page", page);
        params.putBoolean("auto", auto);
        log("swipe", params);
    }

    private static void log(String action, EventParams params) {
        // Written after the caller's keys, so "action" and "current_index" replace any same-named
        // key a caller put.
        params.putString("action", action);
        params.putInt("current_index", currentIndex);
        // All actions share one event name; the params go as JSON text, for example logStage(2) on
        // page 0 sends {"stage":2,"action":"stage","current_index":0}.
        Analytics.logger.logCustomEvent("tiny_interest_discovery", params.toString());
    }
}
