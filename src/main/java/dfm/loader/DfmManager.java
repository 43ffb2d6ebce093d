/*
 * Tracks loading of the basis split and its dex2oat step through static volatile flags, and
 * reports progress to listeners. startLoad picks one path: it holds at 90 until CyneNex compat is
 * initialized, reports ready at 100, downloads the split from 5, or posts Dex2OatTask at 90.
 * Progress and failures are posted as ProgressTask and LoadFailNotifier through MainThreadRunner,
 * so listeners are always told on the main thread. EventBus events and Dex2OatTask finish by
 * setting isReady and posting 100. dex2OatStarted lets the task be posted once, until a failure
 * clears it.
 */
package dfm.loader;

import android.os.Build;
import android.os.Looper;

import org.greenrobot.eventbus.Subscribe;
import executor.BackgroundExecutor;
import app.utils.ActivityLifecycleHelper;
import app.util.MainThreadRunner;
import app.dexopt.OdexUtils;
import app.system.AppEnvironment;
import split.SplitFeature.ErrorCode;
import split.SplitGroup;
import app.log3.AppLogger;
import app.log3.Analytics;
import app.common.TinyPrefs;
import app.split.CyneNexHelper;
import app.split.SplitManager;
import eventlog.TinyEventLogger;
import app.feed.model.TriggerInfo;
import kotlin.jvm.internal.Intrinsics;

