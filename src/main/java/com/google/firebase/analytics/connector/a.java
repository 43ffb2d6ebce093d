/*
 * Holds one process-wide AnalyticsConnector built lazily around a measurement SDK. It forwards
 * events and user properties to the SDK after BridgeRequest checks pass. c creates the instance
 * under a class lock, using double-checked locking on the volatile field b. When firebaseApp.p()
 * is true, the SDK bundle also carries the dataCollectionDefaultEnabled flag. In that case a
 * subscription also pushes firebaseApp.o() to the stored SDK on each AnalyticsEventType event.
 */
package com.google.firebase.analytics.connector;

import android.content.Context;
import android.os.Bundle;

import app.measurement.MeasurementSdkFactory;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.FirebaseApp;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import app.base.Preconditions;

import app.events.CommandKey;

import app.analytics.BridgeRequest;

import app.events.AnalyticsEventType;

public class a implements AnalyticsConnector {

    public static volatile AnalyticsConnector b;

    public final AppMeasurementSdk a;

    public a(AppMeasurementSdk appMeasurementSdk) {
        Preconditions.checkNotNull(appMeasurementSdk);
        this.a = appMeasurementSdk;
        new ConcurrentHashMap<>();
    }

    public static AnalyticsConnector c(FirebaseApp firebaseApp, Context context, CommandKey commandKey) {
        Preconditions.checkNotNull(firebaseApp);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(commandKey);
        Preconditions.checkNotNull(context.getApplicationContext());
        // b is checked once without the lock and again inside it, so concurrent first callers
        // build only one instance. Because b is volatile, other threads see the finished object.
        if (b == null) {
            synchronized (a.class) {
                if (b == null) {
                    Bundle bundle = new Bundle(1);
                    if (firebaseApp.p()) {
                        // Events run on the posting thread through Runnable::run. The handler
                        // reads b under the same class lock that guards its creation.
                        commandKey.subscribe(AnalyticsEventType.class, Runnable::run, event -> {
                            Objects.requireNonNull(event.getPayload());
                            synchronized (a.class) {
                                AnalyticsConnector connector = b;
                                Preconditions.checkNotNull(connector);
                                ((a) connector).a.u(firebaseApp.o());
                            }
                        });
                        bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.o());
                    }
                    b = new a(MeasurementSdkFactory.getInstance(context, null, null, null, bundle).getSdk());
                }
            }
        }
        return b;
    }

    @Override // com.google.firebase.analytics.connector.AnalyticsConnector
    public void a(String origin, String name, Bundle params) {
        if (BridgeRequest.isValidOrigin(origin) && BridgeRequest.isValidEvent(name, params) && BridgeRequest.isValidParams(origin, name, params)) {
            BridgeRequest.prepareParams(origin, name, params);
            this.a.n(origin, name, params);
        }
    }

    @Override // com.google.firebase.analytics.connector.AnalyticsConnector
    public void b(String origin, String name, Object value) {
        // A user property is forwarded only when both its origin and its name pass the checks. The
        // value itself is not checked here.
        if (BridgeRequest.isValidOrigin(origin) && BridgeRequest.isValidUserProperty(origin, name)) {
            this.a.t(origin, name, value);
        }
    }
}
