package app.measurement;

import android.os.Bundle;

import app.measurement.api.MeasurementApi;

import java.util.List;
import java.util.Map;

import app.checks.Checks;

/**
 * Forwards every call unchanged to a fixed delegate. Unlike MeasurementAdapter, getPackageName and
 * validateEventName return the delegate's own results, so wrapping an adapter keeps its constant
 * 25.
 */
public final class MeasurementWrapper extends MeasurementBridge {
    private final MeasurementApi delegate;

    /**
     * The delegate cannot be changed after construction.
     */
    public MeasurementWrapper(MeasurementApi delegate) {
        Checks.checkNotNull(delegate);
        this.delegate = delegate;
    }

    @Override // MeasurementApi
    public final void beginTiming(String str) {
        this.delegate.beginTiming(str);
    }

    @Override // MeasurementApi
    public final void endTiming(String str) {
        this.delegate.endTiming(str);
    }

    @Override // MeasurementApi
    public final long getTimeoutMillis() {
        return this.delegate.getTimeoutMillis();
    }

    @Override // MeasurementApi
    public final String getAppId() {
        return this.delegate.getAppId();
    }

    @Override // MeasurementApi
    public final String getAppInstanceId() {
        return this.delegate.getAppInstanceId();
    }

    @Override // MeasurementApi
    public final String getAppName() {
        return this.delegate.getAppName();
    }

    @Override // MeasurementApi
    public final List getConditionalUserProperties(String str, String str2) {
        return this.delegate.getConditionalUserProperties(str, str2);
    }

    @Override // MeasurementApi
    public final String getPackageName() {
        return this.delegate.getPackageName();
    }

    @Override // MeasurementApi
    public final void logEvent(String str, String str2, Bundle bundle) {
        this.delegate.logEvent(str, str2, bundle);
    }

    @Override // MeasurementApi
    public final Map getUserProperties(String str, String str2, boolean z) {
        return this.delegate.getUserProperties(str, str2, z);
    }

    @Override // MeasurementApi
    public final void logEventInternal(String str, String str2, Bundle bundle) {
        this.delegate.logEventInternal(str, str2, bundle);
    }

    @Override // MeasurementApi
    public final void setDefaultParams(Bundle bundle) {
        this.delegate.setDefaultParams(bundle);
    }

    @Override // MeasurementApi
    public final int validateEventName(String str) {
        return this.delegate.validateEventName(str);
    }
}