import com.kwai.oversea.split.event.SplitApkDex2OatFinishEvent;
import com.kwai.oversea.split.event.SplitCompatInitFinishEvent;
import com.velbeno.drabelia.tiny.dfm.ITinyBasisProgressListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public final class DfmManager {
    /**
     * When this is true, addProgressListener replays the completion calls to a listener added
     * late.
     */
    public static volatile boolean isReady;

    /**
     * Stops startLoad from starting a download twice. cancelLoading, failLoading and the dex2oat
     * completion clear it.
     */
    public static volatile boolean isLoading;

    public static volatile boolean featureStarted;

    /**
     * Holds the raw, unclamped value from onDownloadProgress, while listeners get the scaled
     * value.
     */
    public static volatile int downloadProgress;

    /**
     * This flag is kept in memory only, so the timeout event is logged at most once per process.
     */
    public static boolean timeoutReported;

    public static final DfmManager INSTANCE = new DfmManager();

    public static final AtomicBoolean dex2OatStarted = new AtomicBoolean(false);

    public static boolean firstProgress = true;

    /**
     * Only mutate this on the main thread. addProgressListener and removeProgressListener repost themselves there,
     * and notifiers iterate it there.
     */
    public static final List<ITinyBasisProgressListener> listeners = new ArrayList<>();

    public final int getProgress() {
        return downloadProgress;
    }

    public final boolean isFeatureStarted() {
        return featureStarted;
    }

    public final void registerEventBus() {
        ActivityLifecycleHelper.register(this);
    }

    /**
     * True when a download was triggered but the dex2oat flag for this API range is not yet set.
     */
    public final boolean isDex2OatPending() {
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.P ? TinyPrefs.isBasisDownloadTriggered() && !TinyPrefs.isDex2oatFinishedBelow10() : TinyPrefs.isBasisDownloadTriggered() && !TinyPrefs.isDex2oatFinishedAbove10();
    }

    public final boolean isBasisInstalled() {
        return ((SplitManager) SplitManager.getInstance()).isFeatureReady(SplitGroup.basis);
    }

    public final boolean isBasisReadyWithoutDex() {
        return ((SplitManager) SplitManager.getInstance()).isFeatureReady(SplitGroup.basis) && !isDex2OatPending();
    }

    /**
     * Listeners receive a null error code here, unlike failLoading.
     */
    public final void cancelLoading() {
        isLoading = false;
        notifyFail(null);
    }

    public final void failLoading() {
        isLoading = false;
        notifyFail(ErrorCode.NON_SENSE);
    }

    public final void postDex2OatTask() {
        // Only the first caller flips the flag and posts the task; concurrent or later callers
        // skip until Dex2OatTask clears it on a throw.
        if (dex2OatStarted.compareAndSet(false, true)) {
            BackgroundExecutor.execute(Dex2OatTask.INSTANCE);
        }
    }

    public final void checkAndLoad() {
        try {
            // startLoad runs only when the split is installed but dex2oat is still pending.
            if (isBasisInstalled() && !isBasisReadyWithoutDex()) {
                startLoad();
            }
            if (!timeoutReported) {
                long startTime = TinyPrefs.getStartLoadTime();
                long currentTimeMillis = System.currentTimeMillis();
                // 86400000 ms is 24 hours, and -1 means no start time is recorded. A start at T
                // checked at T+90000000 logs a time of 90000000.
                if (startTime != -1L && currentTimeMillis - startTime >= 86400000L) {
                    timeoutReported = true;
                    AppLogger logger = Analytics.logger;
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("time", currentTimeMillis - startTime);
                    logger.logCustomEvent("tiny_start_load_split_timeout", jSONObject.toString());
                }
            }
        } catch (Throwable th) {
            // Any throwable, including the checked JSONException from put, escapes unchanged.
            throw rethrow(th);
        }
    }

    public final void refreshLoadStatusNormal() {
        startLoad();
        // startLoad runs on the calling thread before the overlay refresh is posted.
        MainThreadRunner.post(Refresh2Task.INSTANCE);
    }

    public final void refreshLoadStatusAlt() {
        startLoad();
        MainThreadRunner.post(Refresh0Task.INSTANCE);
    }

    public final void notifyFail(ErrorCode errorCode) {
        MainThreadRunner.post(new LoadFailNotifier(errorCode));
    }

    public final void updateProgress(int progress) {
        MainThreadRunner.post(new ProgressTask(progress));
    }

    public final void onFeatureTrigger(TriggerInfo triggerInfo) {
        startLoad();
        if (triggerInfo.triggerType == 1) {
            MainThreadRunner.post(Refresh0AltTask.INSTANCE);
        }
    }

    public final void startLoad() {
        try {
            // true when the basis split is installed and only dex2oat remains
            boolean installed;
            // Without split support, no CyneNex wait happens, and an installed split always goes
            // to dex2oat.
            if (AppEnvironment.splitEnabled) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    // Nothing starts before CyneNex initializes. Progress stays at 90 and a
                    // later call has to retry.
                    if (!CyneNexHelper.isCompatInitialized()) {
                        updateProgress(90);
                        return;
                    } else if (isBasisInstalled()) {
                        // If neither the preference nor the odex is ready, dex2oat is still
                        // needed. isLoading is cleared so the block below starts it. If the odex
                        // is ready, the missing preference is filled in.
                        if (!TinyPrefs.isDex2oatFinishedAbove10() && !OdexUtils.isOdexReady()) {
                            isLoading = false;
                            installed = true;
                        } else {
                            if (!TinyPrefs.isDex2oatFinishedAbove10()) {
                                TinyPrefs.setDex2oatFinishedAbove10(true);
                            }
                            isReady = true;
                            updateProgress(100);
                            return;
                        }
                    } else {
                        installed = false;
                    }
                } else if (!CyneNexHelper.isCompatInitialized()) {
                    updateProgress(90);
                    return;
                } else if (!isBasisInstalled()) {
                    installed = false;
                } else if (TinyPrefs.isDex2oatFinishedBelow10()) {
                    isReady = true;
                    updateProgress(100);
                    return;
                } else {
                    isLoading = false;
                    installed = true;
                }
            } else if (!isBasisInstalled()) {
                installed = false;
            } else {
                isLoading = false;
                installed = true;
            }
            // A load already in progress, with isLoading true, starts nothing new.
            if (!isLoading) {
                if (!installed) {
                    TinyEventLogger.logStage(0);
                }
                // The first start time is recorded only once, and checkAndLoad measures the
                // timeout from it.
                if (TinyPrefs.getStartLoadTime() == -1L) {
                    TinyPrefs.setStartLoadTime(System.currentTimeMillis());
                }
                isLoading = true;
                if (!installed) {
                    AppLogger logger = Analytics.logger;
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("type", "dfm_start_load");
                    logger.logCustomEvent("tiny_dfm_status", jSONObject.toString());
                    updateProgress(5);
                    TinyPrefs.setBasisDownloadTriggered(true);
                    ((SplitManager) SplitManager.getInstance()).loadFeature(SplitGroup.basis, new FeatureStartListener());
                } else {
                    // Posts 90 only before dex2oat has started, so a repeat call does not push a
                    // new progress update.
                    if (!dex2OatStarted.get()) {
                        updateProgress(90);
                    }
                    postDex2OatTask();
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public final void onDownloadProgress(int progress) {
        if (firstProgress) {
            firstProgress = false;
            TinyEventLogger.logStage(2);
        }
        // Clamps to 5..100 and then scales into 4..90. For example, 50 reports 45, 2 becomes 5 and
        // reports 4, and 120 becomes 100 and reports 90.
        int clamped = progress >= 5 ? progress > 100 ? 100 : progress : 5;
        downloadProgress = progress;
        updateProgress(clamped * 90 / 100);
    }

    public final void addProgressListener(ITinyBasisProgressListener iTinyBasisProgressListener) {
        // A call from another thread is reposted, so the list changes only on the main thread.
        if (!Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
            MainThreadRunner.post(new AddListenerTask(iTinyBasisProgressListener));
            return;
        }
        List<ITinyBasisProgressListener> list = listeners;
        // A duplicate listener is ignored. If loading is already ready, the new listener gets the
        // three calls ProgressTask makes at 100 before it is added.
        if (!((ArrayList) list).contains(iTinyBasisProgressListener)) {
            if (isReady) {
                iTinyBasisProgressListener.onDFMWillReady();
                iTinyBasisProgressListener.updateProgress(100);
                iTinyBasisProgressListener.onDownloadSuccess();
            }
            ((ArrayList) list).add(iTinyBasisProgressListener);
        }
    }

    /**
     * POSTING delivers the event on the thread that posted it, so updateProgress still hops to the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onEvent(SplitCompatInitFinishEvent cyneNexInitFinishEvent) {
        // On API 28 and below, CyneNex init finishing means dex2oat is done for an installed
        // split.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && isBasisInstalled()) {
            TinyPrefs.setDex2oatFinishedBelow10(true);
            isReady = true;
            updateProgress(100);
        }
    }

    public final void removeProgressListener(ITinyBasisProgressListener iTinyBasisProgressListener) {
        if (!Intrinsics.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
            MainThreadRunner.post(new RemoveListenerTask(iTinyBasisProgressListener));
        } else {
            ((ArrayList) listeners).remove(iTinyBasisProgressListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onEvent(SplitApkDex2OatFinishEvent splitApkDex2OatFinishEvent) {
        // API 29 and above take the Above10 flag from the split's own dex2oat finish event.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P && isBasisInstalled()) {
            TinyPrefs.setDex2oatFinishedAbove10(true);
            isReady = true;
            updateProgress(100);
        }
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable T is erased, so the original throwable is thrown and the
        // return type only satisfies the callers' throw expressions.
        throw (T) thrown;
    }
}
