/*
 * Handles the tinyAuthLogin command. It logs out any current user, so the login page always starts
 * from a fresh session, then opens that page with request code -100. When the activity result
 * comes back, it returns either an access token or an error.
 */
package app.tiny.bridge;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.activity.ActivityResultCallback;
import app.auth.TinyLoginFacade;
import app.bridge.BridgeResult;
import app.feed.model.AuthInfo;

import com.drabelia.android.syleVex.TalsaTix;

public final class TinyAuthLoginFunction extends BaseWebFunction<AuthInfo> {

    /**
     * Uses a default result with business code 1 and puts the token text in the message.
     */
    public final void sendAccessToken(TalsaTix webView, String namespace, String command, String callbackId, String data) {
        BridgeResult r = BridgeResult.Companion.createDefault();
        r.setBusinessCode(1);
        r.mMessage = data;
        callBackFunction(webView, r, namespace, command, null, callbackId);
    }

    @Override
    public void handle(FragmentActivity activity, TalsaTix webView, String namespace, String command, AuthInfo param, String callbackId) {
        if (TinyLoginFacade.isLoggedIn()) {
            TinyLoginFacade.logout2();
        }

        TinyLoginFacade.login2(-100, activity, new ActivityResultCallback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    String accessToken = data != null ? data.getStringExtra("accessToken") : null;
                    // A missing intent or missing "accessToken" extra still counts as success, but
                    // with an empty token.
                    accessToken = accessToken == null ? "" : accessToken;
                    sendAccessToken(webView, namespace, command, callbackId, accessToken);
                } else {
                    // A non-OK result code becomes the error code itself, with an empty message.
                    generateErrorResult(webView, namespace, command, resultCode, "", callbackId);
                }
            }
        });
    }

    @Override
    public String commandName() {
        return "tinyAuthLogin";
    }

    @Override
    public String namespaceName() {
        return "ug";
    }
}
