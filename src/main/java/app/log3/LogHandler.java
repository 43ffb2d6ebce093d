/*
 * Moves client log events from a local store to the network on three background handler threads. A
 * low-frequency sender and a high-frequency sender are each driven by a tick message that queues
 * its own successor. A delayed sender is created on first use and ticks only under the ALL policy.
 * Each tick reads a batch from the store and hands it to a sender filter; accepted logs are
 * deleted, and rejected ones are retried with growing delays before their failure counts are
 * updated. The volatile policy, interval, uploading and retryDisabled fields are read across these
 * threads, and the retry fields hold the latest pending retry so a later tick or policy change can
 * cancel it. Filtered perf reports take a separate store-and-resend path through recoStore.
 */
package app.log3;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import app.common.NetworkUtils2;

import app.filter.EventFilter;
import app.filter.Filter;
import app.filter.TypedFilter;

import app.log4.LogUtilsKt;
import app.log4.Tracer;

import app.logging2.UploadInfo;

import app.logstore.LogRecordStore;
import app.logstore.RecoLogStore;

import app.prefs2.BundlePreferences;

import app.safe.SafeRunnable;

import app.utils.CollectionUtils;

import com.kuaishou.client.log.packages.nano.ClientLog;
import com.velbeno.drabelia.log.db.greendao.RecoLogRecord;
import com.velbeno.utility.TextUtils;

import policy.LogOptions;

import heartbeat.HeartBeatManager;

import log.config.LogConfig;

import com.google.protobuf.nano.MessageNano;

import logapi.LogWriter;

