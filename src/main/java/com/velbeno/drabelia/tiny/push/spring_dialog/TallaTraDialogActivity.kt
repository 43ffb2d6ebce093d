/*
 * Shows a push message as a full-screen dialog built from the PushMessageData passed in the intent
 * extra "data". onCreate prepares a transparent window, then initView, initData and setListener
 * run in that order: the views must exist before data binds to them, and the listeners read the
 * parsed data. initData builds the content through PushViewFactory, adds up to two action buttons
 * and may start an auto-dismiss countdown, either at once or after unlock through a registered
 * receiver. Every exit path records a reason in clickType and ends in finishDialog, which releases
 * the receiver and timer, finishes without animation, may cancel the notification and logs the
 * outcome once.
 */
package com.velbeno.drabelia.tiny.push.spring_dialog

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.common.DelayedExecutor
import app.common.ReceiverUtils
import app.common.ResourceUtils
import app.push.PushEventLogger
import app.push.PushTinyLog
import app.push.launch.PushLaunchLog
import app.system.AppEnvironment
import app.util.StringChecks
import app.utils.CollectionUtils
import app.utils.IntentExtras
import app.utils.UrlParamUtils
import assets.ActivityResourceHelper
import com.velbeno.bugly.CrashReporter
import com.velbeno.drabelia.autolog.AutoLogHelper
import com.velbeno.drabelia.ioc.ITinyBusinessPlugin
import com.velbeno.drabelia.tiny.push.data.PushMessageButtonData
import com.velbeno.drabelia.tiny.push.data.PushMessageData
import com.velbeno.utility.TextUtils
import com.velbeno.utility.plugin.PluginManager
import kwai.lite.video.R
import net.ellazo.GsonHolder
import push.PushNotifier
import push.dialog.PushViewFactory
import push.notification.TimeSensitivePushHelper

class TallaTraDialogActivity : AppCompatActivity() {

    /**
     * Set at the end of finishDialog so the click-state event is logged at most once, even though
     * the close button, taps, buttons, the timer and errors can each reach finishDialog.
     */
    private var hasFinish = false

    private var mPushMessageData: PushMessageData? = null

    /**
     * Reason written to the final log; exit paths set "close", "open", "delay" or "error" before
     * calling finishDialog, while taps on the background leave the current value unchanged.
     */
    private var clickType: String = "other"
    private lateinit var mContainerFl: FrameLayout
    private lateinit var mRootFl: FrameLayout
    private lateinit var mContentRootLl: LinearLayout
    private lateinit var mCloseIv: ImageView
    /**
     * Start time of the auto-dismiss countdown; 0 means no countdown ran, so the logged show
     * duration is 0.
     */
    private var showTime = 0L
    /**
     * Guards unregistering so finishDialog and onDestroy only release the receiver when it was
     * actually registered.
     */
    private var hasRegisteredScreenListener = false
    private lateinit var mActionLl: LinearLayout


    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Must run before any use of the lateinit views; the !! makes a missing view id fail here
     * rather than later.
     */
    private fun initView() {
        ResourceUtils.setContentView(this, R.layout.avd)
        mRootFl = findViewById<FrameLayout>(R.id.fl_root)!!
        mContentRootLl = findViewById<LinearLayout>(R.id.ll_root)!!
        mCloseIv = findViewById<ImageView>(R.id.iv_notification_push_dialog_close)!!
        mContainerFl = findViewById<FrameLayout>(R.id.fl_container)!!
        mActionLl = findViewById<LinearLayout>(R.id.ll_action)!!
    }

    /**
     * The content area opens the push target only when mUri is non-empty; taps on the decor view
     * or the root frame dismiss without changing clickType.
     */
    private fun setListener() {
        mCloseIv.setOnClickListener {
            AutoLogHelper.logViewOnClick(it)
            clickType = "close"
            finishDialog()
        }
        mPushMessageData?.let { data ->
            if (StringChecks.isNotEmpty(data.mUri)) {
                mContentRootLl.setOnClickListener {
                    AutoLogHelper.logViewOnClick(it)
                    open(data)
                }
            }
        }
        window.decorView.setOnClickListener {
            AutoLogHelper.logViewOnClick(it)
            finishDialog()
        }
        mRootFl.setOnClickListener {
            AutoLogHelper.logViewOnClick(it)
            finishDialog()
        }
    }

