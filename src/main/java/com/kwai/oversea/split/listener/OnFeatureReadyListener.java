package com.kwai.oversea.split.listener;

import split.SplitFeature;

/**
 * Outcome of one feature load requested through SplitManager.loadFeature.
 */
public interface OnFeatureReadyListener {
    void onFeatureStart();

    void onFeatureProgress(int progress);

    void onFeatureReady();

    void onFeatureFail(SplitFeature.ErrorCode errorCode);

    void onFeatureCancel();
}
