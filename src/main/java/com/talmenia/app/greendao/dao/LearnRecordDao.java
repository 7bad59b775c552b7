/*
 * greenDAO mapping between LearnRecord objects and the LEARN_RECORD SQLite table. createTable and
 * dropTable manage the schema. The two bindValues methods write an entity's ten fields into
 * statement slots 1 to 10 for inserts and updates. The readEntity methods map cursor columns at
 * offsets 0 to 9 back to fields. Column order in Properties, the CREATE statement, the bind
 * indexes and the cursor offsets must all agree. AbstractDao calls these hooks and uses readKey,
 * getKey, hasKey and updateKeyAfterInsert to track the _id primary key.
 */
package com.talmenia.app.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talmenia.app.greendao.entity.LearnRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LEARN_RECORD".
*/
public class LearnRecordDao extends AbstractDao<LearnRecord, Long> {

    /**
     * The same name that createTable and dropTable quote in their SQL.
     */
    public static final String TABLENAME = "LEARN_RECORD";

    /**
     * Properties of entity LearnRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal, which must equal its cursor offset
         * in readEntity and be one less than its bind index; _id is the only property marked as
         * primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property UserId = new Property(1, Integer.class, "userId", false, "USER_ID");
        public final static Property CourseId = new Property(2, Integer.class, "courseId", false, "COURSE_ID");
        public final static Property RecordDate = new Property(3, String.class, "recordDate", false, "RECORD_DATE");
        public final static Property DidQuestionNum = new Property(4, Integer.class, "didQuestionNum", false, "DID_QUESTION_NUM");
        public final static Property DidQuestionCount = new Property(5, Integer.class, "didQuestionCount", false, "DID_QUESTION_COUNT");
        /**
         * Float properties map to REAL columns and are read back with getFloat.
         */
        public final static Property CorrectRate = new Property(6, Float.class, "correctRate", false, "CORRECT_RATE");
        public final static Property AvgCorrectRate = new Property(7, Float.class, "avgCorrectRate", false, "AVG_CORRECT_RATE");
        public final static Property LearnTime = new Property(8, Integer.class, "learnTime", false, "LEARN_TIME");
        /**
         * upLoadState is a primitive int, mapped to a NOT NULL column and always bound; every
         * other property is boxed and nullable.
         */
        public final static Property UpLoadState = new Property(9, int.class, "upLoadState", false, "UP_LOAD_STATE");
    }


    public LearnRecordDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Both constructors hand over to AbstractDao; this form also passes the session.
     */
    public LearnRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id keeps SQLite from reusing a deleted row's id, and inserting a null
        // _id gets a new one.
        db.execSQL("CREATE TABLE " + constraint + "\"LEARN_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"COURSE_ID\" INTEGER," + // 2: courseId
                "\"RECORD_DATE\" TEXT," + // 3: recordDate
                "\"DID_QUESTION_NUM\" INTEGER," + // 4: didQuestionNum
                "\"DID_QUESTION_COUNT\" INTEGER," + // 5: didQuestionCount
                "\"CORRECT_RATE\" REAL," + // 6: correctRate
                "\"AVG_CORRECT_RATE\" REAL," + // 7: avgCorrectRate
                "\"LEARN_TIME\" INTEGER," + // 8: learnTime
                "\"UP_LOAD_STATE\" INTEGER NOT NULL );"); // 9: upLoadState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LEARN_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LearnRecord entity) {
        // Clearing first means a reused statement keeps no earlier entity's value in a slot
        // skipped below for a null field, so a skipped slot binds as SQL NULL.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            // Binding _id only when it is set lets SQLite assign the key on insert when it is
            // null.
            stmt.bindLong(1, _id);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            // The Integer is widened to long for bindLong and stored as INTEGER.
            stmt.bindLong(2, userId);
        }
 
        Integer courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(3, courseId);
        }
 
        String recordDate = entity.getRecordDate();
        if (recordDate != null) {
            stmt.bindString(4, recordDate);
        }
 
        Integer didQuestionNum = entity.getDidQuestionNum();
        if (didQuestionNum != null) {
            stmt.bindLong(5, didQuestionNum);
        }
 
        Integer didQuestionCount = entity.getDidQuestionCount();
        if (didQuestionCount != null) {
            stmt.bindLong(6, didQuestionCount);
        }
 
        Float correctRate = entity.getCorrectRate();
        if (correctRate != null) {
            // The Float is widened to double for bindDouble, which is exact, so getFloat later
            // reads back the same float value.
            stmt.bindDouble(7, correctRate);
        }
 
        Float avgCorrectRate = entity.getAvgCorrectRate();
        if (avgCorrectRate != null) {
            stmt.bindDouble(8, avgCorrectRate);
        }
 
        Integer learnTime = entity.getLearnTime();
        if (learnTime != null) {
            stmt.bindLong(9, learnTime);
        }
        // No null check, because upLoadState is a primitive and the column is NOT NULL.
        stmt.bindLong(10, entity.getUpLoadState());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LearnRecord entity) {
        // Same binding as the DatabaseStatement version but for the platform SQLiteStatement, so
        // the two must stay in step whenever a column changes.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Integer userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        Integer courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(3, courseId);
        }
 
        String recordDate = entity.getRecordDate();
        if (recordDate != null) {
            stmt.bindString(4, recordDate);
        }
 
        Integer didQuestionNum = entity.getDidQuestionNum();
        if (didQuestionNum != null) {
            stmt.bindLong(5, didQuestionNum);
        }
 
        Integer didQuestionCount = entity.getDidQuestionCount();
        if (didQuestionCount != null) {
            stmt.bindLong(6, didQuestionCount);
        }
 
        Float correctRate = entity.getCorrectRate();
        if (correctRate != null) {
            stmt.bindDouble(7, correctRate);
        }
 
        Float avgCorrectRate = entity.getAvgCorrectRate();
        if (avgCorrectRate != null) {
            stmt.bindDouble(8, avgCorrectRate);
        }
 
        Integer learnTime = entity.getLearnTime();
        if (learnTime != null) {
            stmt.bindLong(9, learnTime);
        }
        stmt.bindLong(10, entity.getUpLoadState());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at column offset + 0, and a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LearnRecord readEntity(Cursor cursor, int offset) {
        // Arguments follow column order 0 to 9. Each nullable column reads as null when the cursor
        // holds NULL: a row with no learnTime gives getLearnTime() == null, not 0.
        LearnRecord entity = new LearnRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // courseId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // recordDate
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // didQuestionNum
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // didQuestionCount
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // correctRate
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // avgCorrectRate
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // learnTime
            cursor.getInt(offset + 9) // upLoadState
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LearnRecord entity, int offset) {
        // Fills an existing entity in place with the same offsets as the constructing version, so
        // the two must match column for column.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCourseId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setRecordDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDidQuestionNum(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDidQuestionCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCorrectRate(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setAvgCorrectRate(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setLearnTime(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        // Read without a null test because the column is NOT NULL.
        entity.setUpLoadState(cursor.getInt(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LearnRecord entity, long rowId) {
        // After an insert the SQLite row id becomes the entity's _id: a row inserted as id 7
        // leaves get_id() returning 7.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LearnRecord entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LearnRecord entity) {
        // An entity has a key only once _id is set, for example by updateKeyAfterInsert; unlike
        // getKey, this method does not test for a null entity.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be updated by key.
        return true;
    }
    
}
