package app.route2;

import net.ellazo.GsonHolder;

import com.kwai.middleware.azeroth.logger.CustomStatEvent;
import com.kwai.middleware.azeroth.logger.TaskEvent;
import com.kwai.middleware.azeroth.logger.l;
import com.kwai.middleware.azeroth.logger.n;

import java.util.Map;

public final class EventLogger {

  public static void logTask(n logger,
      TaskEvent taskEvent) {
    // The second argument is always null here.
    logger.w(taskEvent, null);
  }

  public static void logEvent(n logger, String category, String action, String label) {
    // Passes an empty string as the second argument, so action and label go in third and fourth
    // place; logEventWithParams uses the same call with a different order.
    logger.s(category, "", action, label);
  }

  public static void logEventWithDetail(n logger, String category, String action, String label, String detail) {
    logger.b(category, action, label, detail, "");
  }

  public static void logEventWithParams(n logger, String category, String action, String label, Map params) {
    // A null map is logged as an empty string, not as JSON.
    logger.s(category, action, label, params == null ? "" : GsonHolder.getGson().toJson(params));
  }


  public static void logCustomStat(
      n logger,
      String serviceName,
      String subBiz,
      String value,
      String eventId,
      String biz) {

    CustomStatEvent.a builder = CustomStatEvent.builder();
    l.a commonParamsBuilder = l.a();
    commonParamsBuilder.i(serviceName);
    commonParamsBuilder.j(subBiz);
    // The common params are built before being attached, so serviceName and subBiz must be set
    // first.
    builder.d(commonParamsBuilder.b());
    builder.f(value);
    builder.h(eventId);

    builder.b(biz);
    logger.h(builder.c());
  }
}
