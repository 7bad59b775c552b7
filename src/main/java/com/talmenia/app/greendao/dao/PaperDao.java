/*
 * Maps Paper objects to rows of the PAPER SQLite table through greenDAO's AbstractDao. Static
 * helpers create and drop the table, along with its unique descending index on ID. The two
 * bindValues methods write an entity's fields into a prepared statement by 1-based parameter
 * position, and the two readEntity methods build or refill an entity from a cursor by 0-based
 * column offset. One column order is shared by the Properties ordinals, the CREATE TABLE text, the
 * bind indexes (ordinal + 1) and the cursor offsets (offset + ordinal), so all four must change
 * together. The converter fields turn the question id list and the paper field into TEXT and back,
 * and the _id key is written back into the entity after an insert.
 */
package com.talmenia.app.greendao.dao;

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
 * 试卷
 */
public class PaperDao extends AbstractDao<Paper, Long> {

    /**
     * Must match the quoted table name written out literally in createTable and dropTable, since
     * those build their SQL without this constant.
     */
    public static final String TABLENAME = "PAPER";

    /**
     * Properties of entity Paper.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only _id is flagged as the primary key, so it is the key type Long used by readKey,
         * getKey and updateKeyAfterInsert.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * This is a separate integer column, not the key; its ID column is NOT NULL and carries
         * the unique index created in createTable.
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
         * Typed as String because the column holds the text form that questionIdsConverter
         * produces from the entity's List<Integer>.
         */
        public final static Property QuestionIds = new Property(20, String.class, "questionIds", false, "QUESTION_IDS");
        /**
         * Holds the text produced by paperConverter from the entity's paper field; the column name
         * happens to equal the table name.
         */
        public final static Property Paper = new Property(21, String.class, "paper", false, "PAPER");
    }

    /**
     * Converter instances are kept per DAO and used by both bind methods and both read methods, so
     * writing and reading always go through the same conversion pair.
     */
    private final Paper.QuestionIdsConverter questionIdsConverter = new Paper.QuestionIdsConverter();
    private final Paper.PaperTypeConverter paperConverter = new Paper.PaperTypeConverter();


    public PaperDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument constructor, but the session is also passed to the base class.
     */
    public PaperDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the index statement, so a true flag makes both statements
        // tolerate existing objects: it yields "CREATE TABLE IF NOT EXISTS \"PAPER\" (..." and
        // "CREATE UNIQUE INDEX IF NOT EXISTS IDX_PAPER_ID_DESC ...".
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuilder builder = new StringBuilder("CREATE TABLE ");
        builder.append(constraint);
        builder.append("\"PAPER\" (");
        // When bindValues leaves parameter 1 unbound because _id is null, the column receives NULL
        // and SQLite assigns a new row id, which updateKeyAfterInsert then copies into the entity.
        builder.append("\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,");
        // NOT NULL here matches bindValues, which binds id and subCourseId unconditionally; the
        // other columns accept NULL.
        builder.append("\"ID\" INTEGER NOT NULL ,");
        builder.append("\"XRSID\" TEXT,");
        builder.append("\"XRSCOURSE_ID\" TEXT,");
        builder.append("\"SUB_COURSE_ID\" INTEGER NOT NULL ,");
        builder.append("\"XRSSUB_COURSE_ID\" TEXT,");
        builder.append("\"PAPER_NAME\" TEXT,");
        builder.append("\"PAPER_TYPE_ID\" INTEGER,");
        builder.append("\"XRSPAPER_TYPE_ID\" TEXT,");
        builder.append("\"YEAR\" TEXT,");
        builder.append("\"PASSING_SCORE\" INTEGER,");
        builder.append("\"ALL_SCORE\" INTEGER,");
        builder.append("\"ANSWER_TIME\" INTEGER,");
        builder.append("\"DID_USER_COUNT\" INTEGER,");
        builder.append("\"COMMENTED_COUNT\" INTEGER,");
        builder.append("\"PROVIDER\" TEXT,");
        builder.append("\"INTRODUCTION\" TEXT,");
        builder.append("\"STATE\" INTEGER,");
        builder.append("\"TAG\" INTEGER,");
        builder.append("\"MATERIA_PROPER\" TEXT,");
        builder.append("\"QUESTION_IDS\" TEXT,");
        builder.append("\"PAPER\" TEXT);");
        db.execSQL(builder.toString());
        // Clears the builder so the second statement is built from scratch; the table must exist
        // before its index can be created, hence the order.
        builder.setLength(0);
        // The index is UNIQUE, so SQLite rejects a second row with the same ID value even though
        // _id differs.
        builder.append("CREATE UNIQUE INDEX ").append(constraint).append("IDX_PAPER_ID_DESC ON \"PAPER\" (\"ID\" DESC);");
        db.execSQL(builder.toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite report an error
        // through execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PAPER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Paper entity) {
        // Resets every parameter to NULL first, so a field that is null now is stored as NULL
        // rather than whatever value an earlier use of the statement left bound.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Bound without a null check to match the NOT NULL column; if getId() returns null, the
        // intValue() call throws NullPointerException before the statement runs.
        stmt.bindLong(2, entity.getId().intValue());
 
        String xrsid = entity.getXrsid();
        if (xrsid != null) {
            stmt.bindString(3, xrsid);
        }
 
        String xrscourseId = entity.getXrscourseId();
        if (xrscourseId != null) {
            stmt.bindString(4, xrscourseId);
        }
        // Same rule as id: subCourseId is always bound and must not be null.
        stmt.bindLong(5, entity.getSubCourseId().intValue());
 
        String xrssubCourseId = entity.getXrssubCourseId();
        if (xrssubCourseId != null) {
            stmt.bindString(6, xrssubCourseId);
        }
 
        String paperName = entity.getPaperName();
        if (paperName != null) {
            stmt.bindString(7, paperName);
        }
 
        // Nullable Integer fields follow one pattern: bind the value when present, and otherwise
        // leave the parameter NULL from clearBindings.
        Integer paperTypeId = entity.getPaperTypeId();
        if (paperTypeId != null) {
            stmt.bindLong(8, paperTypeId.intValue());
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
            stmt.bindLong(11, passingScore.intValue());
        }
 
        Integer allScore = entity.getAllScore();
        if (allScore != null) {
            stmt.bindLong(12, allScore.intValue());
        }
 
        Integer answerTime = entity.getAnswerTime();
        if (answerTime != null) {
            stmt.bindLong(13, answerTime.intValue());
        }
 
        Integer didUserCount = entity.getDidUserCount();
        if (didUserCount != null) {
            stmt.bindLong(14, didUserCount.intValue());
        }
 
        Integer commentedCount = entity.getCommentedCount();
        if (commentedCount != null) {
            stmt.bindLong(15, commentedCount.intValue());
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
            stmt.bindLong(18, state.intValue());
        }
 
        Integer tag = entity.getTag();
        if (tag != null) {
            stmt.bindLong(19, tag.intValue());
        }
 
        String materiaProper = entity.getMateriaProper();
        if (materiaProper != null) {
            stmt.bindString(20, materiaProper);
        }
 
        // A null list stores NULL, and readEntity turns NULL back into null without calling the
        // converter. A non-null list, even an empty one, is stored as whatever string the
        // converter returns.
        List<Integer> questionIds = entity.getQuestionIds();
        if (questionIds != null) {
            stmt.bindString(21, questionIdsConverter.convertToDatabaseValue(questionIds));
        }
 
        // Stored through paperConverter as TEXT; the getter returns Paper and is read back through
        // the same converter.
        Paper paper = entity.getPaper();
        if (paper != null) {
            stmt.bindString(22, paperConverter.convertToDatabaseValue(paper));
        }
    }

    /**
     * Mirrors the DatabaseStatement overload line for line but targets Android's SQLiteStatement;
     * both must keep identical indexes and null handling or the two write paths would store
     * different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Paper entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // As in the other overload, id is bound without a null check because its column is NOT
        // NULL.
        stmt.bindLong(2, entity.getId().intValue());
 
        String xrsid = entity.getXrsid();
        if (xrsid != null) {
            stmt.bindString(3, xrsid);
        }
 
        String xrscourseId = entity.getXrscourseId();
        if (xrscourseId != null) {
            stmt.bindString(4, xrscourseId);
        }
        stmt.bindLong(5, entity.getSubCourseId().intValue());
 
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
            stmt.bindLong(8, paperTypeId.intValue());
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
            stmt.bindLong(11, passingScore.intValue());
        }
 
        Integer allScore = entity.getAllScore();
        if (allScore != null) {
            stmt.bindLong(12, allScore.intValue());
        }
 
        Integer answerTime = entity.getAnswerTime();
        if (answerTime != null) {
            stmt.bindLong(13, answerTime.intValue());
        }
 
        Integer didUserCount = entity.getDidUserCount();
        if (didUserCount != null) {
            stmt.bindLong(14, didUserCount.intValue());
        }
 
        Integer commentedCount = entity.getCommentedCount();
        if (commentedCount != null) {
            stmt.bindLong(15, commentedCount.intValue());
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
            stmt.bindLong(18, state.intValue());
        }
 
        Integer tag = entity.getTag();
        if (tag != null) {
            stmt.bindLong(19, tag.intValue());
        }
 
        String materiaProper = entity.getMateriaProper();
        if (materiaProper != null) {
            stmt.bindString(20, materiaProper);
        }
 
        List<Integer> questionIds = entity.getQuestionIds();
        if (questionIds != null) {
            stmt.bindString(21, questionIdsConverter.convertToDatabaseValue(questionIds));
        }
 
        // Last parameter, 22, matches the 22nd column PAPER in createTable.
        Paper paper = entity.getPaper();
        if (paper != null) {
            stmt.bindString(22, paperConverter.convertToDatabaseValue(paper));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor row, so the key sits at
        // offset + 0. A NULL key gives null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Paper readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally, so their order must match Paper's constructor
        // exactly. With offset 0, paperName comes from column 6; with offset 5, it would come from
        // column 11.
        Paper entity = new Paper(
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
        // The entity is created fully populated in one step, including both converted fields.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Paper entity, int offset) {
        // Refills an existing entity in place using the same offsets as the constructor path.
        // Every field is overwritten, and a NULL column sets the field to null rather than keeping
        // the old value.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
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
        // The isNull check comes before getString, so the converter only ever receives text from a
        // non-NULL column.
        entity.setQuestionIds(cursor.isNull(offset + 20) ? null : questionIdsConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setPaper(cursor.isNull(offset + 21) ? null : paperConverter.convertToEntityProperty(cursor.getString(offset + 21)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Paper entity, long rowId) {
        // Writing the new row id into the entity makes hasKey return true afterwards, so later
        // key-based calls can find this row.
        entity.set_id(rowId);
        // Returns the same value as a Long for the base class to use as the entity's key.
        return rowId;
    }
    
    @Override
    public Long getKey(Paper entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Paper entity) {
        // Unlike getKey, this has no null guard, so a null entity throws NullPointerException; an
        // entity that has not been inserted yet reports false.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that rows of this entity may be updated as well as
        // inserted and deleted.
        return true;
    }
    
}
