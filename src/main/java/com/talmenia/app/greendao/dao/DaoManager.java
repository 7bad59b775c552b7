/*
 * Lazily builds one shared DaoSession. The method is synchronized, so concurrent first calls open
 * the database only once, and every later call returns the same session.
 */
package com.talmenia.app.greendao.dao;

import com.talmenia.app.DemoApplication;

/**
 * greenDAO 入口: 第一次取 DaoSession 时打开数据库 (DevOpenHelper, 升级时重建所有表)
 */
public class DaoManager {
    private static final String DB_NAME = "greendao.db";
    private static DaoSession daoSession;

    public static synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(DemoApplication.getContext(), DB_NAME);
            // getWritableDb opens or creates the file named by DB_NAME before the session is made.
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
