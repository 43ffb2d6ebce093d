/*
 * Decides whether and when the heads-up presentation of a time-sensitive push notification is
 * withdrawn, based on PushMessageData fields and the screen and lock state. The field readers turn
 * missing, non-positive or throwing values into fixed defaults, such as 10 seconds for delays.
 * dismissHeadsUpAfterUnlock returns at once when dismissal is off and schedules right away when
 * the screen is on and unlocked. Otherwise it registers a receiver that waits for an unlock. After
 * the delay, scheduleHeadsUpDismiss either cancels the notification or reposts it quietly under
 * the same id.
 */
package push.notification

import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import app.common.ReceiverUtils
import app.push.PushTinyLog
import app.push.PushUtils
import app.system.AppEnvironment
import app.utils.LocaleUtils
import com.velbeno.drabelia.autolog.AutoLogHelper
import com.velbeno.drabelia.tiny.push.data.PushMessageData
import push.PushNotifier

object TimeSensitivePushHelper {

    /**
     * JvmName exposes this to Java callers as isScreenOn.
     */
    @JvmStatic
    @JvmName("isScreenOn")
    fun isScreenOn2(): Boolean {
        val pm = AppEnvironment.getApplication().getSystemService(Context.POWER_SERVICE) as PowerManager
        return pm.isScreenOn
    }

    @JvmStatic
    fun isKeyguardUnlocked(): Boolean {
        val km = AppEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        return !km.isKeyguardLocked
    }

    fun isScreenOnAndUnlocked(): Boolean = isScreenOn2() && isKeyguardUnlocked()


    fun isHeadsUpDismissTypeTwo(data: PushMessageData): Boolean {
        return try {
            // Only a value of exactly 2 returns true; 0, negatives, other values or a thrown
            // exception all give false.
            if (data.mHeadsUpDismissType > 0) {
                data.mHeadsUpDismissType == 2
            } else false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun isFullIntentDismissTypeTwo(data: PushMessageData?): Boolean {
        if (data == null) return false
        return try {
            if (data.mFullIntentDismissType > 0) {
                data.mFullIntentDismissType == 2
            } else false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun isTimeSensitiveShowTypeNotTwo(data: PushMessageData): Boolean = data.mTimeSensitiveShowType != 2

    fun isTimeSensitiveShowTypeNotThree(data: PushMessageData): Boolean = data.mTimeSensitiveShowType != 3


    fun isFullIntentDismissTypeNotOne(data: PushMessageData?): Boolean {
        // A null message, a non-positive type or an exception all count as not one, so only an
        // explicit 1 returns false.
        if (data == null) return true
        return try {
            if (data.mFullIntentDismissType > 0) {
                data.mFullIntentDismissType != 1
            } else true
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }

    /**
     * Null data, non-positive seconds and exceptions all yield the 10-second default.
     */
    fun getFullIntentDismissSec(data: PushMessageData?): Int {
        if (data == null) return 10
        return try {
            val t = data.mFullIntentDismissSec
            if (t > 0) t else 10
        } catch (e: Exception) {
            e.printStackTrace()
            10
        }
    }

    fun isHeadsUpDismissTypeNotOne(data: PushMessageData): Boolean {
        return try {
            if (data.mHeadsUpDismissType > 0) {
                data.mHeadsUpDismissType != 1
            } else true
        } catch (e: Exception) {
            e.printStackTrace()
            true
        }
    }

    fun getHeadsUpDismissSec(data: PushMessageData): Int {
        return try {
            val t = data.mHeadsUpDismissSec
            if (t > 0) t else 10
        } catch (e: Exception) {
            e.printStackTrace()
            10
        }
    }

    fun dismissHeadsUpAfterUnlock(
        context: Context,
        builder: NotificationCompat.Builder,
        data: PushMessageData
    ) {
        // A heads-up dismiss type of exactly 1 turns off delayed dismissal, so nothing is
        // scheduled or registered.
        if (!isHeadsUpDismissTypeNotOne(data)) return
        PushTinyLog.logDebug("TimeSensitivePushManager", "disMissHeadsUp", "时效性Push需要延迟消失")

        // 常见的“已经就绪”直接走，否则延后到解锁
        if (isScreenOnAndUnlocked()) {
            scheduleHeadsUpDismiss(context, builder, data)
            return
        }
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_USER_PRESENT)
        }
        // lateinit lets the anonymous receiver refer to its own instance, so it can unregister
        // itself.
        lateinit var dismissReceive: BroadcastReceiver

        dismissReceive = object : BroadcastReceiver() {
            override fun onReceive(receiverContext: Context?, intent: Intent?) {
                AutoLogHelper.logComponentOnReceive(this, receiverContext, intent)
                // SCREEN_ON and SCREEN_OFF are in the filter but match no branch here; only
                // USER_PRESENT can lead to scheduling.
                when (intent?.action) {
                    Intent.ACTION_USER_PRESENT -> {
                        // The state is checked again when the broadcast arrives. Dismissal is
                        // scheduled only if the screen is on and the keyguard is unlocked at that
                        // moment, and then the receiver has done its work.
                        if (isScreenOnAndUnlocked()) {
                            // Unregistering before scheduling keeps a later unlock from scheduling
                            // a second dismissal; if the device is not unlocked yet, the receiver
                            // stays registered for the next USER_PRESENT.
                            ReceiverUtils.unregister(AppEnvironment.getApplication(), dismissReceive)
                            scheduleHeadsUpDismiss(receiverContext!!, builder, data)
                        }
                    }
                }
            }
        }
        ReceiverUtils.registerReceiver(AppEnvironment.getApplication(), dismissReceive, filter)
    }

    fun scheduleHeadsUpDismiss(
        context: Context,
        builder: NotificationCompat.Builder,
        data: PushMessageData
    ) {
        // The delay is getHeadsUpDismissSec converted to milliseconds; for example, an
        // mHeadsUpDismissSec of 0 waits 10 * 1000 = 10000 ms.
        LocaleUtils.runDelayed({
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (isHeadsUpDismissTypeTwo(data)) {
                // The id must be the same one used to post the notification, or this cancels
                // nothing.
                nm.cancel(PushNotifier.getNotificationId(data))
            } else {
                //判断当前的通知栏中是否有此通知
                if (PushUtils.hasActiveNotification(context, data)) {
                    // Reposting under the same id replaces the shown notification with a
                    // low-priority one that has no heads-up view or full-screen intent, and
                    // setOnlyAlertOnce keeps it from alerting again.
                    builder.setPriority(NotificationCompat.PRIORITY_LOW)
                    builder.setCustomHeadsUpContentView(null)
                    builder.setFullScreenIntent(null, false)
                    builder.setOnlyAlertOnce(true)
                    nm.notify(PushNotifier.getNotificationId(data), builder.build())
                }
            }
        }, getHeadsUpDismissSec(data) * 1000L)
    }
}