import perf.PerfReport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class LogHandler {
  public final LogRecordStore logStore;
  public final RecoLogStore recoStore;
  // marks the periodic upload messages posted to the sender handlers
  public static final Object messageToken = new Object();
  /**
   * Guards the one-time creation of the static sharedHandler in getSharedHandler.
   */
  public static final Object sharedHandlerLock = new Object();
  /**
   * Receives decoded perf reports; a false result from accept means the report was not taken and
   * is kept in recoStore for resending.
   */
  public final TypedFilter<PerfReport> logFilter;

  /**
   * Used for UploadInfo batches when LogManager.isNetworkStatEnabled() is on; highFreqUploader
   * serves type 2 and lowFreqUploader every other type.
   */
  public final EventFilter lowFreqUploader;
  public final EventFilter highFreqUploader;
  public final Handler lowFreqHandler;
  public final Handler highFreqHandler;
  /**
   * Created on first use by initDelayedHandler; volatile so the double-checked null test sees a
   * fully published handler.
   */
  public volatile Handler delayedHandler;

  public final Object delayedHandlerLock = new Object();
  /**
   * Used for BatchReportEvent wrappers when network stats are off; highFreqSender serves type 2
   * and normalSender every other type.
   */
  public final Filter<ClientLog.BatchReportEvent> normalSender;
  public final Filter<ClientLog.BatchReportEvent> highFreqSender;
  /**
   * NONE stops every upload path, ALL adds the delayed sender, and NORMAL runs only the low and
   * high frequency senders.
   */
  public volatile LogOptions.LogPolicy logPolicy = LogOptions.LogPolicy.NORMAL;
  /**
   * Delays between ticks; both setters clamp them to at least 3000 ms.
   */
  public volatile long lowFreqUploadIntervalMs = TimeUnit.SECONDS.toMillis(30);
  public volatile long highFreqUploadIntervalMs = TimeUnit.SECONDS.toMillis(10);
  /**
   * Latest pending retry per sender, kept so removeCallbacks can cancel it before a fresh upload
   * or on a policy change; immediate and latest uploads never store theirs.
   */
  public Runnable highFreqRetry;
  public Runnable lowFreqRetry;
  public Runnable delayedRetry;
  /**
   * Read from config.getThreadCount(); a failing stored entry is deleted only once its failed
   * count reaches this value and its first failure is older than retentionMillis.
   */
  public final int maxRetryCount;
  public volatile boolean retryDisabled;
  public final Context context;
  /**
   * From config.getSessionTimeout(); compared in milliseconds against the time since an entry's
   * first failure.
   */
  public final long retentionMillis;
  public final BundlePreferences prefs;

  public final LogWriter logger;
  public static volatile Handler sharedHandler;

  /**
   * Counts consecutive ticks that found nothing to upload. At 3, the matching tick stops
   * rescheduling itself until scheduleHighFreqUpload, scheduleLowFreqUpload or setLogPolicy(ALL)
   * resets the count.
   */
  public final AtomicInteger highFreqFailCount = new AtomicInteger(0);
  public final AtomicInteger lowFreqFailCount = new AtomicInteger(0);
  public final AtomicInteger delayedFailCount = new AtomicInteger(0);

  /**
   * Lazily starts one background "log-manager" thread shared by all instances, using
   * double-checked locking on the volatile field so concurrent callers get the same handler.
   */
  public static Handler getSharedHandler() {
    if (sharedHandler == null) {
      synchronized (sharedHandlerLock) {
        if (sharedHandler == null) {
          HandlerThread sharedHandlerThread = new HandlerThread("log-manager", Process.THREAD_PRIORITY_BACKGROUND);
          sharedHandlerThread.start();
          sharedHandler = new Handler(sharedHandlerThread.getLooper());
        }
      }
    }
    return sharedHandler;
  }

  /**
   * Starts the two sender threads and posts the first tick of each 10 seconds out; later ticks
   * follow the configured intervals. The delayed thread is not started here.
   */
  public LogHandler(Context context, LogRecordStore logStore, RecoLogStore recoStore,
                    Filter<ClientLog.BatchReportEvent> normalSender, Filter<ClientLog.BatchReportEvent> highFreqSender,
                    TypedFilter<PerfReport> logFilter, LogConfig config, EventFilter lowFreqUploader, EventFilter highFreqUploader) {
    Tracer.beginSection("logging handler instantiate");
    this.context = context;
    this.logStore = logStore;
    this.recoStore = recoStore;
    this.normalSender = normalSender;
    this.highFreqSender = highFreqSender;
    this.logFilter = logFilter;
    this.lowFreqUploader = lowFreqUploader;
    this.highFreqUploader = highFreqUploader;
    maxRetryCount = config.getThreadCount();
    logger = config.getLogger();

    // Holds the lastExitSuccessIds entry between the save methods and a later clearLastSuccessLogs
    // call.
    prefs = BundlePreferences.openPrefs(context, "log_" + LogUtilsKt.buildDatabaseName());
    retentionMillis = (config.getSessionTimeout());

    HandlerThread lowFreqHandlerThread = new HandlerThread("low-log-sender", Process.THREAD_PRIORITY_BACKGROUND);
    lowFreqHandlerThread.start();
    lowFreqHandler = new Handler(lowFreqHandlerThread.getLooper()) {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only the tick message built by createMessage triggers an upload; any Throwable is
        // swallowed so a failing upload does not propagate out of the looper.
        if (msg.what == 0 && msg.obj == messageToken) {
          try {
            uploadLowFreqLogs();
          } catch (Throwable ignored) {
          }
        }
      }
    };
    if (!lowFreqHandler.hasMessages(0, messageToken)) {
      lowFreqHandler.sendMessageDelayed(createMessage(), 10 * 1000);
    }
    HandlerThread highFreqHandlerThread = new HandlerThread("high-log-sender", Process.THREAD_PRIORITY_BACKGROUND);
    highFreqHandlerThread.start();
    highFreqHandler = new Handler(highFreqHandlerThread.getLooper()) {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0 && msg.obj == messageToken) {
          try {
            uploadHighFreqLogs();
          } catch (Throwable ignored) {
          }
        }
      }
    };
    if (!highFreqHandler.hasMessages(0, messageToken)) {
      highFreqHandler.sendMessageDelayed(createMessage(), 10 * 1000);
    }
    Tracer.endSection("logging handler instantiate");
  }

  public final long getHighFreqUploadIntervalMs() {
    return highFreqUploadIntervalMs;
  }

  public final long getLowFreqUploadIntervalMs() {
    return lowFreqUploadIntervalMs;
  }

  /**
   * Restarts the high-frequency tick loop only when no tick is pending, clearing the empty-read
   * count that may have stopped it.
   */
  public final void scheduleHighFreqUpload() {
    if (!highFreqHandler.hasMessages(0, messageToken)) {
      highFreqFailCount.set(0);
      highFreqHandler.sendMessageDelayed(createMessage(), getHighFreqUploadIntervalMs());
    }
  }

  public final void scheduleLowFreqUpload() {
    if (!lowFreqHandler.hasMessages(0, messageToken)) {
      lowFreqFailCount.set(0);
      lowFreqHandler.sendMessageDelayed(createMessage(), getLowFreqUploadIntervalMs());
    }
  }

  /**
   * Uses the store's opted variant when network stats are on, matching the wrapped read path the
   * uploads use in that mode.
   */
  public void clearExpiredLogs() {
    Tracer.beginSection("clear expired logs");
    if (LogManager.isNetworkStatEnabled()) {
      logStore.clearExpiredLogsOpted(500);
    } else {
      logStore.clearExpiredLogs(500);
    }
    Tracer.endSection("clear expired logs");
  }

  /**
   * Deletes the logs whose ids were saved as a comma-separated string, such as "12,15,20", by
   * saveLastExitSuccessIds or saveLastExitSuccessEvents. It then clears the key so the same ids
   * are not deleted again.
   */
  public void clearLastSuccessLogs() {
    Tracer.beginSection("clear last success logs");
    String oldIds = prefs.getString("lastExitSuccessIds", null);
    if (TextUtils.isEmpty(oldIds)) {
      return;
    }
    String[] split = oldIds.split(",");
    if (split == null || split.length == 0) {
      return;
    }
    logStore.deleteLogsByIds(LogUtilsKt.parseSortedLongs(split));
    BundlePreferences.BundleEditor edit = prefs.edit();
    edit.putString("lastExitSuccessIds", null);
    edit.apply();
    Tracer.endSection("clear last success logs");
  }

  /**
   * The delayed thread starts only when first needed, by setLogPolicy(ALL), runDelayed or a
   * delayed upload, and its ticks run uploadDelayedLogs.
   */
  public final void initDelayedHandler() {
    if (delayedHandler == null) {
      synchronized (delayedHandlerLock) {
        if (delayedHandler == null) {
          HandlerThread delayedLogSenderHandlerThread = new HandlerThread("delayed-log-sender", Process.THREAD_PRIORITY_BACKGROUND);
          delayedLogSenderHandlerThread.start();
          delayedHandler = new Handler(delayedLogSenderHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
              super.handleMessage(msg);
              if (msg.what == 0 && msg.obj == messageToken) {
                uploadDelayedLogs();
              }
            }
          };
        }
      }
    }
  }

  public final Handler getDelayedHandler() {
    initDelayedHandler();
    return delayedHandler;
  }

  /**
   * Every tick uses what 0 and messageToken, so hasMessages(0, messageToken) detects a pending
   * tick and removeCallbacksAndMessages(messageToken) cancels it.
   */
  public final Message createMessage() {
    Message msg = Message.obtain();
    msg.what = 0;
    msg.obj = messageToken;
    return msg;
  }

  /**
   * Unlike the other two ticks, this one queues its successor without checking for a pending tick,
   * and stops only after 3 consecutive empty reads.
   */
  public void uploadDelayedLogs() {
    if (delayedFailCount.get() >= 3) {
      return;
    }
    getDelayedHandler().sendMessageDelayed(createMessage(), getLowFreqUploadIntervalMs());
    // The next tick is already queued, so being offline only skips this round.
    if (!NetworkUtils2.isNetworkConnected(context)) {
      return;
    }
    // Cancels a pending retry of an earlier delayed batch before a fresh batch is read.
    getDelayedHandler().removeCallbacks(delayedRetry);
    if (LogManager.isNetworkStatEnabled()) {
      UploadInfo info = logStore.getDelayedLogsWrapped(500);
      // An empty read counts toward the 3-strike stop; a non-empty read resets the count.
      if (info == null || info.getData() == null || info.getData().length == 0) {
        delayedFailCount.incrementAndGet();
        return;
      }
      delayedFailCount.set(0);
      Map<String, String> params = null;
      // Diagnostic parameters are attached only in test mode; otherwise the sender gets null
      // params.
      if (LogManager.isTestMode2()) {
        params = new HashMap<String, String>();
        params.put("logType", getLogTypeName(3));
        params.put("processName", LogManager.getMainProcessName());
      }
      uploadBatch(getDelayedHandler(), info, params, 3);
    } else {
      ClientLog.ReportEvent[] events = logStore.getDelayedLogs(500);
      if (events == null || events.length == 0) {
        delayedFailCount.incrementAndGet();
        return;
      }
      delayedFailCount.set(0);
      Map<String, String> params = null;
      if (LogManager.isTestMode2()) {
        params = new HashMap<String, String>();
        params.put("logType", getLogTypeName(3));
        params.put("processName", LogManager.getMainProcessName());
      }
      uploadEvents(getDelayedHandler(), events, params, 3);
    }
  }

  /**
   * Resends the records returned by getLatestRecords(100) through logFilter. A record is deleted
   * unsent when it is past retention and has failed at least maxRetryCount times. Otherwise it is
   * decoded and sent, then deleted on acceptance or given a higher failed count on rejection. Each
   * step catches Throwable so one bad record does not end the loop.
   */
  public void resendStoredRecords() {
    if (logFilter == null || recoStore == null) {
      return;
    }
    List<RecoLogRecord> latestRecords = null;
    try {
      latestRecords = recoStore.getLatestRecords(100);
    } catch (Throwable ignored) {
    }
    if (CollectionUtils.isEmpty(latestRecords)) {
      return;
    }

    for (RecoLogRecord record : latestRecords) {
      if (record == null) {
        continue;
      }

      try {
        // With retentionMillis 60000 and maxRetryCount 2, a record that first failed 90 seconds
        // ago with 2 failures is deleted, while one with 1 failure is sent again.
        if (System.currentTimeMillis() - record.getFirstFailTimestamp() > retentionMillis
                && record.getFailedCount() >= maxRetryCount) {
          recoStore.deleteRecord(record.getId());
          continue;
        }
      } catch (Throwable ignored) {
      }

      try {
        PerfReport event = MessageNano.mergeFrom(new PerfReport(), record.getLogContent());
        if (logFilter.accept(event, null)) {
          recoStore.deleteRecord(record.getId());
        } else {
          recoStore.increaseFailedCount(record.getId());
        }
      } catch (Throwable ignored) {
      }
    }
  }

  /**
   * Stops after 3 empty reads in a row. Otherwise it queues the next tick before any early return,
   * so the loop survives offline periods and a running latest-log upload, and then reads and sends
   * the high-frequency batch as type 2.
   */
  public void uploadHighFreqLogs() {
    if (highFreqFailCount.get() >= 3) {
      return;
    }
    // The hasMessages guard keeps a single pending tick even when scheduleHighFreqUpload has
    // already queued one.
    if (!highFreqHandler.hasMessages(0, messageToken)) {
      highFreqHandler.sendMessageDelayed(createMessage(), getHighFreqUploadIntervalMs());
    }
    // Set while uploadByPolicy is sending latest logs; this round is skipped, but its successor is
    // already queued.
    if (uploading) {
      return;
    }
    if (!NetworkUtils2.isNetworkConnected(context)) {
      return;
    }
    // Drops a pending retry of the previous batch so it does not overlap the fresh read.
    highFreqHandler.removeCallbacks(highFreqRetry);
    if (LogManager.isNetworkStatEnabled()) {
      UploadInfo info = logStore.getHighFreqLogsWrapped(500);
      if (info == null || info.getData() == null || info.getData().length == 0) {
        highFreqFailCount.incrementAndGet();
        return;
      }
      highFreqFailCount.set(0);
      Map<String, String> params = null;
      if (LogManager.isTestMode2()) {
        params = new HashMap<String, String>();
        params.put("logType", getLogTypeName(2));
        params.put("processName", LogManager.getMainProcessName());
      }
      uploadBatch(highFreqHandler, info, params, 2);
    } else {
      ClientLog.ReportEvent[] events = logStore.getHighFreqLogs(500);
      if (events == null || events.length == 0) {
        highFreqFailCount.incrementAndGet();
        return;
      }
      highFreqFailCount.set(0);
      Map<String, String> params = null;
      if (LogManager.isTestMode2()) {
        params = new HashMap<String, String>();
        params.put("logType", getLogTypeName(2));
        params.put("processName", LogManager.getMainProcessName());
      }
      uploadEvents(highFreqHandler, events, params, 2);
    }
  }

  /**
   * Follows the same sequence as uploadHighFreqLogs for the low-frequency queue, sending as type 1
   * on lowFreqHandler.
   */
  public void uploadLowFreqLogs() {
    if (lowFreqFailCount.get() >= 3) {
      return;
    }
    if (!lowFreqHandler.hasMessages(0, messageToken)) {
      lowFreqHandler.sendMessageDelayed(createMessage(), getLowFreqUploadIntervalMs());
    }
    if (uploading) {
      return;
    }
    if (!NetworkUtils2.isNetworkConnected(context)) {
      return;
    }
    lowFreqHandler.removeCallbacks(lowFreqRetry);
    if (LogManager.isNetworkStatEnabled()) {
      UploadInfo info = logStore.getLowFreqLogsWrapped(500);
      if (info == null || info.getData() == null || info.getData().length == 0) {
        lowFreqFailCount.incrementAndGet();
        return;
      }
      lowFreqFailCount.set(0);
      Map<String, String> params = null;
      if (LogManager.isTestMode2()) {
        params = new HashMap<String, String>();
        params.put("logType", getLogTypeName(1));
        params.put("processName", LogManager.getMainProcessName());
      }
      uploadBatch(lowFreqHandler, info, params, 1);
    } else {
      ClientLog.ReportEvent[] events = logStore.getLowFreqLogs(500);
      if (events == null || events.length == 0) {
        lowFreqFailCount.incrementAndGet();
        return;
      }
      lowFreqFailCount.set(0);
      Map<String, String> params = null;
      if (LogManager.isTestMode2()) {
        params = new HashMap<String, String>();
        params.put("logType", getLogTypeName(1));
        params.put("processName", LogManager.getMainProcessName());
      }
      uploadEvents(lowFreqHandler, events, params, 1);
    }
  }

  /**
   * Clamps to a 3000 ms floor, so 1000 becomes 3000. The new value applies from the next tick
   * scheduled, not to one already queued.
   */
  public synchronized void setLowFreqUploadIntervalMs(long interval) {
    long s = interval;
    s = Math.max(3000L, s);
    if (lowFreqUploadIntervalMs == s) {
      return;
    }
    lowFreqUploadIntervalMs = s;
    logger.i("LogHandler", "lowFreqUploadIntervalMs switch to " + lowFreqUploadIntervalMs);
  }

  // 0: low frequency, 1: high frequency, 2: both
  public void scheduleUpload(int type) {
    // Under NONE no loop is restarted. These codes differ from the upload types, where 1 is low
    // and 2 is high frequency.
    if (logPolicy == LogOptions.LogPolicy.NONE) {
      return;
    }
    if (type == 0) {
      scheduleLowFreqUpload();
    } else if (type == 1) {
      scheduleHighFreqUpload();
    } else if (type == 2) {
      scheduleLowFreqUpload();
      scheduleHighFreqUpload();
    }
  }

  /**
   * Joins the non-null ids with commas, so [3, null, 7] becomes "3,7", by appending a comma after
   * each id and deleting the last one. The list must hold at least one non-null id, because an
   * empty builder makes deleteCharAt(-1) throw.
   */
  public void saveLastExitSuccessIds(List<Long> ids) {
    StringBuilder builder = new StringBuilder();
    for (Long id : ids) {
      if (id == null) {
        continue;
      }
      builder.append(id).append(",");
    }
    builder.deleteCharAt(builder.length() - 1);
    BundlePreferences.BundleEditor edit = prefs.edit();
    edit.putString("lastExitSuccessIds", builder.toString());
    edit.apply();
  }

  /**
   * Uses the same format as saveLastExitSuccessIds, built from each non-null event's
   * clientIncrementId, and needs at least one non-null event for the same reason.
   */
  public void saveLastExitSuccessEvents(ClientLog.ReportEvent[] events) {
    StringBuilder idBuilder = new StringBuilder();
    for (ClientLog.ReportEvent event : events) {
      if (event == null) {
        continue;
      }

      idBuilder.append(event.clientIncrementId).append(",");
    }
    idBuilder.deleteCharAt(idBuilder.length() - 1);
    BundlePreferences.BundleEditor edit = prefs.edit();
    edit.putString("lastExitSuccessIds", idBuilder.toString());
    edit.apply();
  }

  /**
   * Runs on the low-frequency thread. A rejected report is stored in recoStore and at most one
   * resend is queued 15 seconds out, with retryScheduled absorbing further rejections until then.
   * An accepted report triggers an immediate resend of stored records on the delayed thread.
   */
  public void saveFilteredRecord(final PerfReport event) {
    if (logFilter == null || recoStore == null) {
      return;
    }

    lowFreqHandler.post(new SafeRunnable() {
      @Override
      public void runTask() {
        if (!logFilter.accept(event, null)) {
          recoStore.addRecord(event);
          if (!retryScheduled) {
            retryScheduled = true;
            runDelayed(new SafeRunnable() {
              @Override
              public void runTask() {
                retryScheduled = false;
                resendStoredRecords();
              }
            }, 15 * 1000);
          }
        } else {
          runDelayed(new SafeRunnable() {
            @Override
            public void runTask() {
              resendStoredRecords();
            }
          }, 0);
        }
      }
    });
  }

  /**
   * Set on the low-frequency thread when a delayed resend is queued, and cleared on the delayed
   * thread when that resend runs.
   */
  public boolean retryScheduled;

  /**
   * Uses the same 3000 ms floor and next-tick timing as setLowFreqUploadIntervalMs.
   */
  public synchronized void setHighFreqUploadIntervalMs(long interval) {
    long s = interval;
    s = Math.max(3000L, s);
    if (highFreqUploadIntervalMs == s) {
      return;
    }
    highFreqUploadIntervalMs = s;
    logger.i("LogHandler", "hignFreqUploadIntervalMs switch to " + highFreqUploadIntervalMs);

  }

  /**
   * A repeat of the current policy is ignored. ALL resets the delayed empty-read count, starts the
   * delayed tick 10 seconds out if none is pending and restarts both other loops. NORMAL cancels
   * the delayed tick and its retry. NONE cancels the low-frequency tick and retry, everything
   * queued on the high-frequency handler, and the delayed tick and retry.
   */
  public synchronized void setLogPolicy(LogOptions.LogPolicy policy) {
    if (logPolicy == policy) {
      return;
    }
    logPolicy = policy;
    if (policy == LogOptions.LogPolicy.NONE) {
      logger.i("LogHandler", "LogPolicy switch to NONE!!!");
    }
    if (policy == LogOptions.LogPolicy.ALL) {
      if (!getDelayedHandler().hasMessages(0, messageToken)) {
        delayedFailCount.set(0);
        getDelayedHandler().sendMessageDelayed(createMessage(), 10 * 1000);
      }
      scheduleUpload(2);
    } else if (policy == LogOptions.LogPolicy.NORMAL) {
      if (delayedHandler != null) {
        delayedHandler.removeCallbacks(delayedRetry);
        delayedHandler.removeCallbacksAndMessages(messageToken);
      }
      scheduleUpload(2);
    } else if (policy == LogOptions.LogPolicy.NONE) {
      lowFreqHandler.removeCallbacks(lowFreqRetry);
      lowFreqHandler.removeCallbacksAndMessages(messageToken);
      highFreqHandler.removeCallbacksAndMessages(null);
      if (delayedHandler != null) {
        delayedHandler.removeCallbacks(delayedRetry);
        delayedHandler.removeCallbacksAndMessages(messageToken);
      }
    }
  }

  public void setRetryDisabled(boolean retryDisabled) {
    this.retryDisabled = retryDisabled;
  }

  /**
   * True while uploadByPolicy is sending latest logs; the periodic ticks skip their upload while
   * it is set.
   */
  public volatile boolean uploading = false;

  /**
   * Sends the events at once as type 0 on the low-frequency thread; an empty array posts nothing.
   * When offline, a single event is written to logStore and its heartbeat status is recorded,
   * while offline batches of several events are not stored.
   */
  public void uploadImmediately(final ClientLog.ReportEvent[] events) {
    if (events.length > 0) {
      lowFreqHandler.post(new SafeRunnable() {
        @Override
        public void runTask() {
          Map<String, String> params = null;
          if (LogManager.isTestMode2()) {
            params = new HashMap<String, String>();
            params.put("logType", getLogTypeName(3));
            params.put("processName", LogManager.getMainProcessName());
          }
          if (!NetworkUtils2.isNetworkConnected(context)) {
            LogManager.getLogger().i("LogHandler", "immediately log downgrade into lowFreq log cause no network connected");
            if (events.length == 1 && events[0] != null) {
              if (logStore != null) {
                boolean insertResult = logStore.addLog(events[0], false);
                if (events[0].statPackage != null && events[0].statPackage.heartBeatEvent != null) {
                  // Heartbeat types 0 and 1 are not tracked. For other types the status becomes
                  // the event's type when the insert succeeded and 0 when it failed.
                  if (events[0].statPackage.heartBeatEvent.type != 0
                          && events[0].statPackage.heartBeatEvent.type != 1) {
                    String key = LogUtilsKt.getHeartBeatKey(events[0]);
                    LogManager.getLogger().i("LogHandler", "heart beat event inserted into database, result = " + insertResult + ", type = " + events[0].statPackage.heartBeatEvent.type + ", key = " + key);
                    HeartBeatManager.updateStatus(key, insertResult ? events[0].statPackage.heartBeatEvent.type : 0, events[0].clientTimestamp);
                  }
                }
              }
            }
            return;
          }
          uploadEvents(lowFreqHandler, events, params, 0);
        }
      });
    }
  }

  /**
   * Reads the latest logs for the given policy value and sends them as type 4, which is never
   * retried. uploading stays true across the send so the periodic ticks skip meanwhile, and is
   * cleared after the send returns.
   */
  public void uploadByPolicy(final int policy) {
    lowFreqHandler.post(new SafeRunnable() {
      @Override
      public void runTask() {
        if (!NetworkUtils2.isNetworkConnected(context)) {
          return;
        }
        if (LogManager.isNetworkStatEnabled()) {
          UploadInfo info = logStore.getLatestLogsWrapped(policy);
          if (info == null || info.getData() == null || info.getData().length == 0) {
            return;
          }
          info.setLatestLog(true);
          uploading = true;
          lowFreqHandler.removeCallbacks(lowFreqRetry);
          Map<String, String> params = null;
          if (LogManager.isTestMode2()) {
            params = new HashMap<String, String>();
            params.put("logType", getLogTypeName(4));
            params.put("processName", LogManager.getMainProcessName());
          }
          uploadBatch(lowFreqHandler, info, params, 4);
        } else {
          ClientLog.ReportEvent[] events = logStore.getLatestLogs(policy);
          if (events == null || events.length == 0) {
            return;
          }
          uploading = true;
          lowFreqHandler.removeCallbacks(lowFreqRetry);
          // In this branch logType is always sent, while the wrapped branch attaches params only
          // in test mode.
          Map<String, String> params = new HashMap<String, String>();
          params.put("logType", getLogTypeName(4));
          if (LogManager.isTestMode2()) {
            params.put("processName", LogManager.getMainProcessName());
          }
          uploadEvents(lowFreqHandler, events, params, 4);
        }
        uploading = false;
      }
    });
  }

  /**
   * Resends of filtered records run on the delayed thread, which is created if needed; a delay of
   * zero or less posts without waiting.
   */
  public void runDelayed(Runnable action, long delayMillis) {
    if (delayMillis > 0) {
      getDelayedHandler().postDelayed(action, delayMillis);
    } else {
      getDelayedHandler().post(action);
    }
  }

  /**
   * Sends an UploadInfo through highFreqUploader for type 2, or lowFreqUploader otherwise, and
   * deletes the stored logs by id on acceptance. On rejection, unless retries are disabled, the
   * first retry runs 4000 ms later. Types 1 to 3 keep that retry in their field so the next tick
   * can cancel it; type 0 does not, and type 4 matches no branch, so it gets no retry.
   */
  public void uploadBatch(final Handler handler, final UploadInfo info, final Map<String, String> params, final int type) {
    if (logPolicy == LogOptions.LogPolicy.NONE) {
      return;
    }
    // Captured now so the later retry log lines report the original batch size.
    final int size = info.getIds().size();
    boolean accept = type == 2 ? highFreqUploader.acceptEvent(info, params) : lowFreqUploader.acceptEvent(info, params);
    if (accept) {
      logStore.deleteLogs(info.getIds());
    } else {
      logger.i("LogHandler", "failed to upload log in opted way, retryCount = 0, size = " + size);
      if (retryDisabled) {
        return;
      }
      Runnable retry = new SafeRunnable() {
        @Override
        public void runTask() {
          retryRecoUpload(handler, info, 1, params, type, size);
        }
      };
      if (type == 0) {
        handler.postDelayed(retry, 4000L);
      } else if (type == 1) {
        lowFreqRetry = retry;
        handler.postDelayed(retry, 4000L);
      } else if (type == 2) {
        highFreqRetry = retry;
        handler.postDelayed(retry, 4000L);
      } else if (type == 3) {
        delayedRetry = retry;
        handler.postDelayed(retry, 4000L);
      }
    }
  }

  /**
   * Wraps the events in one BatchReportEvent and sends it through highFreqSender for type 2, or
   * normalSender otherwise. On acceptance the events are deleted from logStore, and a single
   * immediate heartbeat event has its status recorded. On rejection, type 4 gets no retry,
   * immediate events are stored instead, and types 1 to 3 get a first retry 4000 ms later.
   */
  public void uploadEvents(final Handler handler, final ClientLog.ReportEvent[] events, final Map<String, String> params, final int type) {
    if (logPolicy == LogOptions.LogPolicy.NONE) {
      return;
    }
    final ClientLog.BatchReportEvent eventsToSend = new ClientLog.BatchReportEvent();
    eventsToSend.event = events;
    final int size = events.length;
    boolean isBatchReport;
    if (type == 2) {
      isBatchReport = highFreqSender.accept(eventsToSend, params);
    } else {
      if (type == 0 && events.length == 1 && events[0] != null) {
        if (events[0].statPackage != null && events[0].statPackage.heartBeatEvent != null) {
          if (events[0].statPackage.heartBeatEvent.type != 0
                  && events[0].statPackage.heartBeatEvent.type != 1) {
            LogManager.getLogger().i("LogHandler", "real uploading heart beat event, type = " + events[0].statPackage.heartBeatEvent.type);
          }
        }
      }
      isBatchReport = normalSender.accept(eventsToSend, params);
    }
    if (isBatchReport) {
      logStore.deleteLogsByEvents(eventsToSend.event);
      if (type == 0 && events.length == 1 && events[0] != null) {
        if (events[0].statPackage != null && events[0].statPackage.heartBeatEvent != null) {
          if (events[0].statPackage.heartBeatEvent.type != 0
                  && events[0].statPackage.heartBeatEvent.type != 1) {
            HeartBeatManager.updateStatus(LogUtilsKt.getHeartBeatKey(events[0]), events[0].statPackage.heartBeatEvent.type, events[0].clientTimestamp);
          }
        }
      }
    } else {
      logger.i("LogHandler", "failed to upload log, retryCount = 0, size = " + size);
      if (type == 4) {
        return;
      }
      if (retryDisabled) {
        return;
      }
      // a failed immediate event is stored instead of being retried
      if (type == 0) {
        if (eventsToSend.event != null && eventsToSend.event.length == 1) {
          if (eventsToSend.event[0] != null && logStore != null) {
            boolean insertResult = logStore.addLog(eventsToSend.event[0], false);
            if (eventsToSend.event[0].statPackage != null && eventsToSend.event[0].statPackage.heartBeatEvent != null) {
              if (eventsToSend.event[0].statPackage.heartBeatEvent.type != 0
                      && eventsToSend.event[0].statPackage.heartBeatEvent.type != 1) {
                String key = LogUtilsKt.getHeartBeatKey(eventsToSend.event[0]);
                LogManager.getLogger().i("LogHandler", "heart beat event inserted into database, result = " + insertResult
                        + ", type = " + eventsToSend.event[0].statPackage.heartBeatEvent.type + ", key = " + key);
                HeartBeatManager.updateStatus(key, insertResult ? events[0].statPackage.heartBeatEvent.type : 0, events[0].clientTimestamp);
              }
            }
          }
        }
        return;
      }

      Runnable retry = new SafeRunnable() {
        @Override
        public void runTask() {
          retryBatchUpload(handler, eventsToSend, 1, params, type, size);
        }
      };

      if (type == 1) {
        lowFreqRetry = retry;
        handler.postDelayed(retry, 4000L);
      } else if (type == 2) {
        highFreqRetry = retry;
        handler.postDelayed(retry, 4000L);
      } else if (type == 3) {
        delayedRetry = retry;
        handler.postDelayed(retry, 4000L);
      }
    }
  }

  /**
   * Retries a rejected batch with retryCount starting at 1; sends happen at counts 1 and 2. The
   * call at count 3 sends nothing and settles each event instead: it is deleted when past
   * retentionMillis with at least maxRetryCount failures, and otherwise its failure count is
   * raised. A type-0 batch of one event is stored instead of settled.
   */
  public void retryBatchUpload(final Handler handler, final ClientLog.BatchReportEvent events, final int retryCount,
                               final Map<String, String> params, final int type, final int size) {
    if (retryCount >= 3) {
      if (type == 0) {
        if (events.event != null && events.event.length == 1) {
          if (events.event[0] != null && logStore != null) {
            boolean insertResult = logStore.addLog(events.event[0], false);
            if (events.event[0].statPackage != null && events.event[0].statPackage.heartBeatEvent != null) {
              if (events.event[0].statPackage.heartBeatEvent.type != 0
                      && events.event[0].statPackage.heartBeatEvent.type != 1) {
                HeartBeatManager.updateStatus(LogUtilsKt.getHeartBeatKey(events.event[0]), insertResult ? events.event[0].statPackage.heartBeatEvent.type : 0, events.event[0].clientTimestamp);
              }
            }
          }
        }
      } else {
        for (ClientLog.ReportEvent event : events.event) {
          if (event != null && logStore != null) {
            if (System.currentTimeMillis() - logStore.getFirstFailTimestamp(event.clientIncrementId)
                    > retentionMillis && logStore.getFailedCount(event.clientIncrementId) >= maxRetryCount) {
              logStore.deleteLog2(event.clientIncrementId);
            } else {
              logStore.increaseFailureCount(event.clientIncrementId);
            }
          } else {
            // A null event, or a missing logStore, ends settlement: clearAll empties the whole
            // store when it exists, and the remaining events are skipped.
            if (logStore != null) {
              logStore.clearAll();
            }
            return;
          }
        }
      }

      return;
    }
    // Type 2 retries go through highFreqSender and all others through normalSender, matching
    // uploadEvents.
    boolean isBatchReport = type == 2 ? highFreqSender.accept(events, params) : normalSender.accept(events, params);
    if (isBatchReport) {
      if (events.event != null && events.event.length > 0) {
        logStore.deleteLogsByEvents(events.event);
      }
    } else {
      logger.i("LogHandler", "failed to upload log, retryCount = " + retryCount + ", size = " + size);
      if (retryDisabled) {
        return;
      }
      Runnable retry = new SafeRunnable() {
        @Override
        public void runTask() {
          retryBatchUpload(handler, events, retryCount + 1, params, type, size);
        }
      };
      // exponential backoff
      int timeout = (int) (4000.0 * Math.pow(2, retryCount));
      if (type == 0) {
        handler.postDelayed(retry, timeout);
      } else if (type == 1) {
        lowFreqRetry = retry;
        handler.postDelayed(retry, timeout);
      } else if (type == 2) {
        highFreqRetry = retry;
        handler.postDelayed(retry, timeout);
      } else if (type == 3) {
        delayedRetry = retry;
        handler.postDelayed(retry, timeout);
      }
    }
  }

  /**
   * Counterpart of retryBatchUpload for UploadInfo batches sent through the event uploaders. It
   * uses the same counting from 1 to 3 and the same delays, and at 3 each non-null stored id is
   * settled by the same age and failure-count rule.
   */
  public void retryRecoUpload(final Handler handler, final UploadInfo info, final int retryCount,
                              final Map<String, String> params, final int type, final int size) {
    if (retryCount >= 3) {
      for (Long id : info.getIds()) {
        if (id == null) {
          continue;
        }

        if (System.currentTimeMillis() - logStore.getFirstFailTimestamp(id)
                > retentionMillis && logStore.getFailedCount(id) >= maxRetryCount) {
          logStore.deleteLog2(id);
        } else {
          logStore.increaseFailureCount(id);
        }
      }
      return;
    }
    boolean isRecoUpload = type == 2 ? highFreqUploader.acceptEvent(info, params) : lowFreqUploader.acceptEvent(info, params);
    if (isRecoUpload) {
      logStore.deleteLogs(info.getIds());
    } else {
      logger.i("LogHandler", "failed to upload log in opted way, retryCount = " + retryCount + ", size = " + size);
      if (retryDisabled) {
        return;
      }
      Runnable retry = new SafeRunnable() {
        @Override
        public void runTask() {
          retryRecoUpload(handler, info, retryCount + 1, params, type, size);
        }
      };
      // exponential backoff
      int timeout = (int) (4000.0 * Math.pow(2, retryCount));
      if (type == 0) {
        handler.postDelayed(retry, timeout);
      } else if (type == 1) {
        lowFreqRetry = retry;
        handler.postDelayed(retry, timeout);
      } else if (type == 2) {
        highFreqRetry = retry;
        handler.postDelayed(retry, timeout);
      } else if (type == 3) {
        delayedRetry = retry;
        handler.postDelayed(retry, timeout);
      }
    }
  }

  /**
   * Maps upload type codes to the logType parameter: 0 immediate, 1 low frequency, 2 high
   * frequency, 3 delayed, 4 latest; any other code gives UNKNOWN.
   */
  public String getLogTypeName(int type) {
    switch (type) {
      case 0:
        return "IMMEDIATE_LOG";
      case 4:
        return "LATEST_LOG";
      case 1:
        return "LOW_FREQ_LOG";
      case 2:
        return "HIGH_FREQ_LOG";
      case 3:
        return "DELAYED_LOG";
      default:
        return "UNKNOWN";
    }
  }

}
