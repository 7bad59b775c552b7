/*
 * Maps QuestionLib entities to rows of the QUESTION_LIB SQLite table for greenDAO. createTable and
 * dropTable manage the schema, the two bindValues methods copy an entity into an insert or update
 * statement, and the readEntity methods rebuild an entity from a cursor row. The generated _id
 * column is the row key: AbstractDao calls updateKeyAfterInsert to write a new row id back into
 * the entity, and it calls getKey or hasKey to tell stored entities from new ones. Column order is
 * shared by every part, so the CREATE TABLE list, the 1-based bind indices, the 0-based cursor
 * offsets and the Properties ordinals must all agree. The two converter fields turn questionType
 * and situationData into TEXT and back, and each field uses the same converter instance in both
 * directions.
 */
package com.talmenia.app.greendao.dao;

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
 * The key type is the Long _id column, not the entity's Integer id; id is only covered by a unique
 * index.
 */
public class QuestionLibDao extends AbstractDao<QuestionLib, Long> {
  /**
   * The table name used by callers; createTable and dropTable do not read this constant and spell
   * the quoted name themselves, so a rename must change all three.
   */
  public static final String TABLENAME = "QUESTION_LIB";
  /**
   * Shared by both bindValues overloads and both readEntity methods, so text written by
   * convertToDatabaseValue is read back by convertToEntityProperty of the same converter class.
   */
  private final QuestionLib.QuestionTypeConverter questionTypeConverter = new QuestionLib.QuestionTypeConverter();
  /**
   * Plays the same role for situationData, which is stored in the TEXT column SITUATION_DATA at
   * column position 9.
   */
  private final QuestionLib.SituationDataConverter situationDataConverter = new QuestionLib.SituationDataConverter();

  /**
   * Used without a DaoSession; DaoConfig carries the table and column metadata that AbstractDao
   * works from.
   */
  public QuestionLibDao(DaoConfig config) {
    super(config);
  }

  /**
   * Variant that also links this DAO to the given DaoSession through AbstractDao.
   */
  public QuestionLibDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  /**
   * Creates the 34-column table and a unique descending index on ID. When ifNotExists is true,
   * both statements get the IF NOT EXISTS prefix, so repeating the call on an existing schema does
   * not fail.
   */
  public static void createTable(Database db, boolean ifNotExists) {
    // The same prefix is reused for the index statement below. With false, a second createTable
    // call throws an SQL error from the CREATE TABLE statement before the index is reached.
    String constraint = ifNotExists? "IF NOT EXISTS ": "";
    // This column order fixes the positions used everywhere else: column n in this list is bind
    // index n+1 and cursor offset+n. _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert that
    // leaves it unbound gets a fresh row id that is never reused. ID is NOT NULL, which matches
    // the unconditional bind and read of id.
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
        // Unique index on ID: inserting a second row whose ID is already present fails with a
        // constraint error, even though its _id differs. DESC affects only the order of the index.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_QUESTION_LIB_ID_DESC ON \"QUESTION_LIB\" (\"ID\" DESC);");
  }

  /**
   * Removes the table, and SQLite drops its IDX_QUESTION_LIB_ID_DESC index along with it. With
   * ifExists false, a missing table raises an SQL error.
   */
  public static void dropTable(Database db, boolean ifExists) {
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUESTION_LIB\"";
    db.execSQL(sql);
  }

