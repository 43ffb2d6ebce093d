/*
 * Reports how startup requests went, at most once per process. On opportunity type 1, a background
 * task waits on the StartupFlags latch, builds a map of the wait outcome and flag values, and
 * sends and flushes it through StartupReporter. The static triggered flag makes later calls to
 * requestWithOpportunity do nothing.
 */
package app;

import executor.BackgroundExecutor;

import java.util.LinkedHashMap;
import java.util.Map;

import app.info.SafeModeCounter;
import app.info.StartupFlags;
import app.info.StartupReporter;

public final class StartupRequestReporter {
   public static boolean triggered;

   public static final Map buildParams(boolean waitSuccess, long waitTimeout, int opportunityType) {
      // LinkedHashMap keeps the keys in the order they are put.
      Map params = new LinkedHashMap();
      params.put("waitSuccess", waitSuccess);
      params.put("waitTimeout", waitTimeout);
      params.put("opportunityType", opportunityType);
      StartupFlags flags = StartupFlags.INSTANCE;
      params.put("abtestRequested", StartupFlags.isPatched());
      params.put("abtestRequestWhen", StartupFlags.isAbtest());
      params.put("hotStartRequested", StartupFlags.isInited());
      params.put("hotStartRequestWhen", StartupFlags.isHotStart());
      params.put("coldStartRequested", StartupFlags.isPreloaded());
      params.put("coldStartRequestWhen", StartupFlags.isColdStart());
      params.put("startUpRequested", StartupFlags.isReady());
      params.put("startUpRequestWhen", StartupFlags.isStartUp());
      params.put("heavyRequested", StartupFlags.isLoaded());
      params.put("heavyRequestWhen", StartupFlags.isHeavyConfig());
      return params;
   }

   public static final long getTimeoutSeconds() {
      int count = SafeModeCounter.getRecordedCount();
      // A recorded count above zero is used as the timeout, otherwise 15; for example, a count of
      // 3 gives 3 and a count of 0 gives 15.
      return count > 0 ? (long) count : 15L;
   }

   public static final void onOpportunity(final int opportunityType) {
      StartupReporter reporter = StartupReporter.INSTANCE;
      // Any other opportunity type is ignored.
      if (1 == opportunityType) {
         BackgroundExecutor.execute(new Runnable() {
            @Override
            public final void run() {
               StartupRequestReporter.requestWithOpportunity(1);
            }
         });
      }

   }

   public static final void report(Map params) {
      reportMap(params);
   }

   public static final void reportMap(Map params) {
      StartupReporter reporter = StartupReporter.INSTANCE;
      StartupReporter.send(params);
      StartupReporter.flush();
   }

   public static final void requestWithOpportunity(int opportunityType) {
      if (!triggered) {
         // Set before the possibly long latch wait, so a second call made during the wait also
         // returns at once.
         triggered = true;
         long timeout = getTimeoutSeconds();
         StartupFlags flags = StartupFlags.INSTANCE;
         // The outcome of the wait goes into the report as waitSuccess, next to the timeout used.
         boolean waitSuccess = StartupFlags.awaitLatch(timeout);
         Map params = buildParams(waitSuccess, timeout, opportunityType);
         report(params);
      }
   }
}
