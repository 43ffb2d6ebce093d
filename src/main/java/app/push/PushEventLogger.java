/*
 * Sends push and notification analytics events through Analytics.logger, each as a named custom
 * event whose parameters are collected in an EventParams and passed in its string form. Several
 * events carry a push's message id, server key and show type, and push status changes share one
 * event name and differ by push_status. Some methods are static and others go through INSTANCE; a
 * few also write a debug line through PushTinyLog.
 */
package app.push;

import com.velbeno.drabelia.tiny.push.data.PushMessageData;
import com.velbeno.utility.TextUtils;

import json.EventParams;

import app.log3.Analytics;

import push.notification.TimeSensitivePushHelper;

public final class PushEventLogger {
    /**
     * Shared instance that the static logPushShowed logs through.
     */
    public static final PushEventLogger INSTANCE = new PushEventLogger();

    /**
     * Mask bit 4 replaces hasImageIcon with false whatever was passed, and other bits are ignored. For
     * example, mask = 4 with hasImageIcon true logs has_image_icon false.
     */
    public static void logPushStatusWithDefaults(PushEventLogger pushEventLogger, PushMessageData pushMessageData, String status, boolean hasImageIcon, int mask) {
        if ((mask & 4) != 0) {
            hasImageIcon = false;
        }
        pushEventLogger.logPushStatus(pushMessageData, status, hasImageIcon);
    }

    public final void logPushArrived(PushMessageData pushMessageData) {
        // Mask 4 forces has_image_icon false, so an arrived event never reports an image icon.
        logPushStatusWithDefaults(this, pushMessageData, "arrived", false, 4);
    }

    public static void logPushShowed(PushMessageData pushMessageData, boolean hasImageIcon) {
        // Unlike logPushArrived, the caller's hasImageIcon is logged as given.
        INSTANCE.logPushStatus(pushMessageData, "showed", hasImageIcon);
    }

    public final void logPushClick(String messageId, String serverKey, String showType) {
        // Shares the tiny_push_status event with logPushStatus but takes plain strings, so
        // show_type goes in as a string rather than a number and has_image_icon is left out.
        EventParams eventParams = new EventParams();
        eventParams.putString("message_id", messageId);
        eventParams.putString("server_key", serverKey);
        eventParams.putString("show_type", showType);
        eventParams.putString("push_status", "click");
        Analytics.logger.logCustomEvent("tiny_push_status", eventParams.toString());
    }

    public final void logPushStatus(PushMessageData pushMessageData, String status, boolean hasImageIcon) {
        EventParams eventParams = new EventParams();
        // pushMessageData is dereferenced without a check, here and in the per-message events
        // below except logFullIntentClickState and logFullIntentError, so it must be non-null.
        eventParams.putString("message_id", pushMessageData.mId);
        eventParams.putString("server_key", pushMessageData.mServerKey);
        eventParams.putNumber("show_type", pushMessageData.mShowType);
        eventParams.putBoolean("has_image_icon", hasImageIcon);
        eventParams.putString("push_status", status);
        Analytics.logger.logCustomEvent("tiny_push_status", eventParams.toString());
    }

    public static void logImageIconPush(PushMessageData pushMessageData) {
        // Same three message fields as the status event, under the tiny_image_icon_push event.
        EventParams eventParams = new EventParams();
        eventParams.putString("message_id", pushMessageData.mId);
        eventParams.putString("server_key", pushMessageData.mServerKey);
        eventParams.putNumber("show_type", pushMessageData.mShowType);
        Analytics.logger.logCustomEvent("tiny_image_icon_push", eventParams.toString());
    }

    public final void logPullMainProcessAction(String source, String action) {
        // Carries only the source and action strings, with no message fields.
        EventParams eventParams = new EventParams();
        eventParams.putString("source", source);
        eventParams.putString("action", action);
        Analytics.logger.logCustomEvent("tiny_pull_main_process_action", eventParams.toString());
    }

    public static void logNotificationDisable(PushMessageData pushMessageData) {
        EventParams eventParams = new EventParams();
        eventParams.putString("message_id", pushMessageData.mId);
        eventParams.putString("server_key", pushMessageData.mServerKey);
        eventParams.putNumber("show_type", pushMessageData.mShowType);
        Analytics.logger.logCustomEvent("tiny_notification_disable", eventParams.toString());
    }

