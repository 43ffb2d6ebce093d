/*
 * Declares the log store's operations. Events are added as high or low frequency, and batches are
 * read by kind, either as ReportEvent arrays or as single UploadInfo wrappers. Records are deleted
 * by id, by event or by expiry, and each record's failure count and first failure time are
 * tracked.
 */
package app.logstore;

import app.logging2.UploadInfo;

import com.kuaishou.client.log.packages.nano.ClientLog;
import com.velbeno.drabelia.log.db.greendao.LogRecord;

import java.util.List;

import logpolicy.LogPolicyConfig;

/**
 * The log store LogOperate writes to and the uploader reads from.
 */
public interface BridgeResult {
    void clearExpiredLogs(int limit);
    void clearExpiredLogsOpted(int limit);
    void clearAll();
    void deleteLog2(long id);
    void deleteLogs(List<Long> ids);
    void deleteLogsByEvents(ClientLog.ReportEvent[] reportEvents);
    void deleteLogsByIds(Long[] ids);
    ClientLog.ReportEvent[] getDelayedLogs(int limit);
    /**
     * The Wrapped readers return one UploadInfo, which LogSender.acceptEvent uploads through
     * getData() and isSensitive().
     */
    UploadInfo getDelayedLogsWrapped(int limit);
    int getFailedCount(long id);
    long getFirstFailTimestamp(long id);
    ClientLog.ReportEvent[] getHighFreqLogs(int limit);
    UploadInfo getHighFreqLogsWrapped(int limit);
    ClientLog.ReportEvent[] getLatestLogs(int limit);
    UploadInfo getLatestLogsWrapped(int limit);
    ClientLog.ReportEvent getReportEvent(long id);
    LogRecord getLogRecord(long id);
    ClientLog.ReportEvent[] getLowFreqLogs(int limit);
    UploadInfo getLowFreqLogsWrapped(int limit);
    void increaseFailureCount(long id);
    boolean addLog(ClientLog.ReportEvent reportEvent, boolean isHighFreq);
    long addImmediatelyLog();
    void setPolicy(LogPolicyConfig.LogPolicy logPolicy);
}
