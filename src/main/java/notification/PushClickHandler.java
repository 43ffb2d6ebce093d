package notification;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.push.PushEventLogger;
import app.push.PushTinyLog;
import app.utils.IntentExtras;

import com.velbeno.utility.TextUtils;

import push.PushStatusReporter;

/**
 * Landing of a push click: an intent that carries the extras PushNotifier put on the content
 * intent (provider "firebase", message_id, server_key, show_type) is reported clicked once; the
 * intent is then marked so a later look at it does not count again (the launch tracker still reads
 * the message id).
 */
public final class PushClickHandler {

    public static void handle(FragmentActivity activity, Intent intent) {
        if (!"firebase".equals(IntentExtras.getStringExtra(intent, "provider"))) {
            return;
        }
        String messageId = IntentExtras.getStringExtra(intent, "message_id");
        if (TextUtils.isEmpty(messageId) || IntentExtras.getBooleanExtra(intent, "push_click_reported", false)) {
            return;
        }
        String serverKey = IntentExtras.getStringExtra(intent, "server_key");
        int showType = IntentExtras.getIntExtra(intent, "show_type", 0);
        PushTinyLog.logInfo("PushClickHandler", "handle", "messageId:" + messageId);
        intent.putExtra("push_click_reported", true);
        PushStatusReporter.reportClicked(messageId, serverKey);
        PushEventLogger.INSTANCE.logPushClick(messageId, serverKey, String.valueOf(showType));
    }
}
