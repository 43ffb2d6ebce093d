/*
 * Carries one page call through the bridge and stamps each step with SystemClock.elapsedRealtime,
 * so step times can be measured from startTime, which is set when the object is made. Each
 * on-method overwrites one stamp, and a stamp stays 0 until its method runs.
 */
package app.bridge;

import android.os.SystemClock;

/**
 * One call from a page: namespace, command, params JSON and the id the answer goes to, with the
 * times of its steps.
 */
public final class BridgeRequest {
    public final String namespace;
    public final String command;
    public final String params;
    public final String callbackId;
    /** True when callbackId names the page function to call with the answer. */
    public boolean callbackRequest;
    public String bridgeType;
    /**
     * Boxed, so it stays null until setNeedCallback is called.
     */
    public Boolean needCallback;
    /**
     * Milliseconds since boot, not wall-clock time, so the differences are unaffected by clock
     * changes. For example, a startTime of 1000 and a runHandlerTime of 1012 mean the handler
     * began 12 ms after the call.
     */
    public final long startTime = SystemClock.elapsedRealtime();
    public long runHandlerTime;
    public long resultReceivedTime;
    public long dispatchTime;
    public long evaluatedTime;
    public long resultSentTime;

    public BridgeRequest(String namespace, String command, String params, String callbackId) {
        this.namespace = namespace;
        this.command = command;
        this.params = params;
        this.callbackId = callbackId;
    }

    public boolean isCallbackRequest() {
        return callbackRequest;
    }

    public void setBridgeType(String bridgeType) {
        this.bridgeType = bridgeType;
    }

    public void setNeedCallback(Boolean needCallback) {
        this.needCallback = needCallback;
    }

    public void onRunHandler() {
        runHandlerTime = SystemClock.elapsedRealtime();
    }

    public void onResultReceived() {
        resultReceivedTime = SystemClock.elapsedRealtime();
    }

    public void onDispatch() {
        dispatchTime = SystemClock.elapsedRealtime();
    }

    public void onEvaluated() {
        evaluatedTime = SystemClock.elapsedRealtime();
    }

    public void onResultSent() {
        resultSentTime = SystemClock.elapsedRealtime();
    }

    @Override
    public String toString() {
        return "BridgeRequest(" + namespace + "." + command + ", callbackId=" + callbackId + ", params=" + params + ")";
    }
}
