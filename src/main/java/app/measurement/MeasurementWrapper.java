/*
 * Implements the measurement API by passing every call and its arguments unchanged to another
 * MeasurementApi and returning that object's result. It adds no state, timing or defaults of its
 * own, so its behaviour is exactly the delegate's. Unlike the service-backed adapter, package name
 * and event-name validation come from the delegate.
 */
package app.measurement;

import android.os.Bundle;

import app.measurement.api.MeasurementApi;

import java.util.List;
import java.util.Map;

import app.checks.Checks;

public final class MeasurementWrapper extends MeasurementBridge {
    private final MeasurementApi delegate;

    /**
     * Rejects a null delegate up front, so the forwarding methods can call it without checks.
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
    public final List getConditionalUserProperties(String userPropertyName, String clearEventName) {
        return this.delegate.getConditionalUserProperties(userPropertyName, clearEventName);
    }

    @Override // MeasurementApi
    public final String getPackageName() {
        // Asks the delegate for its package name, so what comes back depends entirely on the
        // delegate.
        return this.delegate.getPackageName();
    }

    @Override // MeasurementApi
    public final void logEvent(String origin, String name, Bundle params) {
        this.delegate.logEvent(origin, name, params);
    }

    @Override // MeasurementApi
    public final Map getUserProperties(String origin, String propertyNamePrefix, boolean includeInternal) {
        return this.delegate.getUserProperties(origin, propertyNamePrefix, includeInternal);
    }

    @Override // MeasurementApi
    public final void logEventInternal(String origin, String name, Bundle params) {
        this.delegate.logEventInternal(origin, name, params);
    }

    @Override // MeasurementApi
    public final void setDefaultParams(Bundle bundle) {
        this.delegate.setDefaultParams(bundle);
    }

    @Override // MeasurementApi
    public final int validateEventName(String str) {
        // Returns whatever the delegate reports, not a fixed value.
        return this.delegate.validateEventName(str);
    }
}
