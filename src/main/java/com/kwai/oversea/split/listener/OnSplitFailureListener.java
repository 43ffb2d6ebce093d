/*
 * Logs a flagged entry with the feature's group name and the exception when the install service
 * refuses that feature's request. Nothing else is done.
 */
package com.kwai.oversea.split.listener;

import app.split.SplitLogger;

import com.google.android.gms.tasks.OnFailureListener;

import split.SplitFeature;

/**
 * The install request of one feature was refused.
 */
public class OnSplitFailureListener implements OnFailureListener {
    /**
     * Must be non-null, because onFailure reads its group.
     */
    public final SplitFeature feature;

    public OnSplitFailureListener(SplitFeature feature) {
        this.feature = feature;
    }

    @Override
    public void onFailure(Exception exception) {
        SplitLogger.log("feature : " + feature.getGroup().name() + " start install fail : " + exception, true);
    }
}
