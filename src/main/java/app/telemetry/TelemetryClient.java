/*
 * Exposes a GoogleApi client for sending telemetry. sendTelemetry wraps the data in a
 * TelemetryAction and submits it, and the static API descriptor ties the client key to
 * TelemetryClientFactory, which builds the service client.
 */
package app.telemetry;

import android.content.Context;

import app.gmsapi.ApiCall;
import app.gmscommon.TelemetryOptions;
import app.gmscommon.TelemetrySender;
import app.gmsfeatures.TelemetryFeatures;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.Task;

public final class TelemetryClient extends GoogleApi<TelemetryOptions> implements TelemetrySender {
  public static final Api<TelemetryOptions> API;

  static {
    // The key and factory are created once in the static block, so every TelemetryClient shares
    // one API descriptor.
    Api.ClientKey clientKey = new Api.ClientKey<TelemetryServiceClient>();
    TelemetryClientFactory factory = new TelemetryClientFactory();
    API = new Api<>("ClientTelemetry.API", factory, clientKey);
  }

  public TelemetryClient(Context context, TelemetryOptions options) {
    super(context, API, options, GoogleApi.Settings.DEFAULT_SETTINGS);
  }

  @Override
  public final Task<Void> sendTelemetry(TelemetryData data) {
    ApiCall.Builder builder = ApiCall.builder();
    builder.setFeatures(TelemetryFeatures.FEATURES);
    // The call carries TelemetryFeatures.FEATURES with auto-resolve off, and the Task that c
    // returns is passed back unchanged.
    builder.setAutoResolve(false);
    builder.setCall(new TelemetryAction(data));
    return c(builder.build());
  }
}
