/*
 * Firebase Cloud Messaging service that either handles push traffic itself or forwards each
 * lifecycle call to FirebaseServicePlugin, chosen by AppEnvironment.isConnected(). When connected,
 * handleIntent parses the push payload off the main thread, processPushMsg filters it on the main
 * thread and shows a notification for transparent messages, and the base handleIntent runs only
 * after that work ends. When connected, onNewToken binds the new token and hands it to AppsFlyer
 * as the uninstall token; otherwise it passes the token to the plugin.
 */
package com.velbeno.drabelia.tiny.push;

import android.content.Intent;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.velbeno.drabelia.api.push.FirebaseServicePlugin;
import com.velbeno.drabelia.obiwan.plugin.ILogPlugin;
import com.velbeno.drabelia.tiny.push.data.PushMessageData;
import com.velbeno.utility.plugin.PluginManager;

import push.FirebasePushParser;
import push.PushNotifier;
import push.PushStatusReporter;

import app.push.PushEventLogger;
import app.push.PushTinyLog;
import app.push.PushUtils;

import app.system.AppEnvironment;

import assets.ActivityResourceHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import org.json.JSONObject;

import pushtoken.FirebaseTokenBinder;

import scheduler.BizScheduler;

public class KwaiFirebaseMessagingTinyService extends FirebaseMessagingService {
    private static final String TAG = "KwaiFirebaseMessagingTinyService";

    @Override
    public void onCreate() {
        ActivityResourceHelper.onServiceCreate(this);
        super.onCreate();

        if (AppEnvironment.isConnected()) {
            // Do nothing now
        } else {
            PluginManager.get(FirebaseServicePlugin.class).onCreate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (AppEnvironment.isConnected()) {
            // Do nothing now
        } else {
            PluginManager.get(FirebaseServicePlugin.class).onDestroy();
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /**
     * Decides from the JSON text in mServerKey: a true "notification" field means not transparent,
     * while a missing field, a null message or text that fails to parse all count as transparent,
     * so {"notification":true} gives false and {} gives true.
     */
    public final boolean isTransparentMessage(PushMessageData pushMessageData) {
        if (pushMessageData == null) {
            return true;
        }
        try {
            JSONObject jsonObject = new JSONObject(pushMessageData.mServerKey);
            boolean needNotification = jsonObject.optBoolean("notification", false);
            return !needNotification;
        } catch (Throwable t) {
            PushTinyLog.logWarn(TAG, "isTransparentMessage", t.getMessage());
        }

        return true;
    }

    /**
     * Steps run in order: validity check, transparency check, then arrival report, event log and
     * notification. An exception from any of the last three is logged and not rethrown, so a
     * failed report also skips the logging and notification steps.
     */
    public final void processPushMsg(PushMessageData pushMsg) {
        PushTinyLog.logInfo(TAG, "processPushMsg", "pushMsg=" + pushMsg);

        // 检查收到的消息是否有效
        if (PushUtils.isInvalidMessage(pushMsg)) {
            PushTinyLog.logError(TAG, "processPushMsg", "isInvalidMessage");
            return;
        }

        // 如果是透传消息传递给回调执行，否则直接丢掉
        if (!isTransparentMessage(pushMsg)) {
            PushTinyLog.logDebug(TAG, "processPushMsg", "firebase通道收到非透传消息");
            return;
        }

        PushTinyLog.logDebug(TAG, "processPushMsg", "firebase通道收到透传消息");
        try {
            PushStatusReporter.reportArrived(pushMsg.mId, pushMsg.mServerKey);
            PushEventLogger.INSTANCE.logPushArrived(pushMsg);
            PushNotifier.showNormalPush(AppEnvironment.getApplication(), pushMsg);
        } catch (Exception e) {
            PushTinyLog.logError(TAG, "processPushMsg", e.getMessage());
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        PushTinyLog.logDebug(TAG, "handleIntent isKwaiTiny:", String.valueOf(AppEnvironment.isConnected()));
        if (AppEnvironment.isConnected()) {
            PushTinyLog.debug(TAG, "handleIntent");
            // An intent without a push payload goes straight to the base handler with no parsing.
            if (!FirebasePushParser.hasPushPayload(intent.getExtras())) {
                PushTinyLog.logInfo(TAG, "handleIntent", "cancel process");
                super.handleIntent(intent);
                return;
            }

            // Parsing runs on BizScheduler.ASYNC and emits nothing when getPushMsg returns null,
            // so processPushMsg runs at most once per intent, on BizScheduler.MAIN. The empty
            // error handler in subscribe keeps errors, already logged by doOnError, from reaching
            // RxJava's global error handler.
            Observable.create((ObservableOnSubscribe<PushMessageData>) emitter -> {
                PushMessageData pushMessageData = FirebasePushParser.getPushMsg(intent.getExtras());
                if (pushMessageData != null) {
                    emitter.onNext(pushMessageData);
                }
                emitter.onComplete();
            }).subscribeOn(BizScheduler.ASYNC)
            .observeOn(BizScheduler.MAIN)
            .doOnNext(pushMessageData -> processPushMsg(pushMessageData))
            .doOnError(PluginManager.get(ILogPlugin.class)::logException)
            .doFinally(() -> {
                // Reached through doFinally, so the base handleIntent runs after processing
                // completes or fails; a throw from it is logged instead of escaping the stream.
                try {
                    super.handleIntent(intent);
                } catch (Throwable t) {
                    PluginManager.get(ILogPlugin.class).logException(t);
                }
            }).subscribe(pushMessageData -> { }, throwable -> { });
        } else {
            PluginManager.get(FirebaseServicePlugin.class).handleIntent(intent);
        }
    }

    /**
     * Passes the token to AppsFlyer as the uninstall token only when
     * FirebaseInstanceId.getInstance() returns non-null; any exception is logged and swallowed.
     */
    public final void updateUninstallToken(String deviceTokenString) {
        try {
            if (FirebaseInstanceId.getInstance() != null) {
                AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), deviceTokenString);
            }
        } catch (Exception e) {
            PushTinyLog.logError(TAG, "updateUninstallTokenToAF", "e = " + e.getMessage());
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        PushTinyLog.logInfo(TAG, "onNewToken", "firebase渠道token更新");

        if (AppEnvironment.isConnected()) {
            FirebaseTokenBinder.bind(true, token);
            updateUninstallToken(token);
        } else {
            PluginManager.get(FirebaseServicePlugin.class).onNewToken(token);
        }
    }
}
