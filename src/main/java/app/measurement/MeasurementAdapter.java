/*
 * Implements the measurement API over a MeasurementService. Timing calls go to the service's
 * timing tracker and are stamped with the service clock's elapsedRealtime. The timeout comes from
 * the service settings. Most other calls go to the connector captured at construction, but
 * logEventInternal asks the service for its connector again on each call. getPackageName answers
 * with the connector's app ID, and validateEventName calls the connector but always returns 25.
 */
package app.measurement;

import android.os.Bundle;

import app.measurement.api.MeasurementConnector;
import app.measurement.api.MeasurementService;

import java.util.List;
import java.util.Map;

import app.checks.Checks;

public final class MeasurementAdapter extends MeasurementBridge {
    private final MeasurementConnector connector;
    private final MeasurementService service;

    /**
     * The null check runs before the service is dereferenced, and the connector is cached once
     * here, so later connector changes in the service reach only logEventInternal.
     */
    public MeasurementAdapter(MeasurementService service) {
        Checks.checkNotNull(service);
        this.service = service;
        this.connector = service.getConnector();
    }

    @Override // MeasurementApi
    public final void beginTiming(String str) {
        // Begin and end for the same name are both stamped from the same clock, so the tracker can
        // subtract them.
        this.service.getTimingTracker().begin(str, this.service.getClock().elapsedRealtime());
    }

    @Override // MeasurementApi
    public final void endTiming(String str) {
        this.service.getTimingTracker().end(str, this.service.getClock().elapsedRealtime());
    }

    @Override // MeasurementApi
    public final long getTimeoutMillis() {
        return this.service.getSettings().getTimeoutMillis();
    }

    @Override // MeasurementApi
    public final String getAppId() {
        return this.connector.getAppId();
    }

    @Override // MeasurementApi
    public final String getAppInstanceId() {
        return this.connector.getAppInstanceId();
    }

    @Override // MeasurementApi
    public final String getAppName() {
        return this.connector.getAppName();
    }

    @Override // MeasurementApi
    public final List getConditionalUserProperties(String userPropertyName, String clearEventName) {
        return this.connector.getConditionalUserProperties(userPropertyName, clearEventName);
    }

    @Override // MeasurementApi
    public final String getPackageName() {
        // Returns the app ID, not a separate package name.
        return this.connector.getAppId();
    }

    @Override // MeasurementApi
    public final void logEvent(String origin, String name, Bundle params) {
        this.connector.logEvent(origin, name, params);
    }

    @Override // MeasurementApi
    public final Map getUserProperties(String origin, String propertyNamePrefix, boolean includeInternal) {
        return this.connector.getUserProperties(origin, propertyNamePrefix, includeInternal);
    }

    @Override // MeasurementApi
    public final void logEventInternal(String origin, String name, Bundle params) {
        // Fetches the connector afresh rather than using the cached field.
        this.service.getConnector().logEventInternal(origin, name, params);
    }

    @Override // MeasurementApi
    public final void setDefaultParams(Bundle bundle) {
        this.connector.setDefaultParams(bundle);
    }

    @Override // MeasurementApi
    public final int validateEventName(String str) {
        // The connector's result is discarded, and callers always receive 25.
        this.connector.validateEventName(str);
        return 25;
    }
}
