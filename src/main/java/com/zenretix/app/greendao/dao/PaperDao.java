/*
 * Maps Paper objects to rows of the PAPER SQLite table and back for greenDAO's AbstractDao, with
 * the auto-incremented _id column as the Long key. createTable and dropTable manage the schema.
 * bindValues copies an entity's fields into a prepared insert or update statement, and the
 * readEntity overloads build or refill an entity from a cursor row. All of them follow one fixed
 * column order, so the Properties ordinals, the CREATE TABLE columns, the 1-based bind positions
 * and the 0-based cursor offsets must stay aligned. The two converter fields are shared by the
 * write and read paths and turn the question id list and the nested paper value into TEXT and
 * back.
 */
package com.zenretix.app.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talmenia.app.entity.Paper;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PAPER".
 */
public class PaperDao extends AbstractDao<Paper, Long> {

    /**
     * Table name as used in SQL. createTable and dropTable spell it inline instead of using this
     * constant, so a rename has to change them as well.
     */
    public static final String TABLENAME = "PAPER";
    /**
     * Properties of entity Paper.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the column's position in CREATE TABLE and its distance from the
         * offset that readEntity receives. Only _id is flagged as the primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * id is its own INTEGER NOT NULL column with a unique index. It is separate from the _id
         * row key, so the two can hold different values.
         */
        public final static Property Id = new Property(1, Integer.class, "id", false, "ID");
        public final static Property Xrsid = new Property(2, String.class, "xrsid", false, "XRSID");
        public final static Property XrscourseId = new Property(3, String.class, "xrscourseId", false, "XRSCOURSE_ID");
        public final static Property SubCourseId = new Property(4, Integer.class, "subCourseId", false, "SUB_COURSE_ID");
        public final static Property XrssubCourseId = new Property(5, String.class, "xrssubCourseId", false, "XRSSUB_COURSE_ID");
        public final static Property PaperName = new Property(6, String.class, "paperName", false, "PAPER_NAME");
        public final static Property PaperTypeId = new Property(7, Integer.class, "paperTypeId", false, "PAPER_TYPE_ID");
        public final static Property XrspaperTypeId = new Property(8, String.class, "xrspaperTypeId", false, "XRSPAPER_TYPE_ID");
        public final static Property Year = new Property(9, String.class, "year", false, "YEAR");
        public final static Property PassingScore = new Property(10, Integer.class, "passingScore", false, "PASSING_SCORE");
        public final static Property AllScore = new Property(11, Integer.class, "allScore", false, "ALL_SCORE");
        public final static Property AnswerTime = new Property(12, Integer.class, "answerTime", false, "ANSWER_TIME");
        public final static Property DidUserCount = new Property(13, Integer.class, "didUserCount", false, "DID_USER_COUNT");
        public final static Property CommentedCount = new Property(14, Integer.class, "commentedCount", false, "COMMENTED_COUNT");
        public final static Property Provider = new Property(15, String.class, "provider", false, "PROVIDER");
        public final static Property Introduction = new Property(16, String.class, "introduction", false, "INTRODUCTION");
        public final static Property State = new Property(17, Integer.class, "state", false, "STATE");
        public final static Property Tag = new Property(18, Integer.class, "tag", false, "TAG");
        public final static Property MateriaProper = new Property(19, String.class, "materiaProper", false, "MATERIA_PROPER");
        /**
         * QuestionIds and Paper are declared as String because the column holds the converter's
         * TEXT form, not the entity's list or object.
         */
        public final static Property QuestionIds = new Property(20, String.class, "questionIds", false, "QUESTION_IDS");
        public final static Property Paper = new Property(21, String.class, "paper", false, "PAPER");
    }

    /**
     * Both converters are instance fields that every bind and read in this DAO reuses. This one
     * turns a List<Integer> into a single TEXT value and turns that text back into a list.
     */
    private final Paper.QuestionIdsConverter questionIdsConverter = new Paper.QuestionIdsConverter();
    /**
     * Turns the entity's nested Paper value into the TEXT stored in the PAPER column, and turns
     * that text back when reading.
     */
    private final Paper.PaperTypeConverter paperConverter = new Paper.PaperTypeConverter();

    /**
     * Builds the DAO with no session. Table and property metadata come from config.
     */
    public PaperDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the other constructor, but also passes the DaoSession to the base class.
     */
    public PaperDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is used for the table and its index. Calling with true on an existing
        // schema therefore creates nothing and raises no error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order. ID and SUB_COURSE_ID are the only NOT NULL columns
        // besides the key, which matches their unconditional binds and reads. The unique index
        // created next on ID makes a second row with an equal ID violate a constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"PAPER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"XRSID\" TEXT," + // 2: xrsid
                "\"XRSCOURSE_ID\" TEXT," + // 3: xrscourseId
                "\"SUB_COURSE_ID\" INTEGER NOT NULL ," + // 4: subCourseId
                "\"XRSSUB_COURSE_ID\" TEXT," + // 5: xrssubCourseId
                "\"PAPER_NAME\" TEXT," + // 6: paperName
                "\"PAPER_TYPE_ID\" INTEGER," + // 7: paperTypeId
                "\"XRSPAPER_TYPE_ID\" TEXT," + // 8: xrspaperTypeId
                "\"YEAR\" TEXT," + // 9: year
                "\"PASSING_SCORE\" INTEGER," + // 10: passingScore
                "\"ALL_SCORE\" INTEGER," + // 11: allScore
                "\"ANSWER_TIME\" INTEGER," + // 12: answerTime
                "\"DID_USER_COUNT\" INTEGER," + // 13: didUserCount
                "\"COMMENTED_COUNT\" INTEGER," + // 14: commentedCount
                "\"PROVIDER\" TEXT," + // 15: provider
                "\"INTRODUCTION\" TEXT," + // 16: introduction
                "\"STATE\" INTEGER," + // 17: state
                "\"TAG\" INTEGER," + // 18: tag
                "\"MATERIA_PROPER\" TEXT," + // 19: materiaProper
                "\"QUESTION_IDS\" TEXT," + // 20: questionIds
                "\"PAPER\" TEXT);"); // 21: paper
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_PAPER_ID_DESC ON \"PAPER\"" +
                " (\"ID\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw an
        // SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAPER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Paper entity) {
        // Clearing first is what makes null fields store NULL. A skipped bind leaves its parameter
        // cleared instead of keeping the value from the previous entity bound to a reused
        // statement.
        stmt.clearBindings();
 
        // A null _id stays unbound, so an insert stores NULL in the INTEGER PRIMARY KEY column and
        // SQLite assigns a new rowid. updateKeyAfterInsert then copies that rowid back onto the
        // entity.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Bind positions are 1-based, one above the property ordinal: id has ordinal 1 and goes to
        // position 2. It has no null check because its column is NOT NULL.
        stmt.bindLong(2, entity.getId());
 
        String xrsid = entity.getXrsid();
        if (xrsid != null) {
            stmt.bindString(3, xrsid);
        }
 
        String xrscourseId = entity.getXrscourseId();
        if (xrscourseId != null) {
            stmt.bindString(4, xrscourseId);
        }
        // subCourseId also has no null check, matching its NOT NULL column at ordinal 4, position
        // 5.
        stmt.bindLong(5, entity.getSubCourseId());
 
        String xrssubCourseId = entity.getXrssubCourseId();
        if (xrssubCourseId != null) {
            stmt.bindString(6, xrssubCourseId);
        }
 
        String paperName = entity.getPaperName();
        if (paperName != null) {
            stmt.bindString(7, paperName);
        }
 
        // bindLong widens nullable Integer fields to long. A null value leaves the parameter
        // cleared, so the column stays NULL.
        Integer paperTypeId = entity.getPaperTypeId();
        if (paperTypeId != null) {
            stmt.bindLong(8, paperTypeId);
        }
 
        String xrspaperTypeId = entity.getXrspaperTypeId();
        if (xrspaperTypeId != null) {
            stmt.bindString(9, xrspaperTypeId);
        }
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(10, year);
        }
 
        Integer passingScore = entity.getPassingScore();
        if (passingScore != null) {
            stmt.bindLong(11, passingScore);
        }
 
        Integer allScore = entity.getAllScore();
        if (allScore != null) {
            stmt.bindLong(12, allScore);
        }
 
        Integer answerTime = entity.getAnswerTime();
        if (answerTime != null) {
            stmt.bindLong(13, answerTime);
        }
 
        Integer didUserCount = entity.getDidUserCount();
        if (didUserCount != null) {
            stmt.bindLong(14, didUserCount);
        }
 
        Integer commentedCount = entity.getCommentedCount();
        if (commentedCount != null) {
            stmt.bindLong(15, commentedCount);
        }
 
        String provider = entity.getProvider();
        if (provider != null) {
            stmt.bindString(16, provider);
        }
 
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(17, introduction);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(18, state);
        }
 
        Integer tag = entity.getTag();
        if (tag != null) {
            stmt.bindLong(19, tag);
        }
 
        String materiaProper = entity.getMateriaProper();
        if (materiaProper != null) {
            stmt.bindString(20, materiaProper);
        }
 
        // The list is bound as the converter's string. A null list stores NULL without calling the
        // converter, while an empty list still goes through it.
        java.util.List<Integer> questionIds = entity.getQuestionIds();
        if (questionIds != null) {
            stmt.bindString(21, questionIdsConverter.convertToDatabaseValue(questionIds));
        }
 
        // The nested paper value goes to position 22, the last parameter, in the converter's
        // string form.
        Paper paper = entity.getPaper();
        if (paper != null) {
            stmt.bindString(22, paperConverter.convertToDatabaseValue(paper));
        }
    }

    /**
     * Performs the same binding, in the same positions, for Android's own SQLiteStatement type.
     * Any change to the other overload must be mirrored here, or rows written through the two
     * statement types will differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Paper entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getId());
 
        String xrsid = entity.getXrsid();
        if (xrsid != null) {
            stmt.bindString(3, xrsid);
        }
 
        String xrscourseId = entity.getXrscourseId();
        if (xrscourseId != null) {
            stmt.bindString(4, xrscourseId);
        }
        stmt.bindLong(5, entity.getSubCourseId());
 
        String xrssubCourseId = entity.getXrssubCourseId();
        if (xrssubCourseId != null) {
            stmt.bindString(6, xrssubCourseId);
        }
 
        String paperName = entity.getPaperName();
        if (paperName != null) {
            stmt.bindString(7, paperName);
        }
 
        Integer paperTypeId = entity.getPaperTypeId();
        if (paperTypeId != null) {
            stmt.bindLong(8, paperTypeId);
        }
 
        String xrspaperTypeId = entity.getXrspaperTypeId();
        if (xrspaperTypeId != null) {
            stmt.bindString(9, xrspaperTypeId);
        }
 
        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(10, year);
        }
 
        Integer passingScore = entity.getPassingScore();
        if (passingScore != null) {
            stmt.bindLong(11, passingScore);
        }
 
        Integer allScore = entity.getAllScore();
        if (allScore != null) {
            stmt.bindLong(12, allScore);
        }
 
        Integer answerTime = entity.getAnswerTime();
        if (answerTime != null) {
            stmt.bindLong(13, answerTime);
        }
 
        Integer didUserCount = entity.getDidUserCount();
        if (didUserCount != null) {
            stmt.bindLong(14, didUserCount);
        }
 
        Integer commentedCount = entity.getCommentedCount();
        if (commentedCount != null) {
            stmt.bindLong(15, commentedCount);
        }
 
        String provider = entity.getProvider();
        if (provider != null) {
            stmt.bindString(16, provider);
        }
 
        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(17, introduction);
        }
 
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(18, state);
        }
 
        Integer tag = entity.getTag();
        if (tag != null) {
            stmt.bindLong(19, tag);
        }
 
        String materiaProper = entity.getMateriaProper();
        if (materiaProper != null) {
            stmt.bindString(20, materiaProper);
        }
 
        // The converter is used exactly as in the DatabaseStatement overload, so both paths store
        // the same text for the same list.
        java.util.List<Integer> questionIds = entity.getQuestionIds();
        if (questionIds != null) {
            stmt.bindString(21, questionIdsConverter.convertToDatabaseValue(questionIds));
        }
 
        Paper paper = entity.getPaper();
        if (paper != null) {
            stmt.bindString(22, paperConverter.convertToDatabaseValue(paper));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at column offset + 0. The offset lets the row start partway through a wider
        // cursor: with offset 5, _id is read from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Paper readEntity(Cursor cursor, int offset) {
        // Builds a new Paper through the all-fields constructor, whose argument order must match
        // the column order. With offset 0, questionIds comes from column 20 and paper from column
        // 21. A NULL column yields null without reaching a converter.
        Paper entity = new Paper( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // xrsid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // xrscourseId
            cursor.getInt(offset + 4), // subCourseId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // xrssubCourseId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // paperName
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // paperTypeId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // xrspaperTypeId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // year
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // passingScore
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // allScore
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // answerTime
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // didUserCount
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // commentedCount
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // provider
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // introduction
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // state
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // tag
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // materiaProper
            cursor.isNull(offset + 20) ? null : questionIdsConverter.convertToEntityProperty(cursor.getString(offset + 20)), // questionIds
            cursor.isNull(offset + 21) ? null : paperConverter.convertToEntityProperty(cursor.getString(offset + 21)) // paper
        );
        return entity;
    }
     
    /**
     * Refills an existing instance so the caller keeps its reference. Every field is overwritten,
     * including fields whose column is NULL, which become null.
     */
    @Override
    public void readEntity(Cursor cursor, Paper entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // id and subCourseId are read with getInt and no isNull check, because their columns are
        // declared NOT NULL.
        entity.setId(cursor.getInt(offset + 1));
        entity.setXrsid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setXrscourseId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSubCourseId(cursor.getInt(offset + 4));
        entity.setXrssubCourseId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPaperName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPaperTypeId(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setXrspaperTypeId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setYear(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPassingScore(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setAllScore(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setAnswerTime(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setDidUserCount(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setCommentedCount(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setProvider(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIntroduction(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setState(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setTag(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setMateriaProper(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // A NULL column sets questionIds to null instead of passing null into the converter. A
        // non-null column is decoded by the same converter instance that bindValues used to encode
        // it.
        entity.setQuestionIds(cursor.isNull(offset + 20) ? null : questionIdsConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setPaper(cursor.isNull(offset + 21) ? null : paperConverter.convertToEntityProperty(cursor.getString(offset + 21)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Paper entity, long rowId) {
        // rowId is the id SQLite gave the inserted row. Because _id is the INTEGER PRIMARY KEY, it
        // is the same value, so storing it on the entity lets later updates and deletes find the
        // row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Paper entity) {
        // Returns null both for a null entity and for one whose _id was never set.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Paper entity) {
        // Any non-null _id counts as a key, whatever its value. The check reads entity directly,
        // with no null test like the one in getKey.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write values into existing Paper instances, as
        // updateKeyAfterInsert and the refilling readEntity overload do.
        return true;
    }
    
}
