/*
 * A process-wide singleton that takes client report events and perf stats, routes them by the
 * current policy into local storage or immediate upload, and tracks session and tag state.
 * initialize posts initStorage to a shared handler, which opens the SQLite database, builds the
 * record store and the LogHandler, and then sets initialized. Before that flag is set, logEvent,
 * addStatEvent and updateMode post their work to the same handler, so it runs after initStorage
 * only if initialize queued it first. Otherwise it finds logManager and database null and is
 * dropped. policy and the two flags are volatile and read across threads.
 */
package app.log2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.text.TextUtils;

import app.common.NetworkUtils2;

import com.kuaishou.client.log.packages.nano.ClientLog;

import app.utils.AppContext;
import app.utils.CollectionUtils;

import policy.CommandKey;
import policy.LogOptions;
import policy.Policy;
import policy.PolicyHelper;

import app.logstore.BridgeResult;
import app.logstore.LogDbOpenHelper;
import app.logstore.LogRecordStore;
import app.logstore.RecoLogStore;

import heartbeat.HeartBeatManager;

import java.util.ArrayList;
import java.util.List;

import app.log3.Analytics;
import app.log3.LogHandler;
import app.log3.LogManagerImpl;

import app.log4.LogUtilsKt;

import app.safe.SafeRunnable;

import log.config.LogConfig;

import perf.PerfReport;

public class LogOperate implements BridgeMethod, BridgeRequest, CommandKey {
    /**
     * Session tokens in insertion order; duplicates are allowed because addSession never checks,
     * and removeSession drops only the first match.
     */
    public final List<String> sessionIds = new ArrayList<>();
    public final List<String> extraTags = new ArrayList<>();
    public boolean paused;
    public String currentSession;
    /**
     * Starts as DEFAULT and is replaced only by updatePolicy, and only after storage is
     * initialized.
     */
    public volatile Policy policy = Policy.DEFAULT;
    public volatile boolean initializing;
    public volatile boolean initialized;
    public LogHandler logManager;
    public BridgeResult database;
    /**
     * Every deferred task in this class is posted here, so tasks run in the order they were
     * posted.
     */
    public final Handler workHandler = LogHandler.getSharedHandler();

    public static LogOperate getInstance() {
        return LogOperate.Holder.instance;
    }

    /**
     * Synchronized like updatePolicy, so the read never interleaves with a policy swap.
     */
    public synchronized LogOptions.LogPolicy getUploadPolicy() {
        return policy.getUploadPolicy();
    }

    public boolean isIdle() {
        // Idle means not paused and either no sessions or exactly the current one. For example,
        // sessions ["a"] with current "a" is idle, while ["a","a"] or ["a","b"] is not.
        return !paused && (sessionIds.isEmpty() || sessionIds.size() == 1 && sessionIds.contains(currentSession));
    }

    /**
     * Cleared again by the next addSession.
     */
    public void pause() {
        paused = true;
    }

    /**
     * Last-success logs are cleared only in the main process, expired logs in any process; before
     * initStorage this does nothing because logManager is null.
     */
    public void flush() {
        if (logManager != null) {
            if (LogManagerImpl.isMainProcess()) {
                logManager.clearLastSuccessLogs();
            }

            logManager.clearExpiredLogs();
        }
    }

    @Override
    public String toString() {
        return "LogOperate{ mWorkHandler = " + workHandler + "}";
    }

    public void reportBatch(ClientLog.BatchReportEvent batch) {
        // A null or empty event array is skipped, and events are saved only in the main process.
        if (logManager != null && batch.event != null && batch.event.length != 0) {
            if (LogManagerImpl.isMainProcess()) {
                logManager.saveLastExitSuccessEvents(batch.event);
            }
        }
    }

    public void deleteEvents(List<Long> ids) {
        // Null or empty id lists are ignored; ids are saved only in the main process.
        if (logManager != null && !CollectionUtils.isEmpty(ids)) {
            if (LogManagerImpl.isMainProcess()) {
                logManager.saveLastExitSuccessIds(ids);
            }
        }
    }

    @Override
    public void updateMode(int mode) {
        // With upload policy NONE the mode change is ignored entirely.
        if (policy.getUploadPolicy() != LogOptions.LogPolicy.NONE) {
            if (initialized) {
                if (logManager != null) {
                    logManager.uploadByPolicy(mode);
                }
            } else {
                // Before init the call is queued; if storage was never queued, the null check
                // drops it.
                workHandler.post(new SafeRunnable() {
                    @Override
                    public void runTask() {
                        if (logManager != null) {
                            logManager.uploadByPolicy(mode);
                        }

                    }
                });
            }
        }

    }

