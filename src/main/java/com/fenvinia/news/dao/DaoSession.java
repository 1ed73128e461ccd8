/*
 * Holds one DAO for each entity within a single session, each with its own copy of the master's
 * config. The constructor clones each config, gives it the chosen identity scope and builds the
 * DAO. It then registers the DAO under its entity class, so the base session's generic insert,
 * load and query calls reach the right DAO. clear() empties those scopes.
 */
package com.fenvinia.news.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session over the news database: one DAO per entity.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig newsDaoDaoConfig;
    private final DaoConfig searchDaoDaoConfig;
    private final DaoConfig mallSearchDaoDaoConfig;

    private final NewsDaoDao newsDaoDao;
    private final SearchDaoDao searchDaoDao;
    private final MallSearchDaoDao mallSearchDaoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps each session's identity scope separate. The map must contain every DAO
        // class, which DaoMaster's constructor ensures.
        newsDaoDaoConfig = daoConfigMap.get(NewsDaoDao.class).clone();
        newsDaoDaoConfig.initIdentityScope(type);

        searchDaoDaoConfig = daoConfigMap.get(SearchDaoDao.class).clone();
        searchDaoDaoConfig.initIdentityScope(type);

        mallSearchDaoDaoConfig = daoConfigMap.get(MallSearchDaoDao.class).clone();
        mallSearchDaoDaoConfig.initIdentityScope(type);

        newsDaoDao = new NewsDaoDao(newsDaoDaoConfig, this);
        searchDaoDao = new SearchDaoDao(searchDaoDaoConfig, this);
        mallSearchDaoDao = new MallSearchDaoDao(mallSearchDaoDaoConfig, this);

        registerDao(NewsDao.class, newsDaoDao);
        registerDao(SearchDao.class, searchDaoDao);
        registerDao(MallSearchDao.class, mallSearchDaoDao);
    }

    public void clear() {
        // Drops cached entities so the next load reads rows fresh from the database; the stored
        // rows are untouched.
        newsDaoDaoConfig.clearIdentityScope();
        searchDaoDaoConfig.clearIdentityScope();
        mallSearchDaoDaoConfig.clearIdentityScope();
    }

    public NewsDaoDao getNewsDaoDao() {
        return newsDaoDao;
    }

    public SearchDaoDao getSearchDaoDao() {
        return searchDaoDao;
    }

    public MallSearchDaoDao getMallSearchDaoDao() {
        return mallSearchDaoDao;
    }
}
