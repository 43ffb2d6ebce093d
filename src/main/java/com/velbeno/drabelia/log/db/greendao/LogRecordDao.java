/*
 * Maps LogRecord to the LOG_RECORD table for greenDAO. Properties fixes the column order 0 to 7,
 * and createTable, both bindValues overloads and both readEntity methods must all keep that order:
 * binding uses positions 1 to 8 and reading uses offset plus 0 to 7. An insert leaves a null id
 * unbound so SQLite assigns one, and updateKeyAfterInsert writes the assigned row id back to the
 * entity.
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
 * DAO of LogRecord, table "LOG_RECORD".
 */
public class LogRecordDao extends AbstractDao<LogRecord, Long> {
    /**
     * The DDL strings below write the table name out separately, so renaming the table means
     * changing both places.
     */
    public static final String TABLENAME = "LOG_RECORD";

    public static class Properties {
        /**
         * A Property's ordinal is the column's position in query results. Id is the primary key
         * and maps to the _id column.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property LogContent = new Property(1, byte[].class, "logContent", false, "LOG_CONTENT");
        public static final Property ClientTimestamp = new Property(2, Long.class, "clientTimestamp", false, "CLIENT_TIMESTAMP");
        public static final Property IsDelayedLog = new Property(3, Boolean.class, "isDelayedLog", false, "IS_DELAYED_LOG");
        public static final Property IsHighFreq = new Property(4, Boolean.class, "isHighFreq", false, "IS_HIGH_FREQ");
        public static final Property IsSensitive = new Property(5, Boolean.class, "isSensitive", false, "IS_SENSITIVE");
        public static final Property FailedCount = new Property(6, Integer.class, "failedCount", false, "FAILED_COUNT");
        public static final Property FirstFailTimestamp = new Property(7, Long.class, "firstFailTimestamp", false, "FIRST_FAIL_TIMESTAMP");
    }

    public LogRecordDao(DaoConfig config) {
        super(config);
    }

    public LogRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement does nothing on a database that already has the
        // table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows. The Boolean fields get
        // INTEGER columns because SQLite has no boolean type.
        db.execSQL("CREATE TABLE " + constraint + "\"LOG_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"LOG_CONTENT\" BLOB," +
                "\"CLIENT_TIMESTAMP\" INTEGER," +
                "\"IS_DELAYED_LOG\" INTEGER," +
                "\"IS_HIGH_FREQ\" INTEGER," +
                "\"IS_SENSITIVE\" INTEGER," +
                "\"FAILED_COUNT\" INTEGER," +
                "\"FIRST_FAIL_TIMESTAMP\" INTEGER" + ");");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table deletes every stored log. With ifExists false, a missing table makes
        // the statement fail.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOG_RECORD\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LogRecord entity) {
        // Clearing first matters because the statement is reused. A null field is skipped, so
        // without clearing it would keep the previous entity's value instead of NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id binds nothing, so the column is NULL and SQLite picks the next row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        byte[] logContent = entity.getLogContent();
        if (logContent != null) {
            stmt.bindBlob(2, logContent);
        }
        Long clientTimestamp = entity.getClientTimestamp();
        if (clientTimestamp != null) {
            stmt.bindLong(3, clientTimestamp);
        }
        Boolean isDelayedLog = entity.getIsDelayedLog();
        if (isDelayedLog != null) {
            // true binds 1 and false binds 0; readEntity turns any non-zero value back into true.
            stmt.bindLong(4, isDelayedLog ? 1L : 0L);
        }
        Boolean isHighFreq = entity.getIsHighFreq();
        if (isHighFreq != null) {
            stmt.bindLong(5, isHighFreq ? 1L : 0L);
        }
        Boolean isSensitive = entity.getIsSensitive();
        if (isSensitive != null) {
            stmt.bindLong(6, isSensitive ? 1L : 0L);
        }
        Integer failedCount = entity.getFailedCount();
        if (failedCount != null) {
            // The Integer is widened to long for binding.
            stmt.bindLong(7, failedCount);
        }
        Long firstFailTimestamp = entity.getFirstFailTimestamp();
        if (firstFailTimestamp != null) {
            stmt.bindLong(8, firstFailTimestamp);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LogRecord entity) {
        // Does the same binding as the DatabaseStatement overload, but for the platform
        // SQLiteStatement; the two must stay identical.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        byte[] logContent = entity.getLogContent();
        if (logContent != null) {
            stmt.bindBlob(2, logContent);
        }
        Long clientTimestamp = entity.getClientTimestamp();
        if (clientTimestamp != null) {
            stmt.bindLong(3, clientTimestamp);
        }
        Boolean isDelayedLog = entity.getIsDelayedLog();
        if (isDelayedLog != null) {
            stmt.bindLong(4, isDelayedLog ? 1L : 0L);
        }
        Boolean isHighFreq = entity.getIsHighFreq();
        if (isHighFreq != null) {
            stmt.bindLong(5, isHighFreq ? 1L : 0L);
        }
        Boolean isSensitive = entity.getIsSensitive();
        if (isSensitive != null) {
            stmt.bindLong(6, isSensitive ? 1L : 0L);
        }
        Integer failedCount = entity.getFailedCount();
        if (failedCount != null) {
            stmt.bindLong(7, failedCount);
        }
        Long firstFailTimestamp = entity.getFirstFailTimestamp();
        if (firstFailTimestamp != null) {
            stmt.bindLong(8, firstFailTimestamp);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's columns, read at the given offset.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public LogRecord readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row. For example, with offset
        // 0, column 3 holds IS_DELAYED_LOG, and a stored 1 reads back as true.
        return new LogRecord(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0,
                cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0,
                cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0,
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
    }

    @Override
    public void readEntity(Cursor cursor, LogRecord entity, int offset) {
        // Fills an existing entity in place instead of allocating one, using the same column
        // mapping as the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLogContent(cursor.isNull(offset + 1) ? null : cursor.getBlob(offset + 1));
        entity.setClientTimestamp(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIsDelayedLog(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setIsHighFreq(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setIsSensitive(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setFailedCount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setFirstFailTimestamp(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(LogRecord entity, long rowId) {
        // rowId is the value SQLite assigned. Storing it lets a later update or delete of the same
        // object find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LogRecord entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(LogRecord entity) {
        // Unlike getKey, this throws NullPointerException when given a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls on this entity type.
        return true;
    }
}
