/*
 * Maps DaysChall entities to and from rows of the DAYS_CHALL SQLite table for greenDAO. Properties
 * lists the 22 columns with their ordinals, and createTable and dropTable manage the schema. The
 * two bindValues methods copy an entity's fields into statement parameters 1 to 22 in order, and
 * the readEntity methods read them back from cursor columns offset to offset+21. After an insert,
 * updateKeyAfterInsert writes the generated row id into the entity, and getKey and hasKey expose
 * that id to the base class. Properties, createTable, binding and reading all work by position
 * rather than by name, so their column order must agree.
 */
package com.talmenia.app.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talmenia.app.greendao.entity.DaysChall;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DAYS_CHALL".
*/
public class DaysChallDao extends AbstractDao<DaysChall, Long> {

    /**
     * Must match the quoted table name that createTable and dropTable repeat as a literal in their
     * SQL.
     */
    public static final String TABLENAME = "DAYS_CHALL";

    /**
     * Properties of entity DaysChall.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the cursor position readEntity uses and is one below the parameter
         * index bindValues uses: ChapterId, for example, has ordinal 4, is bound at parameter 5
         * and is read from column offset+4.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property CourseId = new Property(2, Integer.class, "courseId", false, "COURSE_ID");
        public final static Property SubcourseId = new Property(3, Integer.class, "subcourseId", false, "SUBCOURSE_ID");
        public final static Property ChapterId = new Property(4, Integer.class, "chapterId", false, "CHAPTER_ID");
        public final static Property PaperId = new Property(5, Integer.class, "paperId", false, "PAPER_ID");
        public final static Property QuestionlibId = new Property(6, Integer.class, "questionlibId", false, "QUESTIONLIB_ID");
        public final static Property DoTypeId = new Property(7, Integer.class, "doTypeId", false, "DO_TYPE_ID");
        public final static Property DailyPracticeSetId = new Property(8, Integer.class, "dailyPracticeSetId", false, "DAILY_PRACTICE_SET_ID");
        public final static Property ChallengeSetId = new Property(9, Integer.class, "challengeSetId", false, "CHALLENGE_SET_ID");
        public final static Property RecoredTime = new Property(10, String.class, "recoredTime", false, "RECORED_TIME");
        public final static Property SelectedQuestionIdSet = new Property(11, String.class, "selectedQuestionIdSet", false, "SELECTED_QUESTION_ID_SET");
        public final static Property DidQuestionIdSet = new Property(12, String.class, "didQuestionIdSet", false, "DID_QUESTION_ID_SET");
        public final static Property DidAnswerSet = new Property(13, String.class, "didAnswerSet", false, "DID_ANSWER_SET");
        public final static Property AnswerCorrectSet = new Property(14, String.class, "answerCorrectSet", false, "ANSWER_CORRECT_SET");
        public final static Property ExamScore = new Property(15, String.class, "examScore", false, "EXAM_SCORE");
        public final static Property UsedTime = new Property(16, String.class, "usedTime", false, "USED_TIME");
        public final static Property CorrectRate = new Property(17, Integer.class, "correctRate", false, "CORRECT_RATE");
        public final static Property AnswerCorrectNum = new Property(18, Integer.class, "answerCorrectNum", false, "ANSWER_CORRECT_NUM");
        public final static Property DidQuestionIds = new Property(19, Integer.class, "didQuestionIds", false, "DID_QUESTION_IDS");
        public final static Property SelectedQuestionIds = new Property(20, Integer.class, "selectedQuestionIds", false, "SELECTED_QUESTION_IDS");
        /**
         * Declared as primitive int, unlike the other numeric properties, which matches the NOT
         * NULL column and the unconditional bind and read below.
         */
        public final static Property UpLoadState = new Property(21, int.class, "upLoadState", false, "UP_LOAD_STATE");
    }


    public DaysChallDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The form DaoSession uses, passing its cloned config and itself.
     */
    public DaysChallDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "DAYS_CHALL", so
        // running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID, SUBCOURSE_ID and UP_LOAD_STATE are NOT NULL, and the other columns allow NULL.
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, SQLite assigns the id when a row is
        // inserted with _id NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DAYS_CHALL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"USER_ID\" TEXT NOT NULL ," + // 1: userId
                "\"COURSE_ID\" INTEGER," + // 2: courseId
                "\"SUBCOURSE_ID\" INTEGER NOT NULL ," + // 3: subcourseId
                "\"CHAPTER_ID\" INTEGER," + // 4: chapterId
                "\"PAPER_ID\" INTEGER," + // 5: paperId
                "\"QUESTIONLIB_ID\" INTEGER," + // 6: questionlibId
                "\"DO_TYPE_ID\" INTEGER," + // 7: doTypeId
                "\"DAILY_PRACTICE_SET_ID\" INTEGER," + // 8: dailyPracticeSetId
                "\"CHALLENGE_SET_ID\" INTEGER," + // 9: challengeSetId
                "\"RECORED_TIME\" TEXT," + // 10: recoredTime
                "\"SELECTED_QUESTION_ID_SET\" TEXT," + // 11: selectedQuestionIdSet
                "\"DID_QUESTION_ID_SET\" TEXT," + // 12: didQuestionIdSet
                "\"DID_ANSWER_SET\" TEXT," + // 13: didAnswerSet
                "\"ANSWER_CORRECT_SET\" TEXT," + // 14: answerCorrectSet
                "\"EXAM_SCORE\" TEXT," + // 15: examScore
                "\"USED_TIME\" TEXT," + // 16: usedTime
                "\"CORRECT_RATE\" INTEGER," + // 17: correctRate
                "\"ANSWER_CORRECT_NUM\" INTEGER," + // 18: answerCorrectNum
                "\"DID_QUESTION_IDS\" INTEGER," + // 19: didQuestionIds
                "\"SELECTED_QUESTION_IDS\" INTEGER," + // 20: selectedQuestionIds
                "\"UP_LOAD_STATE\" INTEGER NOT NULL );"); // 21: upLoadState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw; with true
        // it is a no-op. Dropping deletes every stored row of the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAYS_CHALL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DaysChall entity) {
        // The statement is reused across entities, so old values are cleared first. A null field
        // below is then simply left unbound and stored as NULL, instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null id leaves parameter 1 NULL, so an insert gets a new id from AUTOINCREMENT; an id
        // that is set is written as it is.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Bound without a null check to match the NOT NULL column, so userId must be set before
        // the entity is saved.
        stmt.bindString(2, entity.getUserId());
 
        Integer courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(3, courseId);
        }
        // Bound unconditionally, like upLoadState, because its column is NOT NULL.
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
 
        Integer dailyPracticeSetId = entity.getDailyPracticeSetId();
        if (dailyPracticeSetId != null) {
            stmt.bindLong(9, dailyPracticeSetId);
        }
 
        Integer challengeSetId = entity.getChallengeSetId();
        if (challengeSetId != null) {
            stmt.bindLong(10, challengeSetId);
        }
 
        String recoredTime = entity.getRecoredTime();
        if (recoredTime != null) {
            stmt.bindString(11, recoredTime);
        }
 
        String selectedQuestionIdSet = entity.getSelectedQuestionIdSet();
        if (selectedQuestionIdSet != null) {
            stmt.bindString(12, selectedQuestionIdSet);
        }
 
        String didQuestionIdSet = entity.getDidQuestionIdSet();
        if (didQuestionIdSet != null) {
            stmt.bindString(13, didQuestionIdSet);
        }
 
        String didAnswerSet = entity.getDidAnswerSet();
        if (didAnswerSet != null) {
            stmt.bindString(14, didAnswerSet);
        }
 
        String answerCorrectSet = entity.getAnswerCorrectSet();
        if (answerCorrectSet != null) {
            stmt.bindString(15, answerCorrectSet);
        }
 
        String examScore = entity.getExamScore();
        if (examScore != null) {
            stmt.bindString(16, examScore);
        }
 
        String usedTime = entity.getUsedTime();
        if (usedTime != null) {
            stmt.bindString(17, usedTime);
        }
 
        Integer correctRate = entity.getCorrectRate();
        if (correctRate != null) {
            stmt.bindLong(18, correctRate);
        }
 
        Integer answerCorrectNum = entity.getAnswerCorrectNum();
        if (answerCorrectNum != null) {
            stmt.bindLong(19, answerCorrectNum);
        }
 
        Integer didQuestionIds = entity.getDidQuestionIds();
        if (didQuestionIds != null) {
            stmt.bindLong(20, didQuestionIds);
        }
 
        Integer selectedQuestionIds = entity.getSelectedQuestionIds();
        if (selectedQuestionIds != null) {
            stmt.bindLong(21, selectedQuestionIds);
        }
        // Parameter 22 is the last one, for ordinal 21; parameter positions run one above the
        // ordinals throughout.
        stmt.bindLong(22, entity.getUpLoadState());
    }

    /**
     * Does the same binding as the method above, for a raw Android SQLiteStatement; the two must
     * be changed together, or rows saved through the two paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DaysChall entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // SQLiteStatement.bindString throws IllegalArgumentException for a null value, so a
        // DaysChall with a null userId cannot be saved through this path.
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
 
        Integer dailyPracticeSetId = entity.getDailyPracticeSetId();
        if (dailyPracticeSetId != null) {
            stmt.bindLong(9, dailyPracticeSetId);
        }
 
        Integer challengeSetId = entity.getChallengeSetId();
        if (challengeSetId != null) {
            stmt.bindLong(10, challengeSetId);
        }
 
        String recoredTime = entity.getRecoredTime();
        if (recoredTime != null) {
            stmt.bindString(11, recoredTime);
        }
 
        String selectedQuestionIdSet = entity.getSelectedQuestionIdSet();
        if (selectedQuestionIdSet != null) {
            stmt.bindString(12, selectedQuestionIdSet);
        }
 
        String didQuestionIdSet = entity.getDidQuestionIdSet();
        if (didQuestionIdSet != null) {
            stmt.bindString(13, didQuestionIdSet);
        }
 
        String didAnswerSet = entity.getDidAnswerSet();
        if (didAnswerSet != null) {
            stmt.bindString(14, didAnswerSet);
        }
 
        String answerCorrectSet = entity.getAnswerCorrectSet();
        if (answerCorrectSet != null) {
            stmt.bindString(15, answerCorrectSet);
        }
 
        String examScore = entity.getExamScore();
        if (examScore != null) {
            stmt.bindString(16, examScore);
        }
 
        String usedTime = entity.getUsedTime();
        if (usedTime != null) {
            stmt.bindString(17, usedTime);
        }
 
        Integer correctRate = entity.getCorrectRate();
        if (correctRate != null) {
            stmt.bindLong(18, correctRate);
        }
 
        Integer answerCorrectNum = entity.getAnswerCorrectNum();
        if (answerCorrectNum != null) {
            stmt.bindLong(19, answerCorrectNum);
        }
 
        Integer didQuestionIds = entity.getDidQuestionIds();
        if (didQuestionIds != null) {
            stmt.bindLong(20, didQuestionIds);
        }
 
        Integer selectedQuestionIds = entity.getSelectedQuestionIds();
        if (selectedQuestionIds != null) {
            stmt.bindLong(21, selectedQuestionIds);
        }
        stmt.bindLong(22, entity.getUpLoadState());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is this entity's first column, at offset; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DaysChall readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's 22 columns begin: 0 for a plain query,
        // larger when other columns come first in the row. With offset 3, courseId is read from
        // column 5 and upLoadState from column 24. Nullable columns go through isNull, so NULL
        // becomes null rather than whatever getInt returns for NULL; userId and subcourseId are
        // read without that check and rely on their NOT NULL columns.
        DaysChall entity = new DaysChall( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // courseId
            cursor.getInt(offset + 3), // subcourseId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // chapterId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // paperId
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // questionlibId
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // doTypeId
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // dailyPracticeSetId
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // challengeSetId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // recoredTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // selectedQuestionIdSet
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // didQuestionIdSet
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // didAnswerSet
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // answerCorrectSet
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // examScore
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // usedTime
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // correctRate
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // answerCorrectNum
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // didQuestionIds
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // selectedQuestionIds
            cursor.getInt(offset + 21) // upLoadState
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DaysChall entity, int offset) {
        // Refills an existing entity instead of creating a new one, using the same positions and
        // null handling as the constructor form; every field is overwritten, including the id.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getString(offset + 1));
        entity.setCourseId(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSubcourseId(cursor.getInt(offset + 3));
        entity.setChapterId(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setPaperId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setQuestionlibId(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setDoTypeId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setDailyPracticeSetId(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setChallengeSetId(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setRecoredTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSelectedQuestionIdSet(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDidQuestionIdSet(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDidAnswerSet(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAnswerCorrectSet(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setExamScore(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUsedTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCorrectRate(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setAnswerCorrectNum(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setDidQuestionIds(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setSelectedQuestionIds(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setUpLoadState(cursor.getInt(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DaysChall entity, long rowId) {
        // Called after an insert with the row id SQLite assigned. Storing it keys the entity, so
        // later updates and deletes through this DAO find its row, and the same value goes back to
        // the base class as the key.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DaysChall entity) {
        // A null entity gives a null key instead of throwing; an entity not yet inserted also
        // gives null unless its id was set by hand.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DaysChall entity) {
        // Unlike getKey, this expects a non-null entity. It is true once an id is set, either by
        // hand or by updateKeyAfterInsert.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates on existing rows of this table.
        return true;
    }
    
}
