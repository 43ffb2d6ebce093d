/*
 * Builds and posts a system notification for an incoming push message. showNormalPush checks that
 * notifications are enabled, then either starts an asynchronous icon load with a
 * PushDispatchAction callback or calls buildAndNotify straight away with no bitmap.
 * handleImageResult passes a loaded result on to buildAndNotify. buildAndNotify makes sure the
 * "push" channel exists, prepares the tap intent and its extras, and lets setupClickAction add
 * time-sensitive full-screen behaviour. It then posts under an id derived from mId and reports and
 * logs the display.
 */
package push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import app.common.ResourceUtils

import app.push.NotificationUtils
import app.push.PushEventLogger
import app.push.PushStrategyConfig
import app.push.PushTinyLog
import app.push.PushUtils
import app.push.TallaTraBitmapUtil

import com.velbeno.drabelia.ioc.ITinyBusinessPlugin
import com.velbeno.drabelia.tiny.push.data.PushMessageData
import com.velbeno.drabelia.tiny.push.spring_dialog.TallaTraDialogActivity
import com.velbeno.utility.TextUtils
import com.velbeno.utility.plugin.PluginManager

import kwai.lite.video.R

import push.notification.TimeSensitivePushHelper

object PushNotifier {

    /**
     * Registers the "push" channel with high importance, and buildAndNotify calls it before every
     * post on API 26 and up. Any exception is logged rather than rethrown, so posting still goes
     * ahead.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    @JvmStatic
    fun createNotificationChannel2(context: Context) {
        try {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationChannel = NotificationChannel(
                "push",
                ResourceUtils.getString(context, R.string.gd4),
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(notificationChannel)
        } catch (e: Exception) {
            e.printStackTrace()
            PushTinyLog.logDebug("PushNotificationShow", "createNotificationChannel", e.message)
        }
    }

    /**
     * When TextUtils.q(mId) is true, every such message shares id -1. Otherwise the id is mId's
     * String hash, so a repeated mId replaces its earlier notification instead of adding another.
     */
    @JvmStatic
    fun getNotificationId(pushMessageData: PushMessageData): Int {
        return if (TextUtils.q(pushMessageData.mId)) -1 else pushMessageData.mId.hashCode()
    }

    @JvmStatic
    fun showNormalPush(context: Context, pushMessageData: PushMessageData) {
        if (!NotificationUtils.areNotificationsEnabled2(context)) {
            PushTinyLog.logDebug("PushNotificationShow", "createNotificationForNormal", "通知关闭")
            PushEventLogger.logNotificationDisable(pushMessageData)
            return
        }
        // On this branch the notification is posted only once the icon load calls back. On the
        // other branch it is posted immediately and uses the bundled large icon.
        if (PushStrategyConfig.isOutsideBase1()) {
            PushEventLogger.logImageIconPush(pushMessageData)
            @Suppress("UNCHECKED_CAST")
            val onIconLoaded = PushDispatchAction(context, pushMessageData) as (Any?) -> Unit
            TallaTraBitmapUtil.loadIcon(
                pushMessageData.mSmallPicture, pushMessageData.mMsgImg, context, pushMessageData, onIconLoaded
            )
        } else {
            buildAndNotify(context, pushMessageData, null)
        }
    }

    @JvmStatic
    fun handleImageResult(context: Context, pushMessageData: PushMessageData, result: Any?) {
        // A result that is not a Bitmap, including null, becomes null, so buildAndNotify falls
        // back to the bundled drawable.
        buildAndNotify(context, pushMessageData, result as? Bitmap)
    }

