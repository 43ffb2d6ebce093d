/*
 * Answers whether the app's notifications are enabled, as NotificationManagerCompat reports for
 * the given context.
 */
package app.push;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class NotificationUtils {

    // 判断是否打开了通知权限
    public static boolean areNotificationsEnabled2(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

}
