/*
 * Wraps the platform WebView so that every page load, script call and lifecycle change goes
 * through one place. The constructors set up the JavaScript bridge, touch focus, settings, user
 * agent and cookie store registration. bindWebController must then be called to install the custom
 * clients, the theme color, the status user agent and the page lifecycle subscription. Each load
 * records the current URL and refreshes the user agent and cookies first. The destroyed flag, set
 * last in destroy, stops later loadUrl and evaluateJavascript calls, and three CompositeDisposable
 * fields hold the Rx subscriptions that releaseResources disposes before destroying the view.
 */
package com.drabelia.android.syleVex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.pair.Lazy;
import app.pair.LazyFactory;

import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.middleware.azeroth.utils.NetworkUtils;
import com.velbeno.utility.TextUtils;

import app.utils.LocaleUtils;

import app.bridge.WebBridgeHandler;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import events.PageEvents;

import org.json.JSONException;
import org.json.JSONObject;

import cookie.TinyYodaWebCookie;
import cookie.WebCookieStore;

import middleware.AzerothEnv;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import app.sylevex.ui.TinyLifecycle;
import app.sylevex.ui.SyleVexPage;

import webview.PendingWebTask;
import app.webview.StringFilter;
import app.webview.TalsaTixClient;
import app.webview.UserAgentBuilder;
import app.webview.WebViewCallTask;
import app.webview.YodaConfig;

import app.webview.error.ErrorLayoutController;

import app.util3.ContextUtils;
import app.util3.WebFeatureFlags;

import logging.DebugLog;

import lifecycle.LifecycleHub;
import lifecycle.TopTask;

public class TalsaTix extends WebView {
   /**
    * Built on first access by getProgressBar, so the first call to applyProgressColor,
    * setLoadingProgress or setProgressVisibility adds a horizontal bar (max 100) as a child of
    * this view, with width -1 (MATCH_PARENT) and height taken from a dimension resource.
    */
   public final Lazy progressBar$delegate = LazyFactory.lazy(() -> {
      Context context = this.getContext();
      ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
      bar.setMax(100);
      int height = ContextUtils.getDimenPixelSize(this.getContext(), kwai.lite.video.R.dimen.arb);
      this.addView(bar, new ViewGroup.LayoutParams(-1, height));
      return bar;
   });
   public final Lazy syleVexWebCookie$delegate = LazyFactory.lazy(() -> new TinyYodaWebCookie());
   /**
    * Starts at Integer.MIN_VALUE; this class only stores and returns it through the getter and
    * setter.
    */
   public int pendingVideoFullScreenOrientation = Integer.MIN_VALUE;
   public final Lazy userAgentJar$delegate = LazyFactory.lazy(() -> new UserAgentBuilder());
   /**
    * Holds only the current page lifecycle subscription: subscribeLifecycle disposes and replaces
    * it, and releaseResources disposes it.
    */
   public CompositeDisposable bridgeDisposables = new CompositeDisposable();
   /**
    * Defaults to the same value that onKeyDown falls back to when this field is null.
    */
   public String mPhysicalBackBehavior = "backOrClose";
   public final Lazy topTask$delegate = LazyFactory.lazy(() -> new TopTask(this));
   public WebBridgeHandler tinyJSBridge;
   public String currentH5Url;
   public TalsaTixClient talsaTixClient;
   public TalreRexChromeClient talreRexChromeClient;
   public boolean pausedByApp;
   public SyleVexPage webControllerImpl;
   public StringFilter talreRexJavaScriptInterceptor;
   public boolean pageLoadFinished;
   public boolean destroyed;
   public boolean loadError;
   /**
    * Starts at 0; setPhysicalBackBehavior accepts only a priority equal to or higher than this
    * one.
    */
   public int physicalBackPriority;
   public YodaConfig launchModel;
   /**
    * Nothing in this class removes tasks, so each reload runs every task added so far, in the
    * order added.
    */
   public final ArrayList<PendingWebTask> pendingTasks = new ArrayList<>();
   public final CompositeDisposable disposables = new CompositeDisposable();
   public CompositeDisposable pendingDisposables;

