/*
 * Stand-in, not the app's code: part of the maker's camera SDK (native, not served by any
 * registry). Only the members the app calls; no camera, microphone or encoder runs here.
 */
package com.kwai.camerasdk.stats;

import com.kwai.camerasdk.models.PreviewStats;
import com.kwai.camerasdk.models.SessionStats;

/** Receives the statistics the pipeline reports while it runs. */
public interface StatsListener {
    void OnPipelineInfo(String info);

    void onPreviewStats(PreviewStats previewStats);

    void onDebugInfo(String info);

    /** A JSON report, e.g. {"type":"performance","is_recording":true,...}. */
    void onReportJsonStats(String jsonStats);

    void onSessionSegmentStats(SessionStats segmentStats);
}
