/*
 * Holds one DAO per log table for a session. Each DAO is built from a clone of the master's config
 * that carries the identity scope chosen for this session. Both DAOs are then registered by entity
 * class so the generic session methods can find them.
 */
package com.velbeno.drabelia.log.db.greendao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one open log database.
 */
public class DaoSession extends AbstractDaoSession {
    private final LogRecordDao logRecordDao;
    private final RecoLogRecordDao recoLogRecordDao;

    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The config is cloned so the identity scope set up here belongs to this session alone and
        // does not leak into other sessions sharing the master's config map.
        DaoConfig logRecordDaoConfig = daoConfigMap.get(LogRecordDao.class).clone();
        logRecordDaoConfig.initIdentityScope(type);
        DaoConfig recoLogRecordDaoConfig = daoConfigMap.get(RecoLogRecordDao.class).clone();
        recoLogRecordDaoConfig.initIdentityScope(type);
        logRecordDao = new LogRecordDao(logRecordDaoConfig, this);
        recoLogRecordDao = new RecoLogRecordDao(recoLogRecordDaoConfig, this);
        // Registering by entity class lets AbstractDaoSession insert, load or delete a LogRecord
        // without the caller naming its DAO.
        registerDao(LogRecord.class, logRecordDao);
        registerDao(RecoLogRecord.class, recoLogRecordDao);
    }

    public LogRecordDao getLogRecordDao() {
        return logRecordDao;
    }

    public RecoLogRecordDao getRecoLogRecordDao() {
        return recoLogRecordDao;
    }
}
