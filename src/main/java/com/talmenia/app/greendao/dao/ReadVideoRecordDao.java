/*
 * Maps ReadVideoRecord objects to rows of the READ_VIDEO_RECORD SQLite table for greenDAO, keyed
 * by an auto-assigned _id. createTable and dropTable manage the schema. The two bindValues methods
 * write an entity's fields into a statement in column order, and the readEntity methods rebuild an
 * entity from a cursor row. Column positions are shared by four things: the Properties ordinals,
 * the CREATE TABLE column order, the 1-based bind indexes and the 0-based cursor offsets, so a new
 * column must go in the same place in all four. After an insert, updateKeyAfterInsert copies the
 * new rowid back into the entity.
 */
package com.talmenia.app.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talmenia.app.greendao.entity.ReadVideoRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ReadVideoRecordDao extends AbstractDao<ReadVideoRecord, Long> {

    public static final String TABLENAME = "READ_VIDEO_RECORD";

    /**
     * Properties of entity ReadVideoRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in SQLite's _id column; each ordinal equals the
         * cursor offset readEntity uses for that field and is one less than its bind index.
         */
        public final static Property VideoReadId = new Property(0, Long.class, "videoReadId", true, "_id");
        public final static Property UserId = new Property(1, Integer.class, "userId", false, "USER_ID");
        public final static Property ItemId = new Property(2, Integer.class, "ItemId", false, "ITEM_ID");
        public final static Property SubcourseId = new Property(3, Integer.class, "subcourseId", false, "SUBCOURSE_ID");
        public final static Property VideoId = new Property(4, Integer.class, "videoId", false, "VIDEO_ID");
        public final static Property MateriaProperId = new Property(5, Integer.class, "materiaProperId", false, "MATERIA_PROPER_ID");
        public final static Property VideoName = new Property(6, String.class, "videoName", false, "VIDEO_NAME");
        public final static Property ReadTime = new Property(7, Integer.class, "readTime", false, "READ_TIME");
        public final static Property ReadAllTime = new Property(8, Integer.class, "readAllTime", false, "READ_ALL_TIME");
        public final static Property AllTime = new Property(9, Integer.class, "allTime", false, "ALL_TIME");
        public final static Property UpLoadState = new Property(10, int.class, "upLoadState", false, "UP_LOAD_STATE");
        public final static Property RecordTime = new Property(11, String.class, "recordTime", false, "RECORD_TIME");
    }


    public ReadVideoRecordDao(DaoConfig config) {
        super(config);
    }
    
    public ReadVideoRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id and VIDEO_NAME accept NULL; every other column is NOT NULL, which is why
        // bindValues binds those fields without null checks.
        db.execSQL("CREATE TABLE " + constraint + "\"READ_VIDEO_RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: videoReadId
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"ITEM_ID\" INTEGER NOT NULL ," + // 2: ItemId
                "\"SUBCOURSE_ID\" INTEGER NOT NULL ," + // 3: subcourseId
                "\"VIDEO_ID\" INTEGER NOT NULL ," + // 4: videoId
                "\"MATERIA_PROPER_ID\" INTEGER NOT NULL ," + // 5: materiaProperId
                "\"VIDEO_NAME\" TEXT," + // 6: videoName
                "\"READ_TIME\" INTEGER NOT NULL ," + // 7: readTime
                "\"READ_ALL_TIME\" INTEGER NOT NULL ," + // 8: readAllTime
                "\"ALL_TIME\" INTEGER NOT NULL ," + // 9: allTime
                "\"UP_LOAD_STATE\" INTEGER NOT NULL ," + // 10: upLoadState
                "\"RECORD_TIME\" TEXT NOT NULL );"); // 11: recordTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent is a no-op rather than an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ_VIDEO_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadVideoRecord entity) {
        // The statement is reused across entities, so clearing first makes any parameter skipped
        // below (a null id or name) go in as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long videoReadId = entity.getVideoReadId();
        // A null id leaves parameter 1 unbound, so SQLite assigns a fresh rowid through INTEGER
        // PRIMARY KEY AUTOINCREMENT; a set id is written as that exact key.
        if (videoReadId != null) {
            stmt.bindLong(1, videoReadId);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getItemId());
        stmt.bindLong(4, entity.getSubcourseId());
        stmt.bindLong(5, entity.getVideoId());
        stmt.bindLong(6, entity.getMateriaProperId());
 
        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(7, videoName);
        }
        stmt.bindLong(8, entity.getReadTime());
        stmt.bindLong(9, entity.getReadAllTime());
        stmt.bindLong(10, entity.getAllTime());
        stmt.bindLong(11, entity.getUpLoadState());
        // recordTime is bound without a null check because its column is NOT NULL.
        stmt.bindString(12, entity.getRecordTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadVideoRecord entity) {
        // Same binding as the DatabaseStatement overload, but for the raw Android statement type;
        // the two must keep identical indexes and null checks.
        stmt.clearBindings();
 
        Long videoReadId = entity.getVideoReadId();
        if (videoReadId != null) {
            stmt.bindLong(1, videoReadId);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getItemId());
        stmt.bindLong(4, entity.getSubcourseId());
        stmt.bindLong(5, entity.getVideoId());
        stmt.bindLong(6, entity.getMateriaProperId());
 
        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(7, videoName);
        }
        stmt.bindLong(8, entity.getReadTime());
        stmt.bindLong(9, entity.getReadAllTime());
        stmt.bindLong(10, entity.getAllTime());
        stmt.bindLong(11, entity.getUpLoadState());
        stmt.bindString(12, entity.getRecordTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, so the key sits at
        // offset + 0; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ReadVideoRecord readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the Properties ordinals, so with offset 2 the userId is
        // read from column 3 and recordTime from column 13. Only videoReadId and videoName are
        // checked with isNull, since only their columns allow NULL.
        ReadVideoRecord entity = new ReadVideoRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // videoReadId
            cursor.getInt(offset + 1), // userId
            cursor.getInt(offset + 2), // ItemId
            cursor.getInt(offset + 3), // subcourseId
            cursor.getInt(offset + 4), // videoId
            cursor.getInt(offset + 5), // materiaProperId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // videoName
            cursor.getInt(offset + 7), // readTime
            cursor.getInt(offset + 8), // readAllTime
            cursor.getInt(offset + 9), // allTime
            cursor.getInt(offset + 10), // upLoadState
            cursor.getString(offset + 11) // recordTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ReadVideoRecord entity, int offset) {
        // Fills an existing instance in place with the same column mapping as the constructor
        // path, so the two must change together.
        entity.setVideoReadId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setItemId(cursor.getInt(offset + 2));
        entity.setSubcourseId(cursor.getInt(offset + 3));
        entity.setVideoId(cursor.getInt(offset + 4));
        entity.setMateriaProperId(cursor.getInt(offset + 5));
        entity.setVideoName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReadTime(cursor.getInt(offset + 7));
        entity.setReadAllTime(cursor.getInt(offset + 8));
        entity.setAllTime(cursor.getInt(offset + 9));
        entity.setUpLoadState(cursor.getInt(offset + 10));
        entity.setRecordTime(cursor.getString(offset + 11));
    }
    
    @Override
    protected final Long updateKeyAfterInsert(ReadVideoRecord entity, long rowId) {
        // Receives SQLite's new rowid after an insert; writing it back lets later update or delete
        // calls find the row, and the returned value serves as the entity's key.
        entity.setVideoReadId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ReadVideoRecord entity) {
        // A null entity yields a null key instead of an exception; an entity that has not been
        // inserted also yields null.
        if(entity != null) {
            return entity.getVideoReadId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReadVideoRecord entity) {
        // Unlike getKey, this dereferences entity directly, so the entity must be non-null; false
        // means no id has been assigned yet.
        return entity.getVideoReadId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh these entities rather than treat them as
        // read-only.
        return true;
    }
    
}
