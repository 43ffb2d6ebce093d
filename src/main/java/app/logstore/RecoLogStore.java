/*
 * Keeps serialized PerfReport messages in their own greenDAO table together with a failure count
 * and first-failure time. A report is inserted already counted as failed once, its count grows on
 * each later failure, and it is removed by id; reads return the newest rows first. There is no
 * lock here, and apart from the constructor and addRecord, DAO exceptions are not caught.
 */
package app.logstore;

import android.database.sqlite.SQLiteDatabase;

import com.velbeno.drabelia.log.db.greendao.DaoMaster;
import com.velbeno.drabelia.log.db.greendao.RecoLogRecord;
import com.velbeno.drabelia.log.db.greendao.RecoLogRecordDao;

import java.util.List;

import com.google.protobuf.nano.MessageNano;
import perf.PerfReport;

public class RecoLogStore {

    /**
     * Null when the constructor failed; isAvailable tests it.
     */
    public RecoLogRecordDao recoLogRecordDao;

    public RecoLogStore(SQLiteDatabase db) {
        try {
            DaoMaster daoMaster = new DaoMaster(db);
            recoLogRecordDao = daoMaster.newSession().getRecoLogRecordDao();
        } catch (Exception ignore) {

        }
    }

    public final boolean isAvailable() {
        return recoLogRecordDao != null;
    }

    public List<RecoLogRecord> getLatestRecords(int limit) {
        if (!isAvailable()) {
            return null;
        }
        return recoLogRecordDao.queryBuilder()
                .orderDesc(RecoLogRecordDao.Properties.Id)
                .limit(limit)
                .list();
    }

    /**
     * The new row starts with failedCount 1 and firstFailTimestamp set to now; returns the
     * inserted key, or -1 when unavailable or on any exception.
     */
    public long addRecord(PerfReport reportEvent) {
        if (!isAvailable()) {
            return -1;
        }
        try {
            RecoLogRecord record = new RecoLogRecord();
            record.setFirstFailTimestamp(System.currentTimeMillis());
            record.setFailedCount(1);
            record.setLogContent(MessageNano.toByteArray(reportEvent));
            return recoLogRecordDao.insert(record);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * A missing row is ignored; a null count is read as 0, and the first-failure time is only
     * filled when it is null or 0.
     */
    public void increaseFailedCount(long recordId) {
        if (!isAvailable()) {
            return;
        }
        RecoLogRecord record = getRecordById(recordId);
        if (record == null) {
            return;
        }
        if (record.getFirstFailTimestamp() == null || record.getFirstFailTimestamp() == 0) {
            record.setFirstFailTimestamp(System.currentTimeMillis());
        }
        int failCount = record.getFailedCount() == null ? 0 : record.getFailedCount();
        record.setFailedCount(failCount + 1);
        recoLogRecordDao.update(record);
    }

    public void deleteRecord(long recordId) {
        if (!isAvailable()) {
            return;
        }
        recoLogRecordDao.deleteByKey(recordId);
    }

    /**
     * Does not check isAvailable itself, so it relies on callers such as increaseFailedCount
     * having done so; returns the first match or null.
     */
    public final RecoLogRecord getRecordById(long recordId) {
        List<RecoLogRecord> list = recoLogRecordDao.queryBuilder()
                .where(RecoLogRecordDao.Properties.Id.eq(recordId))
                .list();
        if (list != null && !list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }
}
