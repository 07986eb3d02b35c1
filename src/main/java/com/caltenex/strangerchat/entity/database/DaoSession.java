/*
 * Holds one greenDAO session over a Database, built from a shared map of DAO configurations. The
 * constructor copies the ContinuousWheatEntityDao configuration and gives it an identity scope of
 * the requested type. It creates the DAO on that copy and registers it under
 * ContinuousWheatEntity. clear empties that scope, and getContinuousWheatEntityDao hands out the
 * single DAO instance.
 */
package com.caltenex.strangerchat.entity.database;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig continuousWheatEntityDaoConfig;

    private final ContinuousWheatEntityDao continuousWheatEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>daoConfigMap) {
        super(db);

        // The config is cloned so this session gets its own identity scope, and clearing or
        // filling it never touches other sessions built from the same map.
        continuousWheatEntityDaoConfig = daoConfigMap.get(ContinuousWheatEntityDao.class).clone();
        continuousWheatEntityDaoConfig.initIdentityScope(type);

        continuousWheatEntityDao = new ContinuousWheatEntityDao(continuousWheatEntityDaoConfig, this);

        // Registering by entity class lets the base session's generic entity methods find this
        // DAO.
        registerDao(ContinuousWheatEntity.class, continuousWheatEntityDao);
    }
    
    /**
     * Empties the identity scope's cached entities, so later loads read rows from the database
     * again.
     */
    public void clear() {
        continuousWheatEntityDaoConfig.clearIdentityScope();
    }

    public ContinuousWheatEntityDao getContinuousWheatEntityDao() {
        return continuousWheatEntityDao;
    }

}
