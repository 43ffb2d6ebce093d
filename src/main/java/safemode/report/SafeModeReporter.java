/*
 * Builds safe-mode exception reports and sends them in batches through shared static state. init
 * must run first, because it stores the configuration and creates the CommonPackageBuilder that
 * buildExceptionEvent uses; sendBatch passes that configuration to SafeModeSender. Exception
 * events are wrapped with buildBatchEvent and the result goes to sendBatch.
 */
package safemode.report;

import com.google.gson.JsonObject;

import android.content.Context;

import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.client.log.packages.nano.ClientLog;
import com.velbeno.utility.TextUtils;

import java.util.UUID;

import params.CommonParams;

import okhttp3.Response;

public final class SafeModeReporter
{
  public static CommonPackageBuilder mCommonPackageGenerator;
  public static SafeModeConfig mSafeModeConfiguration;

  public static final ClientLog.ReportEvent buildExceptionEvent(String message, int type)
  {
    ClientEvent.ExceptionEvent exceptionEvent = new ClientEvent.ExceptionEvent();
    exceptionEvent.message = TextUtils.emptyIfNull(message);
    exceptionEvent.type = type;
    exceptionEvent.flag = "";
    exceptionEvent.androidPatchBaseVersion = "";
    ClientEvent.EventPackage eventPackage = new ClientEvent.EventPackage();
    eventPackage.exceptionEvent = exceptionEvent;
    ClientLog.ReportEvent reportEvent = new ClientLog.ReportEvent();
    reportEvent.clientTimestamp = System.currentTimeMillis();
    reportEvent.eventId = "safemode_event_id";
    reportEvent.eventPackage = eventPackage;
    // Each event gets a new random session id, and buildBatchEvent later overwrites the timestamp
    // above.
    reportEvent.sessionId = UUID.randomUUID().toString();
    JsonObject globalAttr = new JsonObject();
    // CommonPackageBuilder.build removes this marker again before it serializes the attributes.
    globalAttr.addProperty("from_azeroth", "1");
    CommonParams params = CommonParams.create();
    params.setEventName("PerfSDK");
    params.setScene("safe_mode");
    params.setEventParams(globalAttr);
    // Throws a NullPointerException if init has not run, since the builder is then null.
    reportEvent.commonPackage = CommonPackageBuilder.buildDefault(mCommonPackageGenerator, params, null, false, 6);
    return reportEvent;
  }

  public static final void init(SafeModeConfig configuration, Context context)
  {
    mSafeModeConfiguration = configuration;
    mCommonPackageGenerator = new CommonPackageBuilder(configuration, context);
  }

  public static final ClientLog.BatchReportEvent buildBatchEvent(ClientLog.ReportEvent[] reportEvents)
  {
    ClientLog.BatchReportEvent batchEvent = new ClientLog.BatchReportEvent();
    batchEvent.event = new ClientLog.ReportEvent[reportEvents.length];
    int i = 0;
    int length = reportEvents.length;
    while (i < length)
    {
      // The array holds the same event objects, so this stamping also changes the caller's events;
      // both values are the current time in milliseconds, so events stamped in the same
      // millisecond share a clientIncrementId.
      batchEvent.event[i] = reportEvents[i];
      batchEvent.event[i].clientIncrementId = System.currentTimeMillis();
      batchEvent.event[i].clientTimestamp = System.currentTimeMillis();
      i += 1;
    }
    return batchEvent;
  }

  public static final Response sendBatch(ClientLog.BatchReportEvent event)
  {
    return SafeModeSender.send(mSafeModeConfiguration, event);
  }
}