    @JvmStatic
    fun buildAndNotify(ctx: Context, pushMessageData: PushMessageData, bitmap: Bitmap?) {
        // Notification channels exist only from API 26, and the builder below posts to "push", so
        // the channel has to exist before notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PushTinyLog.logDebug("PushNotificationShow", "createNotificationForNormal", "createNotificationChannel")
            createNotificationChannel2(ctx)
        }
        val uri = Uri.parse(pushMessageData.mUri)
        val talsaTixActivityIntent =
            PluginManager.get(ITinyBusinessPlugin::class.java)
                .getTalsaTixActivityIntentFromPush(ctx, uri)
        PushTinyLog.logDebug(
            "PushNotificationShow",
            "createNotificationForNormal",
            "getTalsaTixActivityIntent"
        )
        // When the intent carries data, the explicit component is dropped, and the package set on
        // the next line keeps resolution inside this app.
        if (talsaTixActivityIntent.data != null) {
            talsaTixActivityIntent.component = null
        }
        talsaTixActivityIntent.setPackage(ctx.packageName)
        talsaTixActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            val newExtras: Bundle
            val extras = talsaTixActivityIntent.extras
            // Existing extras are copied into a fresh Bundle before the push fields are added.
            // putExtras merges, so keys such as message_id overwrite same-named ones. A
            // ClassCastException here is logged, and the intent then goes out without these
            // fields.
            if (extras == null || extras.isEmpty
            ) {
                newExtras = Bundle()
            } else {
                newExtras = Bundle()
                newExtras.putAll(extras)
            }
            newExtras.putString("provider", "firebase")
            newExtras.putString("server_key", pushMessageData.mServerKey)
            newExtras.putString("message_id", pushMessageData.mId)
            newExtras.putInt("show_type", pushMessageData.mShowType)
            talsaTixActivityIntent.putExtras(newExtras)
        } catch (e: ClassCastException) {
            PushTinyLog.logError(
                "PushNotificationShow",
                "createNotificationForNormal",
                e.message
            )
        }
        // The request code comes from mId's hash, so different messages get distinct
        // PendingIntents instead of overwriting one another.
        val activity = PendingIntent.getActivity(
            ctx,
            pushMessageData.mId.hashCode(),
            talsaTixActivityIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
        PushTinyLog.logDebug("PushNotificationShow", "createNotificationForNormal", "Builder")
        val builder = NotificationCompat.Builder(ctx, "push")
        builder.setContentTitle(pushMessageData.mTitle)
        builder.setContentText(pushMessageData.mBody)
        builder.setSmallIcon(R.drawable.dob)
        builder.setLargeIcon(bitmap ?: BitmapFactory.decodeResource(ctx.resources, R.drawable.dpn))
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        builder.setContentIntent(activity)
        builder.setAutoCancel(true)
        // When the OS-state check passes, the small icon set earlier is swapped for another
        // drawable and tinted. Otherwise the earlier icon is reapplied.
        val isAllowedByOsState = PushUtils.isAllowedByOsState()
        var isTimeSensitiveOuterBase = false
        if (isAllowedByOsState) {
            PushTinyLog.logInfo("PushNotificationShow", "process", "不支持色图，使用线框图")
            builder.setSmallIcon(R.drawable.doc)
            builder.setColor(ResourceUtils.getColor(ctx, R.color.ana))
        } else {
            builder.setSmallIcon(R.drawable.dob)
        }
        // This must run before build(), because it may add heads-up and full-screen settings to
        // the builder.
        setupClickAction(ctx, talsaTixActivityIntent, pushMessageData, builder)
        val notificationId = getNotificationId(pushMessageData)
        val systemService = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        PushTinyLog.logDebug("PushNotificationShow", "createNotificationForNormal", "notify")
        systemService.notify(notificationId, builder.build())
        PushStatusReporter.reportShown(pushMessageData.mId, pushMessageData.mServerKey)
        // The flag logged here is true only when a bitmap was supplied.
        PushEventLogger.logPushShowed(pushMessageData, bitmap != null || isTimeSensitiveOuterBase)
    }

    @JvmStatic
    fun setupClickAction(
        context: Context, intent: Intent, pushMessageData: PushMessageData, builder: NotificationCompat.Builder
    ): Unit {
        // The same config flag that enables icon loading gates this feature. When it is off, the
        // disable event is logged and the builder is left unchanged.
        if (!PushStrategyConfig.isOutsideBase1()) {
            PushTinyLog.logDebug("createNotificationForNormal", "process", "小包时效性Push不可用")
            PushEventLogger.logTimeSensitivePushDisable(pushMessageData)
            return
        }
        PushTinyLog.logDebug(
            "createNotificationForNormal",
            "process",
            "命中时效性Push实验：" + pushMessageData.mShowType
        )
        PushEventLogger.logTimeSensitivePushArrived(pushMessageData)
        // Only show type 11 gets the dialog intent and the follow-up dismissal. Other types are
        // only logged as arrived.
        if (11 == pushMessageData.mShowType) {
            PushTinyLog.logDebug("createNotificationForNormal", "process", "配置时效性Push")
            val newIntent =
                Intent(context, TallaTraDialogActivity::class.java)
            newIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            newIntent.putExtra("data", pushMessageData)
            // From API 31, a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
            // there. Below that, FLAG_UPDATE_CURRENT alone replaces the extras of an existing
            // PendingIntent with the same request code.
            var pending_intent_flag_mutable = PendingIntent.FLAG_UPDATE_CURRENT
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pending_intent_flag_mutable = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            }
            // The full-screen intent is skipped only when isTimeSensitiveShowTypeNotThree is false
            // and the screen is on and unlocked.
            if (TimeSensitivePushHelper.isTimeSensitiveShowTypeNotThree(
                    pushMessageData
                ) || !TimeSensitivePushHelper.isScreenOnAndUnlocked()
            ) {
                // When isTimeSensitiveShowTypeNotTwo holds, the full-screen intent opens
                // TallaTraDialogActivity with the high-priority argument set to true. Otherwise it
                // reuses the tap intent with that argument false. Both branches reuse the
                // builder's content view as the heads-up view.
                if (TimeSensitivePushHelper.isTimeSensitiveShowTypeNotTwo(
                        pushMessageData
                    )
                ) {
                    val activity = PendingIntent.getActivity(
                        context,
                        pushMessageData.mId.hashCode(),
                        newIntent,
                        pending_intent_flag_mutable
                    )
                    builder.setCustomHeadsUpContentView(builder.contentView)
                    builder.setFullScreenIntent(activity, true)
                } else {
                    // The request code comes from mId, so each message that reaches this branch
                    // gets its own PendingIntent.
                    val broadcast =
                        PendingIntent.getActivity(context, pushMessageData.mId.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE)
                    builder.setCustomHeadsUpContentView(builder.contentView)
                    builder.setFullScreenIntent(broadcast, false)
                }
            }
            // This runs for every show-type-11 message, whether or not a full-screen intent was
            // set.
            TimeSensitivePushHelper.dismissHeadsUpAfterUnlock(context, builder, pushMessageData)
        }
    }
}
