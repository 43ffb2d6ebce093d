/*
 * Stand-in, not the app's code: part of the maker's camera SDK (native, not served by any
 * registry). Only the members the app calls; no camera, microphone or encoder runs here.
 */
package com.kwai.camerasdk.face;

import android.content.Context;

import models.FaceDetectMode;

/** Face detector shared with the effects engine; detects nothing here. */
public class FaceDetectorContext {
    public final FaceDetectMode mode;
    public boolean disposed;

    public FaceDetectorContext(Context context, FaceDetectMode mode) {
        this.mode = mode;
    }

    public void dispose() {
        disposed = true;
    }
}
