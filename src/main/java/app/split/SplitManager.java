/*
 * Process-wide SplitManager built on the Play Core SplitInstallManager: it answers whether splits
 * and feature groups are installed and starts downloads for missing ones. Installed split names
 * are cached in installedSplits. The string isSplitReady refreshes that cache from the install
 * manager on a miss, while the group-level isSplitReady reads only the cache. loadFeature moves
 * work to DelayedExecutor, where checkFeatureReady decides whether a download is needed,
 * background and network checks may end the request, and the record's state decides whether
 * SplitDownloadProcessor starts one. Checks made with isRequest set may report the outcome to
 * InfluenceTracker on a sampled basis.
 */
package app.split;

import android.content.Context;

import app.common.DelayedExecutor;
import app.common.NetworkUtils2;
import app.common.ResourceUtils;
import app.log4.Sampler;
import app.system.AppEnvironment;
import app.utils.CollectionUtils;

import com.google.android.play.core.splitcompat.SplitCompat;

import com.kwai.oversea.split.listener.OnFeatureCancelListener;
import com.kwai.oversea.split.listener.OnFeatureReadyListener;
import com.kwai.oversea.split.manager.SplitDownloadProcessor;
import com.kwai.oversea.split.plugin.ISplitPlugin;
import com.velbeno.drabelia.obiwan.plugin.ILogPlugin;
import com.velbeno.utility.TextUtils;
import com.velbeno.utility.plugin.PluginManager;

import influence.InfluenceTracker;

import split.SplitFeature;
import split.SplitGroup;

