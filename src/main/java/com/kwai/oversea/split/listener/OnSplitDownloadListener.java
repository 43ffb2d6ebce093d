/*
 * Routes each session update to one of five public handlers by status and computes a 0–100
 * download percentage. The handlers only log, so a subclass can override any of them. After the
 * handler runs, a terminal status removes the cancel listener keyed by the session id from the
 * SplitManager's map. If one was there, it is called with the feature found for that session.
 */
package com.kwai.oversea.split.listener;

import app.split.BaseFeatureManager;
import app.split.FeatureManager;
import app.split.SplitLogger;
import app.split.SplitManager;

import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;

/**
 * Turns the install service's session updates into one callback per status. A session that has
 * ended (installed, failed or cancelled) also releases the cancel-all listener parked under its
 * id, so a request waiting for the cancel can go on.
 */
public class OnSplitDownloadListener implements SplitInstallStateUpdatedListener {
    /**
     * Must be both a SplitManager and a BaseFeatureManager, because onStateUpdate casts it to each
     * type when a session ends.
     */
    public final FeatureManager featureManager;

    public OnSplitDownloadListener(FeatureManager featureManager) {
        this.featureManager = featureManager;
    }

    @Override
    public void onStateUpdate(SplitInstallSessionState state) {
        switch (state.status()) {
            case SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION:
                onAlertUserConfirmation(state);
                break;
            case SplitInstallSessionStatus.DOWNLOADING:
                long total = state.totalBytesToDownload();
                // The product is taken in long before the cast. For example, 30 of 120 bytes gives
                // 3000 / 120 = 25. A total of 0 or less gives 0 rather than dividing by zero.
                onDownloading(state, total > 0 ? (int) (state.bytesDownloaded() * 100 / total) : 0);
                break;
            case SplitInstallSessionStatus.INSTALLED:
                onInstallSuccess(state);
                break;
            case SplitInstallSessionStatus.FAILED:
                onFail(state);
                break;
            case SplitInstallSessionStatus.CANCELED:
                onCancel(state);
                break;
            default:
                // Every other status, such as pending or installing, is only logged.
                SplitLogger.logInfo("session " + state.sessionId() + " status : " + state.status());
                break;
        }
        // This runs for every terminal status, including installed and failed, so a waiting cancel
        // request is also released when its session ends some other way.
        if (state.hasTerminalStatus()) {
            // Removing the listener means it is called at most once per session. The result is
            // null when no cancel was waiting on this id.
            OnFeatureCancelListener listener = ((SplitManager) featureManager).getCancelListeners().remove(state.sessionId());
            if (listener != null) {
                // The lookup result is passed on unchanged, so it may be null for a session of no
                // known feature.
                listener.onCancel(((BaseFeatureManager) featureManager).findFeatureStateById(state));
            }
        }
    }

    public void onAlertUserConfirmation(SplitInstallSessionState state) {
        SplitLogger.logInfo("session " + state.sessionId() + " requires user confirmation : " + state.moduleNames());
    }

    public void onCancel(SplitInstallSessionState state) {
        SplitLogger.logInfo("session " + state.sessionId() + " canceled : " + state.moduleNames());
    }

    public void onFail(SplitInstallSessionState state) {
        SplitLogger.log("session " + state.sessionId() + " failed, errorCode = " + state.errorCode() + " : " + state.moduleNames(), true);
    }

    public void onInstallSuccess(SplitInstallSessionState state) {
        SplitLogger.logInfo("session " + state.sessionId() + " installed : " + state.moduleNames());
    }

    public void onDownloading(SplitInstallSessionState state, int progress) {
        SplitLogger.logInfo("session " + state.sessionId() + " downloading : " + progress);
    }
}