  /**
   * Copies every field of entity into an insert or update statement through greenDAO's
   * DatabaseStatement wrapper. Bind index i is column i-1 of createTable; for example, orderIndex
   * is column 33 and bind index 34.
   */
  @Override
  protected final void bindValues(DatabaseStatement stmt, QuestionLib entity) {
    // The statement may be reused across entities, so its old bindings are cleared first. Without
    // this, a field that is null here would keep the previous entity's value instead of being
    // written as NULL.
    stmt.clearBindings();
 
    // A null _id stays unbound, so the insert writes NULL into the INTEGER PRIMARY KEY and SQLite
    // assigns the row id, which updateKeyAfterInsert then stores in the entity.
    Long _id = entity.get_id();
    if (_id != null) {
      stmt.bindLong(1, _id);
    }
    // id is bound without a null check, so getId must return a non-null value or unboxing throws
    // NullPointerException before anything runs. This matches the NOT NULL column.
    stmt.bindLong(2, entity.getId().intValue());
 
    String xrsid = entity.getXrsid();
    if (xrsid != null) {
      stmt.bindString(3, xrsid);
    }
 
    Integer chapterId = entity.getChapterId();
    if (chapterId != null) {
      stmt.bindLong(4, chapterId.intValue());
    }
 
    String xrschapterId = entity.getXrschapterId();
    if (xrschapterId != null) {
      stmt.bindString(5, xrschapterId);
    }
 
    Integer paperId = entity.getPaperId();
    if (paperId != null) {
      stmt.bindLong(6, paperId.intValue());
    }
 
    // Stored in the converter's string form. A null questionType skips the converter entirely and
    // leaves the column NULL.
    QuestionType questionType = entity.getQuestionType();
    if (questionType != null) {
      stmt.bindString(7, questionTypeConverter.convertToDatabaseValue(questionType));
    }
 
    String questionTitle = entity.getQuestionTitle();
    if (questionTitle != null) {
      stmt.bindString(8, questionTitle);
    }
 
    // SCORE is the only REAL column; the Double unboxes into bindDouble.
    Double score = entity.getScore();
    if (score != null) {
      stmt.bindDouble(9, score);
    }
 
    // A null situationData also bypasses its converter, so convertToDatabaseValue is only ever
    // given a real object.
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
 
    // Integer fields are widened to long for bindLong, and SQLite stores them as INTEGER.
    Integer difficulty = entity.getDifficulty();
    if (difficulty != null) {
      stmt.bindLong(19, difficulty.intValue());
    }
 
    Integer answeredCount = entity.getAnsweredCount();
    if (answeredCount != null) {
      stmt.bindLong(20, answeredCount.intValue());
    }
 
    Integer correctRate = entity.getCorrectRate();
    if (correctRate != null) {
      stmt.bindLong(21, correctRate.intValue());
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
      stmt.bindLong(24, isPublic.intValue());
    }
 
    Integer collectionCount = entity.getCollectionCount();
    if (collectionCount != null) {
      stmt.bindLong(25, collectionCount.intValue());
    }
 
    String recordTime = entity.getRecordTime();
    if (recordTime != null) {
      stmt.bindString(26, recordTime);
    }
 
    Integer state = entity.getState();
    if (state != null) {
      stmt.bindLong(27, state.intValue());
    }
 
    Integer collectionState = entity.getCollectionState();
    if (collectionState != null) {
      stmt.bindLong(28, collectionState.intValue());
    }
 
    Integer didWrongCount = entity.getDidWrongCount();
    if (didWrongCount != null) {
      stmt.bindLong(29, didWrongCount.intValue());
    }
 
    String wrongTime = entity.getWrongTime();
    if (wrongTime != null) {
      stmt.bindString(30, wrongTime);
    }
 
    Integer questionTypeId = entity.getQuestionTypeId();
    if (questionTypeId != null) {
      stmt.bindLong(31, questionTypeId.intValue());
    }
 
    String questionTypeName = entity.getQuestionTypeName();
    if (questionTypeName != null) {
      stmt.bindString(32, questionTypeName);
    }
 
    String xrsquestionTypeId = entity.getXrsquestionTypeId();
    if (xrsquestionTypeId != null) {
      stmt.bindString(33, xrsquestionTypeId);
    }
 
    // The last bind index, 34, must equal the column count. Adding a column means appending it
    // here, in the other overload, in both readEntity methods, in createTable and in Properties.
    Integer orderIndex = entity.getOrderIndex();
    if (orderIndex != null) {
      stmt.bindLong(34, orderIndex.intValue());
    }
  }