   /**
    * initTinyJSBridge must run before initJavascriptInterface, or a null bridge would be
    * registered with the page. The cache, including disk files, is cleared only when the Azeroth2
    * check returns true. No clients exist yet; bindWebController creates them.
    */
   public TalsaTix(Context context) {
      super(context);
      this.initTinyJSBridge();
      this.initTouchFocus();
      this.configureSettings();
      WebCookieStore.instance.register(this);
      this.initJavascriptInterface();
      if (Azeroth2.v.u().x()) {
         this.clearCache(true);
      }

      this.pendingDisposables = new CompositeDisposable();
   }

   /**
    * Same setup sequence as the one-argument constructor.
    */
   public TalsaTix(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initTinyJSBridge();
      this.initTouchFocus();
      this.configureSettings();
      WebCookieStore.instance.register(this);
      this.initJavascriptInterface();
      if (Azeroth2.v.u().x()) {
         this.clearCache(true);
      }

      this.pendingDisposables = new CompositeDisposable();
   }

   /**
    * Same setup sequence as the one-argument constructor.
    */
   public TalsaTix(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.initTinyJSBridge();
      this.initTouchFocus();
      this.configureSettings();
      WebCookieStore.instance.register(this);
      this.initJavascriptInterface();
      if (Azeroth2.v.u().x()) {
         this.clearCache(true);
      }

      this.pendingDisposables = new CompositeDisposable();
   }

   /**
    * Only http and https URLs pass URLUtil.isNetworkUrl, so loading "about:blank" or a file URL
    * leaves currentH5Url, the bridge URL and the user agent unchanged.
    */
   public final void prepareForLoad(String url) {
      if (URLUtil.isNetworkUrl(url)) {
         this.updateCurrentUrl(url, "load");
         this.updateUserAgent(url);
      }
   }

   @Override
   public void destroy() {
      // The view is detached from its parent and any fullscreen video is exited before the clients
      // are dropped. Setting destroyed last makes later loadUrl and evaluateJavascript calls do
      // nothing.
      super.destroy();
      ViewParent parent = this.getParent();
      if (parent != null && parent instanceof ViewGroup) {
         ((ViewGroup) parent).removeView(this);
      }

      TalreRexChromeClient client = this.talreRexChromeClient;
      if (client != null) {
         client.exitFullscreen();
      }

      this.setWebChromeClient(null);
      this.talreRexChromeClient = null;
      this.talsaTixClient = null;
      this.setDownloadListener(null);
      this.destroyDrawingCache();
      LifecycleHub.registry.onViewDestroyed(this);
      this.destroyed = true;
   }

   public final void onPageReset() {
      this.loadError = false;
   }

   /**
    * True once an error page was shown for the current load; a new page start clears it.
    */
   public final boolean hasLoadError() {
      return this.loadError;
   }

   public final boolean isPageLoadFinished() {
      return this.pageLoadFinished;
   }

   public final void setPageLoadFinished(boolean pageLoadFinished) {
      this.pageLoadFinished = pageLoadFinished;
   }

   /**
    * Empty; the "start" event from subscribeLifecycle arrives here and has no effect.
    */
   public final void onStart() {
   }

   /**
    * Empty; the argument is not stored.
    */
   public final void setRenderProcessKilled(boolean killed) {
   }

   /**
    * Empty; the "stop" event from subscribeLifecycle arrives here and has no effect.
    */
   public final void onStop() {
   }

   /**
    * Does nothing until setLaunchModel has stored a config. A theme color of "#FF0000" becomes a
    * red ColorDrawable clipped from gravity 8388611 (Gravity.START) along orientation 1
    * (ClipDrawable.HORIZONTAL), so the bar fills from the start edge. Color.parseColor throws
    * IllegalArgumentException for a string it cannot parse.
    */
   public final void applyProgressColor() {
      YodaConfig model = this.launchModel;
      if (model != null) {
         this.getProgressBar().setProgressDrawable(new ClipDrawable(new ColorDrawable(Color.parseColor(model.getThemeColor())), 8388611, 1));
      }
   }

