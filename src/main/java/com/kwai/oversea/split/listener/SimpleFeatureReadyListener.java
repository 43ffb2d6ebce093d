/*
 * Gives all five callbacks empty bodies, so a caller of loadFeature can subclass it and override
 * only ready or fail.
 */
package com.kwai.oversea.split.listener;

import split.SplitFeature;

/**
 * Ignores every callback; subclasses override the ones they need.
 */
public class SimpleFeatureReadyListener implements OnFeatureReadyListener {
    @Override
    public void onFeatureStart() {
    }

    @Override
    public void onFeatureProgress(int progress) {
    }

    @Override
    public void onFeatureReady() {
    }

    @Override
    public void onFeatureFail(SplitFeature.ErrorCode errorCode) {
    }

    @Override
    public void onFeatureCancel() {
    }
}
