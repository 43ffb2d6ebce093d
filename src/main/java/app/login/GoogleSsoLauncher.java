/*
 * Starts Google sign-in by putting a one-shot SsoCallback in a static field and opening
 * TinyGoogleSSOActivity. Whoever reads getCallback reports an SsoResult. The callback turns that
 * result into onSuccess or onError on the caller's ThirdPartyTokenCallback, then clears the field.
 * Only one sign-in is tracked at a time, because each new start overwrites the field.
 */
package app.login;

import android.content.Context;
import android.content.Intent;

import com.velbeno.drabelia.ioc.ITinyBusinessPlugin;
import com.velbeno.drabelia.tiny.login.activity.TinyGoogleSSOActivity;
import com.velbeno.utility.plugin.PluginManager;

import login.ThirdPartyTokenCallback;

public final class GoogleSsoLauncher {
    /**
     * This field is shared between the start path and the result path. It is null before any
     * start, after a result is delivered, and after a start without Google Play services.
     */
    public static SsoCallback callback;

    public interface SsoCallback {
        void onResult(SsoResult ssoResult, String idToken, String email, String message);
    }

    public static final SsoCallback getCallback() {
        return callback;
    }

    public static final void clearCallback(SsoCallback ssoCallback) {
        callback = null;
    }

    public static final void startGoogleSso(Context context, final ThirdPartyTokenCallback cmdKey) {
        // Without Google Play services no activity starts. A dialog is shown, the caller gets
        // error -1001 with a null message, and any pending callback is dropped.
        if (!TinyLoginHelper.isGmsAvailable()) {
            PluginManager.get(ITinyBusinessPlugin.class).showNormalDFMProgressDialog();
            cmdKey.onError(-1001, null);
            callback = null;
            return;
        }
        callback = new SsoCallback() {
            @Override
            public void onResult(GoogleSsoLauncher.SsoResult key, String tk, String platform, String message) {
                if (key == GoogleSsoLauncher.SsoResult.SUCCESS) {
                    ThirdPartyTokenCallback commandKey = cmdKey;
                    if (commandKey != null) {
                        // On success the caller receives platform "google", the id token as the
                        // access token, an empty token secret, and the third argument, which
                        // SsoCallback's signature names email, as openId.
                        commandKey.onSuccess("google", tk, "", platform);
                    }
                } else {
                    ThirdPartyTokenCallback commandKey2 = cmdKey;
                    if (commandKey2 != null) {
                        commandKey2.onError(key.getType(), message);
                    }
                }
                GoogleSsoLauncher.clearCallback(null);
            }
        };
        Intent intent = new Intent(context, TinyGoogleSSOActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context != null) {
            context.startActivity(intent);
        }
    }

    public static final void launchGoogleSso(Context context, ThirdPartyTokenCallback commandKey) {
        // A null callback returns before any state changes.
        if (commandKey == null) {
            return;
        }
        startGoogleSso(context, commandKey);
    }

    public enum SsoResult {
        CANCEL(0),
        SUCCESS(1),
        ERROR(2);
        
        public final int type;

        SsoResult(int type) {
            this.type = type;
        }

        public final int getType() {
            return this.type;
        }
    }
}
