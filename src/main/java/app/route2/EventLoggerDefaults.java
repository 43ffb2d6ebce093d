package app.route2;

import net.ellazo.GsonHolder;

import com.kwai.middleware.azeroth.logger.CommonParams;
import com.kwai.middleware.azeroth.logger.CustomStatEvent;
import com.kwai.middleware.azeroth.logger.EventLogger;
import com.kwai.middleware.azeroth.logger.TaskEvent;

import java.util.Map;

public final class EventLoggerDefaults {

  public static void logTask(EventLogger logger,
      TaskEvent taskEvent) {
    // The second argument is always null here.
    logger.logTaskEventWithPage(taskEvent, null);
  }

  public static void logEvent(EventLogger logger, String category, String action, String label) {
    // Passes an empty string as the fourth argument, the params slot; logEventWithParams uses the
    // same call with the params as JSON.
    logger.logBasicEvent(category, action, label, "");
  }

  public static void logEventWithDetail(EventLogger logger, String category, String action, String label, String detail) {
    logger.logRawEvent(category, action, label, detail, "");
  }

  public static void logEventWithParams(EventLogger logger, String category, String action, String label, Map params) {
    // A null map is logged as an empty string, not as JSON.
    logger.logBasicEvent(category, action, label, params == null ? "" : GsonHolder.getGson().toJson(params));
  }


  public static void logCustomStat(
      EventLogger logger,
      String serviceName,
      String subBiz,
      String value,
      String eventId,
      String biz) {

    CustomStatEvent.Builder builder = CustomStatEvent.builder();
    CommonParams.CommonParamsBuilder commonParamsBuilder = CommonParams.builder();
    commonParamsBuilder.setServiceName(serviceName);
    commonParamsBuilder.setSubBiz(subBiz);
    // The common params are built before being attached, so serviceName and subBiz must be set
    // first.
    builder.setCommonParams(commonParamsBuilder.build());
    builder.setValue(value);
    builder.setKey(eventId);

    builder.setBiz(biz);
    logger.logCustomStatEvent(builder.build());
  }

  /**
   * The raw event goes out as a custom stat of the service named by its event id, which is also
   * its key; the params are its value.
   */
  public static void logRawEvent(EventLogger logger, String eventId, String type, String action, String pageName,
      String params) {
    logCustomStat(logger, eventId, type, params, eventId, action);
  }
}
