/*
 * Builds the TelemetryServiceClient for the telemetry API, forwarding the context, looper,
 * settings and both connection callbacks unchanged.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import app.gmsapi.GmsConnectionCallbacks;
import app.gmscommon.GmsClientSettings;
import app.gmscommon.TelemetryOptions;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

public final class TelemetryClientFactory extends Api.AbstractClientBuilder {
  @Override
  public final Api.Client buildClient(Context context, Looper looper, GmsClientSettings clientSettings, Object optionsObject, GmsConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
    // optionsObject must be a TelemetryOptions; any other type fails here with a
    // ClassCastException.
    TelemetryOptions options = (TelemetryOptions) optionsObject;
    return new TelemetryServiceClient(context, looper, clientSettings, options, connectionCallbacks, onConnectionFailedListener);
  }
}
