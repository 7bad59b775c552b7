/*
 * Maps CourseData objects to rows of the COURSE_DATA table for greenDAO. The static methods create
 * or drop the table, the two bindValues methods write an entity's seven fields into a statement,
 * and readKey and the readEntity methods rebuild keys and entities from a cursor. These methods
 * share one column order: Properties ordinal n is cursor column offset+n and bind index n+1.
 * Adding or reordering a column therefore means changing every method together.
 */
package com.talmenia.app.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talmenia.app.greendao.entity.CourseData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COURSE_DATA".
*/
public class CourseDataDao extends AbstractDao<CourseData, Long> {

    public static final String TABLENAME = "COURSE_DATA";

    /**
     * Properties of entity CourseData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is the only property flagged as primary key (fourth argument true); the first
         * argument is the ordinal that readEntity adds to the cursor offset.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Zs = new Property(1, Integer.class, "zs", false, "ZS");
        public final static Property Version = new Property(2, String.class, "version", false, "VERSION");
        public final static Property Km = new Property(3, Integer.class, "km", false, "KM");
        public final static Property Km_name = new Property(4, String.class, "km_name", false, "KM_NAME");
        public final static Property Zj = new Property(5, Integer.class, "zj", false, "ZJ");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
    }


    public CourseDataDao(DaoConfig config) {
        super(config);
    }
    
    public CourseDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and its index, so passing true against an existing
        // schema runs without error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // VERSION, KM, ZJ and NAME reject NULL. The unique descending index on ZJ makes inserting
        // a second row with an existing ZJ value fail with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ZS\" INTEGER," + // 1: zs
                "\"VERSION\" TEXT NOT NULL ," + // 2: version
                "\"KM\" INTEGER NOT NULL ," + // 3: km
                "\"KM_NAME\" TEXT," + // 4: km_name
                "\"ZJ\" INTEGER NOT NULL ," + // 5: zj
                "\"NAME\" TEXT NOT NULL );"); // 6: name
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_COURSE_DATA_ZJ_DESC ON \"COURSE_DATA\"" +
                " (\"ZJ\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseData entity) {
        // Nullable values are simply left unbound, so clearing first makes a null _id, zs or
        // km_name bind as SQL NULL instead of keeping the previous entity's value. With _id NULL,
        // AUTOINCREMENT assigns a new key on insert.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Integer zs = entity.getZs();
        if (zs != null) {
            stmt.bindLong(2, zs);
        }
        // Version and name get no null check, matching their NOT NULL columns, so callers must set
        // them before an insert or update.
        stmt.bindString(3, entity.getVersion());
        stmt.bindLong(4, entity.getKm());
 
        String km_name = entity.getKm_name();
        if (km_name != null) {
            stmt.bindString(5, km_name);
        }
        stmt.bindLong(6, entity.getZj());
        stmt.bindString(7, entity.getName());
    }

    /**
     * Same binding as the DatabaseStatement overload but on a raw Android SQLiteStatement; the two
     * must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseData entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        Integer zs = entity.getZs();
        if (zs != null) {
            stmt.bindLong(2, zs);
        }
        stmt.bindString(3, entity.getVersion());
        stmt.bindLong(4, entity.getKm());
 
        String km_name = entity.getKm_name();
        if (km_name != null) {
            stmt.bindString(5, km_name);
        }
        stmt.bindLong(6, entity.getZj());
        stmt.bindString(7, entity.getName());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CourseData readEntity(Cursor cursor, int offset) {
        // offset lets the seven columns start anywhere in a wider cursor: with offset 3, _id comes
        // from column 3 and name from column 9. Only the nullable columns are checked with isNull.
        CourseData entity = new CourseData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // zs
            cursor.getString(offset + 2), // version
            cursor.getInt(offset + 3), // km
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // km_name
            cursor.getInt(offset + 5), // zj
            cursor.getString(offset + 6) // name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CourseData entity, int offset) {
        // Refills an existing instance in place, using the same column mapping as the
        // constructor-based readEntity above.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setZs(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setVersion(cursor.getString(offset + 2));
        entity.setKm(cursor.getInt(offset + 3));
        entity.setKm_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setZj(cursor.getInt(offset + 5));
        entity.setName(cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CourseData entity, long rowId) {
        // rowId is the SQLite row id, which equals the INTEGER PRIMARY KEY _id, so writing it back
        // lets later updates and deletes find the row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CourseData entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CourseData entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
