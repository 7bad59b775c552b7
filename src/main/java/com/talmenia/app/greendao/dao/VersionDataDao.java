/*
 * Maps VersionData objects to the four-column VERSION_DATA table for greenDAO's AbstractDao, using
 * the same positional scheme as UserPaperDao: property n is bind slot n+1 and cursor column
 * offset+n. createTable also builds a unique descending index on VERSION_NAME, so each versionName
 * can appear in at most one row. Every column besides _id is NOT NULL, so only _id is null-checked
 * when binding and reading.
 */
package com.talmenia.app.greendao.dao;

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

    public static final String TABLENAME = "VERSION_DATA";

    /**
     * Properties of entity VersionData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * The unique index is on this column, not on Version.
         */
        public final static Property VersionName = new Property(1, Integer.class, "versionName", false, "VERSION_NAME");
        public final static Property Version = new Property(2, String.class, "version", false, "VERSION");
        public final static Property UpdateState = new Property(3, int.class, "updateState", false, "UPDATE_STATE");
    }


    public VersionDataDao(DaoConfig config) {
        super(config);
    }
    
    public VersionDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Reused for the index as well, so ifNotExists covers both statements; with false,
        // createTable on an existing schema fails at the table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Inserting a second row with an equal versionName violates the unique index created next
        // and fails.
        db.execSQL("CREATE TABLE " + constraint + "\"VERSION_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"VERSION_NAME\" INTEGER NOT NULL ," + // 1: versionName
                "\"VERSION\" TEXT NOT NULL ," + // 2: version
                "\"UPDATE_STATE\" INTEGER NOT NULL );"); // 3: updateState
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_VERSION_DATA_VERSION_NAME_DESC" +
                " ON \"VERSION_DATA\"" +
                " (\"VERSION_NAME\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite removes the table's indexes with it, so the VERSION_NAME index needs no separate
        // drop.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VERSION_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VersionData entity) {
        // Clears old bindings so that a null _id leaves slot 1 NULL and SQLite assigns a new id on
        // insert.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Slots 2 to 4 are bound unconditionally; version must be non-null, since binding a null
        // string throws.
        stmt.bindLong(2, entity.getVersionName());
        stmt.bindString(3, entity.getVersion());
        stmt.bindLong(4, entity.getUpdateState());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VersionData entity) {
        // Mirrors the DatabaseStatement overload slot for slot; keep the two in step.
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
        // The key is the first column of this entity's block in the cursor, or null when _id is
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VersionData readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; only _id goes through isNull, and the other three are
        // read directly.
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
        // Refills all four fields of an existing entity, using the same offsets as the constructor
        // path.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVersionName(cursor.getInt(offset + 1));
        entity.setVersion(cursor.getString(offset + 2));
        entity.setUpdateState(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VersionData entity, long rowId) {
        // Copies the SQLite-assigned row id into the entity, where it serves as _id for this
        // INTEGER PRIMARY KEY table.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VersionData entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(VersionData entity) {
        // Requires a non-null entity; true once an id is set, for example after insert.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Lets AbstractDao modify the entity, so generated keys are written back after insert.
        return true;
    }
    
}
