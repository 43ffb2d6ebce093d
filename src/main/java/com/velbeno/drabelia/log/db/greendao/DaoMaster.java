/*
 * Ties the log database to greenDAO. The constructor registers both DAO classes so
 * AbstractDaoMaster builds their configs, and each newSession hands those configs to a DaoSession.
 * createAllTables and dropAllTables run the two DAOs' DDL together, and OpenHelper creates both
 * tables on a fresh database at SCHEMA_VERSION.
 */
package com.velbeno.drabelia.log.db.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Schema of the log database: the LOG_RECORD and RECO_LOG_RECORD tables. Versions 3 to 6 are
 * migrated by the open helper.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The same value goes to the master and to the open helper. Raising it makes the platform
     * helper take its upgrade path on existing databases.
     */
    public static final int SCHEMA_VERSION = 7;

    public static void createAllTables(Database db, boolean ifNotExists) {
        LogRecordDao.createTable(db, ifNotExists);
        RecoLogRecordDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        LogRecordDao.dropTable(db, ifExists);
        RecoLogRecordDao.dropTable(db, ifExists);
    }

    /**
     * Wraps a raw platform database in greenDAO's StandardDatabase adapter before delegating to
     * the other constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(LogRecordDao.class);
        registerDaoClass(RecoLogRecordDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default session uses a session-scoped identity cache, so loading the same key twice
        // in one session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables of a new database.
     */
    public abstract static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passes false because a new database has no tables yet, so a plain CREATE TABLE is
            // enough.
            createAllTables(db, false);
        }
    }
}
