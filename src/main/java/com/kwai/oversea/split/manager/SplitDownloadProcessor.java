/*
 * Schedules on-demand split installs through the Play Core SplitInstallManager and keeps each
 * SplitFeature's state in step with session events. Requests enter through dispatchDownload, which
 * either starts an install, parks background-candidate features in a FIFO queue, or first cancels
 * running sessions so a foreground feature can take over. The listener registered in the
 * constructor maps each session event back to its feature and marks it ready, failed or canceled;
 * a handled install success then pulls the next queued feature, as do foreground and
 * network-available events. Cancellation goes through getSessionStates, with the caller's
 * OnFeatureCancelListener either registered per session id in the SplitManager cancel-listener map
 * or told of failure directly.
 */
package com.kwai.oversea.split.manager;

import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallRequest;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Looper;

import app.common.NetworkUtils2;
import app.split.BaseFeatureManager;
import app.split.FeatureManager;
import app.split.CyneNexHelper;
import app.split.SplitLogger;
import app.split.SplitManager;
import app.system.AppEnvironment;
import app.utils.CollectionUtils;

import assets.SplitApkUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.splitinstall.SplitInstallException;
import com.kwai.oversea.split.listener.OnFeatureCancelListener;
import com.kwai.oversea.split.listener.OnSplitDownloadListener;
import com.kwai.oversea.split.listener.OnSplitFailureListener;
import com.kwai.oversea.split.listener.OnSplitSuccessListener;
import com.kwai.oversea.split.plugin.ISplitPlugin;
import com.velbeno.drabelia.ioc.ITinyBusinessPlugin;
import com.velbeno.utility.TextUtils;
import com.velbeno.utility.plugin.PluginManager;
import com.velbeno.utility.singleton.Singleton;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

import split.SplitFeature;
import split.SplitGroup;

import app.activity.ActivityStack;

import executor.BackgroundExecutor;

public class SplitDownloadProcessor {

  /**
   * Background-candidate features waiting for foreground and network; enqueueBackground keeps each
   * feature here at most once and startBackgroundDownload takes one from the head per call.
   */
  public final Queue<SplitFeature> backgroundQueue = new LinkedList<>();
  /**
   * Set by cancelForMultipleSession and cleared by either of its cancel callbacks; until then
   * dispatchDownload treats it like an active download.
   */
  public boolean sessionCancelPending = false;
  public final SplitInstallManager splitInstallManager;
  /**
   * Declared as FeatureManager but cast to BaseFeatureManager and SplitManager throughout, so the
   * instance passed in must be both or those casts throw.
   */
  public final FeatureManager splitStore;

  public void klwSpaceB() {
    testAsyncKLW();
  }

  private void resumeBackgroundDownload() {
    startBackgroundDownload(true);
  }

  /**
   * These cancel Task handlers only log; state changes for a canceled session arrive through the
   * registered listener's onCancel.
   */
  public static void onCancelCurrentSuccess() {
    SplitLogger.logInfo("cancelCurrentInstall may be success");
  }