    /**
     * Registered for screen on, screen off and user present, but acts only on user present, and
     * rechecks that the screen is on and unlocked before starting the same countdown initData
     * would have started.
     */
    private val screenListener = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            AutoLogHelper.logComponentOnReceive(this, context, intent)
            when (intent.action) {
                Intent.ACTION_USER_PRESENT -> {
                    // Start the auto-dismiss countdown once the device is unlocked
                    if (TimeSensitivePushHelper.isScreenOnAndUnlocked()) {
                        showTime = System.currentTimeMillis()
                        DelayedExecutor.postDelayed(mDismissRunnable, delayTime())
                        PushLaunchLog.logLaunchUnavailable()
                    }
                }
            }
        }

    }

    /**
     * Kept as a single field instance so the exact same object can be cancelled in finishDialog
     * and onDestroy.
     */
    private val mDismissRunnable: () -> Unit = {
        clickType = "delay"
        finishDialog()
    }

    /**
     * Scales the value from TimeSensitivePushHelper by 1000 into the delay passed to
     * DelayedExecutor; a value of 5 gives 5000.
     */
    fun delayTime(): Long {
        return TimeSensitivePushHelper.getFullIntentDismissSec(mPushMessageData) * 1000L
    }

    /**
     * Cleans up the receiver and pending timer when the activity is destroyed without passing
     * through finishDialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (hasRegisteredScreenListener) {
            ReceiverUtils.unregister(this, screenListener)
            hasRegisteredScreenListener = false
        }
        DelayedExecutor.cancel(mDismissRunnable)
    }

    /**
     * Fallback when opening a push link fails: launches the fixed home link with an empty
     * server_key, and a failure here is only reported to CrashReporter.
     */
    fun turn2DefaultActivity() {
        try {
            val intent = PluginManager.get(ITinyBusinessPlugin::class.java)
                .getTalsaTixActivityIntentFromPush(
                    AppEnvironment.getApplication(),
                    UrlParamUtils.parse("ikwai://home/select")
                )
            intent.putExtra("server_key", "")
            startActivity(intent)
        } catch (e: Exception) {
            CrashReporter.logException(mPushMessageData?.mServerKey, e)
        }
    }

    /**
     * Any exception while reading the extra, building views or scheduling the countdown is logged,
     * sets clickType to "error" and closes the dialog.
     */
    private fun initData() {
        try {
            this.intent?.let { osIntent ->
                this.mPushMessageData = IntentExtras.getExtra(osIntent, "data") as PushMessageData?
            }
            // When the data is null, this run block logs the error, closes the dialog, and its
            // return leaves initData before any view is built.
            val viewBuilder = mPushMessageData?.let { PushViewFactory.create(it) } ?: kotlin.run {
                PushEventLogger.logFullIntentError("mPushMessageData is Null",mPushMessageData)
                clickType = "error"
                finishDialog()
                return
            }
            val view = viewBuilder.createView(this@TallaTraDialogActivity)
            mContainerFl.addView(view)
            // mPushMessageData cannot be null here because the null case already returned above.
            viewBuilder.bind(mPushMessageData!!)
            initActionData(mPushMessageData)
            PushEventLogger.logFullIntentShowState(mPushMessageData)
            // The countdown runs only when isFullIntentDismissTypeNotOne is true; with the screen
            // on and unlocked it starts immediately, otherwise it waits for the unlock broadcast.
            if (TimeSensitivePushHelper.isFullIntentDismissTypeNotOne(mPushMessageData)) {
                if (TimeSensitivePushHelper.isScreenOnAndUnlocked()) {
                    showTime = System.currentTimeMillis()
                    DelayedExecutor.postDelayed(mDismissRunnable, delayTime())
                    PushLaunchLog.logLaunchUnavailable()
                } else {
                    // Set before registering so that finishDialog and onDestroy know they must
                    // unregister.
                    hasRegisteredScreenListener = true
                    ReceiverUtils.register(
                        this,
                        screenListener,
                        IntentFilter().apply {
                            addAction(Intent.ACTION_SCREEN_ON)
                            addAction(Intent.ACTION_SCREEN_OFF)
                            addAction(Intent.ACTION_USER_PRESENT)
                        }
                    )
                }
            }
        } catch (it: Exception) {
            it.printStackTrace()
            PushEventLogger.logFullIntentError(it.message,mPushMessageData)
            it.message?.let {
               PushTinyLog.error(TAG, it)
            }
            clickType = "error"
            finishDialog()
        }
    }

    /**
     * May run several times from different paths; the isFinishing/isDestroyed check keeps finish
     * from being called twice, and overridePendingTransition(0, 0) removes the exit animation.
     */
    fun finishDialog() {
        if (hasRegisteredScreenListener) {
            ReceiverUtils.unregister(this, screenListener)
            hasRegisteredScreenListener = false
        }
        DelayedExecutor.cancel(mDismissRunnable)
        if (!isFinishing && !isDestroyed) {
            finish()
            overridePendingTransition(0, 0)
        }
        // For dismiss type two the notification is removed as well, under the id it was posted
        // with.
        if (TimeSensitivePushHelper.isFullIntentDismissTypeTwo(mPushMessageData)) {
            (AppEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
                PushNotifier.getNotificationId(mPushMessageData!!)
            )
        }
        // Example: showTime 10000 and current time 13500 log a duration of 3500; showTime is reset
        // so a later call cannot measure again.
        if (!hasFinish) {
            var showDuration = 0L
            if (showTime > 0) {
                showDuration = System.currentTimeMillis() - showTime
                showTime = 0
            }
            PushEventLogger.logFullIntentClickState(clickType, mPushMessageData, showDuration)
        }
        hasFinish = true
    }

    /**
     * Stable fullscreen layout flags, cleared FLAG_TRANSLUCENT_STATUS and a transparent status bar
     * let the dialog content draw behind the status bar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        window.statusBarColor = Color.TRANSPARENT
        this.initView()
        this.initData()
        this.setListener()
    }


    /**
     * The parameter shadows the field of the same name; clickType becomes "open" before the
     * launch, a failed launch falls back to turn2DefaultActivity, and the dialog closes in either
     * case.
     */
    fun open(mPushMessageData: PushMessageData) {
        clickType = "open"
        try {
            val intent = PluginManager.get(ITinyBusinessPlugin::class.java).getTalsaTixActivityIntentFromPush(
                AppEnvironment.getApplication(),
                UrlParamUtils.parse(mPushMessageData.mUri))
            intent.putExtra("server_key", mPushMessageData.mServerKey)
            startActivity(intent)
        } catch (e: Exception) {
            CrashReporter.logException(mPushMessageData.mServerKey, e)
            turn2DefaultActivity()
        }
        finishDialog()
    }

    /**
     * Hides the action row first so it stays hidden on every early return: when TextUtils.q is
     * true for mButton, when parsing fails, or when no button passes supportAction. Buttons are
     * kept in JSON order; for example, if the first of four entries fails supportAction, the
     * second goes left, the third goes right and the fourth is ignored.
     */
    private fun initActionData(pushMessageData: PushMessageData?) {
        mActionLl.visibility = View.GONE
        if (TextUtils.q(pushMessageData?.mButton)) return
        val actions: List<PushMessageButtonData> = try {
            GsonHolder.getGson()
                .fromJson(pushMessageData?.mButton, PushButtonListType().type)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        val validActions = mutableListOf<PushMessageButtonData>()
        if (!CollectionUtils.isEmpty(actions)) {
            for (action in actions) {
                if (supportAction(action)) {
                    validActions.add(action)
                }
                // Stops after two kept buttons because the layout has only a left and a right
                // slot.
                if (validActions.size == 2) break
            }
        }
        if (CollectionUtils.isEmpty(validActions)) return
        mActionLl.visibility = View.VISIBLE
        val tvLeftAction = findViewById<TextView>(R.id.tv_left_action)!!
        val tvRightAction = findViewById<TextView>(R.id.tv_right_action)!!
        tvLeftAction.text = validActions[0].desc
        actionClickListener(tvLeftAction, pushMessageData, validActions[0])
        // With a single kept button the right slot is hidden.
        if (validActions.size > 1) {
            tvRightAction.visibility = View.VISIBLE
            tvRightAction.text = validActions[1].desc
            actionClickListener(tvRightAction, pushMessageData, validActions[1])
        } else {
            tvRightAction.visibility = View.GONE
        }
    }

    /**
     * A button is kept only when TextUtils.h with its name and "REFRESH" returns false.
     */
    private fun supportAction(it: PushMessageButtonData): Boolean {
        return !TextUtils.h(it.name, "REFRESH")
    }

    /**
     * Turning a flag on ORs the bits in, and turning it off ANDs with their inverse; for example,
     * flags 0b0110 with bits 0b0100 off become 0b0010. Reassigning attributes applies the change
     * to the window.
     */
    private fun setWindowFlag(bits: Int, on: Boolean) {
        val win = window
        val winParams = win.attributes
        if (on) {
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        win.attributes = winParams
    }

    /**
     * No listener is attached when the data, the action or its deeplink is missing or empty, so
     * such a button shows its text but does nothing when tapped. On tap the launched intent
     * carries server_key and button_name, plus arg_auto_follow set to true when TextUtils.h
     * matches the name against "AUTOFOLLOW".
     */
    private fun actionClickListener(
        tv: TextView,
        pushMessageData: PushMessageData?,
        action: PushMessageButtonData?
    ) {
        pushMessageData ?: return
        action ?: return
        if (!StringChecks.isNotEmpty(action.deeplink)) return
        tv.setOnClickListener {
            AutoLogHelper.logViewOnClick(it)
            clickType = "open"
            try {
                val intent = PluginManager.get(ITinyBusinessPlugin::class.java)
                    .getTalsaTixActivityIntentFromPush(
                        AppEnvironment.getApplication(),
                        UrlParamUtils.parse(action.deeplink)
                    )
                intent.putExtra("server_key", pushMessageData.mServerKey)
                intent.putExtra("button_name", action.name)
                if (TextUtils.h(
                        action.name,
                        "AUTOFOLLOW"
                    )
                ) {
                    intent.putExtra("arg_auto_follow", true)
                }
                startActivity(intent)
            } catch (e: Exception) {
                CrashReporter.logException(pushMessageData.mServerKey, e)
                turn2DefaultActivity()
            }
            finishDialog()
        }
    }


    /**
     * Passes the base resources to ActivityResourceHelper.applyResources on every call, then
     * returns super.getResources().
     */
    override fun getResources(): Resources {
        ActivityResourceHelper.applyResources(
            this,
            super.getResources()
        )
        return super.getResources()
    }

    companion object {
        /**
         * Tag used when initData logs an exception message through PushTinyLog.
         */
        const val TAG = "TallaTraDialogActivity"
    }
}
