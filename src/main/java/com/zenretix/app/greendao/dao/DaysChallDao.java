/*
 * Maps DaysChall objects to and from rows of the SQLite table DAYS_CHALL through greenDAO's
 * AbstractDao, with the nullable Long _id as primary key. Properties gives each column an ordinal
 * from 0 to 21. createTable declares the columns in that same order, bindValues writes them to
 * statement parameters numbered ordinal + 1, and both readEntity methods read cursor columns at
 * offset + ordinal. A column added, removed or reordered must therefore change Properties, the
 * CREATE TABLE text, both bindValues overloads and both readEntity methods together. After an
 * insert, updateKeyAfterInsert copies the new row id back into the entity.
 */
package com.zenretix.app.greendao.dao;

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
     * Table name as a constant; createTable and dropTable spell the same name in their own SQL
     * text, so a rename must touch all three.
     */
    public static final String TABLENAME = "DAYS_CHALL";

    /**
     * Properties of entity DaysChall.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal that fixes cursor and bind positions: _id
         * reads at offset + 0 and binds to parameter 1, and UserId (ordinal 1) reads at offset + 1
         * and binds to parameter 2. The fourth argument, true, marks _id as the primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Declared NOT NULL in the schema and bound without a null check, so userId must be set
         * before any insert or update; Android's SQLiteStatement.bindString rejects a null value.
         */
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property CourseId = new Property(2, Integer.class, "courseId", false, "COURSE_ID");
        /**
         * Although typed Integer, subcourseId is NOT NULL in the schema and bound unconditionally,
         * so it must hold a value whenever the entity is written.
         */
        public final static Property SubcourseId = new Property(3, Integer.class, "subcourseId", false, "SUBCOURSE_ID");
        public final static Property ChapterId = new Property(4, Integer.class, "chapterId", false, "CHAPTER_ID");
        public final static Property PaperId = new Property(5, Integer.class, "paperId", false, "PAPER_ID");
        public final static Property QuestionlibId = new Property(6, Integer.class, "questionlibId", false, "QUESTIONLIB_ID");
        public final static Property DoTypeId = new Property(7, Integer.class, "doTypeId", false, "DO_TYPE_ID");
        public final static Property DailyPracticeSetId = new Property(8, Integer.class, "dailyPracticeSetId", false, "DAILY_PRACTICE_SET_ID");
        public final static Property ChallengeSetId = new Property(9, Integer.class, "challengeSetId", false, "CHALLENGE_SET_ID");
        /**
         * The string columns from ordinal 10 to 16 are nullable TEXT, and each is bound only when
         * it is non-null.
         */
        public final static Property RecoredTime = new Property(10, String.class, "recoredTime", false, "RECORED_TIME");
        public final static Property SelectedQuestionIdSet = new Property(11, String.class, "selectedQuestionIdSet", false, "SELECTED_QUESTION_ID_SET");
        public final static Property DidQuestionIdSet = new Property(12, String.class, "didQuestionIdSet", false, "DID_QUESTION_ID_SET");
        public final static Property DidAnswerSet = new Property(13, String.class, "didAnswerSet", false, "DID_ANSWER_SET");
        public final static Property AnswerCorrectSet = new Property(14, String.class, "answerCorrectSet", false, "ANSWER_CORRECT_SET");
        public final static Property ExamScore = new Property(15, String.class, "examScore", false, "EXAM_SCORE");
        public final static Property UsedTime = new Property(16, String.class, "usedTime", false, "USED_TIME");
        /**
         * The Integer columns from ordinal 17 to 20 are nullable INTEGER, and readEntity maps a
         * NULL in any of them back to a null Integer.
         */
        public final static Property CorrectRate = new Property(17, Integer.class, "correctRate", false, "CORRECT_RATE");
        public final static Property AnswerCorrectNum = new Property(18, Integer.class, "answerCorrectNum", false, "ANSWER_CORRECT_NUM");
        public final static Property DidQuestionIds = new Property(19, Integer.class, "didQuestionIds", false, "DID_QUESTION_IDS");
        public final static Property SelectedQuestionIds = new Property(20, Integer.class, "selectedQuestionIds", false, "SELECTED_QUESTION_IDS");
        /**
         * The only property with a primitive type; it matches the NOT NULL UP_LOAD_STATE column
         * and is always bound and always read, with no null handling.
         */
        public final static Property UpLoadState = new Property(21, int.class, "upLoadState", false, "UP_LOAD_STATE");
    }


    /**
     * Passes the table configuration up to AbstractDao, with no session attached.
     */
    public DaysChallDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the config-only constructor, but also hands the DaoSession to AbstractDao.
     */
    public DaysChallDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Chooses the optional clause: with ifNotExists true the SQL starts "CREATE TABLE IF NOT
        // EXISTS "DAYS_CHALL" (", so calling it when the table already exists does nothing. With
        // false, that call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Properties ordinals. _id is INTEGER PRIMARY KEY, so
        // SQLite uses it as the rowid, and AUTOINCREMENT keeps ids from being reused after
        // deletes.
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
        // With ifExists true this builds DROP TABLE IF EXISTS "DAYS_CHALL", which is harmless on a
        // missing table; with false, dropping a missing table fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAYS_CHALL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DaysChall entity) {
        // The statement is reused across entities, and null fields below are skipped rather than
        // bound. Clearing first resets every parameter to NULL, so a skipped field writes NULL
        // instead of the value left over from the previous entity.
        stmt.clearBindings();
 
        // A null _id leaves parameter 1 as NULL, which lets SQLite assign a fresh row id on
        // insert.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Parameter 2, with no null check; see the precondition on UserId.
        stmt.bindString(2, entity.getUserId());
 
        Integer courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindLong(3, courseId);
        }
        // Parameter 4 is always bound, to match the NOT NULL SUBCOURSE_ID column.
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
 
        // The TEXT columns start here; each binds through bindString to parameters 11 to 17, and
        // only when non-null.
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
 
        // The last nullable INTEGER columns, bound to parameters 18 to 21.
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
        // Parameter 22, the last one, equals the UpLoadState ordinal 21 plus one, and is always
        // bound.
        stmt.bindLong(22, entity.getUpLoadState());
    }

    /**
     * Repeats the DatabaseStatement overload for Android's own SQLiteStatement. The two must bind
     * identical parameter numbers, or rows written through one path would differ from the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DaysChall entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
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
        // Reads only the key column; a NULL _id gives a null key instead of the 0 that getLong
        // would produce.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DaysChall readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow ordinal order, each read at offset + ordinal, so a caller
        // whose entity columns start at, say, position 5 gets _id from column 5 and upLoadState
        // from column 26. Nullable columns go through isNull to yield null. userId, subcourseId
        // and upLoadState are read directly because the schema forbids NULL there.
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
        // Returns a new object; the three-argument readEntity instead fills an existing one.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DaysChall entity, int offset) {
        // Refreshes an existing entity in place, using the same columns and null rules as the
        // constructor-based readEntity; the two must be kept in step.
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
    
    @Override
    protected final Long updateKeyAfterInsert(DaysChall entity, long rowId) {
        // rowId is the id SQLite returned for the insert. Because _id is the rowid alias, an
        // entity inserted with a null _id gets, for example, 42 here, matching its stored row.
        entity.set_id(rowId);
        // The same value becomes the key that AbstractDao uses for this entity.
        return rowId;
    }
    
    @Override
    public Long getKey(DaysChall entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DaysChall entity) {
        // Unlike getKey, this dereferences entity directly, so callers must pass a non-null
        // entity; it reports false until an id has been set or assigned by insert.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that rows of this entity may be updated in place by
        // key.
        return true;
    }
    
}