  /**
   * Keeps debugLogAsync off the main thread: from the main looper the call goes to
   * BackgroundExecutor, from any other thread it runs inline.
   */
  public static void testAsyncKLW() {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      BackgroundExecutor.execute(() -> debugLogAsync());
    } else {
      debugLogAsync();
    }
  }

  public static void debugLogAsync() {
    System.out.println("klw-TestCase    --------- MT-> klwDebugLogAsync");
  }

  public static void onCancelCurrentComplete() {
    SplitLogger.logInfo("cancelCurrentInstall may be complete");
  }

  private static void klwDebugLogSpaceA() {

  }

  /**
   * Starts the head of the background queue when the app comes forward; it does nothing when the
   * queue is empty or there is no network.
   */
  public void onEnterForeground() {
    klwSpaceB();

    if (backgroundQueue.isEmpty()) {
      return;
    }
    if (!NetworkUtils2.isNetworkAvailable(AppEnvironment.getApplication())) {
      return;
    }
    // With a download already running, only the feature awaiting confirmation is canceled and
    // nothing new starts here; the queue is left as it is.
    if (((BaseFeatureManager) splitStore).hasDownloadingFeature()) {
      //正在下载，此消息应该滞后。直接取消当前下载
      SplitLogger.logInfo("cancel notify cause there is AnySplitApkDownloading");
      SplitFeature feature = ((BaseFeatureManager) splitStore).getFeatureAwaitingConfirmation();
      if (feature != null) {
        cancelCurrentInstall(feature);
      }
      return;
    }
    SplitLogger.logInfo("notifyCandidateDownloadOnEnterForeground queue size : " +
        backgroundQueue.size());
    // false skips the background and network re-check, since network was just tested and the app
    // is entering the foreground.
    startBackgroundDownload(false);
  }

  /**
   * Same flow as onEnterForeground, but it checks that the app is not truly in the background
   * instead of checking network, which this event already implies.
   */
  public void onNetworkAvailable() {
    if (backgroundQueue.isEmpty()) {
      return;
    }
    if (PluginManager.get(ISplitPlugin.class).isAppTrulyOnBackground()) {
      return;
    }
    if (((BaseFeatureManager) splitStore).hasDownloadingFeature()) {
      //正在下载，此消息应该滞后。直接取消当前下载
      SplitLogger.logInfo("cancel notify cause there is AnySplitApkDownloading");
      SplitFeature feature = ((BaseFeatureManager) splitStore).getFeatureAwaitingConfirmation();
      if (feature != null) {
        cancelCurrentInstall(feature);
      }
      return;
    }
    SplitLogger.logInfo("notifyCandidateDownloadOnNetworkAvaiable queue size : " +
        backgroundQueue.size());
    startBackgroundDownload(false);
  }

  public static void onCancelCurrentFailure(Exception e) {
    SplitLogger.logInfo("cancelCurrentInstall may be failed, reason::" + e.getMessage());
  }

  public static void onCancelInstallComplete(SplitInstallSessionState info) {
    SplitLogger.logInfo("cancelInstall may be complete, current status = " + info.status());
  }

  public static void onCancelSplitApkFailure(Exception e) {
    SplitLogger.logInfo("cancelInstall may be failed, reason::" + e.getMessage());
  }

  public static void onCancelSplitApkSuccess() {
    SplitLogger.logInfo("cancelInstall may be success");
  }

  public static void onCancelSplitApkComplete(SplitInstallSessionState info) {
    SplitLogger.logInfo("cancelInstall may be complete, current status = " + info.status());
  }

  public static void onCancelInstallFailure(Exception e) {
    SplitLogger.logInfo("cancelInstall may be failed, reason::" + e.getMessage());
  }

  public static void onCancelInstallSuccess() {
    SplitLogger.logInfo("cancelInstall may be success");
  }

  /**
   * Every feature gets CANCEL, but only foreground features get notifyCancel; a canceled
   * background candidate keeps its listeners and is only logged.
   */
  public void markCanceled(SplitFeature feature) {
    feature.setState(SplitFeature.State.CANCEL);
    if (!feature.getGroup().isCandidateDownload()) {
      //前台任务，直接取消
      feature.notifyCancel();
      return;
    }
    SplitLogger.logInfo("后台任务被取消");
  }

  /**
   * Terminal failure: state FAIL, listeners told and then cleared, so later events for this
   * feature reach no listener.
   */
  public void markFailed(SplitFeature feature) {
    SplitLogger.log("fail : " + feature.getModuleNames(), true);
    feature.setState(SplitFeature.State.FAIL);
    feature.notifyFail();
    feature.clearListeners();
  }

  /**
   * Used for background candidates that would need a confirmation dialog: the feature is flagged
   * canceled and its listeners told of failure, but unlike markFailed its state is left unchanged.
   */
  public void handleFailure(SplitFeature feature) {
    SplitLogger.log("fail : " + feature.getModuleNames(), true);
    feature.setCancelled(true);
    feature.notifyFail();
    feature.clearListeners();
    // The feature's session is canceled only when no non-candidate feature is downloading.
    if (!((BaseFeatureManager) splitStore).hasNonCandidateDownloading()) {
      //没有非后台任务在下载时，取消当前下载
      cancelCurrentInstall(feature);
    }
  }

  /**
   * Marks the feature downloaded, notifies and drops its listeners, then chains the next
   * background download. The chain resumes only when the cancel-listener map is empty, that is
   * when no cancel started by cancelAllInstalls still has a listener registered;
   * resumeBackgroundDownload then rechecks foreground and network on the UI thread.
   */
  public void handleInstallSuccess(SplitFeature feature) {
    CyneNexHelper.applyActivityStack();
    feature.setState(SplitFeature.State.DOWNLOAD);
    feature.notifyReady();
    feature.clearListeners();
    if (((SplitManager) splitStore).getCancelListeners().isEmpty()) {
      PluginManager.get(ISplitPlugin.class)
          .scheduleInUiThread(() -> resumeBackgroundDownload());
    }
  }

  /**
   * Example: a foreground feature arriving while another downloads cancels all sessions and starts
   * when onCancel fires; a candidate arriving then cancels only the session awaiting confirmation
   * and waits in the queue; with nothing running, a candidate starts at once unless the app is in
   * the background or offline.
   */
  public void dispatchDownload(SplitFeature feature) {
    if (((BaseFeatureManager) splitStore).hasDownloadingFeature() || sessionCancelPending) {
      //后台任务：取消当前下载并入队；前台任务：取消全部后再下载

      if (feature.getGroup().isCandidateDownload()) {
        SplitFeature candidate =
            ((BaseFeatureManager) splitStore).getFeatureAwaitingConfirmation();
        if (candidate != null) {
          cancelCurrentInstall(candidate);
        }
        enqueueBackground(feature);
      } else {
        // onCancel starts this feature; onCancelFail marks it failed, which also happens when
        // getSessionStates finds no session to cancel.
        cancelAllInstalls(new OnFeatureCancelListener() {
          @Override public void onCancel(SplitFeature canceledFeature) {
            if (canceledFeature != null) {
              SplitLogger.logInfo("cancel successfully, feature = " + canceledFeature.getGroup().name());
              // retryCount also holds the progress floor used in onDownloading, so resetting it
              // lets the re-queued feature report progress from zero again.
              canceledFeature.setRetryCount(0);
              if (canceledFeature.getGroup().isCandidateDownload()) {
                enqueueBackground(canceledFeature);
              }
            }
            startDownload(feature);
          }

          @Override public void onCancelFail(Exception e) {
            SplitLogger.logInfo("cancel all failed");
            markFailed(feature);
          }
        });
      }
    } else {
      if (feature.getGroup().isCandidateDownload()) {
        if (PluginManager.get(ISplitPlugin.class).isAppTrulyOnBackground()
            || !NetworkUtils2.isNetworkAvailable(AppEnvironment.getApplication())) {
          enqueueBackground(feature);
        } else {
          startDownload(feature);
        }
      } else {
        startDownload(feature);
      }
    }
  }

  public void enqueueBackground(SplitFeature feature) {
    // contains compares with equals, so re-queuing a feature that is already waiting keeps its
    // current place.
    if (backgroundQueue.contains(feature)) {
      return;
    }
    backgroundQueue.add(feature);
    SplitLogger.log(feature.getGroup()
        .name() + " is add to Background Queue", true);
    SplitLogger.logInfo("backgroundQueue size : " + backgroundQueue.size());
  }

  /**
   * Only fetches session states here; onSessionStatesComplete either calls listener.onCancelFail
   * or registers the listener against each session it cancels.
   */
  public void cancelAllInstalls(OnFeatureCancelListener listener) {
    SplitLogger.log("cancelAllInstall", true);
    splitInstallManager.getSessionStates()
        .addOnCompleteListener((task) -> onSessionStatesComplete(listener, task));
  }

  public final void cancelCurrentInstall(SplitFeature feature) {
    SplitLogger.log("cancelCurrentInstall::" + feature.getGroup()
        .name(), true);
    // The progress field holds the session id saved by the startInstall success listener, so this
    // cancels the feature's own session.
    int progress = feature.getProgress();
    splitInstallManager.cancelInstall(progress)
        .addOnCompleteListener(task -> onCancelCurrentComplete())
        .addOnSuccessListener(i -> onCancelCurrentSuccess())
        .addOnFailureListener(exception -> onCancelCurrentFailure(exception));
  }

  /**
   * checkState true adds the foreground and network guard; callers that have just checked these
   * pass false.
   */
  public final void startBackgroundDownload(boolean checkState) {
    if (checkState) {
      if (PluginManager.get(ISplitPlugin.class).isAppTrulyOnBackground() ||
          !NetworkUtils2.isNetworkAvailable(AppEnvironment.getApplication())) {
        SplitLogger.logInfo("startBackgroundDownload canceled");
        return;
      }
    }
    // poll returns null on an empty queue, making the call a no-op.
    SplitFeature feature = backgroundQueue.poll();
    if (feature != null) {
      Iterator<String> iterator = feature.getModuleNames()
          .iterator();
      while (iterator.hasNext()) {
        String module = iterator.next();
        // Readiness is checked as a language split or as a module depending on the group, matching
        // how startDownload builds the request.
        if (((SplitManager) splitStore).isSplitReady(module,
            feature.getGroup()
                .isSplitLanguage())) {
          // 如果已经加载过，则直接从集合中移除
          iterator.remove();
        }
      }
      // When every module is already installed, handleInstallSuccess runs directly; its scheduled
      // resume then polls the next feature, so several already-ready features can be walked
      // through across UI-thread posts.
      if (CollectionUtils.isEmpty(feature.getModuleNames())) {
        //all模块都ready
        SplitLogger.logInfo("Feature : " + feature.getGroup()
            .name() + " is ready by other feature");
        handleInstallSuccess(feature);
        return;
      }
      SplitLogger.logInfo("Feature : " + feature.getGroup() + " is start in background ");
      startDownload(feature);
    }
  }

  /**
   * Builds one SplitInstallRequest from the feature's module names and starts it; the session id
   * from a successful start is saved via setProgress for later cancellation.
   */
  public void startDownload(SplitFeature feature) {
    SplitLogger.logInfo(
        "feature : " + feature.getGroup()
            .name() + " is start to Download : " + feature.getModuleNames());
    feature.setState(SplitFeature.State.DOWNLOADING);
    // setTotalBytes receives the start time in milliseconds here, not a byte count.
    feature.setTotalBytes(System.currentTimeMillis());
    SplitInstallRequest.Builder builder = SplitInstallRequest.newBuilder();
    // Example: a language group with a tag set requests only that locale; with an empty tag each
    // module name is read as a language tag, so modules named fr and de request two locales.
    if (feature.isLanguageSplit()) {
      String languageTag = feature.getGroup()
          .getLanguageTag();
      if (!TextUtils.isEmpty(languageTag)) {
        //单个
        builder.addLanguage(Locale.forLanguageTag(languageTag));
      } else {
        //多个
        for (String languageModule : feature.getModuleNames()) {
          builder.addLanguage(Locale.forLanguageTag(languageModule));
        }
      }
    } else {
      for (String module : feature.getModuleNames()) {
        builder.addModule(module);
      }
    }
    SplitInstallRequest request = builder.build();
    splitInstallManager.startInstall(request)
        .addOnSuccessListener(new OnSplitSuccessListener(feature) {
          @Override public void onSuccess(Integer sessionId) {
            super.onSuccess(sessionId);
            feature.setProgress(sessionId);
          }
        })
        .addOnFailureListener(new OnSplitFailureListener(feature) {
          @Override public void onFailure(Exception exception) {
            super.onFailure(exception);
            // Failures that are not a SplitInstallException keep code 0 and go to markFailed; the
            // two session-conflict codes go to cancelForMultipleSession, which re-queues canceled
            // candidates and clears the pending flag.
            int errorCode = 0;
            if (exception instanceof SplitInstallException) {
              errorCode = ((SplitInstallException) exception).getErrorCode();
            }
            // 多会话冲突类错误：先取消已有会话
            if (errorCode == -8 || errorCode == -1) {
              SplitLogger.logInfo("handle MultipleSession error:" + errorCode + ", " + feature.getGroup() + " -> " + feature.getModuleNames());
              cancelForMultipleSession(feature);
            } else {
              markFailed(feature);
              feature.setRetryCount(0);
            }
          }
        });
  }

  public final boolean isBasisFeature(SplitGroup group) {
    return SplitGroup.basis == group;
  }

  /**
   * Cancels the sessions in conflict after a failed startInstall; while this runs,
   * sessionCancelPending routes new requests through the cancel-or-queue branch of
   * dispatchDownload.
   */
  public void cancelForMultipleSession(SplitFeature feature) {
    sessionCancelPending = true;
    cancelAllInstalls(new OnFeatureCancelListener() {
      @Override public void onCancel(SplitFeature canceledFeature) {
        if (canceledFeature != null) {
          SplitLogger.logInfo("cancel successfully, feature = " + canceledFeature.getGroup().name());
          canceledFeature.setRetryCount(0);
          if (canceledFeature.getGroup().isCandidateDownload()) {
            enqueueBackground(canceledFeature);
          }
        }
        sessionCancelPending = false;
      }

      @Override public void onCancelFail(Exception e) {
        SplitLogger.logInfo("cancel all failed");
        markFailed(feature);
        feature.setRetryCount(0);
        sessionCancelPending = false;
      }
    });
  }

  /**
   * Null or empty names never match; otherwise only the exact name basis does.
   */
  public final boolean isBasisModule(String module) {
    if (TextUtils.isEmpty(module)) {
      return false;
    }
    return TextUtils.equals(module, "basis");
  }

  /**
   * Gates the ITinyBusinessPlugin callbacks: they fire only when connected and the session
   * concerns the basis group, either through the matched feature or a module named basis in the
   * session state.
   */
  public boolean shouldNotifyFeature(SplitInstallSessionState info, SplitFeature currentFeature) {
    if (info == null) {
      return false;
    }
    if (!AppEnvironment.isConnected()) {
      return false;
    }
    // A null feature, such as an unmatched session, falls through to the session's own module
    // list.
    if (currentFeature != null && isBasisFeature(currentFeature.getGroup())) {
      return true;
    }
    List<String> moduleList = info.moduleNames();
    if (!CollectionUtils.isEmpty(moduleList)) {
      for (String module : moduleList) {
        if (isBasisModule(module)) {
          return true;
        }
      }
    }

    return false;
  }

  public SplitDownloadProcessor(FeatureManager featureManager, SplitInstallManager splitInfoStore) {
    this.splitInstallManager = splitInfoStore;
    this.splitStore = featureManager;
    // Each callback looks its feature up by session through findFeatureStateById and tolerates a
    // null result.
    splitInfoStore.registerListener(new OnSplitDownloadListener(featureManager) {

      @Override public void onAlertUserConfirmation(SplitInstallSessionState sessionState) {
        super.onAlertUserConfirmation(sessionState);
        try {
          final SplitFeature splitFeature =
              ((BaseFeatureManager) featureManager).findFeatureStateById(sessionState);
          if (splitFeature == null) {
            return;
          }
          // Background candidates never show the confirmation dialog; they fail through
          // handleFailure instead, with the progress floor reset.
          if (splitFeature.getGroup().isCandidateDownload()) {
            //是候选下载功能，不再弹窗,则直接取消下载
            splitFeature.setRetryCount(0);
            handleFailure(splitFeature);
            return;
          }

          // The activity source depends on AppEnvironment.isConnected(); with no top activity the
          // dialog is skipped.
          Activity topActivity;
          if (AppEnvironment.isConnected()) {
            topActivity = AppEnvironment.getServiceInstance().getCurrentActivity();
          } else {
            topActivity = Singleton.get(ActivityStack.class).getTopActivity();
          }
          if (topActivity != null) {
            // 7678 is the request code the confirmation result carries back to the activity.
            splitInfoStore.startConfirmationDialogForResult(sessionState, topActivity, 7678);
          }
        } catch (IntentSender.SendIntentException e) {
          e.printStackTrace();
        }
      }

      // Resets the progress floor and marks the feature canceled before the basis check; the
      // plugin is notified even when no feature matched, as long as the session's modules include
      // basis.
      @Override public void onCancel(SplitInstallSessionState sessionState) {
        super.onCancel(sessionState);
        SplitFeature splitFeature = ((BaseFeatureManager) featureManager).findFeatureStateById(sessionState);
        if (splitFeature != null) {
          splitFeature.setRetryCount(0);
          markCanceled(splitFeature);
        }
        if (shouldNotifyFeature(sessionState, splitFeature)) {
          PluginManager.get(ITinyBusinessPlugin.class)
              .onFeatureCancel();
        }
      }

      // Same order as onCancel but with markFailed, so the feature's listeners are also cleared.
      @Override public void onFail(SplitInstallSessionState sessionState) {
        super.onFail(sessionState);
        SplitFeature splitFeature = ((BaseFeatureManager) featureManager).findFeatureStateById(sessionState);
        if (splitFeature != null) {
          splitFeature.setRetryCount(0);
          markFailed(splitFeature);
        }
        if (shouldNotifyFeature(sessionState, splitFeature)) {
          PluginManager.get(ITinyBusinessPlugin.class)
              .onFeatureFail();
        }
      }

      @Override public void onInstallSuccess(SplitInstallSessionState sessionState) {
        SplitFeature splitFeature =
            ((BaseFeatureManager) featureManager).findFeatureStateById(sessionState);
        boolean installSplit = false;
        // The success is handled once per feature: it needs a matching feature whose group
        // SplitManager reports ready and whose state is not yet DOWNLOAD, which
        // handleInstallSuccess sets. A repeated event, or one for an unknown session, is only
        // logged.
        if (splitFeature != null && ((SplitManager) SplitManager.getInstance())
            .isFeatureReady(splitFeature.getGroup()) && splitFeature.getState() !=
            SplitFeature.State.DOWNLOAD) {
          installSplit = true;
        }
        if (installSplit) {
          super.onInstallSuccess(sessionState);
          handleInstallSuccess(splitFeature);
        } else {
          SplitLogger.logInfo("dummy install success current splitAPK " + splitFeature);
        }

        // The basis notification goes out whether or not the success was handled above.
        if (shouldNotifyFeature(sessionState, splitFeature)) {
          PluginManager.get(ITinyBusinessPlugin.class)
              .onFeatureReady();
        }
      }

      @Override public void onDownloading(SplitInstallSessionState sessionState, int progress) {
        super.onDownloading(sessionState, progress);
        SplitFeature splitFeature =
            ((BaseFeatureManager) featureManager).findFeatureStateById(sessionState);
        if (splitFeature != null) {
          //只接受不小于当前值的进度
          if (splitFeature.getRetryCount() <= progress) {
            splitFeature.setRetryCount(progress);
            splitFeature.notifyProgress(progress);
          } else {
            SplitLogger.logInfo("出现错误的progress : " + progress);
          }
        }

        if (shouldNotifyFeature(sessionState, splitFeature)) {
          PluginManager.get(ITinyBusinessPlugin.class)
              .onFeatureProgress(progress);
        }
      }
    });
  }

  /**
   * Completes cancelAllInstalls. Each session still in progress is canceled with the listener
   * registered under its id; a session already canceling is only registered so the listener waits
   * for it. If the fetch fails, the list is empty or no session was registered, the listener gets
   * onCancelFail at once, so a caller such as dispatchDownload is not left waiting.
   */
  private void onSessionStatesComplete(OnFeatureCancelListener listener, Task<List<SplitInstallSessionState>> task) {
    SplitLogger.logInfo("getState onComplete");
    if (task.isSuccessful()) {
      List<SplitInstallSessionState> sessions = task.getResult();
      // The task succeeded here, so task.getException() is null and onCancelFail receives null on
      // the empty-list and nothing-to-cancel paths.
      if (CollectionUtils.isEmpty(sessions)) {
        SplitLogger.logInfo("sessions is empty");
        if (listener != null) {
          listener.onCancelFail(task.getException());
        }
      } else {
        boolean isSessionCancel = false;
        for (SplitInstallSessionState sessionState : sessions) {
          SplitLogger.logInfo(
              SplitApkUtils.zipPairs(sessionState) + "  : status-> " + sessionState.status());
          // 仍在进行中的会话，尝试取消
          if (sessionState.status() == 1 ||
              sessionState.status() == 2 ||
              sessionState.status() == 3 ||
              sessionState.status() == 4 ||
              sessionState.status() == 8
          ) {
            // A session with no matching feature is canceled only when the plugin's
            // enableCancelLastDFMSession switch is on; otherwise it is skipped and does not count
            // toward isSessionCancel.
            SplitFeature state = ((BaseFeatureManager) splitStore).findFeatureStateById(sessionState);
            if (state == null) {
              SplitLogger.logInfo("splitApk NPE");
              if (PluginManager.get(ISplitPlugin.class).enableCancelLastDFMSession()) {
                SplitLogger.logInfo("try cancel split apks : " + sessionState.moduleNames());
                isSessionCancel = true;
                // The listener is put before cancelInstall is issued, and the same listener can
                // end up stored under several session ids when several sessions are canceled
                // together.
                int sessionId = sessionState.sessionId();
                ((SplitManager) splitStore).getCancelListeners().put(sessionId, listener);
                splitInstallManager.cancelInstall(sessionId)
                    .addOnCompleteListener(task2 -> onCancelSplitApkComplete(sessionState))
                    .addOnSuccessListener(i -> onCancelSplitApkSuccess())
                    .addOnFailureListener(exception -> onCancelSplitApkFailure(exception));
              }
            } else {
              SplitLogger.logInfo("try cancel feature : " + state.getGroup()
                  .name());
              isSessionCancel = true;
              int sessionId = sessionState.sessionId();
              ((SplitManager) splitStore).getCancelListeners().put(sessionId, listener);
              splitInstallManager.cancelInstall(sessionId)
                  .addOnCompleteListener(task2 -> onCancelInstallComplete(sessionState))
                  .addOnSuccessListener(i -> onCancelInstallSuccess())
                  .addOnFailureListener(exception -> onCancelInstallFailure(exception));
            }
          } else if (sessionState.status() == 9) {
            // 正在取消中，等待其结束
            SplitLogger.logInfo("wait for last split_apk canceling finished");
            // A canceling session counts as handled, so the listener is registered and no
            // onCancelFail is sent for it.
            isSessionCancel = true;
            ((SplitManager) splitStore).getCancelListeners()
                .put(sessionState.sessionId(), listener);
          }
        }
        if (!isSessionCancel) {
          //没有split需要取消，需要通知listener，否则start会一直挂起
          SplitLogger.logInfo("no split apk is downloading");
          if (listener != null) {
            listener.onCancelFail(task.getException());
          }
        }
      }
    } else {
      // A failed fetch passes the task's own exception to the listener.
      SplitLogger.logInfo("getSessionStates is fail");
      if (listener != null) {
        listener.onCancelFail(task.getException());
      }
    }
  }
}
