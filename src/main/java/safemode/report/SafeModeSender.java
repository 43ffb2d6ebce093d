/*
 * Sends a batch through the configured uploader with a null parameter map and returns its
 * Response, or returns null without uploading when the batch holds no events.
 */
package safemode.report;

import com.kuaishou.client.log.packages.nano.ClientLog;

import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Response;

public final class SafeModeSender
{
  public static final SafeModeSender INSTANCE = null;

  static
  {
    new AtomicBoolean(false);
  }

  public static final Response send(SafeModeConfig safeModeConfiguration, ClientLog.BatchReportEvent event)
  {
    ClientLog.ReportEvent[] events = event.event;
    // An empty batch is not uploaded
    if ((events == null) || (events.length == 0))
      return null;
    return safeModeConfiguration.getUploader().upload(event, null);
  }
}
