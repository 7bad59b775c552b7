/*
 * Maps UserPaper objects to rows of the USER_PAPER SQLite table for greenDAO's AbstractDao, which
 * calls the methods here. The Properties ordinals, the column order in createTable, the 1-based
 * bind slots and the cursor offsets all follow one 21-column layout: property n is bind slot n+1
 * and cursor column offset+n. On write, AbstractDao fills an insert or update statement through
 * bindValues. On read, it uses readKey and readEntity on a query cursor. After an insert,
 * updateKeyAfterInsert stores the row id SQLite generated. A column change must be made in all of
 * these places together.
 */
package com.talmenia.app.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talmenia.app.greendao.entity.UserPaper;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_PAPER".
*/
public class UserPaperDao extends AbstractDao<UserPaper, Long> {

    /**
     * Same name as the quoted identifier in createTable and dropTable; keep them equal when
     * renaming.
     */
    public static final String TABLENAME = "USER_PAPER";

    /**
     * Properties of entity UserPaper.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only property flagged as primary key (fourth argument true); its column name stays
         * _id rather than the upper-case form the others use.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * The first Property argument is the ordinal, which equals the cursor offset and is one
         * less than the bind slot; UserId is ordinal 1, so it binds to slot 2 and is read from
         * column offset+1.
         */
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property CourseId = new Property(2, Integer.class, "courseId", false, "COURSE_ID");
        /**
         * Declared Integer, but its column is NOT NULL, so it is bound and read without the null
         * checks that CourseId gets.
         */
        public final static Property SubcourseId = new Property(3, Integer.class, "subcourseId", false, "SUBCOURSE_ID");
        public final static Property ChapterId = new Property(4, Integer.class, "chapterId", false, "CHAPTER_ID");
        public final static Property PaperId = new Property(5, Integer.class, "paperId", false, "PAPER_ID");
        public final static Property QuestionlibId = new Property(6, Integer.class, "questionlibId", false, "QUESTIONLIB_ID");
        public final static Property DoTypeId = new Property(7, Integer.class, "doTypeId", false, "DO_TYPE_ID");
        public final static Property RecordTime = new Property(8, String.class, "recordTime", false, "RECORD_TIME");
        public final static Property SelectedQuestionIdSet = new Property(9, String.class, "selectedQuestionIdSet", false, "SELECTED_QUESTION_ID_SET");
        public final static Property DidQuestionIdSet = new Property(10, String.class, "didQuestionIdSet", false, "DID_QUESTION_ID_SET");
        public final static Property MarkQuestionId = new Property(11, String.class, "markQuestionId", false, "MARK_QUESTION_ID");
        public final static Property DidAnswerSet = new Property(12, String.class, "didAnswerSet", false, "DID_ANSWER_SET");
        public final static Property AnswerCorrectSet = new Property(13, String.class, "answerCorrectSet", false, "ANSWER_CORRECT_SET");
        public final static Property ExamScore = new Property(14, String.class, "examScore", false, "EXAM_SCORE");
        public final static Property UsedTime = new Property(15, String.class, "usedTime", false, "USED_TIME");
        public final static Property CorrectRate = new Property(16, Integer.class, "correctRate", false, "CORRECT_RATE");
        public final static Property AnswerCorrectNum = new Property(17, Integer.class, "answerCorrectNum", false, "ANSWER_CORRECT_NUM");
        public final static Property DidQuestionIds = new Property(18, Integer.class, "didQuestionIds", false, "DID_QUESTION_IDS");
        public final static Property SelectedQuestionIds = new Property(19, Integer.class, "selectedQuestionIds", false, "SELECTED_QUESTION_IDS");
        /**
         * The only primitive-typed property; like SubcourseId its column is NOT NULL, so no null
         * branch appears for it in the bind or read code.
         */
        public final static Property UpLoadState = new Property(20, int.class, "upLoadState", false, "UP_LOAD_STATE");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no session.
     */
    public UserPaperDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning DaoSession to AbstractDao along with the config.
     */
    public UserPaperDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Empty unless ifNotExists is true, so a call with false fails when the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // readEntity reads by position, not by name, so this column order must match the
        // Properties ordinals. Only _id, USER_ID, SUBCOURSE_ID and UP_LOAD_STATE carry
        // constraints; every other column accepts NULL. AUTOINCREMENT stops SQLite from reusing
        // the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_PAPER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"USER_ID\" TEXT NOT NULL ," + // 1: userId
                "\"COURSE_ID\" INTEGER," + // 2: courseId
                "\"SUBCOURSE_ID\" INTEGER NOT NULL ," + // 3: subcourseId
                "\"CHAPTER_ID\" INTEGER," + // 4: chapterId
                "\"PAPER_ID\" INTEGER," + // 5: paperId
                "\"QUESTIONLIB_ID\" INTEGER," + // 6: questionlibId
                "\"DO_TYPE_ID\" INTEGER," + // 7: doTypeId
                "\"RECORD_TIME\" TEXT," + // 8: recordTime
                "\"SELECTED_QUESTION_ID_SET\" TEXT," + // 9: selectedQuestionIdSet
                "\"DID_QUESTION_ID_SET\" TEXT," + // 10: didQuestionIdSet
                "\"MARK_QUESTION_ID\" TEXT," + // 11: markQuestionId
                "\"DID_ANSWER_SET\" TEXT," + // 12: didAnswerSet
                "\"ANSWER_CORRECT_SET\" TEXT," + // 13: answerCorrectSet
                "\"EXAM_SCORE\" TEXT," + // 14: examScore
                "\"USED_TIME\" TEXT," + // 15: usedTime
                "\"CORRECT_RATE\" INTEGER," + // 16: correctRate
                "\"ANSWER_CORRECT_NUM\" INTEGER," + // 17: answerCorrectNum
                "\"DID_QUESTION_IDS\" INTEGER," + // 18: didQuestionIds
                "\"SELECTED_QUESTION_IDS\" INTEGER," + // 19: selectedQuestionIds
                "\"UP_LOAD_STATE\" INTEGER NOT NULL );"); // 20: upLoadState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With IF EXISTS the drop does nothing on a missing table; without it SQLite raises an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_PAPER\"";
        db.execSQL(sql);
    }

    /**
     * Fills a statement that may be reused for many entities. Each nullable field is bound only
     * when it has a value, and the NULL left by clearBindings stands in for the rest.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserPaper entity) {
        // Resets every slot to NULL first; without this, a slot skipped for a null field would
        // keep the value bound for the previous entity.
        stmt.clearBindings();
 
        // A null _id leaves slot 1 NULL, so on insert SQLite assigns the next row id, which
        // updateKeyAfterInsert then copies back.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Bound unconditionally to match USER_ID NOT NULL; userId must be non-null, since binding
        // a null string throws.
        stmt.bindString(2, entity.getUserId());
 
        Integer courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(3, courseId);
        }
        // Slot 4 is bound without a null check because SUBCOURSE_ID is NOT NULL.
        stmt.bindLong(4, entity.getSubcourseId());
 
        Integer chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindLong(5, chapterId);
        }
 
        Integer paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(6, paperId);
        }
 
        Integer questionlibId = entity.getQuestionlibId();
        if (questionlibId != null) {
            stmt.bindLong(7, questionlibId);
        }
 
        Integer doTypeId = entity.getDoTypeId();
        if (doTypeId != null) {
            stmt.bindLong(8, doTypeId);
        }
 
        // Slots 9 to 16 are text columns and follow the same skip-on-null pattern using
        // bindString.
        String recordTime = entity.getRecordTime();
        if (recordTime != null) {
            stmt.bindString(9, recordTime);
        }
 
        String selectedQuestionIdSet = entity.getSelectedQuestionIdSet();
        if (selectedQuestionIdSet != null) {
            stmt.bindString(10, selectedQuestionIdSet);
        }
 
        String didQuestionIdSet = entity.getDidQuestionIdSet();
        if (didQuestionIdSet != null) {
            stmt.bindString(11, didQuestionIdSet);
        }
 
        String markQuestionId = entity.getMarkQuestionId();
        if (markQuestionId != null) {
            stmt.bindString(12, markQuestionId);
        }
 
        String didAnswerSet = entity.getDidAnswerSet();
        if (didAnswerSet != null) {
            stmt.bindString(13, didAnswerSet);
        }
 
        String answerCorrectSet = entity.getAnswerCorrectSet();
        if (answerCorrectSet != null) {
            stmt.bindString(14, answerCorrectSet);
        }
 
        String examScore = entity.getExamScore();
        if (examScore != null) {
            stmt.bindString(15, examScore);
        }
 
        String usedTime = entity.getUsedTime();
        if (usedTime != null) {
            stmt.bindString(16, usedTime);
        }
 
        // Slots 17 to 20 return to integer columns, widened to long for binding.
        Integer correctRate = entity.getCorrectRate();
        if (correctRate != null) {
            stmt.bindLong(17, correctRate);
        }
 
        Integer answerCorrectNum = entity.getAnswerCorrectNum();
        if (answerCorrectNum != null) {
            stmt.bindLong(18, answerCorrectNum);
        }
 
        Integer didQuestionIds = entity.getDidQuestionIds();
        if (didQuestionIds != null) {
            stmt.bindLong(19, didQuestionIds);
        }
 
        Integer selectedQuestionIds = entity.getSelectedQuestionIds();
        if (selectedQuestionIds != null) {
            stmt.bindLong(20, selectedQuestionIds);
        }
        // Last slot, 21, is always bound because UP_LOAD_STATE is NOT NULL.
        stmt.bindLong(21, entity.getUpLoadState());
    }

    /**
     * Binds the same slots as the DatabaseStatement overload, but on a raw Android
     * SQLiteStatement; a change to one overload must be copied to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserPaper entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // The same non-null requirement on userId applies here.
        stmt.bindString(2, entity.getUserId());
 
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
 
        Integer questionlibId = entity.getQuestionlibId();
        if (questionlibId != null) {
            stmt.bindLong(7, questionlibId);
        }
 
        Integer doTypeId = entity.getDoTypeId();
        if (doTypeId != null) {
            stmt.bindLong(8, doTypeId);
        }
 
        String recordTime = entity.getRecordTime();
        if (recordTime != null) {
            stmt.bindString(9, recordTime);
        }
 
        String selectedQuestionIdSet = entity.getSelectedQuestionIdSet();
        if (selectedQuestionIdSet != null) {
            stmt.bindString(10, selectedQuestionIdSet);
        }
 
        String didQuestionIdSet = entity.getDidQuestionIdSet();
        if (didQuestionIdSet != null) {
            stmt.bindString(11, didQuestionIdSet);
        }
 
        String markQuestionId = entity.getMarkQuestionId();
        if (markQuestionId != null) {
            stmt.bindString(12, markQuestionId);
        }
 
        String didAnswerSet = entity.getDidAnswerSet();
        if (didAnswerSet != null) {
            stmt.bindString(13, didAnswerSet);
        }
 
        String answerCorrectSet = entity.getAnswerCorrectSet();
        if (answerCorrectSet != null) {
            stmt.bindString(14, answerCorrectSet);
        }
 
        String examScore = entity.getExamScore();
        if (examScore != null) {
            stmt.bindString(15, examScore);
        }
 
        String usedTime = entity.getUsedTime();
        if (usedTime != null) {
            stmt.bindString(16, usedTime);
        }
 
        Integer correctRate = entity.getCorrectRate();
        if (correctRate != null) {
            stmt.bindLong(17, correctRate);
        }
 
        Integer answerCorrectNum = entity.getAnswerCorrectNum();
        if (answerCorrectNum != null) {
            stmt.bindLong(18, answerCorrectNum);
        }
 
        Integer didQuestionIds = entity.getDidQuestionIds();
        if (didQuestionIds != null) {
            stmt.bindLong(19, didQuestionIds);
        }
 
        Integer selectedQuestionIds = entity.getSelectedQuestionIds();
        if (selectedQuestionIds != null) {
            stmt.bindLong(20, selectedQuestionIds);
        }
        // Final slot matches the DatabaseStatement overload.
        stmt.bindLong(21, entity.getUpLoadState());
    }

    /**
     * offset is where this entity's columns begin in the row, so with offset 3 the key comes from
     * column 3. A NULL _id gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserPaper readEntity(Cursor cursor, int offset) {
        // Builds a new entity by position: column offset+n supplies the constructor argument for
        // property n, so the argument order must match the UserPaper constructor. Nullable columns
        // go through isNull first, since the primitive getters cannot return null. userId,
        // subcourseId and upLoadState are read directly because their columns are NOT NULL.
        UserPaper entity = new UserPaper(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // courseId
            cursor.getInt(offset + 3), // subcourseId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // chapterId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // paperId
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // questionlibId
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // doTypeId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // recordTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // selectedQuestionIdSet
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // didQuestionIdSet
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // markQuestionId
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // didAnswerSet
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // answerCorrectSet
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // examScore
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // usedTime
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // correctRate
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // answerCorrectNum
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // didQuestionIds
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // selectedQuestionIds
            cursor.getInt(offset + 20) // upLoadState
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserPaper entity, int offset) {
        // Overwrites every field of an existing entity from the row, using the same offsets and
        // null handling as the constructor path, so no field keeps an old value.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getString(offset + 1));
        entity.setCourseId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSubcourseId(cursor.getInt(offset + 3));
        entity.setChapterId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setPaperId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setQuestionlibId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setDoTypeId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setRecordTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSelectedQuestionIdSet(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDidQuestionIdSet(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setMarkQuestionId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDidAnswerSet(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAnswerCorrectSet(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setExamScore(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUsedTime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setCorrectRate(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setAnswerCorrectNum(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setDidQuestionIds(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setSelectedQuestionIds(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        // Read with getInt and no null check, matching the NOT NULL column.
        entity.setUpLoadState(cursor.getInt(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserPaper entity, long rowId) {
        // rowId is the id SQLite assigned on insert, and for this INTEGER PRIMARY KEY it equals
        // _id. Example: inserting with _id null, SQLite assigns 7, the entity's _id becomes 7 and
        // 7 is returned as the key.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserPaper entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(UserPaper entity) {
        // Unlike getKey, this dereferences entity, so it must be non-null; false means the entity
        // carries no id.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao the entity may be modified, which lets it write generated keys back
        // through updateKeyAfterInsert.
        return true;
    }
    
}
