/*
 * Stand-in, not the app's code: part of the maker's camera SDK (native, not served by any
 * registry). Only the members the app calls; no camera, microphone or encoder runs here.
 */
package com.kwai.camerasdk.stats;

import com.kwai.camerasdk.d$d;

/** Session id and error listener of one pipeline. */
public class StatsHolder {
    public interface OnErrorListener {
        void onReportError(d$d errorType, int errorCode, String errorMessage);
    }

    private String sessionId;
    private OnErrorListener onErrorListener;

    public StatsHolder(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }
}