    @Override
    public void initialize(Context context) {
        // Guards against a second init; the flags are not locked, so the guard relies on
        // initializing being set before the post.
        if (!initializing && !initialized) {
            LogConfig sdkContext = LogManagerImpl.getSdkContext();
            if (sdkContext == null) {
                // Returning before initializing is set leaves both flags false, so a later call
                // can retry once an SDK context exists.
                return;
            }
            initializing = true;

            workHandler.post(() -> {
                LogOperate.this.initStorage(context, sdkContext);
            });
        }

    }

    @Override
    public void addStatEvent(PerfReport event) {
        // Null events are dropped; save failures are reported, not thrown.
        if (event != null) {
            if (initialized) {
                try {
                    if (logManager != null) {
                        logManager.saveFilteredRecord(event);
                    }
                } catch (Exception e) {
                    LogUtilsKt.reportExceptionAlways(e, "LogOperate addStatEvent");
                }
            } else {
                workHandler.post(() -> {
                    LogOperate.this.addStatEventNow(event);
                });
            }

        }
    }

    @Override
    public void removeSession(String token) {
        // Null or empty tokens are ignored. Removing the current token also clears currentSession,
        // which changes what isIdle reports.
        if (!TextUtils.isEmpty(token)) {
            sessionIds.remove(token);
            if (token.equals(currentSession)) {
                currentSession = null;
            }
        }
    }

    @Override
    public void removeTag(String tag) {
        extraTags.remove(tag);
    }

    @Override
    public void setEnabled(boolean retry) {
        // The flag is forwarded unchanged to setRetryDisabled, so passing true disables retries;
        // nothing happens before init.
        if (logManager != null) {
            logManager.setRetryDisabled(retry);
        }

    }

    @Override
    public void addTag(String tag) {
        extraTags.add(tag);
    }

    @Override
    public void setThreshold(long threshold) {
        // Zero or negative intervals are ignored, as is any call before logManager exists.
        if (threshold > 0L) {
            if (logManager != null) {
                logManager.setHighFreqUploadIntervalMs(threshold);
            }
        }

    }

    @Override
    public void setTimeout(long timeout) {
        // Same rule as setThreshold, applied to the low-frequency interval.
        if (timeout > 0L) {
            if (logManager != null) {
                logManager.setLowFreqUploadIntervalMs(timeout);
            }
        }

    }

    @Override
    public void addSession(String token) {
        // A new session always clears pause and becomes current; the token itself is not
        // validated.
        paused = false;
        currentSession = token;
        sessionIds.add(token);
    }

    /**
     * Runs on workHandler. If opening the database throws, sqLiteDatabase stays null, both stores
     * are still built around that null, and the flags are still set.
     */
    private void initStorage(Context context, LogConfig config) {
        SQLiteDatabase sqLiteDatabase = null;

        try {
            sqLiteDatabase = (new LogDbOpenHelper(context, LogUtilsKt.buildDatabaseName(), null)).getWritableDatabase();
        } catch (Exception e) {
            LogUtilsKt.reportExceptionAlways(e, "failed to open database");
        }

        // Stored under the BridgeResult type but always a LogRecordStore, which the casts
        // elsewhere depend on.
        database = new LogRecordStore(sqLiteDatabase);
        // This object is passed as both arguments to every sender factory because it implements
        // both BridgeMethod and BridgeRequest.
        logManager = new LogHandler(context, (LogRecordStore) database, new RecoLogStore(sqLiteDatabase), config.createRealtimeSender(this, this), config.createBatchSender(this, this), config.getStorageFactory(), config, config.createSender(this, this), config.createRetrySender(this, this));
        // initialized is a volatile write after database and logManager are assigned, so a thread
        // that reads it as true also sees both objects.
        initialized = true;
        initializing = false;
    }

    @Override
    public synchronized void updatePolicy(Policy policy, boolean notify) {
        if (policy != null) {
            if (this.policy != policy) {
                if (initialized) {
                    if (LogManagerImpl.isMainProcess() && notify) {
                        Analytics.AnalyticsLogger.broadcastPolicy(policy);
                    }

                    if (database != null && policy.getSavePolicy() != this.policy.getSavePolicy()) {
                        ((LogRecordStore) database).setPolicy(policy.getSavePolicy());
                    }

                    if (logManager != null && (this.policy.getUploadPolicy() != policy.getUploadPolicy())) {
                        logManager.setLogPolicy(policy.getUploadPolicy());
                    }

                    // Assigned last because the comparisons above must still see the old policy.
                    this.policy = policy;
                }
            }
        }
    }

