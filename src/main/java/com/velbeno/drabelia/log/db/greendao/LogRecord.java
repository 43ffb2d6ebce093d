/*
 * Plain entity for one LOG_RECORD row. Every field is a boxed type, so a SQL NULL column maps to
 * null. LogRecordDao reads and writes the fields in the order of its Properties. The setters serve
 * readEntity's in-place refresh of an existing object, and the full constructor serves building a
 * new one.
 */
package com.velbeno.drabelia.log.db.greendao;

/**
 * One stored log: the ReportEvent bytes with its channel flags and upload failures.
 */
public class LogRecord {
    /**
     * Null until the record is inserted; LogRecordDao.updateKeyAfterInsert then sets it to the new
     * row id.
     */
    private Long id;
    /**
     * Stored as a BLOB. The setter and constructor keep the array reference as given, without
     * copying it.
     */
    private byte[] logContent;
    private Long clientTimestamp;
    /**
     * The three Boolean flags are stored as INTEGER 1 or 0. A null flag is left unbound and reads
     * back as null.
     */
    private Boolean isDelayedLog;
    private Boolean isHighFreq;
    private Boolean isSensitive;
    /**
     * Stored as an INTEGER column and read back with getInt.
     */
    private Integer failedCount;
    private Long firstFailTimestamp;

    public LogRecord() {
    }

    /**
     * The argument order matches the column order, because readEntity(Cursor, int) calls this
     * constructor with offsets 0 to 7.
     */
    public LogRecord(Long id, byte[] logContent, Long clientTimestamp, Boolean isDelayedLog, Boolean isHighFreq, Boolean isSensitive, Integer failedCount, Long firstFailTimestamp) {
        this.id = id;
        this.logContent = logContent;
        this.clientTimestamp = clientTimestamp;
        this.isDelayedLog = isDelayedLog;
        this.isHighFreq = isHighFreq;
        this.isSensitive = isSensitive;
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

    public Long getClientTimestamp() {
        return clientTimestamp;
    }

    public void setClientTimestamp(Long clientTimestamp) {
        this.clientTimestamp = clientTimestamp;
    }

    public Boolean getIsDelayedLog() {
        return isDelayedLog;
    }

    public void setIsDelayedLog(Boolean isDelayedLog) {
        this.isDelayedLog = isDelayedLog;
    }

    public Boolean getIsHighFreq() {
        return isHighFreq;
    }

    public void setIsHighFreq(Boolean isHighFreq) {
        this.isHighFreq = isHighFreq;
    }

    public Boolean getIsSensitive() {
        return isSensitive;
    }

    public void setIsSensitive(Boolean isSensitive) {
        this.isSensitive = isSensitive;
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
