/*
 * Holds three static, stateless checks around push notifications. One asks whether the device
 * state allows showing one. One asks whether a message lacks the fields needed to handle it. One
 * asks whether a notification with the message's id is already on the status bar.
 */
package app.push;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import app.utils.ProcessChecker;

import com.velbeno.drabelia.tiny.push.data.PushMessageData;
import com.velbeno.utility.TextUtils;

import push.PushNotifier;

public class PushUtils {
    /**
     *屏幕及进程的判断
     */
    public static boolean isAllowedByOsState() {
        //是否省电模式
        boolean isPowerSaveMode = ProcessChecker.isPowerSaveMode();
        // The checks run in this order and stop at the first condition found true, so later
        // ProcessChecker calls are skipped after one fails.
        if (isPowerSaveMode) {
            return false;
        }

        //是否勿扰模式
        boolean isDoNotDisturbOn = ProcessChecker.isDoNotDisturbOn();
        if (isDoNotDisturbOn) {
            return false;
        }

        // 锁屏
        boolean keyguardLocked = ProcessChecker.isKeyguardLocked();
        if (keyguardLocked) {
            return false;
        }

        // notification is blocked
        boolean notificationBlocked = ProcessChecker.isNotificationBlocked();
        if (notificationBlocked) {
            return false;
        }

        return true;
    }

    /**
     * 方法描述：messageId 非法类型
     */
    public static boolean isInvalidMessage(PushMessageData msg) {
        // True for a null message, or when TextUtils.q holds for either mId or mServerKey. The
        // null test comes first, so the fields are never read from null.
        return msg == null || TextUtils.q(msg.mId) || TextUtils.q(msg.mServerKey);
    }

    /**
     * 具体版本差异：
     * 6.0为了拓展Notification API，增加了getActiveNotifications方法
     */
    public static boolean hasActiveNotification(Context context, PushMessageData msg) {
        // Below API 23 the answer is true without looking, because getActiveNotifications is not
        // available there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        try {
            final NotificationManager manager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            StatusBarNotification[] notifications = manager.getActiveNotifications();

            for (StatusBarNotification notification : notifications) {
                // Matches only notifications posted under the message's notification id. A null
                // msg throws, which the catch turns into false.
                if(notification.getId() == PushNotifier.getNotificationId(msg)) {
                    return true;
                }
            }

        } catch (Exception e) {

            // Any exception, such as a null manager, is logged and ends in false. An empty array
            // of active notifications also ends in false.
            PushTinyLog.logError("PushUtils", "detectNotificationOnStatusBar has error", e.getMessage());
        }

        return false;
    }
}
