/*
 * Maps Record objects to rows of the RECORD SQLite table for greenDAO's AbstractDao, working like
 * the other DAO here but with mostly nullable columns. createTable and dropTable manage the
 * schema. The bindValues overloads turn an entity into statement parameters, and the readEntity
 * methods turn a cursor row back into an entity, all by the ordinals 0 to 13 declared in
 * Properties. Only _id, USER_ID, SUBCOURSE_ID and UP_LOAD_STATE are declared NOT NULL. Each other
 * column is bound only when its value is non-null and is read back as null when the cell is NULL,
 * so a missing value comes back as null rather than 0.
 */
package com.zenretix.app.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talmenia.app.greendao.entity.Record;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RECORD".
 */
public class RecordDao extends AbstractDao<Record, Long> {

    /**
     * The CREATE and DROP statements below repeat this table name literally, so a rename must
     * change all three.
     */
    public static final String TABLENAME = "RECORD";

    /**
     * Properties of entity Record.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property is named "_id" as both entity field and column, matching the entity's
         * get_id and set_id accessors. Its ordinal 0 is parameter slot 1 and cursor offset 0.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property UserId = new Property(1, Integer.class, "userId", false, "USER_ID");
        public final static Property CourseId = new Property(2, Integer.class, "courseId", false, "COURSE_ID");
        public final static Property SubcourseId = new Property(3, Integer.class, "subcourseId", false, "SUBCOURSE_ID");
        public final static Property ChapterId = new Property(4, Integer.class, "chapterId", false, "CHAPTER_ID");
        public final static Property PaperId = new Property(5, Integer.class, "paperId", false, "PAPER_ID");
        public final static Property DidQuestionIdSet = new Property(6, String.class, "didQuestionIdSet", false, "DID_QUESTION_ID_SET");
        public final static Property DidWrongNum = new Property(7, Integer.class, "didWrongNum", false, "DID_WRONG_NUM");
        public final static Property DidWrongIdSet = new Property(8, String.class, "didWrongIdSet", false, "DID_WRONG_ID_SET");
        public final static Property CollectNum = new Property(9, Integer.class, "collectNum", false, "COLLECT_NUM");
        public final static Property CollectIdSet = new Property(10, String.class, "collectIdSet", false, "COLLECT_ID_SET");
        public final static Property DoTypeId = new Property(11, Integer.class, "doTypeId", false, "DO_TYPE_ID");
        public final static Property RecordTime = new Property(12, String.class, "recordTime", false, "RECORD_TIME");
        /**
         * UP_LOAD_STATE is the only property typed int.class rather than a wrapper class, and both
         * the binders and the readers handle it with no null check.
         */
        public final static Property UpLoadState = new Property(13, int.class, "upLoadState", false, "UP_LOAD_STATE");
    }


    public RecordDao(DaoConfig config) {
        super(config);
    }
    
    public RecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so a call against
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"RECORD\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"COURSE_ID\" INTEGER," + // 2: courseId
                "\"SUBCOURSE_ID\" INTEGER NOT NULL ," + // 3: subcourseId
                "\"CHAPTER_ID\" INTEGER," + // 4: chapterId
                "\"PAPER_ID\" INTEGER," + // 5: paperId
                "\"DID_QUESTION_ID_SET\" TEXT," + // 6: didQuestionIdSet
                "\"DID_WRONG_NUM\" INTEGER," + // 7: didWrongNum
                "\"DID_WRONG_ID_SET\" TEXT," + // 8: didWrongIdSet
                "\"COLLECT_NUM\" INTEGER," + // 9: collectNum
                "\"COLLECT_ID_SET\" TEXT," + // 10: collectIdSet
                "\"DO_TYPE_ID\" INTEGER," + // 11: doTypeId
                "\"RECORD_TIME\" TEXT," + // 12: recordTime
                "\"UP_LOAD_STATE\" INTEGER NOT NULL );"); // 13: upLoadState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Record entity) {
        // Nullable fields below are skipped when null, so clearing first is what turns those
        // skipped slots into SQL NULL instead of values left over from an earlier entity.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null id leaves slot 1 NULL, so SQLite's AUTOINCREMENT assigns the next id on insert.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // USER_ID here and SUBCOURSE_ID in slot 4 are NOT NULL columns and are bound without null
        // checks, so the entity must supply both.
        stmt.bindLong(2, entity.getUserId());
 
        // For example, a record with courseId null and chapterId 5 leaves slot 3 unbound, so it is
        // stored as NULL, and binds 5 into slot 5.
        Integer courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(3, courseId);
        }
        stmt.bindLong(4, entity.getSubcourseId());
 
        Integer chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindLong(5, chapterId);
        }
 
        Integer paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(6, paperId);
        }
 
        String didQuestionIdSet = entity.getDidQuestionIdSet();
        if (didQuestionIdSet != null) {
            stmt.bindString(7, didQuestionIdSet);
        }
 
        Integer didWrongNum = entity.getDidWrongNum();
        if (didWrongNum != null) {
            stmt.bindLong(8, didWrongNum);
        }
 
        String didWrongIdSet = entity.getDidWrongIdSet();
        if (didWrongIdSet != null) {
            stmt.bindString(9, didWrongIdSet);
        }
 
        Integer collectNum = entity.getCollectNum();
        if (collectNum != null) {
            stmt.bindLong(10, collectNum);
        }
 
        String collectIdSet = entity.getCollectIdSet();
        if (collectIdSet != null) {
            stmt.bindString(11, collectIdSet);
        }
 
        Integer doTypeId = entity.getDoTypeId();
        if (doTypeId != null) {
            stmt.bindLong(12, doTypeId);
        }
 
        String recordTime = entity.getRecordTime();
        if (recordTime != null) {
            stmt.bindString(13, recordTime);
        }
        // The upload state takes the last slot, 14, which is its ordinal 13 plus one.
        stmt.bindLong(14, entity.getUpLoadState());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Record entity) {
        // This overload takes Android's own SQLiteStatement and matches the DatabaseStatement
        // overload slot for slot, so a change to one must be copied to the other.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        Integer courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(3, courseId);
        }
        stmt.bindLong(4, entity.getSubcourseId());
 
        Integer chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindLong(5, chapterId);
        }
 
        Integer paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(6, paperId);
        }
 
        String didQuestionIdSet = entity.getDidQuestionIdSet();
        if (didQuestionIdSet != null) {
            stmt.bindString(7, didQuestionIdSet);
        }
 
        Integer didWrongNum = entity.getDidWrongNum();
        if (didWrongNum != null) {
            stmt.bindLong(8, didWrongNum);
        }
 
        String didWrongIdSet = entity.getDidWrongIdSet();
        if (didWrongIdSet != null) {
            stmt.bindString(9, didWrongIdSet);
        }
 
        Integer collectNum = entity.getCollectNum();
        if (collectNum != null) {
            stmt.bindLong(10, collectNum);
        }
 
        String collectIdSet = entity.getCollectIdSet();
        if (collectIdSet != null) {
            stmt.bindString(11, collectIdSet);
        }
 
        Integer doTypeId = entity.getDoTypeId();
        if (doTypeId != null) {
            stmt.bindLong(12, doTypeId);
        }
 
        String recordTime = entity.getRecordTime();
        if (recordTime != null) {
            stmt.bindString(13, recordTime);
        }
        stmt.bindLong(14, entity.getUpLoadState());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column read for this entity; a NULL there gives a null key rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Record readEntity(Cursor cursor, int offset) {
        // Columns are read by position from offset, so with offset 3 the paper id comes from
        // cursor column 8 and the upload state from column 16.
        Record entity = new Record(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // courseId
            cursor.getInt(offset + 3), // subcourseId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // chapterId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // paperId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // didQuestionIdSet
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // didWrongNum
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // didWrongIdSet
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // collectNum
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // collectIdSet
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // doTypeId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // recordTime
            cursor.getInt(offset + 13) // upLoadState
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Record entity, int offset) {
        // Refills an existing entity from the same positions and null rules as the constructor
        // form above, so both readers must change together.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setCourseId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSubcourseId(cursor.getInt(offset + 3));
        entity.setChapterId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setPaperId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setDidQuestionIdSet(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDidWrongNum(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setDidWrongIdSet(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCollectNum(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setCollectIdSet(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDoTypeId(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setRecordTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUpLoadState(cursor.getInt(offset + 13));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Record entity, long rowId) {
        // For an INTEGER PRIMARY KEY column the insert's row id is the _id value itself, so the
        // entity ends up holding its stored key.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Record entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(Record entity) {
        // True once the record has an id, whether the caller set it or updateKeyAfterInsert wrote
        // it back.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write into entity objects, as updateKeyAfterInsert
        // does with the generated key.
        return true;
    }
    
}