   public final String getCurrentUrl() {
      String url = this.currentH5Url;
      // Returns "" instead of null, and also when TextUtils.q rejects the stored URL.
      return !TextUtils.q(url) && url != null ? url : "";
   }

   public final String getCurrentH5Url() {
      return this.currentH5Url;
   }

   public final void setCurrentH5Url(String url) {
      this.currentH5Url = url;
   }

   public final WebBridgeHandler getTinyJSBridge() {
      return this.tinyJSBridge;
   }

   public final void setTinyJSBridge(WebBridgeHandler bridge) {
      this.tinyJSBridge = bridge;
   }

   public WebBridgeHandler getTinyJavaScriptBridge() {
      return this.tinyJSBridge;
   }

   /**
    * Public and non-final but called from the constructors, so a subclass override runs before
    * that subclass's own fields are initialized.
    */
   public void initTinyJSBridge() {
      this.tinyJSBridge = new WebBridgeHandler(this);
   }

   public final void initJavascriptInterface() {
      // The bridge becomes a global object named "__yodaBridge__" in the page's JavaScript.
      this.addJavascriptInterface(this.getTinyJavaScriptBridge(), "__yodaBridge__");
   }

   public final void initTouchFocus() {
      this.setFocusable(true);
      this.setFocusableInTouchMode(true);
      // Request focus on touch down and up; the touch itself is not consumed.
      this.setOnTouchListener((view, event) -> {
         int action = event.getAction();
         if (action == 0 || action == 1) {
            view.requestFocus();
         }
         return false;
      });
   }

   /**
    * Called only from bindWebController. Until then the view runs with the platform's default
    * clients, and destroy sets both fields back to null.
    */
   public void initClients() {
      this.talsaTixClient = new TalsaTixClient(this);
      this.setWebViewClient(this.talsaTixClient);
      this.talreRexChromeClient = new TalreRexChromeClient(this);
      this.setWebChromeClient(this.talreRexChromeClient);
   }

   @Override
   public void onPause() {
      super.onPause();
      LifecycleHub.registry.onViewPaused(this);
      // The flag is computed on pause and reused on the next resume. An active top task sends
      // "appPause", otherwise "pagePause".
      this.pausedByApp = this.isTopTaskActive();
      this.dispatchPause(this.pausedByApp);
   }

   @Override
   public void onResume() {
      super.onResume();
      LifecycleHub.registry.onViewResumed(this);
      // Uses the flag from the last pause, so a resume with no prior pause reports "pageResume".
      this.dispatchResume(this.pausedByApp);
   }

   public final ProgressBar getProgressBar() {
      return (ProgressBar)this.progressBar$delegate.getValue();
   }

   public final void setLoadingProgress(int progress) {
      this.getProgressBar().setProgress(progress);
   }

   public void clearCookies() {
      this.getSyleVexWebCookie().clear();
   }

   @Override
   public void reload() {
      // The pending tasks run before the reload starts.
      Iterator<PendingWebTask> iterator = this.pendingTasks.iterator();

      while(iterator.hasNext()) {
         iterator.next().execute();
      }

      super.reload();
      this.handleJavascriptUrl(this.getUrl());
   }

   /**
    * Stores the config first because applyProgressColor reads it.
    */
   private final void setLaunchModel(YodaConfig config) {
      this.launchModel = config;
      this.applyProgressColor();
   }

   public final boolean isTopTaskActive() {
      return this.getTopTask().isActive(false);
   }

   public final TinyYodaWebCookie getSyleVexWebCookie() {
      return (TinyYodaWebCookie)this.syleVexWebCookie$delegate.getValue();
   }

   public final void setCookie(String url) {
      // The URL is passed to the lazily created cookie helper.
      this.getSyleVexWebCookie().set(url);
   }

