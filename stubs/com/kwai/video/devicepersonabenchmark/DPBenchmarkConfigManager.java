/*
 * Stand-in, not the app's code: part of the maker's device-persona SDK (device benchmarks and
 * device levels; not served by any registry). Only the members the app calls.
 */
package com.kwai.video.devicepersonabenchmark;

import app.benchmark.CodecFlags;

/**
 * Benchmark settings of the device-persona SDK. The capture hands it the hardware encode
 * resolutions to test; the benchmark runner that would read them is not part of this build. The
 * one-letter methods are the SDK's names as the app calls them.
 */
public final class DPBenchmarkConfigManager {
    private static final DPBenchmarkConfigManager INSTANCE = new DPBenchmarkConfigManager();

    private CodecFlags localHwEncodeResolution = new CodecFlags(2);

    public static DPBenchmarkConfigManager C() {
        return INSTANCE;
    }

    /** Sets the resolutions the local hardware encode test covers. */
    public synchronized void O(CodecFlags flags) {
        localHwEncodeResolution = new CodecFlags(flags);
    }

    public synchronized CodecFlags getLocalHwEncodeResolution() {
        return localHwEncodeResolution;
    }
}
