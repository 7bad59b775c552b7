/*
 * Maps QuestionLib entities to rows of the SQLite table QUESTION_LIB through greenDAO's
 * AbstractDao, with the Long _id column as the key. createTable and dropTable manage the schema.
 * The two bindValues overloads turn an entity into insert/update parameters. readKey and the two
 * readEntity overloads turn a cursor row back into an entity. The column order is shared by four
 * places and must agree: the Properties ordinals, the CREATE TABLE column list, the bind indices
 * (ordinal plus one) and the cursor offsets (offset plus ordinal). Two converters turn the
 * QuestionType and SituationData objects into TEXT and back on every write and read.
 */
package com.zenretix.app.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.entity.QuestionType;
import com.talmenia.app.entity.SituationData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "QUESTION_LIB".
*/
public class QuestionLibDao extends AbstractDao<QuestionLib, Long> {

    /**
     * Table name used in the generated SQL; it must match the literal quoted name in createTable
     * and dropTable, which repeat it rather than reference this constant.
     */
    public static final String TABLENAME = "QUESTION_LIB";

    /**
     * Properties of entity QuestionLib.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal, which equals its column position in
         * CREATE TABLE and its cursor offset; the fourth argument marks the primary key, and only
         * _id sets it true, so _id rather than ID is the key greenDAO uses for lookups, updates
         * and deletes.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * ID is a separate, non-nullable integer column distinct from the _id row key; createTable
         * puts a unique index on it, so two rows cannot share the same ID value.
         */
        public final static Property Id = new Property(1, Integer.class, "id", false, "ID");
        public final static Property Xrsid = new Property(2, String.class, "xrsid", false, "XRSID");
        public final static Property ChapterId = new Property(3, Integer.class, "chapterId", false, "CHAPTER_ID");
        public final static Property XrschapterId = new Property(4, String.class, "xrschapterId", false, "XRSCHAPTER_ID");
        public final static Property PaperId = new Property(5, Integer.class, "paperId", false, "PAPER_ID");
        /**
         * Declared as String.class because the column stores the text produced by
         * questionTypeConverter, not the QuestionType object itself; query conditions on this
         * property therefore compare against that stored text.
         */
        public final static Property QuestionType = new Property(6, String.class, "questionType", false, "QUESTION_TYPE");
        public final static Property QuestionTitle = new Property(7, String.class, "questionTitle", false, "QUESTION_TITLE");
        public final static Property Score = new Property(8, Double.class, "score", false, "SCORE");
        /**
         * Like QuestionType, this column holds converter output as TEXT, so queries see the
         * serialized form of SituationData rather than its fields.
         */
        public final static Property SituationData = new Property(9, String.class, "situationData", false, "SITUATION_DATA");
        public final static Property A = new Property(10, String.class, "a", false, "A");
        public final static Property B = new Property(11, String.class, "b", false, "B");
        public final static Property C = new Property(12, String.class, "c", false, "C");
        public final static Property D = new Property(13, String.class, "d", false, "D");
        public final static Property E = new Property(14, String.class, "e", false, "E");
        public final static Property IsSituation = new Property(15, String.class, "isSituation", false, "IS_SITUATION");
        public final static Property ObAnswer = new Property(16, String.class, "obAnswer", false, "OB_ANSWER");
        public final static Property SubAnswer = new Property(17, String.class, "subAnswer", false, "SUB_ANSWER");
        public final static Property Difficulty = new Property(18, Integer.class, "difficulty", false, "DIFFICULTY");
        public final static Property AnsweredCount = new Property(19, Integer.class, "answeredCount", false, "ANSWERED_COUNT");
        public final static Property CorrectRate = new Property(20, Integer.class, "correctRate", false, "CORRECT_RATE");
        public final static Property AnalyzeWord = new Property(21, String.class, "analyzeWord", false, "ANALYZE_WORD");
        public final static Property AnalyzeVideoUrl = new Property(22, String.class, "analyzeVideoUrl", false, "ANALYZE_VIDEO_URL");
        public final static Property IsPublic = new Property(23, Integer.class, "isPublic", false, "IS_PUBLIC");
        public final static Property CollectionCount = new Property(24, Integer.class, "collectionCount", false, "COLLECTION_COUNT");
        public final static Property RecordTime = new Property(25, String.class, "recordTime", false, "RECORD_TIME");
        public final static Property State = new Property(26, Integer.class, "state", false, "STATE");
        public final static Property CollectionState = new Property(27, Integer.class, "collectionState", false, "COLLECTION_STATE");
        public final static Property DidWrongCount = new Property(28, Integer.class, "didWrongCount", false, "DID_WRONG_COUNT");
        public final static Property WrongTime = new Property(29, String.class, "wrongTime", false, "WRONG_TIME");
        public final static Property QuestionTypeId = new Property(30, Integer.class, "questionTypeId", false, "QUESTION_TYPE_ID");
        public final static Property QuestionTypeName = new Property(31, String.class, "questionTypeName", false, "QUESTION_TYPE_NAME");
        public final static Property XrsquestionTypeId = new Property(32, String.class, "xrsquestionTypeId", false, "XRSQUESTION_TYPE_ID");
        public final static Property OrderIndex = new Property(33, Integer.class, "orderIndex", false, "ORDER_INDEX");
    }

    /**
     * Converts between QuestionType and its stored TEXT form; used in both bindValues overloads on
     * write and in both readEntity overloads on read, so a change to its format affects rows
     * already in the database.
     */
    private final QuestionLib.QuestionTypeConverter questionTypeConverter = new QuestionLib.QuestionTypeConverter();
    /**
     * Same role as questionTypeConverter, applied to the SituationData column at bind index 10 and
     * cursor offset 9.
     */
    private final QuestionLib.SituationDataConverter situationDataConverter = new QuestionLib.SituationDataConverter();

    /**
     * Constructor without a session; the entity receives no DaoSession from this DAO.
     */
    public QuestionLibDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Constructor used when the DAO belongs to a DaoSession, passing the session to the greenDAO
     * base class.
     */
    public QuestionLibDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to both the table and the index statement, so with
        // ifNotExists true a second call leaves an existing schema untouched instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here defines the positions that the bind indices and cursor offsets
        // rely on; _id is INTEGER PRIMARY KEY AUTOINCREMENT, so in SQLite it aliases the rowid and
        // is assigned on insert when left NULL, and ID is the only other NOT NULL column.
        db.execSQL("CREATE TABLE " + constraint + "\"QUESTION_LIB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"XRSID\" TEXT," + // 2: xrsid
                "\"CHAPTER_ID\" INTEGER," + // 3: chapterId
                "\"XRSCHAPTER_ID\" TEXT," + // 4: xrschapterId
                "\"PAPER_ID\" INTEGER," + // 5: paperId
                "\"QUESTION_TYPE\" TEXT," + // 6: questionType
                "\"QUESTION_TITLE\" TEXT," + // 7: questionTitle
                "\"SCORE\" REAL," + // 8: score
                "\"SITUATION_DATA\" TEXT," + // 9: situationData
                "\"A\" TEXT," + // 10: a
                "\"B\" TEXT," + // 11: b
                "\"C\" TEXT," + // 12: c
                "\"D\" TEXT," + // 13: d
                "\"E\" TEXT," + // 14: e
                "\"IS_SITUATION\" TEXT," + // 15: isSituation
                "\"OB_ANSWER\" TEXT," + // 16: obAnswer
                "\"SUB_ANSWER\" TEXT," + // 17: subAnswer
                "\"DIFFICULTY\" INTEGER," + // 18: difficulty
                "\"ANSWERED_COUNT\" INTEGER," + // 19: answeredCount
                "\"CORRECT_RATE\" INTEGER," + // 20: correctRate
                "\"ANALYZE_WORD\" TEXT," + // 21: analyzeWord
                "\"ANALYZE_VIDEO_URL\" TEXT," + // 22: analyzeVideoUrl
                "\"IS_PUBLIC\" INTEGER," + // 23: isPublic
                "\"COLLECTION_COUNT\" INTEGER," + // 24: collectionCount
                "\"RECORD_TIME\" TEXT," + // 25: recordTime
                "\"STATE\" INTEGER," + // 26: state
                "\"COLLECTION_STATE\" INTEGER," + // 27: collectionState
                "\"DID_WRONG_COUNT\" INTEGER," + // 28: didWrongCount
                "\"WRONG_TIME\" TEXT," + // 29: wrongTime
                "\"QUESTION_TYPE_ID\" INTEGER," + // 30: questionTypeId
                "\"QUESTION_TYPE_NAME\" TEXT," + // 31: questionTypeName
                "\"XRSQUESTION_TYPE_ID\" TEXT," + // 32: xrsquestionTypeId
                "\"ORDER_INDEX\" INTEGER);"); // 33: orderIndex
        // A unique index over ID, descending; with it, an INSERT of a second row carrying an
        // existing ID fails with a constraint error, while an INSERT OR REPLACE deletes the older
        // row holding that ID before inserting.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_QUESTION_LIB_ID_DESC ON \"QUESTION_LIB\"" +
                " (\"ID\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; SQLite
        // drops the unique index on ID together with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUESTION_LIB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, QuestionLib entity) {
        // Clearing first matters because statements are reused: a column whose value is null is
        // simply not bound below, so it must start out as NULL rather than keep a value bound for
        // a previous entity.
        stmt.clearBindings();
 
        // Bind indices are one-based while Property ordinals are zero-based, so each field binds
        // at ordinal plus one, e.g. _id (ordinal 0) at 1 and Score (ordinal 8) at 9; a null _id
        // leaves parameter 1 NULL, which lets SQLite assign the next row id on insert.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // ID is bound without a null check, matching its NOT NULL column; every other field below
        // follows the bind-only-if-non-null pattern.
        stmt.bindLong(2, entity.getId());
 
        String xrsid = entity.getXrsid();
        if (xrsid != null) {
            stmt.bindString(3, xrsid);
        }
 
        Integer chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindLong(4, chapterId);
        }
 
        String xrschapterId = entity.getXrschapterId();
        if (xrschapterId != null) {
            stmt.bindString(5, xrschapterId);
        }
 
        Integer paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(6, paperId);
        }
 
        // The QuestionType object is stored as the converter's string, so the converter must be
        // able to read back whatever it writes here via convertToEntityProperty in readEntity.
        QuestionType questionType = entity.getQuestionType();
        if (questionType != null) {
            stmt.bindString(7, questionTypeConverter.convertToDatabaseValue(questionType));
        }
 
        String questionTitle = entity.getQuestionTitle();
        if (questionTitle != null) {
            stmt.bindString(8, questionTitle);
        }
 
        // Score is the only REAL column and the only field bound with bindDouble; the Integer
        // fields are widened to long by bindLong.
        Double score = entity.getScore();
        if (score != null) {
            stmt.bindDouble(9, score);
        }
 
        // SituationData goes through its converter before binding at index 10 (ordinal 9); a null
        // object is left unbound and reads back as null.
        SituationData situationData = entity.getSituationData();
        if (situationData != null) {
            stmt.bindString(10, situationDataConverter.convertToDatabaseValue(situationData));
        }
 
        String a = entity.getA();
        if (a != null) {
            stmt.bindString(11, a);
        }
 
        String b = entity.getB();
        if (b != null) {
            stmt.bindString(12, b);
        }
 
        String c = entity.getC();
        if (c != null) {
            stmt.bindString(13, c);
        }
 
        String d = entity.getD();
        if (d != null) {
            stmt.bindString(14, d);
        }
 
        String e = entity.getE();
        if (e != null) {
            stmt.bindString(15, e);
        }
 
        String isSituation = entity.getIsSituation();
        if (isSituation != null) {
            stmt.bindString(16, isSituation);
        }
 
        String obAnswer = entity.getObAnswer();
        if (obAnswer != null) {
            stmt.bindString(17, obAnswer);
        }
 
        String subAnswer = entity.getSubAnswer();
        if (subAnswer != null) {
            stmt.bindString(18, subAnswer);
        }
 
        Integer difficulty = entity.getDifficulty();
        if (difficulty != null) {
            stmt.bindLong(19, difficulty);
        }
 
        Integer answeredCount = entity.getAnsweredCount();
        if (answeredCount != null) {
            stmt.bindLong(20, answeredCount);
        }
 
        Integer correctRate = entity.getCorrectRate();
        if (correctRate != null) {
            stmt.bindLong(21, correctRate);
        }
 
        String analyzeWord = entity.getAnalyzeWord();
        if (analyzeWord != null) {
            stmt.bindString(22, analyzeWord);
        }
 
        String analyzeVideoUrl = entity.getAnalyzeVideoUrl();
        if (analyzeVideoUrl != null) {
            stmt.bindString(23, analyzeVideoUrl);
        }
 
        Integer isPublic = entity.getIsPublic();
        if (isPublic != null) {
            stmt.bindLong(24, isPublic);
        }
 
        Integer collectionCount = entity.getCollectionCount();
        if (collectionCount != null) {
            stmt.bindLong(25, collectionCount);
        }
 
        String recordTime = entity.getRecordTime();
        if (recordTime != null) {
            stmt.bindString(26, recordTime);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(27, state);
        }
 
        Integer collectionState = entity.getCollectionState();
        if (collectionState != null) {
            stmt.bindLong(28, collectionState);
        }
 
        Integer didWrongCount = entity.getDidWrongCount();
        if (didWrongCount != null) {
            stmt.bindLong(29, didWrongCount);
        }
 
        String wrongTime = entity.getWrongTime();
        if (wrongTime != null) {
            stmt.bindString(30, wrongTime);
        }
 
        Integer questionTypeId = entity.getQuestionTypeId();
        if (questionTypeId != null) {
            stmt.bindLong(31, questionTypeId);
        }
 
        String questionTypeName = entity.getQuestionTypeName();
        if (questionTypeName != null) {
            stmt.bindString(32, questionTypeName);
        }
 
        String xrsquestionTypeId = entity.getXrsquestionTypeId();
        if (xrsquestionTypeId != null) {
            stmt.bindString(33, xrsquestionTypeId);
        }
 
        // orderIndex is the last column, ordinal 33 and bind index 34; adding a column means
        // extending this overload, the SQLiteStatement overload, both readEntity overloads,
        // Properties and createTable with the same position.
        Integer orderIndex = entity.getOrderIndex();
        if (orderIndex != null) {
            stmt.bindLong(34, orderIndex);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, QuestionLib entity) {
        // Android-framework counterpart of the DatabaseStatement overload above, with identical
        // indices, null handling and converter calls; any change to one overload must be copied to
        // the other.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // As in the other overload, ID is bound unconditionally at index 2 while nullable fields
        // are skipped and stay NULL after clearBindings.
        stmt.bindLong(2, entity.getId());
 
        String xrsid = entity.getXrsid();
        if (xrsid != null) {
            stmt.bindString(3, xrsid);
        }
 
        Integer chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindLong(4, chapterId);
        }
 
        String xrschapterId = entity.getXrschapterId();
        if (xrschapterId != null) {
            stmt.bindString(5, xrschapterId);
        }
 
        Integer paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(6, paperId);
        }
 
        // Uses the same questionTypeConverter instance as the DatabaseStatement overload, so both
        // write paths store the same text for a given QuestionType.
        QuestionType questionType = entity.getQuestionType();
        if (questionType != null) {
            stmt.bindString(7, questionTypeConverter.convertToDatabaseValue(questionType));
        }
 
        String questionTitle = entity.getQuestionTitle();
        if (questionTitle != null) {
            stmt.bindString(8, questionTitle);
        }
 
        Double score = entity.getScore();
        if (score != null) {
            stmt.bindDouble(9, score);
        }
 
        SituationData situationData = entity.getSituationData();
        if (situationData != null) {
            stmt.bindString(10, situationDataConverter.convertToDatabaseValue(situationData));
        }
 
        String a = entity.getA();
        if (a != null) {
            stmt.bindString(11, a);
        }
 
        String b = entity.getB();
        if (b != null) {
            stmt.bindString(12, b);
        }
 
        String c = entity.getC();
        if (c != null) {
            stmt.bindString(13, c);
        }
 
        String d = entity.getD();
        if (d != null) {
            stmt.bindString(14, d);
        }
 
        String e = entity.getE();
        if (e != null) {
            stmt.bindString(15, e);
        }
 
        String isSituation = entity.getIsSituation();
        if (isSituation != null) {
            stmt.bindString(16, isSituation);
        }
 
        String obAnswer = entity.getObAnswer();
        if (obAnswer != null) {
            stmt.bindString(17, obAnswer);
        }
 
        String subAnswer = entity.getSubAnswer();
        if (subAnswer != null) {
            stmt.bindString(18, subAnswer);
        }
 
        Integer difficulty = entity.getDifficulty();
        if (difficulty != null) {
            stmt.bindLong(19, difficulty);
        }
 
        Integer answeredCount = entity.getAnsweredCount();
        if (answeredCount != null) {
            stmt.bindLong(20, answeredCount);
        }
 
        Integer correctRate = entity.getCorrectRate();
        if (correctRate != null) {
            stmt.bindLong(21, correctRate);
        }
 
        String analyzeWord = entity.getAnalyzeWord();
        if (analyzeWord != null) {
            stmt.bindString(22, analyzeWord);
        }
 
        String analyzeVideoUrl = entity.getAnalyzeVideoUrl();
        if (analyzeVideoUrl != null) {
            stmt.bindString(23, analyzeVideoUrl);
        }
 
        Integer isPublic = entity.getIsPublic();
        if (isPublic != null) {
            stmt.bindLong(24, isPublic);
        }
 
        Integer collectionCount = entity.getCollectionCount();
        if (collectionCount != null) {
            stmt.bindLong(25, collectionCount);
        }
 
        String recordTime = entity.getRecordTime();
        if (recordTime != null) {
            stmt.bindString(26, recordTime);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(27, state);
        }
 
        Integer collectionState = entity.getCollectionState();
        if (collectionState != null) {
            stmt.bindLong(28, collectionState);
        }
 
        Integer didWrongCount = entity.getDidWrongCount();
        if (didWrongCount != null) {
            stmt.bindLong(29, didWrongCount);
        }
 
        String wrongTime = entity.getWrongTime();
        if (wrongTime != null) {
            stmt.bindString(30, wrongTime);
        }
 
        Integer questionTypeId = entity.getQuestionTypeId();
        if (questionTypeId != null) {
            stmt.bindLong(31, questionTypeId);
        }
 
        String questionTypeName = entity.getQuestionTypeName();
        if (questionTypeName != null) {
            stmt.bindString(32, questionTypeName);
        }
 
        String xrsquestionTypeId = entity.getXrsquestionTypeId();
        if (xrsquestionTypeId != null) {
            stmt.bindString(33, xrsquestionTypeId);
        }
 
        Integer orderIndex = entity.getOrderIndex();
        if (orderIndex != null) {
            stmt.bindLong(34, orderIndex);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset plus 0 because _id is ordinal 0; offset is nonzero when the
        // columns of this table start later in a wider cursor, e.g. with offset 5 the key is read
        // from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public QuestionLib readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row through the all-fields constructor, whose argument
        // order must follow the column order; every column except ID is checked with isNull first,
        // so a NULL column becomes a null field rather than a primitive default, and the two
        // converted columns run through their converters only when non-null.
        QuestionLib entity = new QuestionLib(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1) , // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // xrsid
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // chapterId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // xrschapterId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // paperId
            cursor.isNull(offset + 6) ? null : questionTypeConverter.convertToEntityProperty(cursor.getString(offset + 6)), // questionType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // questionTitle
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // score
            cursor.isNull(offset + 9) ? null : situationDataConverter.convertToEntityProperty(cursor.getString(offset + 9)), // situationData
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // a
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // b
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // c
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // d
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // e
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // isSituation
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // obAnswer
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // subAnswer
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // difficulty
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // answeredCount
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // correctRate
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // analyzeWord
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // analyzeVideoUrl
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // isPublic
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // collectionCount
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // recordTime
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // state
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // collectionState
            cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // didWrongCount
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // wrongTime
            cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // questionTypeId
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // questionTypeName
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // xrsquestionTypeId
            cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33) // orderIndex
        );
        // Returns the new instance; the overload below fills an existing instance from the same
        // columns instead of allocating one.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, QuestionLib entity, int offset) {
        // Overwrites every field of the given entity from the row, including setting fields to
        // null when their column is NULL, so no value from the entity's previous state survives
        // the refresh.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // ID is read with getInt without a null check, mirroring the unconditional bind of this
        // NOT NULL column at index 2.
        entity.setId(cursor.getInt(offset + 1));
        entity.setXrsid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChapterId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setXrschapterId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPaperId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        // The stored TEXT is turned back into a QuestionType only when the column is non-NULL, so
        // the converter never receives a null string from this method.
        entity.setQuestionType(cursor.isNull(offset + 6) ? null : questionTypeConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setQuestionTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setScore(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        // Same conversion path as the constructor-based readEntity, at offset plus 9, so both read
        // paths produce SituationData the same way.
        entity.setSituationData(cursor.isNull(offset + 9) ? null : situationDataConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setA(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setB(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setC(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setD(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setE(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsSituation(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setObAnswer(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSubAnswer(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDifficulty(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setAnsweredCount(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setCorrectRate(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setAnalyzeWord(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setAnalyzeVideoUrl(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setIsPublic(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setCollectionCount(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setRecordTime(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setState(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        entity.setCollectionState(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setDidWrongCount(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setWrongTime(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setQuestionTypeId(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setQuestionTypeName(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setXrsquestionTypeId(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setOrderIndex(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(QuestionLib entity, long rowId) {
        // After an insert the returned row id is written into _id; because _id is the INTEGER
        // PRIMARY KEY, the row id and the key are the same value, e.g. a new row with rowId 42
        // leaves the entity with _id 42.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(QuestionLib entity) {
        // Null-tolerant: a null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QuestionLib entity) {
        // An entity counts as having a key only once _id is set, either by the caller or by
        // updateKeyAfterInsert; unlike getKey, this method dereferences entity directly and needs
        // a non-null argument.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the greenDAO base class that entities of this type may be updated
        // and refreshed in place, which is the path that the in-place readEntity overload serves.
        return true;
    }
    
}
