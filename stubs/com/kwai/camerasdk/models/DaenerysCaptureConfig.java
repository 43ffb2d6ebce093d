/*
 * Stand-in, not the app's code: part of the maker's camera SDK (native, not served by any
 * registry). Only the members the app calls; no camera, microphone or encoder runs here.
 */
package com.kwai.camerasdk.models;

import models.CameraApiType;
import models.RecordStreamType;

/**
 * Camera settings of a capture. The builder keeps the SDK's one-letter setter names as the app
 * calls them; each field says what the app passes.
 */
public class DaenerysCaptureConfig {
    public CameraApiType cameraApiType = CameraApiType.kAndroidCameraAuto;
    public int previewWidth;
    public int previewHeight;
    public int pictureWidth;
    public int pictureHeight;
    public int previewMaxEdgeSize;
    public boolean disableAdaptedCameraFps;
    public int targetMinFps;
    public boolean enableZsl;
    public boolean useYuvOutputForCamera2TakePicture;
    /** Values the app passes as constants: L(10000), B(20000), y(true). */
    public int l;
    public int b;
    public boolean y;
    public boolean recordingHintV;
    public boolean recordingHintW;
    public RecordStreamType previewStreamType;
    public RecordStreamType recordStreamType;
    public boolean audioProcessing;
    public int sampleRate = 44100;
    public int channelCount = 1;

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public static class Builder {
        private final DaenerysCaptureConfig config = new DaenerysCaptureConfig();

        public Builder e(CameraApiType type) { config.cameraApiType = type; return this; }

        public Builder J(int width) { config.previewWidth = width; return this; }

        public Builder G(int height) { config.previewHeight = height; return this; }

        public Builder j(int width) { config.pictureWidth = width; return this; }

        public Builder i(int height) { config.pictureHeight = height; return this; }

        public Builder H(int size) { config.previewMaxEdgeSize = size; return this; }

        public Builder p(boolean disable) { config.disableAdaptedCameraFps = disable; return this; }

        public Builder N(int fps) { config.targetMinFps = fps; return this; }

        public Builder s(boolean zsl) { config.enableZsl = zsl; return this; }

        public Builder R(boolean yuv) { config.useYuvOutputForCamera2TakePicture = yuv; return this; }

        public Builder L(int value) { config.l = value; return this; }

        public Builder B(int value) { config.b = value; return this; }

        public Builder y(boolean on) { config.y = on; return this; }

        public Builder v(boolean hint) { config.recordingHintV = hint; return this; }

        public Builder w(boolean hint) { config.recordingHintW = hint; return this; }

        public Builder g(RecordStreamType type) { config.previewStreamType = type; return this; }

        public Builder h(RecordStreamType type) { config.recordStreamType = type; return this; }

        public Builder P(boolean on) { config.audioProcessing = on; return this; }

        /** Preview width set so far. */
        public int b() {
            return config.previewWidth;
        }

        /** Preview height set so far. */
        public int a() {
            return config.previewHeight;
        }

        public DaenerysCaptureConfig build() {
            return config;
        }
    }
}
