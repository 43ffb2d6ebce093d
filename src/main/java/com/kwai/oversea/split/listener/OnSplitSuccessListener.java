package com.kwai.oversea.split.listener;

import app.split.SplitLogger;

import com.google.android.gms.tasks.OnSuccessListener;

import split.SplitFeature;

/**
 * The install request of one feature was accepted; the result is the session id.
 */
public class OnSplitSuccessListener implements OnSuccessListener<Integer> {
    public final SplitFeature feature;

    public OnSplitSuccessListener(SplitFeature feature) {
        this.feature = feature;
    }

    @Override
    public void onSuccess(Integer sessionId) {
        SplitLogger.logInfo("feature : " + feature.getGroup().name() + " start install, sessionId = " + sessionId);
    }
}
