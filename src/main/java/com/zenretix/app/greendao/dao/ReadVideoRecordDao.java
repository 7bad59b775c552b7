/*
 * Maps ReadVideoRecord objects to rows of the READ_VIDEO_RECORD SQLite table for greenDAO's
 * AbstractDao, which calls these hooks when it inserts, updates, loads and deletes. createTable
 * and dropTable manage the schema. The two bindValues overloads copy an entity's fields into the
 * parameters of a prepared statement, and the readEntity methods copy a cursor row back. All three
 * paths rely on one column order, the Property ordinals 0 to 11, so a column that is added or
 * moved must change Properties, the CREATE statement, both binders and both readers together. The
 * key is the auto-incremented _id, which updateKeyAfterInsert stores back into the entity after an
 * insert.
 */
package com.zenretix.app.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talmenia.app.greendao.entity.ReadVideoRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "READ_VIDEO_RECORD".
 */
public class ReadVideoRecordDao extends AbstractDao<ReadVideoRecord, Long> {

    /**
     * The CREATE and DROP statements below repeat this table name literally, so a rename must
     * change all three.
     */
    public static final String TABLENAME = "READ_VIDEO_RECORD";

    /**
     * Properties of entity ReadVideoRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, entity field name, primary-key flag and column
         * name. The ordinal is the column's parameter slot minus one in bindValues and its offset
         * in readEntity. Only this property is the key, stored in the "_id" column.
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
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so a call against
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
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
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ_VIDEO_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadVideoRecord entity) {
        // Clearing first makes any slot skipped below for a null value bind as SQL NULL, so a
        // reused statement cannot keep the previous entity's value there.
        stmt.clearBindings();
 
        Long videoReadId = entity.getVideoReadId();
        // A null id leaves slot 1 NULL, so SQLite's AUTOINCREMENT assigns the next id on insert.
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
        // RECORD_TIME is a NOT NULL column and is bound without a null check, so the entity must
        // hold a record time before it is saved.
        stmt.bindString(12, entity.getRecordTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadVideoRecord entity) {
        // This overload takes Android's own SQLiteStatement and matches the DatabaseStatement
        // overload slot for slot, so the two must be edited together.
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
        // The key is the first column read for this entity; a NULL there gives a null key rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ReadVideoRecord readEntity(Cursor cursor, int offset) {
        // Columns are read by position from offset, so with offset 5 the video name comes from
        // cursor column 11. Only the id and the video name are checked for NULL, because the
        // schema declares every other column NOT NULL.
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
        // Refills an existing entity from the same positions as the constructor form, so both
        // readers must stay aligned.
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
        // For an INTEGER PRIMARY KEY column the insert's row id is the _id value itself, so the
        // entity ends up holding its stored key.
        entity.setVideoReadId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ReadVideoRecord entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getVideoReadId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(ReadVideoRecord entity) {
        // True once the entity has an id, whether the caller set it or updateKeyAfterInsert wrote
        // it back.
        return entity.getVideoReadId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write into entity objects, as updateKeyAfterInsert
        // does with the new key.
        return true;
    }
    
}