    /**
     * Differs from logTimeSensitivePushDisable below only in event name.
     */
    public static void logTimeSensitivePushArrived(PushMessageData pushMessageData) {
        EventParams eventParams = new EventParams();
        eventParams.putString("message_id", pushMessageData.mId);
        eventParams.putString("server_key", pushMessageData.mServerKey);
        eventParams.putNumber("show_type", pushMessageData.mShowType);
        Analytics.logger.logCustomEvent("tiny_time_sensitive_push_arrived", eventParams.toString());
    }

    public static void logTimeSensitivePushDisable(PushMessageData pushMessageData) {
        EventParams eventParams = new EventParams();
        eventParams.putString("message_id", pushMessageData.mId);
        eventParams.putString("server_key", pushMessageData.mServerKey);
        eventParams.putNumber("show_type", pushMessageData.mShowType);
        Analytics.logger.logCustomEvent("tiny_time_sensitive_push_disable", eventParams.toString());
    }

    /**
     * Every field is optional: an empty clickType, a duration of zero or less, or a null
     * pushMessageData is left out of the event. The debug line still prints the raw clickType and clickDuration.
     */
    public static void logFullIntentClickState(String clickType, PushMessageData pushMessageData, long clickDuration) {
        EventParams eventParams = new EventParams();
        if (!TextUtils.isEmpty(clickType)) {
            eventParams.putString("clickType", clickType);
        }
        if (clickDuration > 0) {
            eventParams.putNumber("clickDuration", clickDuration);
        }
        if (pushMessageData != null) {
            eventParams.putString("pushMessageData", pushMessageData.toString());
        }
        PushTinyLog.logDebug("TimeSensitive", "logFullIntentClickState", "clickType:" + clickType + ";clickDuration:" + clickDuration);
        Analytics.logger.logCustomEvent("tiny_full_intent_click_state", eventParams.toString());
    }

    public static void logFullIntentShowState(PushMessageData pushMessageData) {
        EventParams eventParams = new EventParams();
        eventParams.putString("pushMessageData", pushMessageData.toString());
        // Screen and keyguard states are read at logging time through TimeSensitivePushHelper.
        eventParams.putBoolean("isScreenOn", TimeSensitivePushHelper.isScreenOn());
        eventParams.putBoolean("isUnlock", TimeSensitivePushHelper.isKeyguardUnlocked());
        PushTinyLog.debug("TimeSensitive", "logFullIntentShowState");
        Analytics.logger.logCustomEvent("tiny_full_intent_show_state", eventParams.toString());
    }

    public static void logFullIntentError(String error, PushMessageData pushMessageData) {
        EventParams eventParams = new EventParams();
        // Both values are optional; the event is sent even with neither, and the debug line is
        // written only when error is non-null.
        if (pushMessageData != null) {
            eventParams.putString("pushMessageData", pushMessageData.toString());
        }
        if (error != null) {
            eventParams.putString("error", error);
            PushTinyLog.logDebug("TimeSensitive", "logFullIntentError", error);
        }
        Analytics.logger.logCustomEvent("tiny_full_intent_error", eventParams.toString());
    }

    public final void logLaunchDownloadDfm(String type, long duration, String message, int retryCount) {
        EventParams eventParams = new EventParams();
        eventParams.putString("type", type);
        eventParams.putString("msg", message);
        eventParams.putNumber("retryCount", retryCount);
        // type, msg and retryCount are always put; duration is added only when positive, so a
        // duration of 0 is left out.
        if (duration > 0) {
            eventParams.putNumber("duration", duration);
        }
        Analytics.logger.logCustomEvent("tiny_launch_main_process_download_dfm", eventParams.toString());
    }

    public final void logPushToMainProcessTracker(String scene, String ipcType, String tracker, long duration) {
        EventParams eventParams = new EventParams();
        // The scene goes under the key sences, and only when non-empty; ipcType and tracker are
        // always put.
        if (!TextUtils.isEmpty(scene)) {
            eventParams.putString("sences", scene);
        }
        eventParams.putString("ipcType", ipcType);
        eventParams.putString("tracker", tracker);
        if (duration > 0) {
            eventParams.putNumber("duration", duration);
        }
        Analytics.logger.logCustomEvent("tiny_push_to_main_process_tracker", eventParams.toString());
        // The debug line carries the same parameter string as the event.
        PushTinyLog.logDebug("PrivoDexMainProcess", "push_to_main_process_tracker", eventParams.toString());
    }
}
