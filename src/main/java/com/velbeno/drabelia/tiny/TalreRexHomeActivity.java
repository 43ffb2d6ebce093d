/*
 * Hosts the tiny app's home page: a web view that loads a URL from the launch intent, with an
 * optional interest-discovery fragment shown over it in fl_interest_discovery. onCreate tracks the
 * launch and sets up the loading presenter. It then either shows the discovery fragment or hides
 * the loader and loads the launch URL at once. When the shared view model reports that discovery
 * has finished, the page is loaded and the fragment removed. Deep-link URIs carried by intents are
 * passed to the page's JavaScript router, and leaving by back press needs a second press within
 * 2.5 seconds.
 */
package com.velbeno.drabelia.tiny;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import androidx.fragment.app.FragmentTransaction;

import app.common.TinyPrefs;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.velbeno.drabelia.api.log.ITinySprLaunchTrackerPlugin;
import com.velbeno.drabelia.core.TinySprKwaiActivityContext;
import com.velbeno.drabelia.tiny.discovery.fragment.TinyInterestRootFragment;
import com.velbeno.utility.TextUtils;
import com.velbeno.utility.plugin.PluginManager;
import com.velbeno.utility.singleton.Singleton;

import dfm.loader.DfmManager;
import dfm.loader.DfmProgressOverlay;

import executor.StartupTask;

import exit.BackExitCallback;

import app.utils.FeatureSwitch;
import app.utils.LocaleUtils;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.talrerex.OverseaStartupPage;
import app.talrerex.OverseaTinyPage;
import app.talrerex.PageStack;

import app.webview.YodaConfig;

import loading.LoadingPresenter;

import talsatix.TalreRexIntents;

import app.playback.PlaybackStats;
import discovery.FeedEventLog;

import eventlog.TinyEventLogger;

import app.restart.RestartHelper;

import callback.Marker;
import callback.Releasable;

import assets.ActivityResourceHelper;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kwai.lite.video.R;

import org.json.JSONObject;

