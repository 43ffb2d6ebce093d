/*
 * Stand-in, not the app's code: part of the maker's camera SDK (native, not served by any
 * registry). Only the members the app calls; no camera, microphone or encoder runs here.
 */
package com.kwai.camerasdk.videoCapture;

import com.kwai.camerasdk.models.DaenerysCaptureConfig;

/** The device camera, opened with a capture config; here it only keeps its state. */
public class CameraController {
    /** Camera state callback of the caller (opened, closed, failed). */
    public interface g_2 {
    }

    public final DaenerysCaptureConfig captureConfig;
    public final g_2 callback;
    public boolean previewing = true;
    public boolean disposed;

    public CameraController(DaenerysCaptureConfig captureConfig, g_2 callback) {
        this.captureConfig = captureConfig;
        this.callback = callback;
    }

    public void stopPreview() {
        previewing = false;
    }

    public void resumePreview() {
        previewing = !disposed;
    }

    public void dispose() {
        disposed = true;
        previewing = false;
    }
}