import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SplitManager extends BaseFeatureManager {
    /**
     * Synchronized set of installed split names; this class adds to it and never removes from it.
     */
    public final Set<String> installedSplits = Collections.synchronizedSet(new HashSet<>());

    /**
     * Returned as the live map by getCancelListeners, so callers share it and change it directly.
     */
    public final Map<Integer, OnFeatureCancelListener> cancelListeners = new ConcurrentHashMap<>();

    /**
     * Stays null outside the main process; callers either null-check it or reach it only on the
     * main process.
     */
    public SplitDownloadProcessor downloadProcessor;

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialization makes that happen once.
     */
    public static class SplitManagerHolder {

        public static final SplitManager INSTANCE = new SplitManager();
    }

    public static FeatureManager getInstance() {
        return SplitManagerHolder.INSTANCE;
    }

    public Map<Integer, OnFeatureCancelListener> getCancelListeners() {
        return this.cancelListeners;
    }

    public SplitManager() {
        this.splitInfoStore = SplitInstallManagerFactory.create(AppEnvironment.getApplication());
        // Non-main processes stop here and get no download processor.
        if (!AppEnvironment.isMainProcess) {
            SplitLogger.logInfo(AppEnvironment.currentProcessName + " is not MainProcess");
            return;
        }
        this.downloadProcessor = new SplitDownloadProcessor(this, this.splitInfoStore);
    }

    public void notifyEnterForeground() {
        SplitDownloadProcessor splitDownloadProcessor = this.downloadProcessor;
        if (splitDownloadProcessor != null) {
            splitDownloadProcessor.onEnterForeground();
        }
    }

    public void resumeProcessing() {
        SplitDownloadProcessor splitDownloadProcessor = this.downloadProcessor;
        if (splitDownloadProcessor != null) {
            splitDownloadProcessor.onNetworkAvailable();
        }
    }

    /**
     * Returns the language splits the install manager reports, under this object's lock.
     */
    public synchronized Set<String> pauseProcessing() {
        return this.splitInfoStore.getInstalledLanguages();
    }

    public synchronized Set<String> getInstalledModuleNames() {
        return this.splitInfoStore.getInstalledModules();
    }

    /**
     * Seeds the cache with every non-empty installed language and module name.
     */
    public void loadSplitNames() {
        Set<String> languages = this.splitInfoStore.getInstalledLanguages();
        if (!CollectionUtils.isEmpty(languages)) {
            for (String language : languages) {
                if (!TextUtils.isEmpty(language)) {
                    this.installedSplits.add(language);
                }
            }
        }
        Set<String> modules = this.splitInfoStore.getInstalledModules();
        if (!CollectionUtils.isEmpty(modules)) {
            for (String module : modules) {
                if (!TextUtils.isEmpty(module)) {
                    this.installedSplits.add(module);
                }
            }
        }
    }

    public void removeFeatureListener(OnFeatureReadyListener onFeatureReadyListener) {
        for (Map.Entry<SplitGroup, SplitFeature> entry : this.features.entrySet()) {
            SplitFeature value = entry.getValue();
            if (value != null) {
                List<OnFeatureReadyListener> listeners = value.getListeners();
                if (!CollectionUtils.isEmpty(listeners)) {
                    for (OnFeatureReadyListener onFeatureReadyListener2 : listeners) {
                        if (onFeatureReadyListener == onFeatureReadyListener2) {
                            listeners.remove(onFeatureReadyListener);
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads only the cache, with no refresh from the install manager; empty split names are
     * ignored and a null group is not ready.
     */
    public final boolean isSplitReady(SplitGroup splitGroup) {
        if (splitGroup == null) {
            return false;
        }
        boolean z = true;
        for (String str : splitGroup.getSplitNames()) {
            if (!TextUtils.isEmpty(str) && !containsSplit(str)) {
                z = false;
            }
        }
        if (z) {
            SplitLogger.logInfo("feature : " + splitGroup.name() + " is ready");
        } else {
            SplitLogger.logInfo("feature : " + splitGroup.name() + " is not ready");
        }
        return z;
    }

    public static void reportFeatureReady(SplitGroup splitGroup) {
        InfluenceTracker.recordSatisfied(splitGroup);
    }

    public static void reportFeatureNotReady(SplitGroup splitGroup) {
        InfluenceTracker.recordDissatisfied(splitGroup);
    }

    public boolean isFeatureReady(SplitGroup splitGroup) {
        return checkFeatureLoaded(splitGroup, false);
    }

    /**
     * Same check as isFeatureReady but with isRequest set, so a sampled report may be sent.
     */
    public boolean isFeatureReadyAndRequest(SplitGroup splitGroup) {
        return checkFeatureLoaded(splitGroup, true);
    }

    /**
     * Also loads each split's class loader, which can fail even after the install succeeded.
     */
    public boolean isFeatureFullyReady(SplitGroup splitGroup) {
        return checkFeatureLoaded(splitGroup, true) && isClassLoaderReady(splitGroup);
    }

    public boolean isFeatureInstalledAndLoaded(SplitGroup splitGroup) {
        return isSplitReady(splitGroup) && isClassLoaderReady(splitGroup);
    }

    /**
     * On failure it logs the exception, installs SplitCompat into the context and retries once; a
     * second failure is thrown to the caller.
     */
    public int getColorSafely(Context context, int i) {
        try {
            return ResourceUtils.getColor(context, i);
        } catch (Exception e) {
            PluginManager.get(ILogPlugin.class).addCustomKeyValue("getColor", "crash");
            PluginManager.get(ILogPlugin.class).logException(e);
            SplitCompat.installActivity(context);
            return ResourceUtils.getColor(context, i);
        }
    }

    /**
     * A split counts only if its name is non-empty and isSplitReady(String) accepts it, which may
     * refresh the cache; e.g. names a and an empty one, with a installed, give true.
     */
    public final boolean checkFeatureLoaded(SplitGroup feature, boolean isRequest) {
        if (feature == null) {
            return false;
        }
        boolean isInstallReady = true;
        for (String splitName : feature.getSplitNames()) {
            if (!TextUtils.isEmpty(splitName) && !isSplitReady(splitName, feature.isSplitLanguage())) {
                isInstallReady = false;
            }
        }
        if (isInstallReady) {
            SplitLogger.logInfo("feature : " + feature.name() + " is ready");
            // Reporting runs only in the main process, for request calls that pass
            // Sampler.shouldSample(0.2f), and on DelayedExecutor so the caller does not wait.
            if (AppEnvironment.isMainProcess && isRequest && Sampler.shouldSample(0.2f)) {
                DelayedExecutor.execute(new Runnable() {
                    public final void run() {
                        SplitManager.reportFeatureReady(feature);
                    }
                });
            }
        } else {
            SplitLogger.logInfo("feature : " + feature.name() + " is not ready");
            if (AppEnvironment.isMainProcess && isRequest && Sampler.shouldSample(0.2f)) {
                DelayedExecutor.execute(new Runnable() {
                    public final void run() {
                        SplitManager.reportFeatureNotReady(feature);
                    }
                });
            }
        }
        return isInstallReady;
    }

    /**
     * Runs the synchronous load on the executor thread.
     */
    private void loadFeatureAsync(SplitGroup feature, OnFeatureReadyListener listener) {
        loadFeatureSync(feature, listener);
    }

    /**
     * A null feature is ignored; all other work, including listener callbacks, runs on
     * DelayedExecutor.
     */
    public void loadFeature(SplitGroup feature, OnFeatureReadyListener listener) {
        if (feature != null) {
            DelayedExecutor.execute(() -> loadFeatureAsync(feature, listener));
        }
    }

    public final void loadFeatureSync(SplitGroup feature, OnFeatureReadyListener listener) {
        SplitLogger.log("checkFeature : " + feature.name(), true);
        // True only in the main process with something missing, so downloadProcessor is non-null
        // below.
        if (checkFeatureReady(feature, listener)) {
            // The record's module names now hold only missing modules, and the listener is
            // attached to it before onFeatureStart.
            SplitFeature fs = getFeatureState(feature);
            fs.addListener(listener);
            if (listener != null) {
                listener.onFeatureStart();
            }
            // Candidate-download groups skip the background and network checks.
            if (!feature.isCandidateDownload()) {
                if (PluginManager.get(ISplitPlugin.class).isAppTrulyOnBackground()) {
                    SplitLogger.logInfo("request canceled because app is on background now, feature = " + feature.name());
                    if (listener != null) {
                        listener.onFeatureFail(SplitFeature.ErrorCode.APP_ON_BACKGROUND);
                    }
                    return;
                } else if (!NetworkUtils2.isNetworkConnected(AppEnvironment.getApplication())) {
                    SplitLogger.logInfo("request canceled because there is no network-connected, feature = " + feature.name());
                    if (listener != null) {
                        listener.onFeatureFail(SplitFeature.ErrorCode.NO_NETWORK);
                    }
                    return;
                }
            }
            // INIT, FAIL and CANCEL start a new download; DOWNLOADING and DOWNLOAD are left alone,
            // and the listener already added to the record is not called here.
            switch (fs.getState()) {
                case INIT:
                case FAIL:
                case CANCEL:
                    this.downloadProcessor.dispatchDownload(fs);
                    return;
                case DOWNLOADING:
                    SplitLogger.logInfo(fs.getGroup() + " is downloading, do nothing");
                    return;
                case DOWNLOAD:
                    SplitLogger.logInfo(fs.getGroup() + " is downloaded, do nothing");
                    return;
                default:
                    return;
            }
        }
    }

    public final boolean containsSplit(String str) {
        return this.installedSplits.contains(str);
    }

    /**
     * A cache hit returns at once. On a miss, every non-empty installed name of the requested kind
     * is added to the cache and the check repeats; e.g. fr missing from the cache but reported by
     * getInstalledLanguages gets cached and returns true.
     */
    public boolean isSplitReady(String splitName, boolean isLanguage) {
        if (containsSplit(splitName)) {
            return true;
        }
        Set<String> names = isLanguage ? this.splitInfoStore.getInstalledLanguages() : this.splitInfoStore.getInstalledModules();
        if (!CollectionUtils.isEmpty(names)) {
            for (String name : names) {
                if (!TextUtils.isEmpty(name)) {
                    this.installedSplits.add(name);
                }
            }
        }
        return containsSplit(splitName);
    }
}
