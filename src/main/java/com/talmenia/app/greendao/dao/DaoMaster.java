/*
 * Registers the nine table DAOs, creates or drops all their tables in one call, and hands out
 * DaoSession objects built from the registered configs. An open helper opens the database file,
 * and its database goes into a DaoMaster constructor; newSession then yields the DAOs. On a new
 * file onCreate builds every table, and DevOpenHelper answers an older stored version by dropping
 * and rebuilding them.
 */
package com.talmenia.app.greendao.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 6): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper: if the stored database has version 5, opening it runs
     * onUpgrade(db, 5, 6).
     */
    public static final int SCHEMA_VERSION = 6;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        QuestionLibDao.createTable(db, ifNotExists);
        PaperDao.createTable(db, ifNotExists);
        LearnRecordDao.createTable(db, ifNotExists);
        VersionDataDao.createTable(db, ifNotExists);
        CourseDataDao.createTable(db, ifNotExists);
        DaysChallDao.createTable(db, ifNotExists);
        UserPaperDao.createTable(db, ifNotExists);
        ReadVideoRecordDao.createTable(db, ifNotExists);
        RecordDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        QuestionLibDao.dropTable(db, ifExists);
        PaperDao.dropTable(db, ifExists);
        LearnRecordDao.dropTable(db, ifExists);
        VersionDataDao.dropTable(db, ifExists);
        CourseDataDao.dropTable(db, ifExists);
        DaysChallDao.dropTable(db, ifExists);
        UserPaperDao.dropTable(db, ifExists);
        ReadVideoRecordDao.dropTable(db, ifExists);
        RecordDao.dropTable(db, ifExists);
    }
    
    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // Opening through DevOpenHelper loses all stored rows whenever the file's version is older
        // than SCHEMA_VERSION.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's Database interface so both constructors take
        // one path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // registerDaoClass fills daoConfigMap, which both newSession methods pass to DaoSession; a
        // DAO not registered here has no config there.
        super(db, SCHEMA_VERSION);
        registerDaoClass(QuestionLibDao.class);
        registerDaoClass(PaperDao.class);
        registerDaoClass(LearnRecordDao.class);
        registerDaoClass(VersionDataDao.class);
        registerDaoClass(CourseDataDao.class);
        registerDaoClass(DaysChallDao.class);
        registerDaoClass(UserPaperDao.class);
        registerDaoClass(ReadVideoRecordDao.class);
        registerDaoClass(RecordDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope makes repeated loads of the same key within one session return the same
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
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

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false, because onCreate runs only for a new database file, where no table exists
            // yet.
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true keeps tables missing from the old schema from aborting the upgrade.
            // Every table is then recreated, and all stored rows are lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