  /**
   * Does the same binding as the DatabaseStatement overload, but on Android's own SQLiteStatement.
   * Both overloads must keep identical indices and null handling, because greenDAO may take either
   * path.
   */
  @Override
  protected final void bindValues(SQLiteStatement stmt, QuestionLib entity) {
    // Cleared for the same reason as in the other overload, so null fields end up as NULL and not
    // as stale values.
    stmt.clearBindings();
 
    Long _id = entity.get_id();
    if (_id != null) {
      stmt.bindLong(1, _id);
    }
    // Carries the same precondition as the other overload: a null id throws NullPointerException
    // here.
    stmt.bindLong(2, entity.getId().intValue());
 
    String xrsid = entity.getXrsid();
    if (xrsid != null) {
      stmt.bindString(3, xrsid);
    }
 
    Integer chapterId = entity.getChapterId();
    if (chapterId != null) {
      stmt.bindLong(4, chapterId.intValue());
    }
 
    String xrschapterId = entity.getXrschapterId();
    if (xrschapterId != null) {
      stmt.bindString(5, xrschapterId);
    }
 
    Integer paperId = entity.getPaperId();
    if (paperId != null) {
      stmt.bindLong(6, paperId.intValue());
    }
 
    // The converter call sits inside the null check, so a null questionType never reaches
    // convertToDatabaseValue.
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
      stmt.bindLong(19, difficulty.intValue());
    }
 
    Integer answeredCount = entity.getAnsweredCount();
    if (answeredCount != null) {
      stmt.bindLong(20, answeredCount.intValue());
    }
 
    Integer correctRate = entity.getCorrectRate();
    if (correctRate != null) {
      stmt.bindLong(21, correctRate.intValue());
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
      stmt.bindLong(24, isPublic.intValue());
    }
 
    Integer collectionCount = entity.getCollectionCount();
    if (collectionCount != null) {
      stmt.bindLong(25, collectionCount.intValue());
    }
 
    String recordTime = entity.getRecordTime();
    if (recordTime != null) {
      stmt.bindString(26, recordTime);
    }
 
    Integer state = entity.getState();
    if (state != null) {
      stmt.bindLong(27, state.intValue());
    }
 
    Integer collectionState = entity.getCollectionState();
    if (collectionState != null) {
      stmt.bindLong(28, collectionState.intValue());
    }
 
    Integer didWrongCount = entity.getDidWrongCount();
    if (didWrongCount != null) {
      stmt.bindLong(29, didWrongCount.intValue());
    }
 
    String wrongTime = entity.getWrongTime();
    if (wrongTime != null) {
      stmt.bindString(30, wrongTime);
    }
 
