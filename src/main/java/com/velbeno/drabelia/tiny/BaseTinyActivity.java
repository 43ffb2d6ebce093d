/*
 * Base for activities that show a web page through an OverseaTinyPage controller. Subclasses
 * supply the layout and URL, and the base builds a YodaConfig and the controller lazily, then
 * forwards lifecycle callbacks, activity results and login or logout events to the controller or
 * its web view. Intent and finish handling pass through the registered ActivityInterceptors in
 * order, stopping at the first that returns true.
 */
package com.velbeno.drabelia.tiny;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import app.common.ResourceUtils;
import app.common.TinyPrefs;

import app.pair.LazyFactory;
import app.pair.Lazy;
import kotlin.jvm.internal.Intrinsics;

import app.system.AppEnvironment;

import app.talrerex.OverseaTinyPage;

import app.utils.ActivityLifecycleHelper;
import app.utils.FeatureSwitch;
import app.utils.UrlParamUtils;

import app.webview.YodaBootstrap;
import app.webview.YodaConfig;

import app.log3.Analytics;

import com.drabelia.android.syleVex.TalsaTix;
import com.velbeno.drabelia.activity.TinyDrabeliaActivity;
import com.velbeno.drabelia.events.TinyLoginEvent;
import com.velbeno.drabelia.events.TinyLogoutEvent;

import org.greenrobot.eventbus.Subscribe;

import interceptor.ActivityInterceptor;
import interceptor.ActivityInterceptorRegistry;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import kwai.lite.video.R;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.restart.RestartHelper;

import trace.TraceContext;

public abstract class BaseTinyActivity extends TinyDrabeliaActivity {
    /**
     * Random per-instance id, fixed at construction and exposed through getIdentity.
     */
    public final String identity = UUID.randomUUID().toString();
    /**
     * Runs on the first getSyleVexConfig call. It sets the error description and retry keys on the
     * shared YodaConfig.Companion from string resources, then builds a config with fixed title
     * mode, a trace-context param only when tracing is enabled, and a sys header holding the
     * release name. It reads resources, so first access must come after the activity is attached
     * to its context.
     */
    public final Lazy syleVexConfigDelegate = LazyFactory.create(() -> {
        BaseTinyActivity activity = this;
        YodaConfig.Companion errorKeys = YodaConfig.Companion;
        errorKeys.setErrorDescKey(ResourceUtils.getString(activity.getResources(), R.string.gd6));
        errorKeys.setErrorRetryKey(ResourceUtils.getString(activity.getResources(), R.string.gd5));

        YodaConfig config = new YodaConfig();
        config.setTitleMode("fixed");
        if (TraceContext.isEnabled()) {
            config.putParam("trace-context", TraceContext.getTraceContext());
        }
        config.putHeader("sys", AppEnvironment.releaseName);
        return config;
    });
    /**
     * Created lazily, so the subclass's getLoadedUrl and newInstanceTalreRexController run only
     * after construction has finished.
     */
    public final Lazy yodaWebControllerDelegate = LazyFactory.create(() -> {
        BaseTinyActivity activity = this;
        // Passing getSyleVexConfig here forces the config lazy first if it has not run yet.
        return activity.newInstanceTalreRexController(activity, activity.getLoadedUrl(), activity.getSyleVexConfig());
    });
    public Map<Integer, View> viewCache = new LinkedHashMap();

    public final String getIdentity() {
        return identity;
    }

    /**
     * Layout passed to ResourceUtils.setContentView in onCreate.
     */
    public abstract int getLayoutResId();

    /**
     * Read once, when the controller lazy first runs; later changes are not seen by the
     * controller.
     */
    public abstract String getLoadedUrl();

