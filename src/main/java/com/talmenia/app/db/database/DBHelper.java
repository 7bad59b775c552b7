/*
 * Owns the SQLite schema for two video cache tables that share one column layout. On a fresh file
 * onCreate builds a single CREATE TABLE statement from XrsVideoCacheT's column names and runs it
 * twice: once as written, and once with the table name swapped for VideoCacheT's. On an existing
 * file onUpgrade runs ALTER TABLE steps chosen by the stored version, and each step adds one
 * nullable or defaulted column.
 */
package com.talmenia.app.db.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talmenia.app.db.table.VideoCacheT;
import com.talmenia.app.db.table.XrsVideoCacheT;

/**
 * Opens the "xrs.db" database and creates or migrates the XrsVideoCacheT and VideoCacheT tables.
 */
class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "xrs.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file. onCreate runs when the
     * file is new, and onUpgrade runs only when the stored number is lower.
     */
    private static final int DATABASE_VERSION = 1;


    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // This statement already holds every column the upgrade steps add, so a new column must go
        // both here and into an upgrade step for fresh and migrated files to match. Ten columns
        // are NOT NULL with no default: course through section download status, plus the
        // download-over URL. An insert that leaves any of them out fails, while the frame id falls
        // back to 0.
        String sql = "CREATE TABLE " + XrsVideoCacheT.TABLE +
                "(" + XrsVideoCacheT.ID + " INTEGER PRIMARY KEY AUTOINCREMENT" +
                "," + XrsVideoCacheT.COURSE_ID + " VARCHAR " + "NOT NULL " +
                " , " + XrsVideoCacheT.COURSE_NAME + " VARCHAR "+ "NOT NULL " +
                " , " + XrsVideoCacheT.SUBJECT_ID + " VARCHAR "+ "NOT NULL "+
                " , " + XrsVideoCacheT.SUBJECT_NAME + " VARCHAR "+ "NOT NULL "+
                " , " + XrsVideoCacheT.SECTION_ID + " VARCHAR "+ "NOT NULL "+
                " , " + XrsVideoCacheT.SECTION_NAME + " VARCHAR "+ "NOT NULL "+
                " , " + XrsVideoCacheT.SECTION_TYPE + " VARCHAR "+ "NOT NULL "+
                " , " + XrsVideoCacheT.SECTION_DOWN_URL + " VARCHAR "+ "NOT NULL "+
                " , " + XrsVideoCacheT.SECTION_DOWN_STATUS + " VARCHAR "+ "NOT NULL " +
                " , " + XrsVideoCacheT.SECTION_PLAY_TIME + " VARCHAR " +
                " , " + XrsVideoCacheT.SECTION_DOWN_OVER_URL + " VARCHAR "+ "NOT NULL "+
                " , " + XrsVideoCacheT.SECTION_DOWN_FRAME_ID + " INTEGER " + "Default 0 " +"NOT NULL " +
                " , " + XrsVideoCacheT.ITEM_ID + " INTEGER " +
                " , " + XrsVideoCacheT.KC_NAME + " VARCHAR " +
                " , " + XrsVideoCacheT.PIC_URL+ " VARCHAR "+
                " , " + XrsVideoCacheT.DURATION + " VARCHAR " +
                " , " + XrsVideoCacheT.COURSEWARE_URL + " VARCHAR " +
                " , " + XrsVideoCacheT.COURSEWARE_URL_NAME + " VARCHAR " +
                ")";
        sqLiteDatabase.execSQL(sql);
        // The replace works because VideoCacheT's column strings equal XrsVideoCacheT's and no
        // column name contains the text XRSVideoCacheT. For example, "CREATE TABLE
        // XRSVideoCacheT(_id ..." becomes "CREATE TABLE VideoCacheT(_id ...", so both tables get
        // the same columns.
        sqLiteDatabase.execSQL(sql.replace(XrsVideoCacheT.TABLE, VideoCacheT.TABLE));
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The steps are cumulative. Case 1 has no break and falls into default, and the two if
        // blocks then test the old version again, so an older file gets every later step in order.
        // For oldVersion 1 all seven statements run, for 2 the frame id step is skipped and six
        // run, and for 3 only the last three run.
        switch (oldVersion){
            case 1:
                db.execSQL("ALTER TABLE " + XrsVideoCacheT.TABLE +" ADD COLUMN " + XrsVideoCacheT.SECTION_DOWN_FRAME_ID + " INTEGER " + "Default 0 " +"NOT NULL ");
            default:
        }
        // SQLite throws when ADD COLUMN names a column that already exists, so each block may only
        // cover versions whose files lack its columns.
        if (oldVersion < 3) {
            db.execSQL("ALTER TABLE " + XrsVideoCacheT.TABLE + " ADD COLUMN " + XrsVideoCacheT.ITEM_ID + " INTEGER ");
            db.execSQL("ALTER TABLE " + VideoCacheT.TABLE + " ADD COLUMN " + VideoCacheT.KC_NAME+" VARCHAR ");
            db.execSQL("ALTER TABLE " + XrsVideoCacheT.TABLE + " ADD COLUMN " + XrsVideoCacheT.PIC_URL + " VARCHAR ");
        }
        if (oldVersion < 4){
            db.execSQL("ALTER TABLE " + VideoCacheT.TABLE + " ADD COLUMN " + VideoCacheT.DURATION+" VARCHAR ");
            db.execSQL("ALTER TABLE " + VideoCacheT.TABLE + " ADD COLUMN " + VideoCacheT.COURSEWARE_URL+" VARCHAR ");
            db.execSQL("ALTER TABLE " + VideoCacheT.TABLE + " ADD COLUMN " + VideoCacheT.COURSEWARE_URL_NAME+" VARCHAR ");
        }


    }
}