    /**
     * Deferred form of the DELAY branch of logEvent; it always stores the event as a normal log
     * and schedules upload mode 0.
     */
    private void logEventLater(ClientLog.ReportEvent event) {
        try {
            boolean inserted = false;
            if (database != null) {
                inserted = ((LogRecordStore) database).addLog(event, false);
                // heart beat types 0 and 1 do not update the heart beat status
                if (event.statPackage != null && event.statPackage.heartBeatEvent != null && event.statPackage.heartBeatEvent.type != 0 && event.statPackage.heartBeatEvent.type != 1) {
                    // A failed insert records status 0 instead of the event's type.
                    HeartBeatManager.updateStatus(LogUtilsKt.getHeartBeatKey(event), inserted ? event.statPackage.heartBeatEvent.type : 0, event.clientTimestamp);
                }
            }

            if (logManager != null) {
                logManager.scheduleUpload(0);
            }
        } catch (Exception e) {
            LogUtilsKt.reportExceptionAlways(e, "LogOperate logEvent, immediate = false");
        }

    }

    @Override
    public void logEvent(boolean bypass, boolean force, ClientLog.ReportEvent event) {
        if (bypass) {
            // Policies are compared by identity with the shared constants.
            if (policy == Policy.DROP) {
                LogManagerImpl.getLogger().info("LogOperate", "drop immediately log");
            } else if (policy == Policy.DELAY) {
                LogManagerImpl.getLogger().info("LogOperate", "immediately log downgrade into lowFreq log");
                if (initialized) {
                    try {
                        boolean inserted = false;
                        if (database != null) {
                            inserted = ((LogRecordStore) database).addLog(event, false);
                            if (event.statPackage != null && event.statPackage.heartBeatEvent != null && event.statPackage.heartBeatEvent.type != 0 && event.statPackage.heartBeatEvent.type != 1) {
                                HeartBeatManager.updateStatus(LogUtilsKt.getHeartBeatKey(event), inserted ? event.statPackage.heartBeatEvent.type : 0, event.clientTimestamp);
                            }
                        }

                        if (logManager != null) {
                            logManager.scheduleUpload(0);
                        }
                    } catch (Exception e) {
                        LogUtilsKt.reportExceptionAlways(e, "LogOperate logEvent, immediate = false");
                    }
                } else {
                    workHandler.post(() -> {
                        LogOperate.this.logEventLater(event);
                    });
                }
            } else if (initialized) {
                try {
                    // With a network, the event is uploaded directly and never goes through
                    // addLog; it only takes an increment id from the store.
                    if (NetworkUtils2.isNetworkConnected(AppContext.sContext)) {
                        if (database != null) {
                            // Set before uploading so the uploaded copy carries the id.
                            event.clientIncrementId = ((LogRecordStore) database).addImmediatelyLog();
                        }

                        if (logManager != null) {
                            logManager.uploadImmediately(new ClientLog.ReportEvent[]{event});
                        }
                    } else {
                        LogManagerImpl.getLogger().info("LogOperate", "immediately log downgrade into lowFreq log cause no network connected");
                        // Without a network the immediate event falls back to the normal stored
                        // path with force off.
                        boolean inserted = false;
                        if (database != null) {
                            inserted = ((LogRecordStore) database).addLog(event, false);
                            if (event.statPackage != null && event.statPackage.heartBeatEvent != null && event.statPackage.heartBeatEvent.type != 0 && event.statPackage.heartBeatEvent.type != 1) {
                                String key = LogUtilsKt.getHeartBeatKey(event);
                                LogManagerImpl.getLogger().info("LogOperate", "heart beat event inserted into database, result = " + inserted + ", type = " + event.statPackage.heartBeatEvent.type + ", key = " + key);
                                HeartBeatManager.updateStatus(key, inserted ? event.statPackage.heartBeatEvent.type : 0, event.clientTimestamp);
                            }
                        }

                        if (logManager != null) {
                            logManager.scheduleUpload(0);
                        }
                    }
                } catch (Exception e) {
                    LogUtilsKt.reportExceptionAlways(e, "LogOperate logEvent, immediately = true");
                }
            } else {
                workHandler.post(() -> {
                    LogOperate.this.logImmediateDowngrade(event);
                });
            }
        } else {
            // Non-bypass events under DROP are discarded without the info log the bypass branch
            // writes.
            if (policy != Policy.DROP) {
                if (initialized) {
                    try {
                        boolean inserted = false;
                        if (database != null) {
                            inserted = ((LogRecordStore) database).addLog(event, force);
                            if (event.statPackage != null && event.statPackage.heartBeatEvent != null && event.statPackage.heartBeatEvent.type != 0 && event.statPackage.heartBeatEvent.type != 1) {
                                HeartBeatManager.updateStatus(LogUtilsKt.getHeartBeatKey(event), inserted ? event.statPackage.heartBeatEvent.type : 0, event.clientTimestamp);
                            }
                        }

                        if (logManager != null) {
                            // force selects upload mode 1, otherwise 0, matching the flag passed
                            // to addLog.
                            logManager.scheduleUpload(!force ? 0 : 1);
                        }
                    } catch (Exception e) {
                        LogUtilsKt.reportExceptionAlways(e, "LogOperate logEvent, immediate = false");
                    }
                } else {
                    workHandler.post(() -> {
                        LogOperate.this.logEventWithFlag(event, force);
                    });
                }
            }
        }

    }