public final class TalreRexHomeActivity extends BaseTinyActivity implements Marker, Releasable {
    public static final Companion Companion = new Companion(null);
    /**
     * Container for the discovery fragment, looked up in loadInterestDiscovery; it is null before
     * that, so every use checks for null.
     */
    public View discoverContent;
    public LoadingPresenter loadingPresenter;
    /**
     * Time in milliseconds of the latest back press that no handler consumed; it starts at zero,
     * so the first press can never exit.
     */
    public long mLastBackPressed;
    /**
     * Non-null only while a discovery fragment has been committed and not yet removed.
     */
    public TinyInterestRootFragment tinyDiscoveryRootFragment;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Throws th unchanged without declaring it: T is inferred as an unchecked type at the call
     * site and the cast is erased, so a checked exception escapes. The return type only lets
     * callers write throw rethrowUnchecked(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    @Override
    public OverseaTinyPage newInstanceTalreRexController(BaseTinyActivity baseTinyActivity, String str, YodaConfig yodaConfig) {
        return new OverseaStartupPage(baseTinyActivity, str, yodaConfig);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public String getLoadedUrl() {
        return getUrlToLoadFromIntent();
    }

    /**
     * Reads urlToLoad from the activity's intent; when it is absent or empty, the default home URL
     * is written back into the intent so later reads return the same value.
     */
    private final String getUrlToLoadFromIntent() {
        String stringExtra = getIntent().getStringExtra("urlToLoad");
        if (stringExtra == null || TextUtils.isEmpty(stringExtra)) {
            String defaultHomeUrl = "https://www.video-app.example/tiny/foryou?hyId=tinyPackage&loginForceNotReload=1";
            stringExtra = defaultHomeUrl;
            getIntent().putExtra("urlToLoad", defaultHomeUrl);
        }
        return stringExtra;
    }

    /**
     * Must run before loadInterestDiscovery, which may call loadPWAAfterInterestFinnishOrNotShow
     * and hide this presenter right away.
     */
    private final void initPresent() {
        this.loadingPresenter = new LoadingPresenter(findViewById(R.id.content_loading), this);
    }

    private final void initUI() {
        getWindow().setNavigationBarColor(-16777216);
        (getWindow().getDecorView().getViewTreeObserver()).addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Sets the window background to the navigation bar's color just before the first
                // draw; the listener removes itself, so this runs once, and returning true lets
                // that draw go ahead.
                getWindow().setBackgroundDrawable(new ColorDrawable(-16777216));
                getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
    }

    private final void trackLaunch() {
        ITinySprLaunchTrackerPlugin iTinySprLaunchTrackerPlugin = PluginManager.get(ITinySprLaunchTrackerPlugin.class);
        iTinySprLaunchTrackerPlugin.onCreateWebView(TalreRexIntents.getIkwaiUri(getIntent()));
    }

    /**
     * Clears the overlay's wait-dialog flag before finishing and returns Unit so it can serve as a
     * Kotlin function body; exitTiny is the public way to reach it.
     */
    private static Unit finishTinyActivity$lambda$0(TalreRexHomeActivity talreRexHomeActivity) {
        DfmProgressOverlay.instance.setWaitDialogShown(false);
        talreRexHomeActivity.finish();
        return Unit.INSTANCE;
    }

    public static Unit exitTiny(TalreRexHomeActivity talreRexHomeActivity) {
        return finishTinyActivity$lambda$0(talreRexHomeActivity);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Tears discovery down: the removal commit is best-effort and any failure is ignored, but the
     * stats reset, the cleared field and the hidden container happen regardless, so a second call
     * only repeats the reset and the hide.
     */
    public final void finishInterestDiscoveryPage() {
        TinyInterestRootFragment tinyInterestRootFragment = this.tinyDiscoveryRootFragment;
        if (tinyInterestRootFragment != null) {
            try {
                FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                beginTransaction.remove(tinyInterestRootFragment);
                beginTransaction.commit();
            } catch (Exception unused) {
            }
        }
        PlaybackStats.resetDiscovery();
        this.tinyDiscoveryRootFragment = null;
        View content = this.discoverContent;
        if (content != null) {
            content.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.ava;
    }

    @Override
    public String getLocalClassName() {
        return "com.velbeno.drabelia.tiny.TalreRexHomeActivity";
    }

    /**
     * Chooses between the discovery page and the web page. If discovery should not be shown, the
     * container is hidden and the web page loads at once. Otherwise, and only when no fragment
     * exists yet, the fragment is committed. If the commit throws, the code falls back to the web
     * page and leaves the field null, so markDiscoveryShown is skipped. The interest-page
     * preference is set in both cases.
     */
    private final void loadInterestDiscovery() {
        this.discoverContent = findViewById(R.id.fl_interest_discovery);
        if (!PlaybackStats.shouldShowDiscovery()) {
            View content = this.discoverContent;
            if (content != null) {
                content.setVisibility(View.GONE);
            }
            loadPWAAfterInterestFinnishOrNotShow();
            PlaybackStats.resetDiscovery();
        } else if (this.tinyDiscoveryRootFragment == null) {
            ITinySprLaunchTrackerPlugin iTinySprLaunchTrackerPlugin = PluginManager.get(ITinySprLaunchTrackerPlugin.class);
            iTinySprLaunchTrackerPlugin.onEnterDiscoveryPage();
            View content = this.discoverContent;
            if (content != null) {
                content.setVisibility(View.VISIBLE);
            }
            TinyInterestRootFragment tinyInterestRootFragment = new TinyInterestRootFragment();
            try {
                FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
                beginTransaction.replace(R.id.fl_interest_discovery, tinyInterestRootFragment);
                beginTransaction.commit();
            } catch (Exception unused) {
                View contentView = this.discoverContent;
                if (contentView != null) {
                    contentView.setVisibility(View.GONE);
                }
                ITinySprLaunchTrackerPlugin launchTrackerPlugin = PluginManager.get(ITinySprLaunchTrackerPlugin.class);
                launchTrackerPlugin.onDiscoveryVideoPlayFailure();
                TinyEventLogger.logError("add interest_page failure");
                loadPWAAfterInterestFinnishOrNotShow();
                tinyInterestRootFragment = null;
            }
            this.tinyDiscoveryRootFragment = tinyInterestRootFragment;
            TinyPrefs.setHasEnterInterestPage(true);
            if (tinyInterestRootFragment != null) {
                PlaybackStats.markDiscoveryShown();
            }
            // The end of discovery is signalled through the activity-scoped FeedEventLog view
            // model with a reason string. It loads the web page, removes the fragment and logs the
            // stage and reason, and the observer is bound to this activity's lifecycle.
            new ViewModelProvider(this).get(FeedEventLog.class).getDiscoveryFinished().observe(this, new Observer() {
                @Override
                public void onChanged(Object o) {
                    String reason = (String) o;
                    loadPWAAfterInterestFinnishOrNotShow();
                    finishInterestDiscoveryPage();
                    TinyEventLogger.logStage(5);
                    TinyEventLogger.logReason(reason);
                }
            });
        }
    }

    /**
     * Hides the loader, then loads the launch URL only if the web controller already has a web
     * view; otherwise nothing is loaded here.
     */
    public final void loadPWAAfterInterestFinnishOrNotShow() {
        LoadingPresenter loadingPresenter = this.loadingPresenter;
        if (loadingPresenter != null) {
            loadingPresenter.hide();
        }
        if (getYodaWebController().getWebView() != null) {
            getYodaWebController().loadLaunchUrl();
        }
    }

    @Override
    public void onBackPressed() {
        // When no handler consumed the press, two presses less than 2500 ms apart exit. For
        // example, presses at 10000 and 11200 differ by 1200, so the second one exits, while a
        // press 3000 ms after the last one only re-arms. In discovery state 1 the exit is posted
        // to the view model; in any other state BackExitCallback runs through the overlay.
        if (!dispatchBackPressed()) {
            long currentTimeMillis = System.currentTimeMillis();
            if (currentTimeMillis - this.mLastBackPressed < 2500) {
                if (PlaybackStats.getDiscoveryState() == 1) {
                    new ViewModelProvider(this).get(FeedEventLog.class).getExitRequest().setValue(Boolean.TRUE);
                } else {
                    DfmProgressOverlay.instance.runOrShowLoading(new BackExitCallback(this));
                }
            }
            // Updated on every unconsumed press, whether it exited or not, so each press opens a
            // new window.
            this.mLastBackPressed = currentTimeMillis;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // With the feature switch off, only the module load starts and the base setup runs; none
        // of the setup below happens and the page is never pushed on PageStack.
        if (!FeatureSwitch.isEnabled()) {
            DfmManager.INSTANCE.startLoad();
            super.onCreate(bundle);
            return;
        }
        // Runs before super.onCreate and reads the deep-link URI from the launch intent.
        trackLaunch();
        super.onCreate(bundle);
        initPresent();
        loadInterestDiscovery();
        Singleton.get(StartupTask.class).onActivityCreate(this, bundle);
        initUI();
        PageStack.getInstance().pushPage(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Singleton.get(StartupTask.class).onActivityDestroy(this);
        PageStack.getInstance().removePage(this);
        // After 500 ms, if the app has gone to the background, it is restarted; this is skipped
        // when the kill-time preference is set or the basis module is not installed.
        if (!TinyPrefs.isKillTimePullPushAb() && DfmManager.INSTANCE.isBasisInstalled()) {
            LocaleUtils.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    if (TinySprKwaiActivityContext.getInstance().isInBackground()) {
                        RestartHelper.restartDefault(RestartHelper.INSTANCE, TalreRexHomeActivity.this, false, 2);
                        // the restart does not return
                        throw null;
                    }
                }
            }, 500L);
        }
        LoadingPresenter loadingPresenter = this.loadingPresenter;
        if (loadingPresenter != null) {
            loadingPresenter.release();
        }
    }

    @Override
    public void onFinishedAsTheLastActivity() {
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the new intent gets the default URL; the activity's stored intent is not replaced
        // here.
        String stringExtra = intent != null ? intent.getStringExtra("urlToLoad") : null;
        if (stringExtra == null || TextUtils.isEmpty(stringExtra)) {
            String defaultHomeUrl = "https://www.video-app.example/tiny/foryou?hyId=tinyPackage&loginForceNotReload=1";
            if (intent != null) {
                intent.putExtra("urlToLoad", defaultHomeUrl);
            }
        }
        // Delivers the new intent's deep-link URI to the current page right away.
        postH5IkwaiRouter(intent);
    }

    public void onPageFinished(WebView webView, String str) {
        // Sends any deep-link URI still in the activity's intent once the page has finished
        // loading.
        postH5IkwaiRouter(getIntent());
    }

    @Override
    public void onResume() {
        super.onResume();
        TinyPrefs.markTinyLaunched();
        DfmProgressOverlay dfmProgressOverlay = DfmProgressOverlay.instance;
        // The bubble appears only when the overlay is active but not attached to this activity.
        if (dfmProgressOverlay.isOverlayActive() && !dfmProgressOverlay.isAttached(this)) {
            dfmProgressOverlay.showBubble(3);
        }
    }

    @Override
    public Resources getResources() {
        // The helper is applied to the base resources on every call before they are returned, so
        // each lookup passes through it.
        ActivityResourceHelper.applyResources(this, super.getResources());
        return super.getResources();
    }

    /**
     * Passes the intent's deep-link URI to the page as the JSON object {"uri": ...}; the typeof
     * guard makes the script do nothing when the page defines no parseIkwaiProtocol. An empty URI
     * sends nothing, and any exception, including a JSONException, is rethrown unchecked.
     */
    private final void postH5IkwaiRouter(Intent intent) {
        try {
            String ikwaiUri = TalreRexIntents.getIkwaiUri(intent);
            if (!TextUtils.isEmpty(ikwaiUri)) {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("uri", ikwaiUri);
                Locale locale = Locale.US;
                // single quotes are escaped so the JSON stays inside the script's string literal
                Object[] objArr = {jSONObject.toString().replace("'", "\\'")};
                String format = String.format(locale, "typeof parseIkwaiProtocol === 'function' && parseIkwaiProtocol('%s')", Arrays.copyOf(objArr, objArr.length));
                getYodaWebController().getWebView().evaluateJavascript(format, null);
                // evaluateJavascript returns before the script runs, so clearIkwaiUri is reached
                // without waiting for the page's result.
                TalreRexIntents.clearIkwaiUri(intent);
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
