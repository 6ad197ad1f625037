/*
 * Builds one greenDAO session from the master's config map. It takes a private copy of each of the
 * three DAO configs, gives each copy the requested identity scope, creates the DAOs on those
 * copies, and registers them by entity class for the session's generic calls. clear empties the
 * three identity caches so that later loads read from the database again.
 */
package com.ixbenex.xiadefinestate.Bean;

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

    private final DaoConfig saveBeanDaoConfig;
    private final DaoConfig timeBeanDaoConfig;
    private final DaoConfig todoBeanDaoConfig;

    private final SaveBeanDao saveBeanDao;
    private final TimeBeanDao timeBeanDao;
    private final TodoBeanDao todoBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that the scope set on this copy belongs to this session and leaves the
        // master's shared config untouched.
        saveBeanDaoConfig = daoConfigMap.get(SaveBeanDao.class).clone();
        saveBeanDaoConfig.initIdentityScope(type);

        timeBeanDaoConfig = daoConfigMap.get(TimeBeanDao.class).clone();
        timeBeanDaoConfig.initIdentityScope(type);

        todoBeanDaoConfig = daoConfigMap.get(TodoBeanDao.class).clone();
        todoBeanDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs have identity scopes, since each DAO takes
        // its config at construction.
        saveBeanDao = new SaveBeanDao(saveBeanDaoConfig, this);
        timeBeanDao = new TimeBeanDao(timeBeanDaoConfig, this);
        todoBeanDao = new TodoBeanDao(todoBeanDaoConfig, this);

        registerDao(SaveBean.class, saveBeanDao);
        registerDao(TimeBean.class, timeBeanDao);
        registerDao(TodoBean.class, todoBeanDao);
    }
    
    public void clear() {
        saveBeanDaoConfig.clearIdentityScope();
        timeBeanDaoConfig.clearIdentityScope();
        todoBeanDaoConfig.clearIdentityScope();
    }

    public SaveBeanDao getSaveBeanDao() {
        return saveBeanDao;
    }

    public TimeBeanDao getTimeBeanDao() {
        return timeBeanDao;
    }

    public TodoBeanDao getTodoBeanDao() {
        return todoBeanDao;
    }

}
