/*
 * Persists client report events as serialized protobuf bytes in the LOG_RECORD table via greenDAO
 * and reads them back for upload. addLog tags each row as delayed, high-frequency or sensitive
 * from the current policy and the event. The get methods select rows by those flags and either
 * parse them into ReportEvent arrays or pack the raw bytes into a compressed, possibly encrypted
 * UploadInfo. Read events carry their row id in clientIncrementId, which the delete and
 * failure-count methods take back as keys. Database work runs under the shared lock after an
 * isClosed check, while parsing and packing happen after the lock is released.
 */
package app.logstore;

import android.database.sqlite.SQLiteDatabase;

import com.kuaishou.client.log.packages.nano.ClientLog;
import com.velbeno.drabelia.log.db.greendao.DaoMaster;
import com.velbeno.drabelia.log.db.greendao.LogRecord;
import com.velbeno.drabelia.log.db.greendao.LogRecordDao;
import com.velbeno.utility.TextUtils;

import app.logging2.UploadInfo;
import app.utils.ByteCompressor;
import app.utils.CollectionUtils;
import app.utils.StringUtils;

import app.log3.LogManagerImpl;

import app.log4.LogBytesUtils;
import app.log4.LogUtilsKt;
import app.log4.RecordUtils;

import logpolicy.LogPolicyConfig;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class LogRecordStore implements BridgeResult {
    /**
     * Kept only so isClosed can ask whether the connection is still open.
     */
    public SQLiteDatabase database;
    /**
     * Volatile so addLog, which reads it without taking any lock, sees the latest value set by
     * setPolicy; DROP makes addLog refuse events and DELAY marks new rows as delayed.
     */
    public volatile LogPolicyConfig.LogPolicy policy = LogPolicyConfig.LogPolicy.DEFAULT;
    /**
     * One shared zero-length array used as the content of every placeholder row built by
     * newEmptyRecord.
     */
    public final byte[] emptyContent = new byte[0];
    /**
     * Stays null when the constructor fails, which makes isClosed report the store as closed for
     * good.
     */
    public LogRecordDao logRecordDao;
    /**
     * Guards DAO access; it is a separate object from this, so setPolicy, which synchronizes on
     * the instance, never waits on database work.
     */
    public final Object lock = new Object();

    /**
     * A failure while building the DAO is swallowed, leaving logRecordDao null so that the guarded
     * operations return early through isClosed.
     */
    public LogRecordStore(SQLiteDatabase db) {
        try {
            database = db;
            DaoMaster daoMaster = new DaoMaster(db);
            logRecordDao = daoMaster.newSession().getLogRecordDao();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Expires rows in two stages: a raw SQL delete removes rows whose stored ClientTimestamp is at
     * least 30 days old, then up to limit rows with no stored timestamp are parsed as
     * RawReportEvent outside the lock and removed through deleteLogs if the event's own
     * clientTimestamp is more than 30 days old. If the query fails, list stays null and the method
     * stops after the SQL step.
     */
    @Override
    public void clearExpiredLogs(int limit) {
        List<LogRecord> list = null;
        synchronized (lock) {
            if (isClosed()) {
                return;
            }

            // 3600000L * 24 * 30 is 2,592,000,000 ms, thirty days; the long literal keeps the
            // product from overflowing int, whose maximum is 2,147,483,647.
            long expiredTimestamp = System.currentTimeMillis() - 3600000L * 24 * 30;
            try {
                String sql = "delete from LOG_RECORD where " + LogRecordDao.Properties.ClientTimestamp.columnName + " <= " + expiredTimestamp;
                executeSql(sql);

                // Rows written by addLog get a ClientTimestamp, so this picks up rows that lack
                // one and must be judged by the timestamp inside their content.
                list = this.logRecordDao.queryBuilder().
                        where(LogRecordDao.Properties.ClientTimestamp.isNull()).
                        limit(limit).list();
            } catch (Throwable e) {
                LogUtilsKt.reportExceptionAlways(e, "failed to clearExpiredLogs");
            }
        }
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        HashSet<Long> expiredLogIds = new HashSet<>();
        for (LogRecord record : list) {
            if (record == null) {
                continue;
            }
            byte[] content = record.getLogContent();
            if (content == null || content.length == 0) {
                continue;
            }
            try {
                // Content that fails to parse is skipped by the catch below and left in the table.
                ClientLog.RawReportEvent rawEvent = MessageNano.mergeFrom(new ClientLog.RawReportEvent(), content);
                if (rawEvent == null) {
                    continue;
                }
                if (System.currentTimeMillis() - rawEvent.clientTimestamp > 3600000L * 24 * 30) {
                    // A null id is collected as 0; the set drops repeated ids before the batch
                    // delete.
                    expiredLogIds.add(record.getId() == null ? 0 : record.getId());
                }
            } catch (Throwable ignored) {
            }
        }
        // deleteLogs takes the lock itself and returns at once for an empty list.
        deleteLogs(new ArrayList<>(expiredLogIds));
    }

    /**
     * Same two-stage expiry as clearExpiredLogs, but the timestamp of an untimed row is first read
     * directly from its bytes by LogBytesUtils.getClientTimestamp instead of through a full
     * protobuf parse.
     */
    @Override
    public void clearExpiredLogsOpted(int limit) {
        List<LogRecord> list = null;
        synchronized (lock) {
            if (isClosed()) {
                return;
            }

            long expiredTimestamp = System.currentTimeMillis() - 3600000L * 24 * 30;
            try {
                String sql = "delete from LOG_RECORD where " + LogRecordDao.Properties.ClientTimestamp.columnName + " <= " + expiredTimestamp;
                executeSql(sql);

                list = this.logRecordDao.queryBuilder().
                        where(LogRecordDao.Properties.ClientTimestamp.isNull()).
                        limit(limit).list();
            } catch (Throwable e) {
                LogUtilsKt.reportExceptionAlways(e, "failed to clearExpiredLogsOpted");
            }
        }
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        HashSet<Long> expiredLogIds = new HashSet<>();
        for (LogRecord record : list) {
            if (record == null) {
                continue;
            }
            byte[] content = record.getLogContent();
            if (content == null || content.length == 0) {
                continue;
            }
            try {
                long timestamp = LogBytesUtils.getClientTimestamp(content);
                // On a negative result the content is parsed in full and the event's
                // clientTimestamp is used instead.
                if (timestamp < 0) {
                    ClientLog.RawReportEvent rawEvent = MessageNano.mergeFrom(new ClientLog.RawReportEvent(), content);
                    timestamp = rawEvent.clientTimestamp;
                }
                if (System.currentTimeMillis() - timestamp > 3600000L * 24 * 30) {
                    expiredLogIds.add(record.getId() == null ? 0 : record.getId());
                }
            } catch (Throwable ignored) {
            }
        }
        deleteLogs(new ArrayList<>(expiredLogIds));
    }

    /**
     * Removes all rows through the DAO; on failure the error is reported and the table keeps its
     * rows.
     */
    @Override
    public void clearAll() {
        synchronized (lock) {
            if (isClosed()) {
                return;
            }
            try {
                this.logRecordDao.deleteAll();
            } catch (Throwable e) {
                LogUtilsKt.reportExceptionAlways(e, "failed to deleteAll");
            }
        }
    }

    /**
     * Deletes one row by key; the batch deletes call it per id as their fallback while already
     * holding the lock, which works because Java monitors are reentrant.
     */
    @Override
    public void deleteLog2(long id) {
        synchronized (lock) {
            if (isClosed()) {
                return;
            }
            try {
                this.logRecordDao.deleteByKey(id);
            } catch (Throwable e) {
                LogUtilsKt.reportExceptionAlways(e, "failed to deleteLog(long id)");
            }
        }
    }

    /**
     * Deletes the rows in one DAO transaction and, if that throws, falls back to deleting each
     * non-null id on its own. After that the first id is looked up again: as a LogRecord when
     * network stats are enabled, otherwise through getReportEvent, which also removes that row if
     * it cannot be parsed.
     */
    @Override
    public void deleteLogs(List<Long> ids) {
        if (ids == null || ids.size() == 0) {
            return;
        }
        synchronized (lock) {
            if (isClosed()) {
                return;
            }
            try {
                this.logRecordDao.deleteByKeyInTx(ids);
            } catch (Throwable e) {
                LogUtilsKt.reportExceptionAlways(e, "failed to deleteLog(List<Long> ids)");
                for (Long id : ids) {
                    if (id == null) {
                        continue;
                    }
                    deleteLog2(id);
                }
            }
            // If the first record is still present, delete the whole batch with raw SQL
            if (LogManagerImpl.isNetworkStatEnabled()) {
                LogRecord logRecord = getLogRecord(ids.get(0));
                if (logRecord != null) {
                    // The ids are joined into the IN list of a single statement run through
                    // executeSql, whose errors are reported rather than thrown.
                    executeSql("delete from LOG_RECORD where " + LogRecordDao.Properties.Id.columnName + " in (" + StringUtils.joinTokens(",", ids) + ")");
                }
            } else {
                ClientLog.ReportEvent reportEvent = getReportEvent(ids.get(0));
                if (reportEvent != null) {
                    executeSql("delete from LOG_RECORD where " + LogRecordDao.Properties.Id.columnName + " in (" + StringUtils.joinTokens(",", ids) + ")");
                }
            }
        }
    }

    /**
     * Maps each non-null event to its clientIncrementId, which toReportEvents set to the row id,
     * and deletes those keys with the same transaction, fallback and recheck steps as deleteLogs.
     */
    @Override
    public void deleteLogsByEvents(ClientLog.ReportEvent[] reportEvents) {
        if (reportEvents == null || reportEvents.length == 0) {
            return;
        }
        ArrayList<Long> ids = new ArrayList<>();
        for (ClientLog.ReportEvent reportEvent : reportEvents) {
            if (reportEvent == null) {
                continue;
            }
            ids.add(reportEvent.clientIncrementId);
        }
        if (CollectionUtils.isEmpty(ids)) {
            return;
        }

        synchronized (lock) {
            if (isClosed()) {
                return;
            }
            try {
                this.logRecordDao.deleteByKeyInTx(ids);
            } catch (Throwable e) {
                LogUtilsKt.reportExceptionAlways(e, "deleteLog(ClientLog.ReportEvent[] reportEvents)");
                for (Long id : ids) {
                    if (id == null) {
                        continue;
                    }
                    deleteLog2(id);
                }
            }
            if (LogManagerImpl.isNetworkStatEnabled()) {
                // The recheck uses the id of the first array element, read straight from
                // reportEvents rather than from the filtered ids list.
                LogRecord logRecord = getLogRecord(reportEvents[0].clientIncrementId);
                if (logRecord != null) {
                    executeSql("delete from LOG_RECORD where " + LogRecordDao.Properties.Id.columnName + " in (" + StringUtils.joinTokens(",", ids) + ")");
                }
            } else {
                ClientLog.ReportEvent reportEvent = getReportEvent(reportEvents[0].clientIncrementId);
                if (reportEvent != null) {
                    executeSql("delete from LOG_RECORD where " + LogRecordDao.Properties.Id.columnName + " in (" + StringUtils.joinTokens(",", ids) + ")");
                }
            }
        }
    }

    /**
     * Array form of deleteLogs with the same steps; ids must not be null, and ids[0] is unboxed
     * for the recheck, so it must not be null either.
     */
    @Override
    public void deleteLogsByIds(Long[] ids) {
        if (ids.length == 0) {
            return;
        }
        synchronized (lock) {
            if (isClosed()) {
                return;
            }
            try {
                this.logRecordDao.deleteByKeyInTx(ids);
            } catch (Throwable e) {
                LogUtilsKt.reportExceptionAlways(e, "failed to deleteLog(Long[] ids)");
                for (Long id : ids) {
                    if (id == null) {
                        continue;
                    }
                    deleteLog2(id);
                }
            }
            if (LogManagerImpl.isNetworkStatEnabled()) {
                LogRecord logRecord = getLogRecord(ids[0]);
                if (logRecord != null) {
                    executeSql("delete from LOG_RECORD where " + LogRecordDao.Properties.Id.columnName + " in (" + StringUtils.joinArray(",", ids) + ")");
                }
            } else {
                ClientLog.ReportEvent reportEvent = getReportEvent(ids[0]);
                if (reportEvent != null) {
                    executeSql("delete from LOG_RECORD where " + LogRecordDao.Properties.Id.columnName + " in (" + StringUtils.joinArray(",", ids) + ")");
                }
            }
        }
    }

    /**
     * Returns up to limit rows flagged as delayed, in no requested order, parsed into events; null
     * when the store is closed, the query fails or nothing matches.
     */
    @Override
    public ClientLog.ReportEvent[] getDelayedLogs(int limit) {
        List<LogRecord> list = null;
        synchronized (lock) {
            if (isClosed()) {
                return null;
            }
            try {
                list = this.logRecordDao.queryBuilder().
                        where(LogRecordDao.Properties.IsDelayedLog.eq(true)).
                        limit(limit).list();
            } catch (Throwable e) {
                LogUtilsKt.reportExceptionAlways(e, "failed to getDelayedLogs");
            }
        }
        return toReportEvents(list);
    }

    /**
     * Selects the same delayed rows as getDelayedLogs but packs their bytes into one UploadInfo
     * through wrapLogRecordsToBytes instead of parsing them.
     */
    @Override
    public UploadInfo getDelayedLogsWrapped(int limit) {
        List<LogRecord> list = null;
        synchronized (lock) {
            if (isClosed()) {
                return null;
            }
            try {
                list = this.logRecordDao.queryBuilder().
                        where(LogRecordDao.Properties.IsDelayedLog.eq(true)).
                        limit(limit).list();
            } catch (Throwable e) {
                LogUtilsKt.reportExceptionAlways(e, "failed to getDelayedLogsOpted");
            }
        }
        return wrapLogRecordsToBytes(list);
    }

    /**
     * Returns 0 alike for a closed store, a missing row and a row whose count was never set, so
     * callers cannot tell these apart.
     */
    @Override
    public int getFailedCount(long id) {
        List<LogRecord> list = null;
        synchronized (lock) {
            if (isClosed()) {
                return 0;
            }
            list = queryLogRecords2(id);
        }
        LogRecord logRecord = RecordUtils.firstRecord(list);
        if (logRecord == null) {
            return 0;
        }
        return logRecord.getFailedCount() != null ? logRecord.getFailedCount() : 0;
    }

    /**
     * As in getFailedCount, 0 stands for a closed store, a missing row or an unset timestamp.
     */
    @Override
    public long getFirstFailTimestamp(long id) {
        List<LogRecord> list = null;
        synchronized (lock) {
            if (isClosed()) {
                return 0;
            }
            list = queryLogRecords2(id);
        }
        LogRecord logRecord = RecordUtils.firstRecord(list);
        if (logRecord == null) {
            return 0;
        }
        return logRecord.getFirstFailTimestamp() != null ? logRecord.getFirstFailTimestamp() : 0;
    }

    /**
     * greenDAO joins where and whereOr with AND, so this picks high-frequency rows that are not
     * delayed; the isNull branch is needed because addLog writes IsDelayedLog only under the DELAY
     * policy, leaving it null otherwise.
     */
    @Override
    public ClientLog.ReportEvent[] getHighFreqLogs(int limit) {
        List<LogRecord> list = null;
        synchronized (lock) {
            if (isClosed()) {
                return null;
            }
            try {
                list = this.logRecordDao.queryBuilder().
                        where(LogRecordDao.Properties.IsHighFreq.eq(true)).
                        whereOr(LogRecordDao.Properties.IsDelayedLog.eq(false), LogRecordDao.Properties.IsDelayedLog.isNull()).
                        limit(limit).list();
            } catch (Throwable e) {
                LogUtilsKt.reportExceptionAlways(e, "failed to getHighFreqLogs");
            }
        }
        return toReportEvents(list);
    }

    /**
     * Same selection as getHighFreqLogs, returned as a packed UploadInfo.
     */
    @Override
    public UploadInfo getHighFreqLogsWrapped(int limit) {
        List<LogRecord> list = null;
        synchronized (lock) {
            if (isClosed()) {
                return null;
            }
            try {
                list = this.logRecordDao.queryBuilder().
                        where(LogRecordDao.Properties.IsHighFreq.eq(true)).
                        whereOr(LogRecordDao.Properties.IsDelayedLog.eq(false), LogRecordDao.Properties.IsDelayedLog.isNull()).
                        limit(limit).list();
            } catch (Throwable e) {
                LogUtilsKt.reportExceptionAlways(e, "failed to getHighFreqLogsOpted");
            }
        }
        return wrapLogRecordsToBytes(list);
    }

    /**
     * Takes the newest non-delayed rows of either frequency by ordering on descending id; if rows
     * 1 to 10 are all non-delayed and limit is 3, rows 10, 9 and 8 come back.
     */
    @Override
    public ClientLog.ReportEvent[] getLatestLogs(int limit) {
        List<LogRecord> list = null;
        synchronized (lock) {
            if (isClosed()) {
                return null;
            }
            try {
                list = this.logRecordDao.queryBuilder().
                        whereOr(LogRecordDao.Properties.IsDelayedLog.eq(false), LogRecordDao.Properties.IsDelayedLog.isNull()).
                        orderDesc(LogRecordDao.Properties.Id).
                        limit(limit).list();
            } catch (Throwable e) {
                LogUtilsKt.reportExceptionAlways(e, "failed to getLatestLogs");
            }
        }
        return toReportEvents(list);
    }

    /**
     * Same rows as getLatestLogs, packed into an UploadInfo in newest-first order.
     */
    @Override
    public UploadInfo getLatestLogsWrapped(int limit) {
        List<LogRecord> list = null;
        synchronized (lock) {
            if (isClosed()) {
                return null;
            }
            try {
                list = this.logRecordDao.queryBuilder().
                        whereOr(LogRecordDao.Properties.IsDelayedLog.eq(false), LogRecordDao.Properties.IsDelayedLog.isNull()).
                        orderDesc(LogRecordDao.Properties.Id).
                        limit(limit).list();
            } catch (Throwable e) {
                LogUtilsKt.reportExceptionAlways(e, "failed to getLatestLogsOpted");
            }
        }
        return wrapLogRecordsToBytes(list);
    }

    /**
     * Parses the row's full content into a ReportEvent; unlike toReportEvents it does not
     * overwrite clientIncrementId with the row id.
     */
    @Override
    public ClientLog.ReportEvent getReportEvent(long id) {
        List<LogRecord> list = null;
        synchronized (lock) {
            if (isClosed()) {
                return null;
            }
            list = queryLogRecords2(id);
        }
        LogRecord logRecord = RecordUtils.firstRecord(list);
        if (logRecord == null) {
            return null;
        }
        try {
            return MessageNano.mergeFrom(new ClientLog.ReportEvent(), logRecord.getLogContent());
        } catch (Exception e) {
            // An unreadable record is removed
            e.printStackTrace();
            // deleteLog2 takes the lock again on its own, since this catch runs after the lock was
            // released.
            deleteLog2(id);
            return null;
        }
    }

    /**
     * Returns the first row with this id, or null when the store is closed, the query fails or the
     * id is absent.
     */
    @Override
    public LogRecord getLogRecord(long id) {
        List<LogRecord> list = null;
        synchronized (lock) {
            if (isClosed()) {
                return null;
            }
            list = queryLogRecords2(id);
        }
        return RecordUtils.firstRecord(list);
    }

    /**
     * Picks rows that are neither delayed nor high-frequency, with a null flag counting as false
     * in both conditions, which are ANDed together.
     */
    @Override
    public ClientLog.ReportEvent[] getLowFreqLogs(int limit) {
        List<LogRecord> list = null;
        synchronized (lock) {
            if (isClosed()) {
                return null;
            }
            try {
                list = this.logRecordDao.queryBuilder().
                        whereOr(LogRecordDao.Properties.IsDelayedLog.eq(false), LogRecordDao.Properties.IsDelayedLog.isNull()).
                        whereOr(LogRecordDao.Properties.IsHighFreq.eq(false), LogRecordDao.Properties.IsHighFreq.isNull()).
                        limit(limit).list();
            } catch (Throwable e) {
                LogUtilsKt.reportExceptionAlways(e, "failed to getLowFreqLogs");
            }
        }
        return toReportEvents(list);
    }

    /**
     * Same selection as getLowFreqLogs, packed into an UploadInfo.
     */
    @Override
    public UploadInfo getLowFreqLogsWrapped(int limit) {
        List<LogRecord> list = null;
        synchronized (lock) {
            if (isClosed()) {
                return null;
            }
            try {
                list = this.logRecordDao.queryBuilder().
                        whereOr(LogRecordDao.Properties.IsDelayedLog.eq(false), LogRecordDao.Properties.IsDelayedLog.isNull()).
                        whereOr(LogRecordDao.Properties.IsHighFreq.eq(false), LogRecordDao.Properties.IsHighFreq.isNull()).
                        limit(limit).list();
            } catch (Throwable e) {
                LogUtilsKt.reportExceptionAlways(e, "failed to getLowFreqLogsOpted");
            }
        }
        return wrapLogRecordsToBytes(list);
    }

    /**
     * Reads, bumps and writes back the row inside one locked block so two concurrent calls through
     * this store cannot both read the same old count. A null count is read as 0, so the first
     * failure stores 1, and the first-failure time is set only while it is null or 0.
     */
    @Override
    public void increaseFailureCount(long id) {
        synchronized (lock) {
            if (isClosed()) {
                return;
            }
            LogRecord logRecord = queryLogRecord2(id);
            if (logRecord == null) {
                return;
            }
            if (logRecord.getFirstFailTimestamp() == null || logRecord.getFirstFailTimestamp() == 0) {
                logRecord.setFirstFailTimestamp(System.currentTimeMillis());
            }
            int failedCount = logRecord.getFailedCount() == null ? 0 : logRecord.getFailedCount();
            logRecord.setFailedCount(failedCount + 1);
            try {
                this.logRecordDao.update(logRecord);
            } catch (Throwable e) {
                LogUtilsKt.reportExceptionAlways(e, "failed to updateFailureLog(long id)");
            }
        }
    }

    /**
     * Returns false for a null event, under the DROP policy, when serialization fails or yields no
     * bytes, when the store is closed or when the insert fails; true means the row was inserted.
     */
    @Override
    public boolean addLog(ClientLog.ReportEvent reportEvent, boolean isHighFreq) {
        if (reportEvent == null) {
            return false;
        }
        LogRecord logRecord = new LogRecord();
        if (policy == LogPolicyConfig.LogPolicy.DROP) {
            return false;
        } else if (policy == LogPolicyConfig.LogPolicy.DELAY) {
            logRecord.setIsDelayedLog(true);
        }
        if (isHighFreq) {
            logRecord.setIsHighFreq(true);
        }
        byte[] content = null;
        try {
            content = MessageNano.toByteArray(reportEvent);
        } catch (Throwable e) {
            LogUtilsKt.reportExceptionAlways(e, "failed toByteArray when addLog");
        }
        if (content == null || content.length == 0) {
            return false;
        }
        // 2097152 bytes is 2 MiB (2 × 1024 × 1024); a larger event is rejected by an exception
        // instead of a false return.
        if (content.length > 2097152) {
            throw new IllegalArgumentException("event too big");
        }
        logRecord.setLogContent(content);
        // A sensitive flag on any row makes the wrap methods encrypt the whole batch that row is
        // packed in.
        if (RecordUtils.isSensitiveEvent(reportEvent)) {
            logRecord.setIsSensitive(true);
        }
        // This insert-time timestamp is what the SQL step of the expiry methods compares against.
        logRecord.setClientTimestamp(System.currentTimeMillis());
        // Serialization runs before the lock is taken, so only the insert holds it.
        synchronized (lock) {
            if (isClosed()) {
                return false;
            }
            try {
                this.logRecordDao.insert(logRecord);
            } catch (Throwable e) {
                LogUtilsKt.reportExceptionAlways(e, "failed to insert record when addLog");
                return false;
            }
        }
        return true;
    }

    // Inserts an empty record and deletes it right away, returning the id it was given
    @Override
    public long addImmediatelyLog() {
        // The placeholder carries the shared empty content rather than an event.
        LogRecord logRecord = newEmptyRecord();
        synchronized (lock) {
            if (isClosed()) {
                return -1;
            }
            try {
                // insert returns the new row's key and deleteByKey removes that row in the same
                // locked block; -1 is returned when the store is closed or either call throws.
                long id = this.logRecordDao.insert(logRecord);
                this.logRecordDao.deleteByKey(id);
                return id;
            } catch (Throwable e) {
                LogUtilsKt.reportExceptionAlways(e, "failed to addImmediatelyLog");
                return -1;
            }
        }
    }

    /**
     * Synchronized on the instance rather than on lock; the volatile write is what makes the new
     * value visible to addLog.
     */
    @Override
    public synchronized void setPolicy(LogPolicyConfig.LogPolicy logPolicy) {
        if (policy != logPolicy) {
            policy = logPolicy;
        }
    }

    /**
     * Returns null for a null or empty list but an empty array when every record is skipped;
     * records that fail to parse or yield an empty event are skipped and stay in the table.
     */
    public final ClientLog.ReportEvent[] toReportEvents(List<LogRecord> recordList) {
        if (CollectionUtils.isEmpty(recordList)) {
            return null;
        }
        ArrayList<ClientLog.ReportEvent> reportEvents = new ArrayList<>();
        for (LogRecord logRecord : recordList) {
            if (logRecord == null) {
                continue;
            }
            try {
                ClientLog.ReportEvent mergedEvent = MessageNano.mergeFrom(new ClientLog.ReportEvent(), logRecord.getLogContent());
                if (LogUtilsKt.isEmptyEvent(mergedEvent)) {
                    continue;
                }
                // The row id replaces whatever clientIncrementId the stored bytes held, so
                // deleteLogsByEvents can map events back to rows; a null id becomes 0.
                mergedEvent.clientIncrementId = logRecord.getId() == null ? 0 : logRecord.getId();
                reportEvents.add(mergedEvent);
            } catch (Throwable e) {
                continue;
            }
        }
        return reportEvents.toArray(new ClientLog.ReportEvent[0]);
    }

    /**
     * Takes no lock of its own; the callers in this class invoke it while holding lock. Returns
     * the first match, or null when nothing matches or the query fails.
     */
    public final LogRecord queryLogRecord2(long id) {
        List<LogRecord> list = null;
        try {
            list = this.logRecordDao.queryBuilder().
                    where(LogRecordDao.Properties.Id.eq(id)).
                    list();
        } catch (Throwable e) {
            LogUtilsKt.reportExceptionAlways(e, "failed to queryLogRecord(long id)");
        }
        return !CollectionUtils.isEmpty(list) ? list.get(0) : null;
    }

    /**
     * List form of queryLogRecord2, also called under the caller's lock; it returns null when the
     * query fails, and callers pass the result straight to RecordUtils.firstRecord.
     */
    public final List<LogRecord> queryLogRecords2(long id) {
        List<LogRecord> list = null;
        try {
            list = this.logRecordDao.queryBuilder().
                    where(LogRecordDao.Properties.Id.eq(id)).
                    list();
        } catch (Throwable e) {
            LogUtilsKt.reportExceptionAlways(e, "failed to queryLogRecords(long id)");
        }
        return list;
    }

    /**
     * Every placeholder shares the single emptyContent array.
     */
    public final LogRecord newEmptyRecord() {
        LogRecord logRecord = new LogRecord();
        logRecord.setLogContent(emptyContent);
        return logRecord;
    }

    /**
     * Fast packing path: each row's stored bytes are wrapped with its id by
     * LogBytesUtils.wrapToBytes without a protobuf parse, the pieces are combined by
     * packageBatchBytes, compressed, and encrypted through the perf config when any row is
     * sensitive. A wrap that returns nothing or throws, or a packaging error, sends the whole list
     * to wrapLogRecordsToBytesBackup; later failures return null. The returned UploadInfo lists
     * the non-null ids of the wrapped rows.
     */
    public final UploadInfo wrapLogRecordsToBytes(List<LogRecord> recordList) {
        if (CollectionUtils.isEmpty(recordList)) {
            return null;
        }
        ArrayList<byte[]> logBytes = new ArrayList<>();
        ArrayList<Long> ids = new ArrayList<>();
        boolean isSensitive = false;
        for (LogRecord logRecord : recordList) {
            if (logRecord == null) {
                continue;
            }
            byte[] logContent = logRecord.getLogContent();
            if (logContent == null || logContent.length == 0) {
                continue;
            }
            try {
                byte[] bytes = LogBytesUtils.wrapToBytes(logContent, logRecord.getId());
                if (bytes == null || bytes.length == 0) {
                    // The pieces already wrapped are dropped and the backup rebuilds the whole
                    // batch from the original list.
                    return wrapLogRecordsToBytesBackup(recordList);
                }
                logBytes.add(bytes);
                if (logRecord.getId() != null) {
                    ids.add(logRecord.getId());
                }
                if (logRecord.getIsSensitive() != null && logRecord.getIsSensitive()) {
                    isSensitive = true;
                }
            } catch (Throwable e) {
                LogBytesUtils.logError("failed to wrapLogRecordsToBytes", e);
                return wrapLogRecordsToBytesBackup(recordList);
            }
        }
        byte[] packageBytes = null;
        try {
            packageBytes = LogBytesUtils.packageBatchBytes(logBytes);
        } catch (Throwable e) {
            LogBytesUtils.logError("failed to packageBatchReportEventBytes", e);
            return wrapLogRecordsToBytesBackup(recordList);
        }
        // An empty package returns null directly; only a thrown error falls back to the backup
        // path.
        if (packageBytes == null || packageBytes.length == 0) {
            return null;
        }
        byte[] compressedBytes = ByteCompressor.compress(packageBytes);
        if (compressedBytes == null || compressedBytes.length == 0) {
            return null;
        }
        byte[] bytesTransform = compressedBytes;
        // One sensitive row is enough for the entire compressed batch to be encrypted.
        if (isSensitive) {
            bytesTransform = LogManagerImpl.getPerfConfig().encrypt(compressedBytes);
        }
        if (bytesTransform == null || bytesTransform.length == 0) {
            return null;
        }
        return new UploadInfo(bytesTransform, ids, isSensitive);
    }

    /**
     * Backup packing path: parses each row into a ReportEvent, skips rows that fail or are empty
     * events, serializes the rest as one BatchReportEvent, then compresses and encrypts it under
     * the same sensitivity rule as the fast path. Rows that fail to parse are left out of both the
     * payload and the returned ids.
     */
    public final UploadInfo wrapLogRecordsToBytesBackup(List<LogRecord> recordList) {
        if (CollectionUtils.isEmpty(recordList)) {
            return null;
        }
        ArrayList<ClientLog.ReportEvent> reportEventList = new ArrayList<>();
        ArrayList<Long> ids = new ArrayList<>();
        boolean isSensitive = false;
        for (LogRecord logRecord : recordList) {
            if (logRecord == null) {
                continue;
            }
            byte[] logContent = logRecord.getLogContent();
            if (logContent == null || logContent.length == 0) {
                continue;
            }
            try {
                ClientLog.ReportEvent mergedEvent = MessageNano.mergeFrom(new ClientLog.ReportEvent(), logContent);
                if (LogUtilsKt.isEmptyEvent(mergedEvent)) {
                    continue;
                }
                // A positive stored clientIncrementId is kept, otherwise the row id is used:
                // stored 17 with row 42 gives 17, stored 0 with row 42 gives 42, and a null row id
                // gives 0.
                mergedEvent.clientIncrementId = mergedEvent.clientIncrementId <= 0 ? (logRecord.getId() == null ? 0 : logRecord.getId()) : mergedEvent.clientIncrementId;
                reportEventList.add(mergedEvent);
                if (logRecord.getId() != null) {
                    ids.add(logRecord.getId());
                }
                if (logRecord.getIsSensitive() != null && logRecord.getIsSensitive()) {
                    isSensitive = true;
                }
            } catch (Throwable e) {
                LogBytesUtils.logError("failed to wrapLogRecordsToBytesBackup", e);
            }
        }
        if (CollectionUtils.isEmpty(reportEventList)) {
            return null;
        }
        byte[] packageBytes = null;
        ClientLog.BatchReportEvent batchReportEvent = new ClientLog.BatchReportEvent();
        batchReportEvent.event = reportEventList.toArray(new ClientLog.ReportEvent[0]);
        try {
            packageBytes = MessageNano.toByteArray(batchReportEvent);
        } catch (Throwable e) {
            LogBytesUtils.logError("failed to wrapLogRecordsToBytesBackup", e);
        }
        if (packageBytes == null || packageBytes.length == 0) {
            return null;
        }
        byte[] compressedBytes = ByteCompressor.compress(packageBytes);
        if (compressedBytes == null || compressedBytes.length == 0) {
            return null;
        }
        byte[] bytesTransform = compressedBytes;
        if (isSensitive) {
            bytesTransform = LogManagerImpl.getPerfConfig().encrypt(compressedBytes);
        }
        if (bytesTransform == null || bytesTransform.length == 0) {
            return null;
        }
        return new UploadInfo(bytesTransform, ids, isSensitive);
    }

    /**
     * True when the DAO was never created, no database was given or the connection has been
     * closed.
     */
    public final boolean isClosed() {
        return logRecordDao == null || database == null || !database.isOpen();
    }

    /**
     * Runs raw SQL on the DAO's own database without taking lock itself; callers here hold it.
     * Empty text is ignored, and errors are reported together with the statement text.
     */
    public final void executeSql(String sql) {
        if (TextUtils.isEmpty(sql)) {
            return;
        }
        try {
            this.logRecordDao.getDatabase().execSQL(sql);
        } catch (Throwable e) {
            LogUtilsKt.reportExceptionAlways(e, "failed to executeSQL::" + sql);
        }
    }
}
