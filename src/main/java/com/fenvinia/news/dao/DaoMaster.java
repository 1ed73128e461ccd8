/*
 * Ties the three entity DAOs to one SQLite database at schema version 1. The constructor registers
 * each DAO class, which fills daoConfigMap, and newSession hands that map to a DaoSession.
 * OpenHelper creates all tables on a fresh database. DevOpenHelper rebuilds them when the stored
 * version differs from SCHEMA_VERSION.
 */
package com.fenvinia.news.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the news DAOs (schema version 1): knows all DAOs and creates or drops their tables.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helper receives this value, and raising it makes onUpgrade run on existing
     * databases.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database tables. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        NewsDaoDao.createTable(db, ifNotExists);
        SearchDaoDao.createTable(db, ifNotExists);
        MallSearchDaoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database tables. */
    public static void dropAllTables(Database db, boolean ifExists) {
        NewsDaoDao.dropTable(db, ifExists);
        SearchDaoDao.dropTable(db, ifExists);
        MallSearchDaoDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database interface, then continues through
        // the other constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // A DAO class left out here gets no entry in daoConfigMap, so DaoSession could not build
        // that DAO.
        registerDaoClass(NewsDaoDao.class);
        registerDaoClass(SearchDaoDao.class);
        registerDaoClass(MallSearchDaoDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities for each session, so loading the same key twice
        // returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false is enough because onCreate runs only on a database that has no tables yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all tables on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Tables are dropped with IF EXISTS, so a missing table causes no error; onCreate then
            // builds all of them again.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
