/*
 * Holds one DAO per entity for a single session, each built from a copy of the config that
 * DaoMaster registered. Copying gives each session its own identity scope of the chosen type.
 * clear empties those caches without touching the database.
 */
package com.meldazo.mylanmsu.dao;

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

    private final DaoConfig myConstantsDaoConfig;
    private final DaoConfig myMediaDaoConfig;
    private final DaoConfig myWorkDaoConfig;
    private final DaoConfig myInfoDaoConfig;

    private final MyConstantsDao myConstantsDao;
    private final MyMediaDao myMediaDao;
    private final MyWorkDao myWorkDao;
    private final MyInfoDao myInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // A DAO left out of DaoMaster's registrations has no config here, so get returns null and
        // clone throws.
        myConstantsDaoConfig = daoConfigMap.get(MyConstantsDao.class).clone();
        myConstantsDaoConfig.initIdentityScope(type);

        myMediaDaoConfig = daoConfigMap.get(MyMediaDao.class).clone();
        myMediaDaoConfig.initIdentityScope(type);

        myWorkDaoConfig = daoConfigMap.get(MyWorkDao.class).clone();
        myWorkDaoConfig.initIdentityScope(type);

        myInfoDaoConfig = daoConfigMap.get(MyInfoDao.class).clone();
        myInfoDaoConfig.initIdentityScope(type);

        // The DAOs are built after their configs so each one gets this session's own scope.
        myConstantsDao = new MyConstantsDao(myConstantsDaoConfig, this);
        myMediaDao = new MyMediaDao(myMediaDaoConfig, this);
        myWorkDao = new MyWorkDao(myWorkDaoConfig, this);
        myInfoDao = new MyInfoDao(myInfoDaoConfig, this);

        // Maps each entity class to its DAO so generic session calls such as insert or update on
        // an entity find the right table.
        registerDao(MyConstants.class, myConstantsDao);
        registerDao(MyMedia.class, myMediaDao);
        registerDao(MyWork.class, myWorkDao);
        registerDao(MyInfo.class, myInfoDao);
    }
    
    /**
     * Only drops cached objects; rows in the database stay.
     */
    public void clear() {
        myConstantsDaoConfig.clearIdentityScope();
        myMediaDaoConfig.clearIdentityScope();
        myWorkDaoConfig.clearIdentityScope();
        myInfoDaoConfig.clearIdentityScope();
    }

    public MyConstantsDao getMyConstantsDao() {
        return myConstantsDao;
    }

    public MyMediaDao getMyMediaDao() {
        return myMediaDao;
    }

    public MyWorkDao getMyWorkDao() {
        return myWorkDao;
    }

    public MyInfoDao getMyInfoDao() {
        return myInfoDao;
    }

}
