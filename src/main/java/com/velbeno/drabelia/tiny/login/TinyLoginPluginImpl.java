/*
 * Login plugin. login opens the login screen, either for a result through the app's base activity
 * or as a plain start. Token checks and Google SSO are passed to other classes. logout reads the
 * token and salt, clears the local auth store, sends a logout request whose outcome is ignored,
 * and then posts a logout event. The login screen intent carries the login source, which the
 * screen reads back when the Google button is tapped.
 */
package com.velbeno.drabelia.tiny.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.auth.TinyAuthStore;

import app.activity.ActivityResultCallback;

import app.common.DelayedExecutor;

import app.login.GoogleSsoLauncher;

import com.velbeno.drabelia.activity.TinyDrabeliaActivity;
import com.velbeno.drabelia.ioc.ITinyLoginPlugin;
import com.velbeno.drabelia.tiny.login.activity.TinyLoginActivity;

import io.reactivex.Observable;

import java.util.HashMap;

import kwai.lite.video.R;

import login.AccountApi;
import login.ThirdPartyTokenCallback;

import response.BaseResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;

import scheduler.BizScheduler;

public final class TinyLoginPluginImpl implements ITinyLoginPlugin {
    public static final Companion Companion = new Companion(null);

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void login(int loginSource, Context context, ActivityResultCallback callback) {
        LoginResultCallback listener = new LoginResultCallback(callback);
        // A null context makes login do nothing, and the callback is then never called.
        if (context != null) {
            Intent intent = buildLoginIntent(context, loginSource);
            // Only the base activity can deliver a result: it starts the screen for a result with
            // request code 513 and the wrapped callback, then swaps in custom transition
            // animations. Any other context gets a plain start, so the callback is not called.
            if (context instanceof TinyDrabeliaActivity) {
                ((TinyDrabeliaActivity) context).startActivityForCallback(intent, 513, listener);
                ((TinyDrabeliaActivity) context).overridePendingTransition(R.anim.e2, R.anim.dc);
            } else {
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void getThirdPlatformAccessToken(Context context, ThirdPartyTokenCallback callback) {
        GoogleSsoLauncher.launchGoogleSso(context, callback);
    }

    @Override
    public Observable<BaseResponse> checkTinyLoginState() {
        return AccountApi.checkToken();
    }

    @Override
    public void logout() {
        HashMap<String, String> params = new HashMap<>();
        // The salt comes from the first key, or from the second key when the first is empty. It
        // and the token must be read before clear() below wipes the store.
        String saltInSharedPreference = TinyAuthStore.getString("drabelia_api_client_salt", "");
        if (saltInSharedPreference == null || saltInSharedPreference.length() == 0) {
            saltInSharedPreference = TinyAuthStore.getString("token_client_salt", "");
        }
        params.put("token", TinyAuthStore.getToken());
        // A null salt is sent as an empty string, so no map value is null.
        params.put("client_salt", saltInSharedPreference != null ? saltInSharedPreference : "");
        params.put("loginInfoSetting", "0");
        TinyAuthStore.instance.clear();
        // Errors go to a consumer that only reads their message.
        AccountApi.logout(params).observeOn(BizScheduler.scheduler).subscribe(LoginStateConsumer.instance,
                LoginErrorConsumer.instance);
        // The event is posted through the executor with zero delay, after the store has been
        // cleared.
        DelayedExecutor.postDelayed(LogoutEventRunnable.instance, 0L);
    }

    @Override
    public String getUserTokenContentProviderSimpleClassName() {
        // Simple class name of the provider that serves the token to other packages.
        return "UserInfoContentProvider";
    }

    private Intent buildLoginIntent(Context context, int loginSource) {
        Intent intent = new Intent(context, TinyLoginActivity.class);
        intent.putExtra("arg_tiny_login_source", loginSource);
        // Reorder-to-front together with single-top lets an existing login screen be reused
        // instead of stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Android requires the new-task flag when an activity is started from a non-activity
        // context such as the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
