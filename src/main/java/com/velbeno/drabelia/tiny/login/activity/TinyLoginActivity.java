/*
 * Login screen with a close button, a Google login button and a terms text whose two agreement
 * phrases become tappable links. Tapping Google login shows the progress bar. It then starts the
 * login flow with the login source from the intent, and results are reported through
 * LoginToastCallback. The screen closes with RESULT_OK when a login event arrives on the main
 * thread, or right after setup if the user is already logged in.
 */
package com.velbeno.drabelia.tiny.login.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.auth.TinyLoginFacade;

import app.common.DimenUtil;
import app.common.ResourceUtils;

import app.login.LoginLogger;
import app.login.TinyLoginFlow;

import app.utils.ActivityLifecycleHelper;

import assets.ActivityResourceHelper;

import com.velbeno.drabelia.activity.TinyDrabeliaActivity;
import com.velbeno.drabelia.autolog.AutoLogHelper;
import com.velbeno.drabelia.events.TinyLoginEvent;
import com.velbeno.drabelia.ioc.ITinyBusinessPlugin;
import com.velbeno.utility.plugin.PluginManager;

import kwai.lite.video.R;

import org.greenrobot.eventbus.ThreadMode;

import kotlin.text.StringsKt;

import org.greenrobot.eventbus.Subscribe;

public final class TinyLoginActivity extends TinyDrabeliaActivity {
    /**
     * Shown while login runs and hidden by LoginToastCallback. It is null until initView runs, or
     * if the layout lacks the view.
     */
    public View progressBar;

    private final void initView() {
        this.progressBar = findViewById(R.id.tiny_login_progress_bar);
        TextView loginItem = (TextView) findViewById(R.id.tiny_google_login_platform_item_text);
        if (loginItem != null) {
            // The platform name is filled into a formatted resource string.
            loginItem.setText(DimenUtil.getString(R.string.g9t, "Google"));
        }
        LoginLogger.logGoogleLoginButton();
        View closeView = findViewById(R.id.tiny_login_close);
        if (closeView != null) {
            closeView.setOnClickListener(view -> onCloseClick(this, view));
        }
        View loginButton = findViewById(R.id.tiny_google_login_platform_item);
        if (loginButton != null) {
            loginButton.setOnClickListener(view -> onGoogleLoginClick(this, view));
        }
        renderLoginProtocolView();
    }

    private static final void onCloseClick(TinyLoginActivity activity, View view) {
        AutoLogHelper.logViewOnClick(view);
        activity.finish();
    }

    private static final void onGoogleLoginClick(TinyLoginActivity activity, View view) {
        AutoLogHelper.logViewOnClick(view);
        View progressBar = activity.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        LoginLogger.logLoginChannelButtonWithTos();
        // Falls back to -999 when the intent carries no login source.
        int loginSource = activity.getIntent().getIntExtra("arg_tiny_login_source", -999);
        TinyLoginFlow.startLogin(loginSource, 1, activity, new LoginToastCallback(activity));
    }

    @Override
    public Resources getResources() {
        ActivityResourceHelper.applyResources(this, super.getResources());
        return super.getResources();
    }

    @Override
    public void finish() {
        super.finish();
        // Applied right after super.finish() so this pair of animations is used when the screen
        // closes.
        overridePendingTransition(R.anim.dc, R.anim.ea);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, which looks up views in it.
        ResourceUtils.setContentView(this, R.layout.avb);
        // Paired with unregister in onDestroy.
        ActivityLifecycleHelper.register(this);
        initView();
        // Already logged in: close at once with RESULT_OK (-1), after the views were set up.
        if (TinyLoginFacade.isLoggedIn()) {
            setResult(-1);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityLifecycleHelper.unregister(this);
    }

    /**
     * The result holds the flow's current token under accessToken. LoginResultCallback forwards
     * that data to the caller of login().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(TinyLoginEvent event) {
        setResult(-1, new Intent().putExtra("accessToken", TinyLoginFlow.getToken()));
        finish();
    }

    private final void renderLoginProtocolView() {
        final String message = DimenUtil.getString(R.string.gcy);
        final String article1 = DimenUtil.getString(R.string.gcr);
        final String article2 = DimenUtil.getString(R.string.gcq);
        SpannableStringBuilder protocolSpan = new SpannableStringBuilder(message);
        // A phrase that is absent gives index 0, which the > 0 test skips, so a phrase at the very
        // start of the message is never linked either. Example: message "By continuing you agree
        // to Terms" with phrase "Terms" gives index 27 and a span over 27..32.
        int index = StringsKt.contains(message, article1, false) ? StringsKt.indexOf(message, article1, 0, false) : 0;
        // The end bound keeps the span within the text.
        if (index > 0 && article1.length() + index <= protocolSpan.length()) {
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does
            // not join the link.
            protocolSpan.setSpan(new ClickableSpan() {

                public void onClick(android.view.View widget) {
                    AutoLogHelper.logViewOnClick(widget);
                    Intent i = PluginManager.get(ITinyBusinessPlugin.class).buildIntentToWebLandingActivity("https://app.example/agreement/service-terms?webview=yoda", false, null);
                    // The plugin may return no intent, and the tap then does nothing.
                    if (i != null) {
                        TinyLoginActivity.this.startActivity(i);
                    }
                }

                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(DimenUtil.getColor(R.color.aq5));
                    ds.setUnderlineText(false);
                    ds.setFakeBoldText(true);
                }
            }, index, article1.length() + index, 33);
        }
        // The second phrase follows the same lookup and bound rules and opens the privacy policy
        // page.
        int index2 = StringsKt.contains(message, article2, false) ? StringsKt.indexOf(message, article2, 0, false) : 0;
        if (index2 > 0 && article2.length() + index2 <= protocolSpan.length()) {
            protocolSpan.setSpan(new ClickableSpan() {

                public void onClick(android.view.View widget) {
                    AutoLogHelper.logViewOnClick(widget);
                    Intent i = PluginManager.get(ITinyBusinessPlugin.class).buildIntentToWebLandingActivity("https://app.example/agreement/privacy-policy?webview=yoda", false, null);
                    if (i != null) {
                        TinyLoginActivity.this.startActivity(i);
                    }
                }

                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(DimenUtil.getColor(R.color.aq5));
                    ds.setUnderlineText(false);
                    ds.setFakeBoldText(true);
                }
            }, index2, article2.length() + index2, 33);
        }
        TextView tvProtocol = (TextView) findViewById(R.id.tiny_login_tv_protocol);
        if (tvProtocol != null) {
            // A transparent highlight means a tap draws no colored background.
            tvProtocol.setHighlightColor(0);
        }
        if (tvProtocol != null) {
            // Clickable spans receive taps only with LinkMovementMethod set.
            tvProtocol.setMovementMethod(new LinkMovementMethod());
        }
        if (tvProtocol != null) {
            tvProtocol.setText(protocolSpan);
        }
    }

    public interface LoginCallback {
        void onResult(boolean isSuccess, String message);

        final class LoginResultReporter {
            /**
             * Maps the outcome to the logger's result codes: 2 for success, 3 for failure.
             */
            public static void reportLoginResult(boolean isSuccess) {
                if (isSuccess) {
                    LoginLogger.logLoginResult(2);
                } else {
                    LoginLogger.logLoginResult(3);
                }
            }
        }
    }
}
