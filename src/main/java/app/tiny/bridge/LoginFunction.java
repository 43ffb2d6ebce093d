/*
 * Serves the component login command in three ways. If the user is logged out, it opens the login
 * page. If the user is logged in and no check was requested, it replies success at once. If a
 * check was requested, it verifies the session asynchronously first. Every async path replies
 * under the fixed "component"/"login" pair, which matches namespaceName and commandName, instead
 * of the incoming namespace and command.
 */
package app.tiny.bridge;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.activity.ActivityResultCallback;
import app.auth.TinyLoginFacade;
import com.google.gson.annotations.SerializedName;

import com.drabelia.android.syleVex.TalsaTix;
import com.velbeno.drabelia.ioc.ITinyLoginPlugin;
import com.velbeno.drabelia.tiny.networking.TinyKwaiAPIException;
import com.velbeno.utility.plugin.PluginManager;

import io.reactivex.functions.Consumer;

import java.io.Serializable;

/**
 * 处理 Yoda 中的登录请求
 */
public final class LoginFunction extends BaseWebFunction<LoginFunction.LoginParams> {

    /**
     * Request body mapped from JSON. The nested param object may be absent, and then no
     * login-state check is requested.
     */
    public static final class LoginParams {

        @SerializedName("param")
        public LoginParam mParam;

        @SerializedName("callback")
        public String mCallback;

        public final LoginParam getMParam() {
            return mParam;
        }


        /**
         * Carries the needCheckLoginState switch. Because the field is a primitive, a missing key
         * leaves it false.
         */
        public static final class LoginParam implements Serializable {

            @SerializedName("needCheckLoginState")
            public boolean mNeedCheckLoginState;

            public final boolean getMNeedCheckLoginState() {
                return mNeedCheckLoginState;
            }

            public final void setMNeedCheckLoginState(boolean mNeedCheckLoginState) {
                this.mNeedCheckLoginState = mNeedCheckLoginState;
            }


        }


    }

    /**
     * Runs an async session check through ITinyLoginPlugin. The reply is sent from one of the two
     * consumers, not from this method, so handle returns before the page gets an answer.
     */
    public final void checkLoginState(TalsaTix webView, String callbackId) {
        PluginManager.get(ITinyLoginPlugin.class).checkTinyLoginState().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object result) {
                generateSuccessResult(webView, "component", "login", callbackId);
            }
        }, new Consumer<Throwable>() {
            // Error code 109 from TinyKwaiAPIException drops the local login and shows the login
            // page, so the reply then comes from launchLoginPage's callback. Any other failure,
            // including other codes of that exception, answers 125009.
            public final void onError(Throwable e) {
                if (e instanceof TinyKwaiAPIException && ((TinyKwaiAPIException) e).errorCode == 109) {
                    TinyLoginFacade.logout2();
                    launchLoginPage(webView, callbackId);
                } else {
                    generateErrorResult(webView, "component", "login", 125009, "unknown error", callbackId);
                }
            }

            @Override
            public void accept(Throwable throwable) {
                onError(throwable);
            }
        });
    }

    /**
     * Opens the login page with request code -101 and answers when its activity result arrives.
     * RESULT_OK replies success. Any other code is passed straight through as the error code, so a
     * cancel, RESULT_CANCELED, reports error 0.
     */
    public final void launchLoginPage(TalsaTix webView, String callbackId) {
        TinyLoginFacade.login2(-101, webView.getContext(), new ActivityResultCallback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    generateSuccessResult(webView, "component", "login", callbackId);
                } else {
                    generateErrorResult(webView, "component", "login", resultCode, "login failed", callbackId);
                }
            }
        });
    }

    public void handleLogin(TalsaTix webView, String namespace, String command, LoginParams param, String callbackId) {
        boolean loggedIn = TinyLoginFacade.isLoggedIn();
        if (loggedIn) {
            // The checks are null-safe down the chain. A missing params object or nested param
            // means no check, so a logged-in user gets immediate success.
            boolean needCheck = param != null && param.getMParam() != null && param.getMParam().getMNeedCheckLoginState();
            if (needCheck) {
                checkLoginState(webView, callbackId);
            } else {
                generateSuccessResult(webView, namespace, command, callbackId);
            }
        } else {
            launchLoginPage(webView, callbackId);
        }
    }

    @Override
    public void handle(FragmentActivity activity, TalsaTix webView, String namespace, String command, LoginFunction.LoginParams param, String callbackId) {
        handleLogin(webView, namespace, command, (LoginParams) param, callbackId);
    }


    @Override
    public String commandName() {
        return "login";
    }

    @Override
    public String namespaceName() {
        return "component";
    }
}
