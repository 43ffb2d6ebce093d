/*
 * Keeps a SplitFeature record per SplitGroup in features and answers questions about them: whether
 * something is downloading, which candidate download waits for user confirmation, and whether a
 * group's splits are installed and their class loaders loaded. Readiness checks cast this to
 * SplitManager and call its isSplitReady, so these methods work only on a SplitManager.
 * checkFeatureReady is the first gate a load request passes: it either reports the outcome to the
 * listener or tells the caller a download is needed.
 */
package app.split;

import app.system.AppEnvironment;

import assets.SplitApkUtils;

import com.kwai.oversea.split.listener.OnFeatureReadyListener;

import split.SplitFeature;
import split.SplitGroup;

import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class BaseFeatureManager implements FeatureManager {

    /**
     * Play Core install manager; SplitManager's constructor sets it before any query.
     */
    public SplitInstallManager splitInfoStore;

    /**
     * Plain HashMap, filled by getFeatureState.
     */
    public Map<SplitGroup, SplitFeature> features = new HashMap<>();

    public boolean hasNonCandidateDownloading() {
        for (Map.Entry<SplitGroup, SplitFeature> entry : this.features.entrySet()) {
            SplitFeature value = entry.getValue();
            // True only for a non-null value whose group is not a candidate download and whose
            // state is DOWNLOADING; candidate downloads are ignored here.
            if (!(value == null || value.getGroup().isCandidateDownload() || value.getState() != SplitFeature.State.DOWNLOADING)) {
                SplitLogger.logInfo("feature : " + value.getGroup().name() + " is downloading");
                return true;
            }
        }
        return false;
    }

    public boolean hasDownloadingFeature() {
        for (Map.Entry<SplitGroup, SplitFeature> entry : this.features.entrySet()) {
            SplitFeature value = entry.getValue();
            if (value != null && value.getState() == SplitFeature.State.DOWNLOADING) {
                SplitLogger.logInfo("feature : " + value.getGroup().name() + " is downloading");
                return true;
            }
        }
        return false;
    }

    public SplitFeature getFeatureAwaitingConfirmation() {
        for (Map.Entry<SplitGroup, SplitFeature> entry : this.features.entrySet()) {
            SplitFeature value = entry.getValue();
            // HashMap order decides which match is returned when several features fit.
            if (value != null && value.getGroup().isCandidateDownload() && value.getCancelled() && value.getState() == SplitFeature.State.DOWNLOADING) {
                SplitLogger.logInfo("feature : " + value.getGroup().name() + " is onAlertUserConfirmation");
                return value;
            }
        }
        return null;
    }

    /**
     * Reuses or creates the group's record, drops every module name that is already ready, and
     * stores the record back, so getModuleNames afterwards lists only missing modules; e.g.
     * modules a and b with a installed leave only b.
     */
    public SplitFeature getFeatureState(SplitGroup splitGroup) {
        SplitFeature splitFeature = this.features.get(splitGroup);
        if (splitFeature == null) {
            splitFeature = new SplitFeature(splitGroup);
        }
        Iterator<String> it = splitFeature.getModuleNames().iterator();
        while (it.hasNext()) {
            if (((SplitManager) this).isSplitReady(it.next(), splitGroup.isSplitLanguage())) {
                it.remove();
            }
        }
        this.features.put(splitGroup, splitFeature);
        return splitFeature;
    }

    public SplitFeature findFeatureStateById(SplitInstallSessionState featureInfo) {
        for (Map.Entry<SplitGroup, SplitFeature> entry : this.features.entrySet()) {
            SplitFeature value = entry.getValue();
            if (value.getProgress() == featureInfo.sessionId()) {
                return value;
            }
        }
        return null;
    }

    public boolean isClassLoaderReady(SplitGroup splitGroup) {
        boolean z = true;
        // No early exit: every split is loaded even after one fails, and a group with no split
        // names counts as ready.
        for (String str : splitGroup.getSplitNames()) {
            if (!SplitApkUtils.loadSplitPlugin(str)) {
                z = false;
            }
        }
        if (z) {
            SplitLogger.logInfo("feature : " + splitGroup.name() + "classloader is ready");
        } else {
            SplitLogger.logInfo("feature : " + splitGroup.name() + "classloader is not ready");
        }
        return z;
    }

    /**
     * Returns true when the feature still has to be downloaded; otherwise the listener
     * is told the outcome and false is returned.
     */
    public boolean checkFeatureReady(SplitGroup feature, OnFeatureReadyListener listener) {
        boolean isClassLoaderSuccess = true;
        boolean isInstallReady = true;
        for (String splitName : feature.getSplitNames()) {
            // Stops at the first split that is not installed; later splits are neither checked nor
            // loaded.
            if (!((SplitManager) this).isSplitReady(splitName, feature.isSplitLanguage())) {
                isInstallReady = false;
                break;
            }
            SplitLogger.logInfo(splitName + " is ready");
            // Only non-language splits are passed to loadSplitPlugin, so a language group can fail
            // only on install state.
            if (!feature.isSplitLanguage()) {
                if (SplitApkUtils.loadSplitPlugin(splitName)) {
                    SplitLogger.logInfo(splitName + " classloader is ready");
                } else {
                    isClassLoaderSuccess = false;
                }
            }
        }
        // All installed: the listener gets onFeatureReady or CLASSLOADER_NOT_READY, and false
        // means nothing to download; a group with no split names also lands here.
        if (isInstallReady) {
            if (isClassLoaderSuccess) {
                if (listener != null) {
                    listener.onFeatureReady();
                }
            } else if (listener != null) {
                listener.onFeatureFail(SplitFeature.ErrorCode.CLASSLOADER_NOT_READY);
            }
            return false;
        } else if (AppEnvironment.isMainProcess) {
            return true;
        } else {
            SplitLogger.logInfo("checkSplit is not Main Process");
            SplitLogger.logInfo("current Process : " + AppEnvironment.currentProcessName + " current Thread :" + Thread.currentThread());
            if (listener != null) {
                listener.onFeatureFail(SplitFeature.ErrorCode.SUB_PROCESS);
            }
            return false;
        }
    }
}