    /**
     * Called in onCreate before the feature check, so the window styling applies even when the web
     * content is skipped.
     */
    private final void immersive() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(Integer.MIN_VALUE);
        getWindow().getDecorView().setSystemUiVisibility(1280);
        getWindow().setStatusBarColor(0);
    }

    @Override
    public void finish() {
        super.finish();
        for (ActivityInterceptor interceptor : ActivityInterceptorRegistry.getInterceptors()) {
            if (interceptor.interceptActivity(this)) {
                break;
            }
        }
    }

    public final YodaConfig getSyleVexConfig() {
        return (YodaConfig) syleVexConfigDelegate.getValue();
    }

    public final OverseaTinyPage getYodaWebController() {
        return (OverseaTinyPage) yodaWebControllerDelegate.getValue();
    }

    /**
     * Interceptors receive getIntent(), not the intent passed to onNewIntent. A null intent is
     * replaced by an empty Intent, so interceptors never get null.
     */
    public final void interceptOnNewIntent() {
        for (ActivityInterceptor interceptor : ActivityInterceptorRegistry.getInterceptors()) {
            Intent intent = getIntent();
            if (intent == null) {
                intent = new Intent();
            }
            if (interceptor.interceptIntent(this, intent)) {
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        getYodaWebController().onDestroy();
        ActivityLifecycleHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * In pause, resume, start and stop, super runs before the controller; only onDestroy reverses
     * that order.
     */
    @Override
    public void onPause() {
        super.onPause();
        getYodaWebController().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getYodaWebController().onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        getYodaWebController().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        getYodaWebController().onStop();
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            try {
                // Feature 1 must be requested before content is set; any exception is swallowed so
                // onCreate carries on.
                requestWindowFeature(1);
            } catch (Exception e) {
                e.getMessage();
            }
            super.onCreate(bundle);
            // When not connected and no restart time is recorded (-1), logs tiny_error_restart
            // with the connection state and restarts the app; this method still continues past the
            // restart call.
            if (!AppEnvironment.isConnected() && TinyPrefs.getRestartAppTime() == -1) {
                Analytics.AnalyticsLogger.logCustomEvent("tiny_error_restart", new JSONObject().put("state", AppEnvironment.connectionState).toString());
                RestartHelper.INSTANCE.restart(AppEnvironment.getApplication());
            }
            immersive();
            // With the switch off, onCreate stops here: no content view, no lifecycle registration
            // and no controller onCreate.
            if (!FeatureSwitch.isEnabled()) {
                return;
            }
            // Config goes to YodaBootstrap before the content view and controller exist; this is
            // usually the first access to the config lazy.
            YodaBootstrap.init(getSyleVexConfig());
            ResourceUtils.setContentView(this, getLayoutResId());
            // Paired with the unregister in onDestroy.
            ActivityLifecycleHelper.register(this);
            getYodaWebController().onCreate();
        } catch (JSONException e) {
            // JSONObject.put 声明了受检异常，这里原样抛出
            throw sneakyThrow(e);
        }
    }

    /**
     * Runs on the main thread. Unless the current URL carries loginForceNotReload=1, the user
     * agent is refreshed and then the page reloads. For example ...?loginForceNotReload=1 skips
     * the reload, while any other value or no parameter reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(TinyLoginEvent tinyLoginEvent) {
        TalsaTix webView = getYodaWebController().getWebView();
        if (!Intrinsics.areEqual("1", UrlParamUtils.getParam(UrlParamUtils.parse(webView.getUrl()), "loginForceNotReload"))) {
            webView.updateUserAgent(webView.getUrl());
            webView.reload();
        }
    }

    /**
     * Same rule as the login handler: refresh the user agent, then reload, unless
     * loginForceNotReload=1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(TinyLogoutEvent tinyLogoutEvent) {
        TalsaTix webView = getYodaWebController().getWebView();
        if (!Intrinsics.areEqual("1", UrlParamUtils.getParam(UrlParamUtils.parse(webView.getUrl()), "loginForceNotReload"))) {
            webView.updateUserAgent(webView.getUrl());
            webView.reload();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        interceptOnNewIntent();
    }

    /**
     * Overridable factory, called once by the controller lazy with the URL and config.
     */
    public OverseaTinyPage newInstanceTalreRexController(BaseTinyActivity baseTinyActivity, String str, YodaConfig yodaConfig) {
        return new OverseaTinyPage(baseTinyActivity, str, yodaConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        TalsaTix webView = getYodaWebController().getWebView();
        webView.handleActivityResult(requestCode, resultCode, intent);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
