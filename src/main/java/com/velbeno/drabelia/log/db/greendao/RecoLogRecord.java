/*
 * Entity for one RECO_LOG_RECORD row, holding the raw bytes plus upload-failure bookkeeping. Boxed
 * fields let NULL columns read back as null. RecoLogRecordDao fills the fields in the order id,
 * content, failed count, first fail time.
 */
package com.velbeno.drabelia.log.db.greendao;

/**
 * One stored perf report with its upload failures.
 */
public class RecoLogRecord {
    /**
     * Null before the record is inserted; RecoLogRecordDao.updateKeyAfterInsert then sets it to
     * the assigned row id.
     */
    private Long id;
    private byte[] logContent;
    private Integer failedCount;
    private Long firstFailTimestamp;

    public RecoLogRecord() {
    }

    /**
     * The parameter order matches readEntity's offsets 0 to 3.
     */
    public RecoLogRecord(Long id, byte[] logContent, Integer failedCount, Long firstFailTimestamp) {
        this.id = id;
        this.logContent = logContent;
        this.failedCount = failedCount;
        this.firstFailTimestamp = firstFailTimestamp;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public byte[] getLogContent() {
        return logContent;
    }

    public void setLogContent(byte[] logContent) {
        this.logContent = logContent;
    }

    public Integer getFailedCount() {
        return failedCount;
    }

    public void setFailedCount(Integer failedCount) {
        this.failedCount = failedCount;
    }

    public Long getFirstFailTimestamp() {
        return firstFailTimestamp;
    }

    public void setFirstFailTimestamp(Long firstFailTimestamp) {
        this.firstFailTimestamp = firstFailTimestamp;
    }
}
