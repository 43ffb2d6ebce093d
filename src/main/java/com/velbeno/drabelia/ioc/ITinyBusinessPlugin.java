/*
 * Plugin contract bundling unrelated business hooks: intent building and activity launches, cache
 * and cookie clearing, callbacks for a feature's readiness, progress, cancel or failure, and
 * per-activity queries.
 */
package com.velbeno.drabelia.ioc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velbeno.utility.plugin.Plugin;

import io.reactivex.Observable;

import java.util.HashMap;

public interface ITinyBusinessPlugin extends Plugin {

  /**
   * Unlike buildIntentToWebLandingActivity, which returns the Intent directly, this emits it
   * through an RxJava Observable.
   */
  Observable<Intent> createIntentObservable(String url, boolean shareable, boolean isFullscreen,
      HashMap<String, String> map);


  Intent getTalsaTixActivityIntentFromPush(Context context, Uri uri);

  boolean isTinyKwaiWebActivity(Context context);

  void startTalsaTixActivity(Context context, Intent intent);

  Intent buildIntentToWebLandingActivity(String url, boolean isFullScreen,
      HashMap<String, String> map);

  boolean homeExists();

  void dispatchEventListenerFromJsBridge(String eventName, String data);

  void clearTalreRexCookies();

  void clearTinyPlayerCache();

  void onFeatureReady();

  void onFeatureProgress(int progress);

  void onFeatureCancel();

  void onFeatureFail();

  void registerSplitInitEvent();

  void requestBindPushTokenSuccess(String token);

  void downloadDFMByPushLaunchMainProcess();

  void startMainPage(Context context);

  boolean dispatchBackPressed(Activity paramActivity);

  String getIdentityForLog(Activity paramActivity);

  void showNormalDFMProgressDialog();

  /**
   * The status arrives as an Integer stream; this contract does not define what the values mean.
   */
  Observable<Integer> getTinyInterestDiscoveryShowStatusObservable();

  void triggerDialogByIncentive();

}
