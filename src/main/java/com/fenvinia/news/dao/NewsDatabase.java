/*
 * Lazily opens news.db once and keeps a single DaoSession that all callers share. getInstance uses
 * double-checked locking so only one thread builds the instance.
 */
package com.fenvinia.news.dao;

import com.fenvinia.common.base.BaseApplication;

/**
 * The app's news database ("news.db"): reading history and search keywords, opened once on the
 * application's context.
 */
public class NewsDatabase {

    private static final String DB_NAME = "news.db";
    /**
     * volatile makes the fully built instance visible to threads that read it without taking the
     * lock.
     */
    private static volatile NewsDatabase instance;

    private final DaoSession daoSession;

    private NewsDatabase() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(BaseApplication.getInstance(), DB_NAME);
        // Getting the writable database creates or upgrades the file, on the calling thread, the
        // first time it is used.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static NewsDatabase getInstance() {
        if (instance == null) {
            synchronized (NewsDatabase.class) {
                if (instance == null) {
                    instance = new NewsDatabase();
                }
            }
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