   public final void releaseResources() {
      // All subscription sets are disposed before the view is destroyed.
      this.bridgeDisposables.dispose();
      this.disposables.dispose();
      this.pendingDisposables.dispose();
      this.destroy();
   }

   public void trackDisposable(Disposable disposable) {
      // Routed through addDisposable, so it ends up in pendingDisposables.
      this.addDisposable(disposable);
   }

   public void executeJavascript(String script) {
      // Goes through the overridden evaluateJavascript, so the interceptor and the destroyed
      // checks apply; no result callback is passed.
      this.evaluateJavascript(script, null);
   }

   public void configureSettings() {
      // getSettings is checked for null; when it is null, no setting or user agent is applied.
      WebSettings settings = this.getSettings();
      if (settings != null) {
         try {
            settings.setJavaScriptEnabled(true);
         } catch (Throwable e) {
            // A failure to enable JavaScript is ignored.
            e.getMessage();
         }

         // Content URLs and every form of file access are turned off, while zoom is allowed
         // without the on-screen controls.
         settings.setAllowContentAccess(false);
         settings.setBuiltInZoomControls(true);
         settings.setSupportZoom(true);
         settings.setDisplayZoomControls(false);
         settings.setUseWideViewPort(true);
         settings.setLoadWithOverviewMode(true);
         settings.setDomStorageEnabled(true);
         settings.setPluginState(WebSettings.PluginState.ON);
         settings.setAllowFileAccessFromFileURLs(false);
         settings.setAllowUniversalAccessFromFileURLs(false);
         settings.setAllowFileAccess(false);
         // Secure pages may not load scripts or other active content over plain http.
         settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

         // Cache mode is -1 (LOAD_DEFAULT) when NetworkUtils.e returns true, otherwise 1
         // (LOAD_CACHE_ELSE_NETWORK).
         AzerothEnv azeroth = AzerothEnv.get();
         if (NetworkUtils.e(azeroth.getContext())) {
            WebSettings current = this.getSettings();
            current.setCacheMode(-1);
         } else {
            WebSettings current = this.getSettings();
            current.setCacheMode(1);
         }

         // Lets media autoplay without a user tap.
         settings.setMediaPlaybackRequiresUserGesture(false);
         StringBuilder userAgent = this.buildUserAgent(settings);
         settings.setUserAgentString(userAgent.toString());
      }

   }

   /**
    * Starts from the current user agent string, appends the version text through UserAgentBuilder,
    * then appends getExtraUA unless TextUtils.q rejects it. It runs during construction, so
    * subclass overrides of getExtraUA see uninitialized subclass fields.
    */
   public final StringBuilder buildUserAgent(WebSettings settings) {
      StringBuilder newUa = new StringBuilder(settings.getUserAgentString());
      UserAgentBuilder userAgentJar = this.getUserAgentJar();
      Context context = this.getContext();
      userAgentJar.appendYodaVersion(context, newUa);
      String extraUA = this.getExtraUA();
      if (!TextUtils.q(extraUA)) {
         newUa.append(extraUA);
      }

      return newUa;
   }

   /**
    * Returns "" here, so the base class adds no extra user agent text.
    */
   public String getExtraUA() {
      return "";
   }

   /**
    * Does nothing for null or non-network URLs. The bridge URL is updated here only when the
    * feature flag is on. Cookies are synced with the URL before clearCookies runs, and the new
    * user agent is built from the current string by appendUserAgentOnce.
    */
   public void updateUserAgent(String preUrl) {
      if (preUrl != null && URLUtil.isNetworkUrl(preUrl)) {
         if (WebFeatureFlags.isBridgeOnUrlLoadingEnabled()) {
            this.tinyJSBridge.updateUrl(preUrl);
         }

         this.getSyleVexWebCookie().sync(preUrl);
         this.clearCookies();
         WebSettings settings = this.getSettings();
         UserAgentBuilder userAgentJar = this.getUserAgentJar();
         Context context = this.getContext();
         String userAgent = this.getSettings().getUserAgentString();
         StringBuilder newUA = userAgentJar.appendUserAgentOnce(context, this, new StringBuilder(userAgent), preUrl);
         settings.setUserAgentString(newUA.toString());
      }

   }

