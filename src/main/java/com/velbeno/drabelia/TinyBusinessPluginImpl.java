/*
 * ITinyBusinessPlugin implementation that mostly forwards each call to a helper. DfmManager
 * handles feature download progress and status, TinyTokenManager handles push tokens, and
 * TalreRexIntents builds web and landing intents. The push intent paths take a Uri, rewrite
 * download schemes and network URLs, and return an Intent restricted to the app's own package.
 * createIntentObservable can put a login in front of intent creation and waits for a hot-start
 * emission after a successful login. The class holds no instance state.
 */
package com.velbeno.drabelia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;

import common.PushIntentHelper;

import com.velbeno.drabelia.core.TinySprKwaiActivityContext;
import com.velbeno.drabelia.ioc.ITinyBusinessPlugin;
import com.velbeno.drabelia.ioc.ITinyConfigPlugin;
import com.velbeno.drabelia.tiny.BaseTinyActivity;
import com.velbeno.drabelia.tiny.PrivoDexActivity;
import com.velbeno.drabelia.tiny.TalreRexHomeActivity;
import com.velbeno.utility.plugin.PluginManager;

import talsatix.WebCookieMigrator;
import talsatix.TalreRexIntents;

import dfm.loader.DfmManager;
import dfm.loader.DfmProgressOverlay;

import utils.SchemeUtils;
import app.utils.ShareBackLinkChecker;

import app.analytics.TinyDfmPreloader;

import app.tallatra.TinyTokenManager;

import app.exoplayer.ExoPlayerWrapper;

import app.auth.TinyLoginFacade;

import app.activity.ActivityResultCallback;

import app.system.AppEnvironment;

import app.playback.PlaybackStats;

import jsbridge.JsBridgeRegistry;

import launchcheck.TinyLaunchChecks;

import app.IntentEmitTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Objects;

public class TinyBusinessPluginImpl implements ITinyBusinessPlugin {

  @Override
  public boolean isAvailable() {
    return true;
  }

  @Override
  public void downloadDFMByPushLaunchMainProcess() {
    TinyDfmPreloader.scheduleDfmPreload();
  }

  @Override
  public void registerSplitInitEvent() {
    DfmManager.INSTANCE.registerEventBus();
  }

  @Override
  public boolean homeExists() {
    // A home exists while the activity context still holds a last activity reference.
    return TinySprKwaiActivityContext.getInstance().getLastK63Activity() != null;
  }

  @Override
  public void startMainPage(Context context) {
    PrivoDexActivity.startActivity(context);
  }

  @Override
  public boolean isTinyKwaiWebActivity(Context context) {
    // If no Activity can be resolved from the Context, instanceof on null makes the result false.
    var activity = ShareBackLinkChecker.getActivityFromContext(context);
    return activity instanceof TalreRexHomeActivity;
  }

  @Override
  public void requestBindPushTokenSuccess(String bindToken) {
    // In the main process the token manager is notified directly and bindToken goes unused. Other
    // processes broadcast the token, guarded by the token manager's permission name.
    if (AppEnvironment.isMainProcess) {
      TinyTokenManager.onAppLaunch();
      return;
    }

    Intent intent = new Intent("tiny_receive_token_ready");
    intent.putExtra("bindToken", bindToken);
    AppEnvironment.getApplication().sendBroadcast(intent, TinyTokenManager.getPermissionName());
  }

  @Override
  public void startTalsaTixActivity(Context context, Intent intent) {
    Uri uri = PushIntentHelper.getUri(intent);
    Bundle extras = PushIntentHelper.getExtras(intent);

    Intent webIntent = TalreRexIntents.buildForYouIntent(context, uri);
    webIntent.setPackage(context.getPackageName());
    // Push tracking extras are copied only when the push bundle carries them.
    if (PushIntentHelper.hasPushExtras(extras)) {
      webIntent.putExtra("key_push_server_key", PushIntentHelper.getPushServerKey(extras));
      webIntent.putExtra("key_landing_page_return_to", PushIntentHelper.getLandingPageReturnTo(extras));
    }
    context.startActivity(webIntent);
  }

  @Override
  public Intent getTalsaTixActivityIntentFromPush(Context context, Uri uri) {
    Intent intent = TalreRexIntents.buildForYouIntent(context, uri);
    intent.setPackage(context.getPackageName());
    try {
      if (uri != null && !TextUtils.isEmpty(uri.getScheme())) {
        if (SchemeUtils.normalize(uri.getScheme()).matches("downloads?")) {
          uri = uri.buildUpon().scheme(uri.getScheme().replace("download", "http")).build();
          intent.setData(uri);
        }
      }
      // Any network URL, including one just rewritten from a download scheme, is wrapped as the
      // url query parameter of the app's webview Uri.
      if (uri != null && URLUtil.isNetworkUrl(uri.toString())) {
        uri = Uri.parse("ikwai://webview").buildUpon()
            .appendQueryParameter("url", uri.toString())
            .build();
        intent.setData(uri);
      }
    } catch (Exception e) {
      // On an exception the intent is still returned, with whatever data it had been given up to
      // that point.
      e.printStackTrace();
    }
    return intent;
  }

