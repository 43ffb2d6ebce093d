/*
 * Carries one TelemetryData into a service call: accept casts its arguments, logs the data through
 * the bound ITelemetryService, then completes the task.
 */
package app.telemetry;

import app.gmsapi.ServiceCall;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TelemetryAction implements ServiceCall {
  public final TelemetryData telemetryData;

  public TelemetryAction(TelemetryData telemetryData) {
    this.telemetryData = telemetryData;
  }

  @Override
  public final void accept(Object clientArg, Object sourceArg) {
    TelemetryData telemetryData = this.telemetryData;
    BaseGmsClient client = (TelemetryServiceClient) clientArg;
    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) sourceArg;
    ((ITelemetryService) client.getService()).logTelemetry(telemetryData);
    // The task completes with null only after logTelemetry returns; if that call throws, the task
    // is not completed here.
    taskCompletionSource.setResult(null);
  }
}
