/*
 * Maps VersionData entities to the VERSION_DATA table through greenDAO's AbstractDao, in the same
 * pattern as UserPaperDao. One four-column layout is shared by Properties, createTable, both
 * bindValues overloads and both readEntity methods, with ordinal n bound at index n + 1 and read
 * at offset + n. Only _id is nullable; versionName, version and updateState are bound and read
 * with no null checks. A unique index on VERSION_NAME lets at most one row hold each versionName
 * value.
 */
package com.zenretix.app.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talmenia.app.greendao.entity.VersionData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VERSION_DATA".
*/
public class VersionDataDao extends AbstractDao<VersionData, Long> {

    /**
     * As in UserPaperDao, the SQL in createTable and dropTable uses the literal name rather than
     * this constant.
     */
    public static final String TABLENAME = "VERSION_DATA";

    /**
     * Properties of entity VersionData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * versionName is an Integer property while version is a String, and the unique index is on
         * versionName.
         */
        public final static Property VersionName = new Property(1, Integer.class, "versionName", false, "VERSION_NAME");
        public final static Property Version = new Property(2, String.class, "version", false, "VERSION");
        public final static Property UpdateState = new Property(3, int.class, "updateState", false, "UPDATE_STATE");
    };


    public VersionDataDao(DaoConfig config) {
        super(config);
    }
    
    public VersionDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Besides the table, this creates a unique descending index on VERSION_NAME. The same
        // constraint prefix is reused, so with ifNotExists true both statements are skipped for
        // objects that already exist. An insert whose versionName matches an existing row violates
        // the index and fails.
        db.execSQL("CREATE TABLE " + constraint + "\"VERSION_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"VERSION_NAME\" INTEGER NOT NULL ," + // 1: versionName
                "\"VERSION\" TEXT NOT NULL ," + // 2: version
                "\"UPDATE_STATE\" INTEGER NOT NULL );"); // 3: updateState
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_VERSION_DATA_VERSION_NAME_DESC ON \"VERSION_DATA\"" +
                " (\"VERSION_NAME\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Only the table is dropped by name; SQLite removes its indexes with it, including the
        // unique index from createTable.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VERSION_DATA\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VersionData entity) {
        // Cleared first so a reused statement never keeps a previous entity's _id; the other three
        // slots are always rebound.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getVersionName());
        // Bound without a null check, matching the NOT NULL VERSION column.
        stmt.bindString(3, entity.getVersion());
        stmt.bindLong(4, entity.getUpdateState());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VersionData entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getVersionName());
        stmt.bindString(3, entity.getVersion());
        stmt.bindLong(4, entity.getUpdateState());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VersionData readEntity(Cursor cursor, int offset) {
        // Reads positions offset to offset + 3, and only _id is null-checked. At offset 0,
        // updateState comes from column 3.
        VersionData entity = new VersionData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // versionName
            cursor.getString(offset + 2), // version
            cursor.getInt(offset + 3) // updateState
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VersionData entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVersionName(cursor.getInt(offset + 1));
        entity.setVersion(cursor.getString(offset + 2));
        entity.setUpdateState(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VersionData entity, long rowId) {
        // Stores the SQLite row id from the insert as _id and returns it as the key.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VersionData entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(VersionData entity) {
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