  @Override
  public Intent buildIntentToWebLandingActivity(String url, boolean externalAuth, HashMap<String, String> extraInfo) {
    return TalreRexIntents.buildLandingIntent(url, externalAuth, extraInfo);
  }

  @Override
  public Observable<Intent> createIntentObservable(String source, boolean authRequired, boolean landingRequired, HashMap<String, String> extraInfo) {
    return Observable.create(emitter -> {
      var runnable = new IntentEmitTask(source, landingRequired, extraInfo, emitter);
      // A login is requested only when authRequired is true and no user is logged in. Otherwise
      // the task runs as soon as the observable is subscribed.
      if (!(!authRequired || TinyLoginFacade.isLoggedIn())) {
        TinyLoginFacade.login2(-102, AppEnvironment.getServiceInstance().getContext(), new ActivityResultCallback() {
          @Override
          public void onActivityResult(int resultCode, Intent data) {
            // -1 is Activity.RESULT_OK. After it, the task waits for the hot-start observable,
            // runs only if the user is still logged in, and releases the subscription on the first
            // value or error.
            if (resultCode == -1) {
              // Run the task once the hot start has completed, then release the subscription.
              CompositeDisposable disposable = new CompositeDisposable();
              disposable.add(PluginManager.get(ITinyConfigPlugin.class).getHotStartObservable()
                  .subscribe(ignored -> {
                    if (TinyLoginFacade.isLoggedIn()) {
                      runnable.run();
                    }
                    disposable.dispose();
                  }, error -> disposable.dispose()));
            } else {
              // Any other login result ends the stream with an error.
              emitter.onError(new Throwable("login failed"));
            }
          }
        });
      } else {
        runnable.run();
      }
    });
  }

  @Override
  public void dispatchEventListenerFromJsBridge(String eventName, String data) {
    JsBridgeRegistry.getInstance().dispatchEvent(null, eventName, data);
  }

  @Override
  public boolean dispatchBackPressed(Activity target) {
    // The back press is consumed only while DfmProgressOverlay reports it is showing on this
    // activity.
    if (DfmProgressOverlay.instance.isShowingOn(target)) {
      return true;
    }
    return false;
  }

  @Override
  public void onFeatureProgress(int process) {
    // The feature callbacks map one to one onto DfmManager calls: progress, ready, fail and
    // cancel.
    DfmManager.INSTANCE.onDownloadProgress(process);
  }

  @Override
  public void onFeatureReady() {
    DfmManager.INSTANCE.postDex2OatTask();
  }

  @Override
  public void onFeatureFail() {
    DfmManager.INSTANCE.failLoading();
  }

  @Override
  public void onFeatureCancel() {
    DfmManager.INSTANCE.cancelLoading();
  }

  @Override
  public void triggerDialogByIncentive() {
    // The two dialog triggers differ only in which DfmManager refresh method they call.
    DfmManager.INSTANCE.refreshLoadStatusNormal();
  }

  @Override
  public void showNormalDFMProgressDialog() {
    DfmManager.INSTANCE.refreshLoadStatusAlt();
  }

  @Override
  public void clearTalreRexCookies() {
    WebCookieMigrator.clearInjectedCookies();
  }

  @Override
  public void clearTinyPlayerCache() {
    ExoPlayerWrapper.companion.clearCacheAsync();
  }

  @Override
  public String getIdentityForLog(Activity activity) {
    // Activities that are not BaseTinyActivity get the placeholder identity "-1".
    if (activity instanceof BaseTinyActivity) {
      return ((BaseTinyActivity)activity).getIdentity();
    } else {
      return "-1";
    }
  }

  public static void emitIntentObservable(String source, boolean landingRequired, HashMap hashMap, ObservableEmitter observableEmitter) {
    // The source string is passed as both arguments to TinyLaunchChecks. requireNonNull turns a
    // null intent into a NullPointerException with a message instead of emitting it.
    Intent intent = TalreRexIntents.resolveOpenIntent(source, TinyLaunchChecks.check(source, source), landingRequired, hashMap);
    Objects.requireNonNull(intent, "intent created is null");
    observableEmitter.onNext(intent);
  }

  @Override
  public Observable<Integer> getTinyInterestDiscoveryShowStatusObservable() {
    // Returns PlaybackStats' observable without any transformation.
    return PlaybackStats.getShowStatusObservable();
  }
}
