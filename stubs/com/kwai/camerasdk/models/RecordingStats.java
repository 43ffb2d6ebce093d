/*
 * Stand-in, not the app's code: part of the maker's camera SDK (native, not served by any
 * registry). Only the members the app calls; no camera, microphone or encoder runs here.
 */
package com.kwai.camerasdk.models;

/** Size and average frame rate of a finished recording. */
public class RecordingStats {
    private final int width;
    private final int height;
    private final float avgFps;

    public RecordingStats(int width, int height, float avgFps) {
        this.width = width;
        this.height = height;
        this.avgFps = avgFps;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getAvgFps() {
        return avgFps;
    }
}