   private final UserAgentBuilder getUserAgentJar() {
      return (UserAgentBuilder)this.userAgentJar$delegate.getValue();
   }

   /**
    * Order matters: the clients are installed first, setLaunchModel then colors the progress bar,
    * and the status user agent is appended before the lifecycle subscription starts. Calling it
    * again appends another status pair and replaces the subscription.
    */
   public void bindWebController(SyleVexPage syleVex, YodaConfig syleVexConfig) {
      this.webControllerImpl = syleVex;
      this.initClients();
      this.setLaunchModel(syleVexConfig);
      this.appendStatusUserAgent(syleVex);
      this.subscribeLifecycle(syleVex);
   }

   public final void appendStatusUserAgent(TinyLifecycle syleVex) {
      // The argument must be a SyleVexPage or the cast throws. A page with heights 24 and 48
      // appends " StatusHT/24 TitleHT/48", and each call appends another pair.
      SyleVexPage page = (SyleVexPage)syleVex;
      String statusUa = " StatusHT/" + page.getStatusBarHeight() + " TitleHT/" + page.getActionBarHeight();
      WebSettings settings = this.getSettings();
      WebSettings current = this.getSettings();
      String ua = current.getUserAgentString();
      settings.setUserAgentString(ua + statusUa);
   }

   /**
    * Despite the name, it drives the error layout: a null code shows the default 404 page, any
    * other code is passed to show404Page. It does nothing when no page is bound or the page has no
    * error layout.
    */
   public final void updateStatusBar(Integer code) {
      SyleVexPage page = this.webControllerImpl;
      if (page != null) {
         ErrorLayoutController errorLayout = page.getYodaView();
         if (errorLayout != null) {
            if (code == null) {
               errorLayout.showDefault404Page();
            } else {
               errorLayout.show404Page(code);
            }
         }
      }

   }

   @Override
   public void loadUrl(final String url) {
      // After destroy the whole call is skipped. prepareForLoad runs before super.loadUrl so the
      // URL and user agent are updated before the request starts, and getUrl here still returns
      // the previous page's URL.
      if (!this.destroyed) {
         this.prepareForLoad(url);
         this.handleJavascriptUrl(this.getUrl());
         super.loadUrl(url);
      }
   }

   @Override
   public void loadUrl(final String url, final Map<String, String> additionalHttpHeaders) {
      // Same order as the single-argument loadUrl, with the extra headers passed on unchanged.
      if (!this.destroyed) {
         this.prepareForLoad(url);
         this.handleJavascriptUrl(this.getUrl());
         super.loadUrl(url, additionalHttpHeaders);
      }
   }

   @Override
   public void postUrl(String url, byte[] postData) {
      // Same preparation order as loadUrl.
      this.prepareForLoad(url);
      this.handleJavascriptUrl(this.getUrl());
      super.postUrl(url, postData);
   }

