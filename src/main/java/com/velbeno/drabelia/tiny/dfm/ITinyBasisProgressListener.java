/*
 * Callbacks reporting a basis feature module's progress, readiness and download outcome.
 */
package com.velbeno.drabelia.tiny.dfm;

import split.SplitFeature;

public interface ITinyBasisProgressListener {
    void onDFMWillReady();

    void onDownloadFail(SplitFeature.ErrorCode errorCode);

    void onDownloadSuccess();

    void updateProgress(int i);
}