    /**
     * Deferred form of the non-bypass path; immediate carries logEvent's force flag. The policy
     * was checked when the task was queued, so a later DROP does not cancel it.
     */
    private void logEventWithFlag(ClientLog.ReportEvent event, boolean immediate) {
        try {
            boolean inserted = false;
            if (database != null) {
                inserted = ((LogRecordStore) database).addLog(event, immediate);
                if (event.statPackage != null && event.statPackage.heartBeatEvent != null && event.statPackage.heartBeatEvent.type != 0 && event.statPackage.heartBeatEvent.type != 1) {
                    HeartBeatManager.updateStatus(LogUtilsKt.getHeartBeatKey(event), inserted ? event.statPackage.heartBeatEvent.type : 0, event.clientTimestamp);
                }
            }

            if (logManager != null) {
                logManager.scheduleUpload(!immediate ? 0 : 1);
            }
        } catch (Exception e) {
            LogUtilsKt.reportExceptionAlways(e, "LogOperate logEvent, immediate = false");
        }

    }

    /**
     * Deferred form of the default bypass branch; connectivity is checked when the task runs, not
     * when it was queued.
     */
    private void logImmediateDowngrade(ClientLog.ReportEvent event) {
        try {
            if (NetworkUtils2.isNetworkConnected(AppContext.sContext)) {
                if (database != null) {
                    event.clientIncrementId = ((LogRecordStore) database).addImmediatelyLog();
                }

                if (logManager != null) {
                    logManager.uploadImmediately(new ClientLog.ReportEvent[]{event});
                }
            } else {
                LogManagerImpl.getLogger().info("LogOperate", "immediately log downgrade into lowFreq log cause no network connected");
                boolean inserted = false;
                if (database != null) {
                    inserted = ((LogRecordStore) database).addLog(event, false);
                    if (event.statPackage != null && event.statPackage.heartBeatEvent != null && event.statPackage.heartBeatEvent.type != 0 && event.statPackage.heartBeatEvent.type != 1) {
                        String key = LogUtilsKt.getHeartBeatKey(event);
                        LogManagerImpl.getLogger().info("LogOperate", "heart beat event inserted into database, result = " + inserted + ", type = " + event.statPackage.heartBeatEvent.type + ", key = " + key);
                        HeartBeatManager.updateStatus(key, inserted ? event.statPackage.heartBeatEvent.type : 0, event.clientTimestamp);
                    }
                }

                if (logManager != null) {
                    logManager.scheduleUpload(0);
                }
            }
        } catch (Exception e) {
            LogUtilsKt.reportExceptionAlways(e, "LogOperate logEvent, immediate = true");
        }

    }

    /**
     * Deferred form of addStatEvent, with the same exception reporting.
     */
    private void addStatEventNow(PerfReport event) {
        try {
            if (logManager != null) {
                logManager.saveFilteredRecord(event);
            }
        } catch (Exception e) {
            LogUtilsKt.reportExceptionAlways(e, "LogOperate addStatEvent");
        }

    }

    @Override
    public void setPolicy(Policy policy) {
        // Hands this instance to PolicyHelper.apply together with the new policy.
        PolicyHelper.apply(this, policy);
    }

    /**
     * The JVM initializes Holder on the first getInstance call, which creates the single instance
     * lazily under the class-initialization lock.
     */
    public static class Holder {
        public static final LogOperate instance = new LogOperate();
    }
}
