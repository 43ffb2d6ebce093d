/*
 * Stand-in, not the app's code: part of the maker's camera SDK (native, not served by any
 * registry). Only the members the app calls; no camera, microphone or encoder runs here.
 */
package com.kwai.camerasdk.models;

import models.CaptureMode;
import models.GlSyncResult;

/**
 * Encoder and pipeline settings of a capture. The builder keeps the SDK's one-letter setter
 * names as the app calls them; each field says what the app passes.
 */
public class DaenerysConfig {
    public boolean hardwareEncode;
    public int hardwareRecordFps;
    public int softwareRecordFps;
    /** Encode size (pixels) for hardware encoding. */
    public int hardwareRecordMaxSize;
    public int softwareRecordMaxSize;
    public GlSyncResult glSyncResult;
    public boolean useEglImageTextureReader;
    public CaptureMode captureMode;
    public boolean frameAdapter;
    public boolean adaptiveResolution;
    public boolean blackImageCheck;
    public int blackImageLimitValue;
    public int blackImageCheckInterval;
    public boolean frameMonitor;
    public int videoBitrateKbps;
    public boolean debug;
    /** Switches the app always turns on (s, u, v), and on for video records only (M). */
    public boolean s;
    public boolean u;
    public boolean v;
    public boolean m;

    public int getVideoBitrateKbps() {
        return videoBitrateKbps;
    }

    public static class Builder {
        private final DaenerysConfig config = new DaenerysConfig();

        public Builder X(boolean hardwareEncode) { config.hardwareEncode = hardwareEncode; return this; }

        public Builder I(int fps) { config.hardwareRecordFps = fps; return this; }

        public Builder P(int fps) { config.softwareRecordFps = fps; return this; }

        public Builder J(int size) { config.hardwareRecordMaxSize = size; return this; }

        public Builder Q(int size) { config.softwareRecordMaxSize = size; return this; }

        public Builder G(GlSyncResult result) { config.glSyncResult = result; return this; }

        public Builder W(boolean use) { config.useEglImageTextureReader = use; return this; }

        public Builder s(boolean on) { config.s = on; return this; }

        public Builder u(boolean on) { config.u = on; return this; }

        public Builder v(boolean on) { config.v = on; return this; }

        public Builder j(CaptureMode mode) { config.captureMode = mode; return this; }

        public Builder x(boolean on) { config.frameAdapter = on; return this; }

        public Builder p(boolean on) { config.adaptiveResolution = on; return this; }

        public Builder r(boolean on) { config.blackImageCheck = on; return this; }

        public Builder i(int value) { config.blackImageLimitValue = value; return this; }

        public Builder h(int intervalMs) { config.blackImageCheckInterval = intervalMs; return this; }

        public Builder y(boolean on) { config.frameMonitor = on; return this; }

        public Builder Y(int kbps) { config.videoBitrateKbps = kbps; return this; }

        public Builder M(boolean on) { config.m = on; return this; }

        public Builder R(boolean debug) { config.debug = debug; return this; }

        public DaenerysConfig build() {
            return config;
        }
    }
}
