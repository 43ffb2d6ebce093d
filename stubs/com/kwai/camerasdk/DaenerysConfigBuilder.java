/*
 * Stand-in, not the app's code: part of the maker's camera SDK (native, not served by any
 * registry). Only the members the app calls; no camera, microphone or encoder runs here.
 */
package com.kwai.camerasdk;

import com.kwai.camerasdk.models.DaenerysCaptureConfig;
import com.kwai.camerasdk.models.DaenerysConfig;

/** Builders preset with the SDK defaults. */
public final class DaenerysConfigBuilder {
    private DaenerysConfigBuilder() {
    }

    public static DaenerysConfig.Builder defaultBuilder() {
        return new DaenerysConfig.Builder();
    }

    public static DaenerysCaptureConfig.Builder defaultCaptureConfigBuilder() {
        return new DaenerysCaptureConfig.Builder();
    }
}
