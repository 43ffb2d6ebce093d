package com.kwai.oversea.split.listener;

import split.SplitFeature;

/**
 * Result of cancelling the running install sessions. The feature is null when the cancelled
 * session belonged to no known feature.
 */
public interface OnFeatureCancelListener {
    void onCancel(SplitFeature feature);

    void onCancelFail(Exception e);
}
