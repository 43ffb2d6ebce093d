/*
 * Stand-in, not the app's code: part of the maker's camera SDK (native, not served by any
 * registry). Only the members the app calls; no camera, microphone or encoder runs here.
 */
package com.kwai.camerasdk;

import android.content.Context;

import com.kwai.camerasdk.models.DaenerysConfig;
import com.kwai.camerasdk.stats.StatsHolder;
import com.kwai.camerasdk.stats.StatsListener;
import com.kwai.camerasdk.videoCapture.CameraController;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import preview.FrameCallback;

/**
 * The capture and render pipeline. It keeps what the app attaches; the native pipeline that would
 * report statistics to the stats listener does not run here. The one-letter methods are the
 * SDK's names as the app calls them.
 */
public class Daenerys {
    public final DaenerysConfig config;
    private final StatsHolder statsHolder = new StatsHolder(UUID.randomUUID().toString());
    private StatsListener statsListener;
    private FrameRateAdapterCallback frameRateAdapterCallback;
    private CameraController cameraController;
    private FrameCallback frameCallback;
    public final List<FrameCallback> sinks = new ArrayList<>();

    public Daenerys(Context context, DaenerysConfig config, Object sharedGlContext) {
        this.config = config;
    }

    /** Sets the stats listener. */
    public void i0(StatsListener listener) {
        this.statsListener = listener;
    }

    public StatsListener getStatsListener() {
        return statsListener;
    }

    /** The session id and error listener. */
    public StatsHolder I() {
        return statsHolder;
    }

    /** Sets the frame-rate adapter callback. */
    public void a0(FrameRateAdapterCallback callback) {
        this.frameRateAdapterCallback = callback;
    }

    /** Attaches the camera that feeds the pipeline. */
    public void X(CameraController controller) {
        this.cameraController = controller;
    }


    /** Sets the receiver of preview frames. */
    public void g0(FrameCallback callback) {
        this.frameCallback = callback;
    }

    /** Adds a sink that also receives the frames. */
    public void Y(FrameCallback sink) {
        sinks.add(sink);
    }

    /** Releases the pipeline: drops what the app attached. */
    public void dispose() {
        sinks.clear();
        frameCallback = null;
        cameraController = null;
    }
}
