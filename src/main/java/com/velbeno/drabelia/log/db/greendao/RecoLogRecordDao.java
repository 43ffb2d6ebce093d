/*
 * Maps RecoLogRecord to RECO_LOG_RECORD using four columns, in the same pattern as LogRecordDao
 * but without the flag and client timestamp columns. Column positions 0 to 3 in Properties must
 * match the DDL, the bind indexes 1 to 4 and the read offsets. Adding a column therefore means
 * changing all of them together.
 */
package com.velbeno.drabelia.log.db.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of RecoLogRecord, table "RECO_LOG_RECORD".
 */
public class RecoLogRecordDao extends AbstractDao<RecoLogRecord, Long> {
    public static final String TABLENAME = "RECO_LOG_RECORD";

    public static class Properties {
        /**
         * Ordinal 0 is the _id primary key, and the ordinals follow the column order in
         * createTable.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property LogContent = new Property(1, byte[].class, "logContent", false, "LOG_CONTENT");
        public static final Property FailedCount = new Property(2, Integer.class, "failedCount", false, "FAILED_COUNT");
        public static final Property FirstFailTimestamp = new Property(3, Long.class, "firstFailTimestamp", false, "FIRST_FAIL_TIMESTAMP");
    }

    public RecoLogRecordDao(DaoConfig config) {
        super(config);
    }

    public RecoLogRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With IF NOT EXISTS, creation does nothing when the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"RECO_LOG_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"LOG_CONTENT\" BLOB," +
                "\"FAILED_COUNT\" INTEGER," +
                "\"FIRST_FAIL_TIMESTAMP\" INTEGER" + ");");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table discards every stored perf report along with it.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECO_LOG_RECORD\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecoLogRecord entity) {
        // Cleared because the statement is reused across entities. A null field is simply not
        // bound, and it must not inherit the last entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // Leaving a null id unbound lets SQLite assign one on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        byte[] logContent = entity.getLogContent();
        if (logContent != null) {
            stmt.bindBlob(2, logContent);
        }
        Integer failedCount = entity.getFailedCount();
        if (failedCount != null) {
            // Bind index 3 is FAILED_COUNT, one above its Properties ordinal 2, because statement
            // parameters count from 1.
            stmt.bindLong(3, failedCount);
        }
        Long firstFailTimestamp = entity.getFirstFailTimestamp();
        if (firstFailTimestamp != null) {
            stmt.bindLong(4, firstFailTimestamp);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecoLogRecord entity) {
        // Platform-statement counterpart of the overload above; the two must keep the same
        // indexes.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        byte[] logContent = entity.getLogContent();
        if (logContent != null) {
            stmt.bindBlob(2, logContent);
        }
        Integer failedCount = entity.getFailedCount();
        if (failedCount != null) {
            stmt.bindLong(3, failedCount);
        }
        Long firstFailTimestamp = entity.getFirstFailTimestamp();
        if (firstFailTimestamp != null) {
            stmt.bindLong(4, firstFailTimestamp);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id column at the row's starting offset, returning null for a NULL value.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public RecoLogRecord readEntity(Cursor cursor, int offset) {
        // For example, with offset 0, column 2 is FAILED_COUNT, so a stored 3 becomes failedCount
        // 3, and a NULL there becomes null.
        return new RecoLogRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, RecoLogRecord entity, int offset) {
        // Refreshes an existing entity in place, using the same mapping as the constructing
        // overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLogContent(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        entity.setFailedCount(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setFirstFailTimestamp(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(RecoLogRecord entity, long rowId) {
        // Writes SQLite's new row id back into the entity, so the entity now has a key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RecoLogRecord entity) {
        // Null-safe: a null entity has a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(RecoLogRecord entity) {
        // Throws on a null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
