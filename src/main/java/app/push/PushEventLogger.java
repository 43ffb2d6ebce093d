package app.push;

import com.velbeno.drabelia.tiny.push.data.PushMessageData;
import com.velbeno.utility.TextUtils;

import json.EventParams;

import app.log3.Analytics;

import push.notification.TimeSensitivePushHelper;

/**
 * Holds no state; every method builds a fresh EventParams and sends its string form through
 * Analytics.
 */
public final class PushEventLogger {
    public static final PushEventLogger INSTANCE = new PushEventLogger();

    /**
     * Mask bit 4 replaces z with false whatever was passed, and other bits are ignored. For
     * example, i = 4 with z true logs has_image_icon false.
     */
    public static void logPushStatusWithDefaults(PushEventLogger pushEventLogger, PushMessageData pushMessageData, String str, boolean z, int i) {
        if ((i & 4) != 0) {
            z = false;
        }
        pushEventLogger.logPushStatus(pushMessageData, str, z);
    }

    public final void logPushArrived(PushMessageData pushMessageData) {
        // Passing mask 4 means arrivals are always logged with has_image_icon false.
        logPushStatusWithDefaults(this, pushMessageData, "arrived", false, 4);
    }

    public static void logPushShowed(PushMessageData pushMessageData, boolean z) {
        INSTANCE.logPushStatus(pushMessageData, "showed", z);
    }

    public final void logPushClick(String str, String str2, String str3) {
        EventParams eventParams = new EventParams();
        eventParams.putString("message_id", str);
        eventParams.putString("server_key", str2);
        eventParams.putString("show_type", str3);
        eventParams.putString("push_status", "click");
        Analytics.logger.logCustomEvent("tiny_push_status", eventParams.toString());
    }

    /**
     * Dereferences pushMessageData, so it must be non-null. The same holds for logImageIconPush,
     * logNotificationDisable and both time-sensitive loggers.
     */
    public final void logPushStatus(PushMessageData pushMessageData, String str, boolean z) {
        EventParams eventParams = new EventParams();
        eventParams.putString("message_id", pushMessageData.mId);
        eventParams.putString("server_key", pushMessageData.mServerKey);
        eventParams.putNumber("show_type", pushMessageData.mShowType);
        eventParams.putBoolean("has_image_icon", z);
        eventParams.putString("push_status", str);
        Analytics.logger.logCustomEvent("tiny_push_status", eventParams.toString());
    }

    public static void logImageIconPush(PushMessageData pushMessageData) {
        EventParams eventParams = new EventParams();
        eventParams.putString("message_id", pushMessageData.mId);
        eventParams.putString("server_key", pushMessageData.mServerKey);
        eventParams.putNumber("show_type", pushMessageData.mShowType);
        Analytics.logger.logCustomEvent("tiny_image_icon_push", eventParams.toString());
    }

    public final void logPullMainProcessAction(String str, String str2) {
        EventParams eventParams = new EventParams();
        eventParams.putString("source", str);
        eventParams.putString("action", str2);
        Analytics.logger.logCustomEvent("tiny_pull_main_process_action", eventParams.toString());
    }

    public static void logNotificationDisable(PushMessageData pushMessageData) {
        EventParams eventParams = new EventParams();
        eventParams.putString("message_id", pushMessageData.mId);
        eventParams.putString("server_key", pushMessageData.mServerKey);
        eventParams.putNumber("show_type", pushMessageData.mShowType);
        Analytics.logger.logCustomEvent("tiny_notification_disable", eventParams.toString());
    }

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
     * pushMessageData is left out of the event. The debug line still prints the raw str and j.
     */
    public static void logFullIntentClickState(String str, PushMessageData pushMessageData, long j) {
        EventParams eventParams = new EventParams();
        if (!TextUtils.isEmpty(str)) {
            eventParams.putString("clickType", str);
        }
        if (j > 0) {
            eventParams.putNumber("clickDuration", j);
        }
        if (pushMessageData != null) {
            eventParams.putString("pushMessageData", pushMessageData.toString());
        }
        PushTinyLog.logDebug("TimeSensitive", "logFullIntentClickState", "clickType:" + str + ";clickDuration:" + j);
        Analytics.logger.logCustomEvent("tiny_full_intent_click_state", eventParams.toString());
    }

    /**
     * Unlike the click and error loggers, this one does not null-check pushMessageData. Screen and
     * keyguard state are read at the moment this runs.
     */
    public static void logFullIntentShowState(PushMessageData pushMessageData) {
        EventParams eventParams = new EventParams();
        eventParams.putString("pushMessageData", pushMessageData.toString());
        eventParams.putBoolean("isScreenOn", TimeSensitivePushHelper.isScreenOn());
        eventParams.putBoolean("isUnlock", TimeSensitivePushHelper.isKeyguardUnlocked());
        PushTinyLog.debug("TimeSensitive", "logFullIntentShowState");
        Analytics.logger.logCustomEvent("tiny_full_intent_show_state", eventParams.toString());
    }

    /**
     * A null error drops both the error field and the debug line, but the event is still sent.
     */
    public static void logFullIntentError(String str, PushMessageData pushMessageData) {
        EventParams eventParams = new EventParams();
        if (pushMessageData != null) {
            eventParams.putString("pushMessageData", pushMessageData.toString());
        }
        if (str != null) {
            eventParams.putString("error", str);
            PushTinyLog.logDebug("TimeSensitive", "logFullIntentError", str);
        }
        Analytics.logger.logCustomEvent("tiny_full_intent_error", eventParams.toString());
    }

    /**
     * type, msg and retryCount are always written; duration is written only when positive.
     */
    public final void logLaunchDownloadDfm(String str, long j, String str2, int i) {
        EventParams eventParams = new EventParams();
        eventParams.putString("type", str);
        eventParams.putString("msg", str2);
        eventParams.putNumber("retryCount", i);
        if (j > 0) {
            eventParams.putNumber("duration", j);
        }
        Analytics.logger.logCustomEvent("tiny_launch_main_process_download_dfm", eventParams.toString());
    }

    /**
     * An empty first argument drops the "sences" key, and a duration of zero or less drops
     * "duration".
     */
    public final void logPushToMainProcessTracker(String str, String str2, String str3, long j) {
        EventParams eventParams = new EventParams();
        if (!TextUtils.isEmpty(str)) {
            eventParams.putString("sences", str);
        }
        eventParams.putString("ipcType", str2);
        eventParams.putString("tracker", str3);
        if (j > 0) {
            eventParams.putNumber("duration", j);
        }
        Analytics.logger.logCustomEvent("tiny_push_to_main_process_tracker", eventParams.toString());
        // Runs after the analytics call and logs the same parameter string.
        PushTinyLog.logDebug("PrivoDexMainProcess", "push_to_main_process_tracker", eventParams.toString());
    }
}