    Integer questionTypeId = entity.getQuestionTypeId();
    if (questionTypeId != null) {
      stmt.bindLong(31, questionTypeId.intValue());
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
      stmt.bindLong(34, orderIndex.intValue());
    }
  }

  /**
   * Reads only the key column, which is the first of this entity's columns in the row, starting at
   * offset. isNull is checked first so that a NULL _id maps to null rather than to whatever
   * getLong returns for NULL.
   */
  @Override
  public Long readKey(Cursor cursor, int offset) {
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }    

  /**
   * Builds a new entity from the row starting at offset. offset is nonzero when other columns come
   * before these 34 in the row. The arguments follow the constructor's parameter order, which must
   * match the column order.
   */
  @Override
  public QuestionLib readEntity(Cursor cursor, int offset) {
    // Each nullable column is tested with isNull before it is read, because getInt, getDouble and
    // getLong cannot report NULL for boxed fields. id (offset+1) is read directly because its
    // column is NOT NULL.
    QuestionLib entity = new QuestionLib(
        cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
        cursor.getInt(offset + 1), // id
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
    return entity;
  }
     
  /**
   * Overwrites every field of an existing entity from the row. A field whose column is NULL
   * becomes null rather than keeping its old value.
   */
  @Override
  public void readEntity(Cursor cursor, QuestionLib entity, int offset) {
    // _id is reset as well, so the entity takes the key of the row it was loaded from.
    entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    // setId receives the primitive int from getInt with no null branch, which relies on the NOT
    // NULL column.
    entity.setId(cursor.getInt(offset + 1));
    entity.setXrsid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    entity.setChapterId(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
    entity.setXrschapterId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    entity.setPaperId(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
    // The converter is called only on non-NULL text, so convertToEntityProperty never receives
    // null from here.
    entity.setQuestionType(cursor.isNull(offset + 6) ? null : questionTypeConverter.convertToEntityProperty(cursor.getString(offset + 6)));
    entity.setQuestionTitle(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    entity.setScore(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
    // The same guard applies to situationData, whose text is decoded only when column offset+9
    // holds a value.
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
    // orderIndex, at offset+33, is the last column; these offsets must stay in step with the
    // constructor call above.
    entity.setOrderIndex(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
   }
     
  /**
   * AbstractDao calls this after an insert with the SQLite row id. Because _id is the INTEGER
   * PRIMARY KEY, that row id is the key itself; for example, rowId 42 makes get_id() return 42 and
   * is also the returned key.
   */
  @Override
  protected final Long updateKeyAfterInsert(QuestionLib entity, long rowId) {
    // Storing the id in the entity means getKey and hasKey report it from now on, so later calls
    // treat the object as an existing row.
    entity.set_id(rowId);
    return rowId;
  }
    
  /**
   * Null-safe: a null entity yields a null key instead of throwing.
   */
  @Override
  public Long getKey(QuestionLib entity) {
    if(entity != null) {
      return entity.get_id();
    } else {
      return null;
    }
  }

  /**
   * Unlike getKey, this dereferences entity, so a null argument throws NullPointerException. A
   * false result means no row id is known yet, as for an entity that was never inserted.
   */
  @Override
  public boolean hasKey(QuestionLib entity) {
    return entity.get_id() != null;
  }

  /**
   * Returns true unconditionally, reporting to AbstractDao that QuestionLib objects can be changed
   * in place, as updateKeyAfterInsert and the setter-based readEntity do.
   */
  @Override
  protected final boolean isEntityUpdateable() {
    return true;
  }
  
  /** Properties of entity QuestionLib.<br/>
    * Can be used for QueryBuilder and for referencing column names.
    */
  public static class Properties {
    /**
     * Ordinal 0 is the primary key (fourth argument true) and matches the _id column. Each
     * Property's ordinal equals its cursor offset, and its last argument is the column name used
     * when queries are built.
     */
    public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
    /**
     * Refers to the ID column, which is separate from the _id key and carries the unique index.
     */
    public final static Property Id = new Property(1, Integer.class, "id", false, "ID");
    public final static Property Xrsid = new Property(2, String.class, "xrsid", false, "XRSID");
    public final static Property ChapterId = new Property(3, Integer.class, "chapterId", false, "CHAPTER_ID");
    public final static Property XrschapterId = new Property(4, String.class, "xrschapterId", false, "XRSCHAPTER_ID");
    public final static Property PaperId = new Property(5, Integer.class, "paperId", false, "PAPER_ID");
    /**
     * Declared as String because the column holds the converter's output, so query conditions on
     * it compare against the stored text, not against QuestionType objects.
     */
    public final static Property QuestionType = new Property(6, String.class, "questionType", false, "QUESTION_TYPE");
    public final static Property QuestionTitle = new Property(7, String.class, "questionTitle", false, "QUESTION_TITLE");
    public final static Property Score = new Property(8, Double.class, "score", false, "SCORE");
    /**
     * Also String for the same reason: SITUATION_DATA holds the converter's text, not a
     * SituationData object.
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
    /**
     * This is the last ordinal, 33; ordinals 0 to 33 cover all 34 columns in createTable order.
     */
    public final static Property OrderIndex = new Property(33, Integer.class, "orderIndex", false, "ORDER_INDEX");
  }

}