   @Override
   public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
      // Preparation acts only if baseUrl is a network URL, and handleJavascriptUrl runs after the
      // data is loaded.
      this.prepareForLoad(baseUrl);
      DebugLog.info("TalsaTix", "loadDataWithBaseUrl");
      super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
      this.handleJavascriptUrl(this.getUrl());
   }

   @Override
   public void loadData(String data, String mimeType, String encoding) {
      // prepareForLoad is not called, so currentH5Url and the user agent stay as the previous load
      // left them.
      super.loadData(data, mimeType, encoding);
      this.handleJavascriptUrl(this.getUrl());
   }

   public void onCallbackResult(String resultType, Integer id, String description, Boolean result) {
      // Only Boolean.TRUE marks the load as failed and posts a WebViewCallTask with the id to the
      // UI thread; null or false only logs. The null check keeps unboxing from throwing.
      if (result != null && result) {
         this.loadError = true;
         LocaleUtils.runOnUiThread(new WebViewCallTask(this, id));
      }

      DebugLog.info("TalsaTix", "desc: " + description + "\n resultType: " + resultType);
   }

   public final void subscribeLifecycle(TinyLifecycle syleVex) {
      // The previous subscription is disposed first, so only the most recently bound page drives
      // this view. The cast throws ClassCastException for any TinyLifecycle that is not a
      // SyleVexPage.
      this.bridgeDisposables.dispose();
      this.bridgeDisposables = new CompositeDisposable();
      Disposable disposable = ((SyleVexPage)syleVex).getPageSubject().hide().subscribe(new Consumer<String>() {
         @Override
         public final void accept(String event) {
            // Switching on a null String would throw NullPointerException, hence the guard.
            // Unknown event names are ignored.
            if (event != null) {
               switch(event) {
               case "resume":
                  TalsaTix.this.onResume();
                  break;
               case "stop":
                  TalsaTix.this.onStop();
                  break;
               case "pause":
                  TalsaTix.this.onPause();
                  break;
               case "start":
                  TalsaTix.this.onStart();
                  break;
               case "destroy":
                  // releaseResources disposes bridgeDisposables, which also ends this very
                  // subscription.
                  TalsaTix.this.releaseResources();
                  break;
               default:
                  break;
               }
            }

         }
      }, error -> {
         // Errors from the lifecycle stream are ignored.
      });
      this.bridgeDisposables.add(disposable);
   }

   public final void dispatchPause(boolean active) {
      // An active top task yields "{'type': 'appPause'}", otherwise "{'type': 'pagePause'}".
      // Locale.US keeps the formatting the same in every locale.
      String json = String.format(Locale.US, "{'type': '%s'}", active ? "appPause" : "pagePause");
      PageEvents.getInstance().dispatch(this, "pause", json);
   }

   public final void dispatchResume(boolean active) {
      // Mirrors dispatchPause: "appResume" when active, otherwise "pageResume".
      String json = String.format(Locale.US, "{'type': '%s'}", active ? "appResume" : "pageResume");
      PageEvents.getInstance().dispatch(this, "resume", json);
   }

   public final TalsaTixClient getTalsaTixClient() {
      return this.talsaTixClient;
   }

   public final void setTalsaTixClient(TalsaTixClient client) {
      this.talsaTixClient = client;
   }

   public final TalreRexChromeClient getTalreRexChromeClient() {
      return this.talreRexChromeClient;
   }

   public final void setTalreRexChromeClient(TalreRexChromeClient client) {
      this.talreRexChromeClient = client;
   }

   public final SyleVexPage getWebControllerImpl() {
      return this.webControllerImpl;
   }

   public final StringFilter getTalreRexJavaScriptInterceptor() {
      return this.talreRexJavaScriptInterceptor;
   }

   public final void setTalreRexJavaScriptInterceptor(StringFilter interceptor) {
      this.talreRexJavaScriptInterceptor = interceptor;
   }

   @Override
   public void evaluateJavascript(final String script, final ValueCallback<String> callback) {
      try {
         StringFilter interceptor = this.talreRexJavaScriptInterceptor;
         if (interceptor != null) {
            interceptor.matches(script);
         }
      } catch (Throwable e) {
         // The interceptor only observes the script; its result and errors are ignored.
      }

      // destroyed is checked both before posting and inside the posted Runnable, because destroy
      // can run between the two and the platform call must not reach a destroyed view.
      if (!this.destroyed) {
         LocaleUtils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
               if (!TalsaTix.this.destroyed) {
                  TalsaTix.super.evaluateJavascript(script, callback);
               }
            }
         });
      }
   }

   /**
    * The factory runs at once and the created task is stored; it executes only on a later reload.
    */
   public final void addPendingTask(Function0<? extends PendingWebTask> task) {
      this.pendingTasks.add(task.invoke());
   }

   private final TopTask getTopTask() {
      return (TopTask)this.topTask$delegate.getValue();
   }

   public final void addDisposable(final Disposable disposable) {
      // Adding to a disposed RxJava CompositeDisposable disposes the item at once, so a new set is
      // created; subscriptions added after releaseResources stay alive.
      if (this.pendingDisposables.isDisposed()) {
         this.pendingDisposables = new CompositeDisposable();
      }

      this.pendingDisposables.add(disposable);
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      if (event != null) {
         event.getAction();
      }

      return super.onTouchEvent(event);
   }

   public final void handleJavascriptUrl(String url) {
      if (url != null && !TextUtils.q(url)) {
         StringsKt.startsWith(url, "javascript:", false);
      }

   }

   /**
    * A null URL is ignored. Otherwise the stored URL and the bridge's URL are updated together.
    */
   public final void updateCurrentUrl(String url, String from) {
      if (url != null) {
         this.currentH5Url = url;
         this.tinyJSBridge.updateUrl(url);
      }

   }

   /**
    * Accepts a non-empty value whose priority is equal to or higher than the stored one. Starting
    * at priority 0, ("none", 1) is accepted, then ("close", 0) is rejected and ("backOrClose", 1)
    * is accepted.
    */
   public void setPhysicalBackBehavior(String value, int priority) {
      if (this.physicalBackPriority <= priority && !android.text.TextUtils.isEmpty(value)) {
         this.physicalBackPriority = priority;
         this.mPhysicalBackBehavior = value;
      }

   }

   public final String getMPhysicalBackBehavior() {
      return this.mPhysicalBackBehavior;
   }

   /**
    * Skips the priority and empty checks that setPhysicalBackBehavior applies.
    */
   public final void setMPhysicalBackBehavior(String behavior) {
      this.mPhysicalBackBehavior = behavior;
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Key code 4 is KEYCODE_BACK; every other key goes straight to the platform.
      if (keyCode != 4) {
         return super.onKeyDown(keyCode, event);
      } else {
         String behavior = this.mPhysicalBackBehavior;
         if (behavior == null) {
            behavior = "backOrClose";
         }

         try {
            // The page is told about every back press, "none" included, for example with
            // {"behavior":"backOrClose"}. A JSONException is logged and the key is still handled.
            JSONObject object = new JSONObject();
            object.put("behavior", behavior);
            PageEvents.getInstance().dispatch(this, "physical-back-button", object.toString());
         } catch (JSONException e) {
            DebugLog.error(this.getClass().getSimpleName(), e.toString());
         }

         // "backOrClose" goes back in history and consumes the key when it can, otherwise defers
         // to the platform. "close" and unknown values defer to the platform, while "none"
         // consumes the key so nothing happens.
         if ("backOrClose".equals(behavior)) {
            boolean handled;
            if (this.canGoBack()) {
               this.goBack();
               handled = true;
            } else {
               handled = super.onKeyDown(keyCode, event);
            }

            return handled;
         } else if ("close".equals(behavior)) {
            return super.onKeyDown(keyCode, event);
         } else if ("none".equals(behavior)) {
            return true;
         } else {
            return super.onKeyDown(keyCode, event);
         }
      }
   }

   public final int getPendingVideoFullScreenOrientation() {
      return this.pendingVideoFullScreenOrientation;
   }

   public final void setPendingVideoFullScreenOrientation(int orientation) {
      this.pendingVideoFullScreenOrientation = orientation;
   }

   /**
    * Returns false when no chrome client exists, that is before bindWebController or after
    * destroy.
    */
   public final boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
      TalreRexChromeClient client = this.talreRexChromeClient;
      return client != null ? client.handleChooserResult(requestCode, resultCode, data) : false;
   }

   public final void setProgressVisibility(boolean isLoading) {
      // 0 is View.VISIBLE and 8 is View.GONE, so a hidden bar takes no space.
      this.getProgressBar().setVisibility(isLoading ? 0 : 8);
   }
}
