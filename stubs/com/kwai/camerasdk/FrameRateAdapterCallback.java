/*
 * Stand-in, not the app's code: part of the maker's camera SDK (native, not served by any
 * registry). Only the members the app calls; no camera, microphone or encoder runs here.
 */
package com.kwai.camerasdk;

/** Told when the pipeline adapts its frame rate or resolution to the device load. */
public interface FrameRateAdapterCallback {
    void onFrameRateChange(int fps);

    void onResolutionChange(int width, int height);
}
