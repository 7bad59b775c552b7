/*
 * Maps two local SQLite tables, VideoCacheT and XRSVideoCacheT, to and from the row objects
 * VideoCacheT and XrsVideoCacheT. It also builds grouped views of those rows as Course,
 * CourseSetList and OrderDetial lists. Open must run before anything else, because db starts null
 * and every insert, query, update and delete goes through it; Close releases it. Inserts write
 * values by position, so each one's nineteen values follow the table's column order. The
 * section_down_status column drives most filters: queries and deletes pick rows by the status text
 * "1" or "0", and the update methods also write "-1" and "3".
 */
package com.talmenia.app.db.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.talmenia.app.db.table.VideoCacheT;
import com.talmenia.app.db.table.XrsVideoCacheT;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.CourseSetList;
import com.talmenia.app.entity.OrderDetial;
import com.talmenia.app.entity.Video;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视讲缓存表的数据库操作类
 */
public class DBManager {

    /**
     * Created once in the constructor; Open asks it for a writable database each time Open runs.
     */
    private DBHelper dbHelper = null;        //数据库类
    /**
     * Null until Open runs, so calling any data method first throws a NullPointerException. Close
     * leaves the reference in place and the next Open replaces it.
     */
    private SQLiteDatabase db = null;        //数据库元素
    /**
     * Shared by all query methods. Each one assigns its new cursor here, reads it and closes it
     * before returning, so no cursor stays usable between calls.
     */
    private Cursor cursor = null;            //游标

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public DBManager(Context context) {
        // Only builds the helper and opens no database, which is why callers must call Open before
        // any data method.
        dbHelper = new DBHelper(context);
    }


    /**
     * 插入操作
     *
     * @param T VideoCacheT实例化对象
     */
    public void InsertVideoCacheT(VideoCacheT T) {
        // Values are bound by position because the INSERT names no columns, so this order must
        // match the table's column order exactly; the first slot is bound as SQL NULL. A null
        // object passed to String.valueOf is stored as the text "null", which is why the readers
        // below skip an item_id equal to "null".
        String[] oj = {null,
                String.valueOf(T.getCourse_id()),
                T.getCourse_name(),
                String.valueOf(T.getSubject_id()),
                T.getSubject_name(),
                String.valueOf(T.getSection_id()),
                T.getSection_name(),
                T.getSection_type(),
                T.getSection_down_url(),
                T.getSection_down_status(),
                T.getSection_paly_time(),
                T.getSection_down_over_url(),
                T.getSection_down_frame_id(),
                String.valueOf(T.getItem_id()),
                T.getKc_name(),
                T.getPic_url(),
                T.getDuration(),
                T.getCourseware_url(),
                T.getCourseware_url_name()
        };

        // Nineteen placeholders, one per array slot. A column added to VideoCacheT needs a
        // matching slot here and in InsertMoreVideoCacheT, or SQLite rejects the statement because
        // the value count no longer matches the column count.
        db.execSQL("INSERT INTO VideoCacheT VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ", oj);
    }

    /**
     * 插入xrs信息操作
     *
     * @param T XrsVideoCacheT实例化对象
     */
    public void xrsInsertVideoCacheT(XrsVideoCacheT T) {
        // Same positional layout as InsertVideoCacheT, written to XRSVideoCacheT. The readers for
        // this table keep every value, ids included, as a string instead of parsing it.
        String[] oj = {null,
                String.valueOf(T.getCourse_id()),
                T.getCourse_name(),
                String.valueOf(T.getSubject_id()),
                T.getSubject_name(),
                String.valueOf(T.getSection_id()),
                T.getSection_name(),
                T.getSection_type(),
                T.getSection_down_url(),
                T.getSection_down_status(),
                T.getSection_paly_time(),
                T.getSection_down_over_url(),
                T.getSection_down_frame_id(),
                String.valueOf(T.getItem_id()),
                T.getKc_name(),
                T.getPic_url(),
                T.getDuration(),
                T.getCourseware_url(),
                T.getCourseware_url_name()
        };

        db.execSQL("INSERT INTO XRSVideoCacheT VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ", oj);
    }

    /**
     * @param item_id  课程 id
     * @param loadedId 需要修改下载中状态 id
     */
    public void xrsUpdateVideoCacheTLoadId(String item_id, String loadedId) {
        // Sets the frame id and status "3" on every XRSVideoCacheT row of the given item.
        // XRSUpdateBySectionDownUrlComplete later finds those rows by the same frame id text and
        // moves them to status "1".
        ContentValues cv = new ContentValues();
        cv.put("section_down_frame_id", loadedId);
        cv.put("section_down_status", "3");
        db.update("XRSVideoCacheT", cv, "item_id =?", new String[]{String.valueOf(item_id)});
    }

    /**
     * 批量插入操作
     *
     * @param TList VideoCacheT实例化对象集合
     */
    public void InsertMoreVideoCacheT(List<VideoCacheT> TList) {
        // All rows go into one transaction, so either the whole list is stored or none of it is.
        try {
            db.beginTransaction();
            for (VideoCacheT T : TList) {
                String[] oj = {null,
                        String.valueOf(T.getCourse_id()),
                        T.getCourse_name(),
                        String.valueOf(T.getSubject_id()),
                        T.getSubject_name(),
                        String.valueOf(T.getSection_id()),
                        T.getSection_name(),
                        T.getSection_type(),
                        T.getSection_down_url(),
                        T.getSection_down_status(),
                        T.getSection_paly_time(),
                        T.getSection_down_over_url(),
                        T.getSection_down_frame_id(),
                        String.valueOf(T.getItem_id()),
                        T.getKc_name(),
                        T.getPic_url(),
                        T.getDuration(),
                        T.getCourseware_url(),
                        T.getCourseware_url_name()
                };
                // Same positional statement as InsertVideoCacheT, run once per list element inside
                // the open transaction. An empty list runs no insert and commits an empty
                // transaction.
                db.execSQL("INSERT INTO VideoCacheT VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ", oj);
            }
            // Reached only if every insert succeeded. Without this mark, endTransaction rolls back
            // every row inserted in the loop.
            db.setTransactionSuccessful();
        } catch (Exception e) {

        } finally {
            // Runs on success and on failure. An exception from an insert is caught above without
            // being rethrown, so the caller gets no signal and none of the batch is kept.
            db.endTransaction();
        }
    }


    /**
     * 查询操作
     *
     * @param section_id 视讲ID
     * @return VideoCacheT实例化
     */
    public VideoCacheT SelectBySectionId(String section_id) {
        // Returned even when no row matches, in which case every field keeps the default set by
        // the VideoCacheT constructor.
        VideoCacheT T = new VideoCacheT();

        // DISTINCT * only merges rows that are equal in every column, so several different rows
        // for one section can still come back.
        cursor = db.rawQuery("SELECT DISTINCT * FROM VideoCacheT WHERE section_id=? ORDER BY section_id ASC ", new String[]{section_id});

        // Every matching row is copied into the same object, so when several rows match, the
        // values of the last row the cursor returns are the ones kept.
        if (cursor.moveToFirst()) {
            do {
                // course_id, subject_id and section_id must hold decimal integer text. An empty or
                // NULL value makes Integer.parseInt throw NumberFormatException.
                T.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                T.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                T.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                T.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                T.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                T.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                T.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                T.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                T.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                T.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                T.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                T.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));
                // item_id is parsed only when it is present and is not the text "null". A row
                // stored without an id therefore leaves the object's default item id.
                String s = cursor.getString(cursor.getColumnIndex("item_id"));
                if ((!TextUtils.isEmpty(s)) && !"null".equalsIgnoreCase(s)){
                    // Text that is present but not a decimal number, such as "12a", still makes
                    // Integer.parseInt throw here.
                    T.setItem_id(Integer.parseInt(s));
                }
                T.setKc_name(cursor.getString(cursor.getColumnIndex("kc_name")));
                T.setPic_url(cursor.getString(cursor.getColumnIndex("pic_url")));
                T.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
                T.setCourseware_url(cursor.getString(cursor.getColumnIndex("courseware_url")));
                T.setCourseware_url_name(cursor.getString(cursor.getColumnIndex("courseware_url_name")));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return T;
    }

    /**
     * 根据 sctionid 获取下载对象
     *
     * @param section_id 视讲ID
     */
    public XrsVideoCacheT XRSSelectBySectionId(String section_id) {
        // Same lookup as SelectBySectionId, run on XRSVideoCacheT. Ids stay as strings, so no
        // parsing can fail, and the last matching row's values are the ones kept.
        XrsVideoCacheT T = new XrsVideoCacheT();

        cursor = db.rawQuery("SELECT DISTINCT * FROM XRSVideoCacheT WHERE section_id=? ORDER BY section_id ASC ", new String[]{section_id});

        if (cursor.moveToFirst()) {
            do {
                T.setCourse_id(cursor.getString(cursor.getColumnIndex("course_id")));
                T.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                T.setSubject_id(cursor.getString(cursor.getColumnIndex("subject_id")));
                T.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                T.setSection_id(cursor.getString(cursor.getColumnIndex("section_id")));
                T.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                T.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                T.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                T.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                T.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                T.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                T.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));
                // An empty item_id, or the text "null", leaves the field at its default instead of
                // being copied.
                String s = cursor.getString(cursor.getColumnIndex("item_id"));
                if ((!TextUtils.isEmpty(s)) && !"null".equalsIgnoreCase(s)){
                    T.setItem_id(s);
                }
                T.setKc_name(cursor.getString(cursor.getColumnIndex("kc_name")));
                T.setPic_url(cursor.getString(cursor.getColumnIndex("pic_url")));
                T.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
                T.setCourseware_url(cursor.getString(cursor.getColumnIndex("courseware_url")));
                T.setCourseware_url_name(cursor.getString(cursor.getColumnIndex("courseware_url_name")));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return T;
    }

    /**
     * Matches on section_id exactly like SelectBySectionId but fills fewer fields. Duration and
     * the two courseware fields are never read, so they keep their defaults.
     */
    public VideoCacheT SelectBySectionName(String section_id) {
        VideoCacheT T = new VideoCacheT();

        cursor = db.rawQuery("SELECT DISTINCT * FROM VideoCacheT WHERE section_id=? ORDER BY section_id ASC ", new String[]{section_id});

        if (cursor.moveToFirst()) {
            do {
                T.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                T.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                T.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                T.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                T.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                T.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                T.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                T.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                T.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                T.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                T.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                T.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));

                String s = cursor.getString(cursor.getColumnIndex("item_id"));
                if ((!TextUtils.isEmpty(s)) && !"null".equalsIgnoreCase(s)){
                    T.setItem_id(Integer.parseInt(s));
                }
                T.setKc_name(cursor.getString(cursor.getColumnIndex("kc_name")));
                T.setPic_url(cursor.getString(cursor.getColumnIndex("pic_url")));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return T;
    }


    /**
     * 批量查询操作
     *
     * @param section_ids 视讲ID的集合
     * @return VideoCacheT实例化的集合
     */
    public List<VideoCacheT> SelectBySectionIds(List<String> section_ids) {
        // Gathers rows for each id in turn, so the list follows the order of section_ids and a
        // repeated id adds its rows twice. An empty input list gives an empty result.
        List<VideoCacheT> lo = new ArrayList<VideoCacheT>();
        // A transaction wraps all the reads; it is marked successful and ended after the loop.
        db.beginTransaction();
        for (String section_id : section_ids) {
            cursor = db.rawQuery("SELECT DISTINCT * FROM VideoCacheT WHERE section_id=? ORDER BY section_id ASC ", new String[]{section_id});
            if (cursor.moveToFirst()) {
                do {
                    // A new object is made per row, unlike in the single-object lookups, so every
                    // matching row is kept.
                    VideoCacheT selectT = new VideoCacheT();
                    selectT.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                    selectT.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                    selectT.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                    selectT.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                    selectT.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                    selectT.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                    selectT.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                    selectT.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                    selectT.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                    selectT.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                    selectT.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                    selectT.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));

                    String s = cursor.getString(cursor.getColumnIndex("item_id"));
                    if ((!TextUtils.isEmpty(s)) && !"null".equalsIgnoreCase(s)){
                        selectT.setItem_id(Integer.parseInt(s));
                    }
                    selectT.setKc_name(cursor.getString(cursor.getColumnIndex("kc_name")));
                    selectT.setPic_url(cursor.getString(cursor.getColumnIndex("pic_url")));
                    selectT.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
                    selectT.setCourseware_url(cursor.getString(cursor.getColumnIndex("courseware_url")));
                    selectT.setCourseware_url_name(cursor.getString(cursor.getColumnIndex("courseware_url_name")));

                    // Each row becomes its own entry, so one section_id with several distinct rows
                    // adds several entries.
                    lo.add(selectT);

                } while (cursor.moveToNext());
            }
            // Closed inside the loop because the next iteration overwrites the shared cursor field
            // with a new query.
            cursor.close();
        }
        // Marks the read-only transaction successful so endTransaction commits it. Nothing was
        // written, so the stored data is the same either way.
        db.setTransactionSuccessful();
        db.endTransaction();

        return lo;
    }

    /**
     * 根据itemId 获取本地已存储的视讲对象
     *
     * @param item_ids 课程ID的集合
     */
    public List<VideoCacheT> selectByItemIds(List<String> item_ids) {
        // Works like SelectBySectionIds but matches on item_id and has no DISTINCT, so identical
        // rows all appear. Within one item the rows come in section_id order.
        List<VideoCacheT> lo = new ArrayList<VideoCacheT>();
        db.beginTransaction();
        for (String item_id : item_ids) {
            cursor = db.rawQuery("SELECT * FROM VideoCacheT WHERE item_id=? ORDER BY section_id ASC ", new String[]{item_id});
            if (cursor.moveToFirst()) {
                do {
                    VideoCacheT selectT = new VideoCacheT();
                    selectT.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                    selectT.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                    selectT.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                    selectT.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                    selectT.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                    selectT.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                    selectT.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                    selectT.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                    selectT.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                    selectT.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                    selectT.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                    selectT.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));

                    String s = cursor.getString(cursor.getColumnIndex("item_id"));
                    if ((!TextUtils.isEmpty(s)) && !"null".equalsIgnoreCase(s)){
                        selectT.setItem_id(Integer.parseInt(s));
                    }
                    selectT.setKc_name(cursor.getString(cursor.getColumnIndex("kc_name")));
                    selectT.setPic_url(cursor.getString(cursor.getColumnIndex("pic_url")));
                    selectT.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
                    selectT.setCourseware_url(cursor.getString(cursor.getColumnIndex("courseware_url")));
                    selectT.setCourseware_url_name(cursor.getString(cursor.getColumnIndex("courseware_url_name")));

                    lo.add(selectT);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        db.setTransactionSuccessful();
        db.endTransaction();

        return lo;

    }

    /**
     * XRSVideoCacheT counterpart of selectByItemIds. Ids are kept as strings, and an empty or
     * "null" item_id is not copied.
     */
    public List<XrsVideoCacheT> XRSselectByItemIds(List<String> item_ids) {
        List<XrsVideoCacheT> lo = new ArrayList<XrsVideoCacheT>();
        db.beginTransaction();
        for (String item_id : item_ids) {
            cursor = db.rawQuery("SELECT * FROM XRSVideoCacheT WHERE item_id=? ORDER BY section_id ASC ", new String[]{item_id});
            if (cursor.moveToFirst()) {
                do {
                    XrsVideoCacheT selectT = new XrsVideoCacheT();
                    selectT.setCourse_id(cursor.getString(cursor.getColumnIndex("course_id")));
                    selectT.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                    selectT.setSubject_id(cursor.getString(cursor.getColumnIndex("subject_id")));
                    selectT.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                    selectT.setSection_id(cursor.getString(cursor.getColumnIndex("section_id")));
                    selectT.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                    selectT.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                    selectT.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                    selectT.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                    selectT.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                    selectT.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                    selectT.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));

                    String s = cursor.getString(cursor.getColumnIndex("item_id"));
                    if ((!TextUtils.isEmpty(s)) && !"null".equalsIgnoreCase(s)){
                        selectT.setItem_id(s);
                    }
                    selectT.setKc_name(cursor.getString(cursor.getColumnIndex("kc_name")));
                    selectT.setPic_url(cursor.getString(cursor.getColumnIndex("pic_url")));
                    selectT.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
                    selectT.setCourseware_url(cursor.getString(cursor.getColumnIndex("courseware_url")));
                    selectT.setCourseware_url_name(cursor.getString(cursor.getColumnIndex("courseware_url_name")));

                    lo.add(selectT);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        db.setTransactionSuccessful();
        db.endTransaction();

        return lo;

    }

    /**
     * 查询已下载课程班级列表
     */
    public List<VideoCacheT> SelectByClassId() {
        // One entry per distinct course_id, course_name and section_type among rows with status
        // "1", ordered by course and then type; only those three fields are set. For example, two
        // finished rows of course 5 with type "1" and one of course 5 with type "2" give two
        // entries.
        List<VideoCacheT> lo = new ArrayList<VideoCacheT>();
        // DISTINCT applies to the three selected columns together, so a course with one name and
        // type appears once, however many sections it has.
        cursor = db.rawQuery("SELECT DISTINCT course_id, course_name, section_type FROM VideoCacheT WHERE section_down_status=? ORDER BY course_id ASC , section_type ASC ", new String[]{"1"});
        if (cursor.moveToFirst()) {
            do {
                VideoCacheT selectT = new VideoCacheT();
                selectT.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                selectT.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                selectT.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                lo.add(selectT);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return lo;
    }


    /**
     * 根据章节ID查询
     *
     * @param course_id 章节ID
     * @return VideoCacheT实例化的集合
     */
    public List<VideoCacheT> SelectByCourseId(String course_id, String section_type) {
        // Lists the distinct subjects of one course and type among finished rows. Only subject_id,
        // subject_name and section_type are set, and subject_id must parse as an integer.
        List<VideoCacheT> lo = new ArrayList<VideoCacheT>();
        cursor = db.rawQuery("SELECT DISTINCT subject_id, subject_name, section_type FROM VideoCacheT WHERE section_down_status=? AND course_id =?  AND section_type =?  ORDER BY course_id ASC ", new String[]{"1", course_id, section_type});
        if (cursor.moveToFirst()) {
            do {
                VideoCacheT selectT = new VideoCacheT();
                selectT.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                selectT.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                selectT.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                lo.add(selectT);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return lo;
    }


    /**
     * 根据课程ID查询
     *
     * @param subject_id 课程ID
     * @return VideoCacheT实例化的集合
     */
    public List<VideoCacheT> SelectBySubjectId(String subject_id, String section_type) {
        // Lists the distinct finished sections of one subject and type in section_id order. Only
        // the id, the name and section_down_over_url are set.
        List<VideoCacheT> lo = new ArrayList<VideoCacheT>();
        cursor = db.rawQuery("SELECT DISTINCT section_id, section_name, section_down_over_url FROM VideoCacheT WHERE section_down_status=? AND subject_id =?  AND section_type =?  ORDER BY section_id ASC ", new String[]{"1", subject_id, section_type});
        if (cursor.moveToFirst()) {
            do {
                VideoCacheT selectT = new VideoCacheT();
                selectT.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                selectT.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                selectT.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                lo.add(selectT);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return lo;
    }

    /**
     * 根据课程ID查询
     *
     * @param course_id 课程ID
     * @return VideoCacheT实例化的集合
     */
    public List<VideoCacheT> SelectByCourseIdAll(@NonNull String course_id) {
        // Full copies of every finished row of one course, ordered by subject_id. The id columns
        // follow the same parsing rules as in SelectBySectionId.
        List<VideoCacheT> lo = new ArrayList<VideoCacheT>();
        cursor = db.rawQuery("SELECT DISTINCT * FROM VideoCacheT WHERE section_down_status=? AND course_id=? ORDER BY subject_id ASC ", new String[]{"1", course_id});

        if (cursor.moveToFirst()) {
            do {
                VideoCacheT selectT = new VideoCacheT();
                selectT.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                selectT.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                selectT.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                selectT.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                selectT.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                selectT.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                selectT.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                selectT.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                selectT.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                selectT.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                selectT.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                selectT.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));

                String s = cursor.getString(cursor.getColumnIndex("item_id"));
                if ((!TextUtils.isEmpty(s)) && !"null".equalsIgnoreCase(s)){
                    selectT.setItem_id(Integer.parseInt(s));
                }
                selectT.setKc_name(cursor.getString(cursor.getColumnIndex("kc_name")));
                selectT.setPic_url(cursor.getString(cursor.getColumnIndex("pic_url")));
                selectT.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
                selectT.setCourseware_url(cursor.getString(cursor.getColumnIndex("courseware_url")));
                selectT.setCourseware_url_name(cursor.getString(cursor.getColumnIndex("courseware_url_name")));
                lo.add(selectT);

            } while (cursor.moveToNext());
        }

        cursor.close();

        return lo;
    }

    /**
     * 查询
     *
     * @return VideoCacheT实例化的集合
     */
    public List<VideoCacheT> SelectAll() {
        // Every finished row of VideoCacheT, fully copied, in section_id order. A row whose id
        // columns are not integer text makes the whole call throw.
        List<VideoCacheT> lo = new ArrayList<VideoCacheT>();
        cursor = db.rawQuery("SELECT DISTINCT * FROM VideoCacheT WHERE section_down_status=? ORDER BY section_id ASC ", new String[]{"1"});
        if (cursor.moveToFirst()) {
            do {
                VideoCacheT selectT = new VideoCacheT();
                selectT.setCourse_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                selectT.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                selectT.setSubject_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id"))));
                selectT.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                selectT.setSection_id(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                selectT.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                selectT.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                selectT.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                selectT.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                selectT.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                selectT.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                selectT.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));

                String s = cursor.getString(cursor.getColumnIndex("item_id"));
                if ((!TextUtils.isEmpty(s)) && !"null".equalsIgnoreCase(s)){
                    selectT.setItem_id(Integer.parseInt(s));
                }
                selectT.setKc_name(cursor.getString(cursor.getColumnIndex("kc_name")));
                selectT.setPic_url(cursor.getString(cursor.getColumnIndex("pic_url")));
                selectT.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
                selectT.setCourseware_url(cursor.getString(cursor.getColumnIndex("courseware_url")));
                selectT.setCourseware_url_name(cursor.getString(cursor.getColumnIndex("courseware_url_name")));
                lo.add(selectT);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return lo;
    }

    /**
     * 查询已下载的视讲，并按课程(subject_id)分组
     */
    public List<Course> selectCacheOverVideos(Integer course_id, String section_type) {
        // Filled from courseMap after the cursor loop, so the order of courses follows HashMap
        // iteration, not subject_id.
        final List<Course> courses = new ArrayList<>();
        // Keys are subject_id values. Each key's Course collects its videos in the cursor's
        // section_id order.
        final Map<Integer, Course> courseMap = new HashMap<>();
        cursor = db.rawQuery("SELECT * FROM VideoCacheT WHERE section_down_status = ? AND course_id = ? AND section_type = ?  ORDER BY section_id ASC ", new String[]{"1", String.valueOf(course_id), section_type});

        // An empty result skips the loop, and the method then returns an empty list.
        if ((cursor != null) && (cursor.moveToFirst())) {
            do {
                final Video video = new Video();
                // The video id is taken from section_id and the subcourse id from course_id, both
                // parsed as integers, so non-numeric text throws NumberFormatException.
                video.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("section_id"))));
                video.setSubcourseId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                video.setVideoTitle(cursor.getString(cursor.getColumnIndex("section_name")));
                // The playable URL is section_down_over_url, not section_down_url.
                video.setVideoUrl(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                video.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
                video.setCoursewareUrl(cursor.getString(cursor.getColumnIndex("courseware_url")));
                video.setCoursewareUrlName(cursor.getString(cursor.getColumnIndex("courseware_url_name")));
                // The type comes from the argument rather than from the row; it is the same value,
                // because the WHERE clause filters on it.
                video.setMateriaProper(section_type);

                // Groups rows by subject. Rows (subject 7, section 1), (subject 9, section 2) and
                // (subject 7, section 3) give Course 7 with sections 1 and 3, and Course 9 with
                // section 2.
                final Integer id = Integer.parseInt(cursor.getString(cursor.getColumnIndex("subject_id")));
                if (!courseMap.containsKey(id)) {
                    // The first row of a subject creates its Course and supplies the subject name;
                    // later rows of that subject only add videos.
                    final Course course = new Course();
                    course.setId(id);
                    course.setName(cursor.getString(cursor.getColumnIndex("subject_name")));
                    final List<Video> videos = new ArrayList<Video>();
                    videos.add(video);
                    course.setVideos(videos);
                    courseMap.put(id, course);
                } else {
                    final Course course = courseMap.get(id);
                    final List<Video> videos = course.getVideos();
                    // A Course whose list is null keeps null, and the video is dropped. Courses
                    // created in the branch above always start with a list.
                    if (null != videos) {
                        videos.add(video);
                    }
                    course.setVideos(videos);
                    courseMap.put(id, course);
                }
            } while (cursor.moveToNext());
        }

        if (!courseMap.isEmpty()) {
            for (Map.Entry<Integer, Course> entry : courseMap.entrySet()) {
                courses.add(entry.getValue());
            }
        }

        // Closed after the map has been copied into the result; the cursor is not read after the
        // loop.
        cursor.close();

        return courses;
    }



    public List<CourseSetList> selectCacheOverCourseByItemId(Integer item_id) {
        // One entry per distinct course and type combination among finished rows of the item.
        List<CourseSetList> courses = new ArrayList<>();
        cursor = db.rawQuery("SELECT DISTINCT course_id , course_name , section_type FROM VideoCacheT WHERE section_down_status = ? AND item_id = ?  ORDER BY section_id ASC ", new String[]{"1", String.valueOf(item_id)});

        if ((cursor != null) && (cursor.moveToFirst())) {
            do {
                CourseSetList course = new CourseSetList();
                course.setSubcourseId(Integer.parseInt(cursor.getString(cursor.getColumnIndex("course_id"))));
                course.setSubcourseName(cursor.getString(cursor.getColumnIndex("course_name")));

                // section_type is stored unchanged in materiaProper and also mapped to a fixed
                // label for "1" to "4". Any other value, including NULL, leaves the label unset.
                String section_type = cursor.getString(cursor.getColumnIndex("section_type"));
                course.setMateriaProper(section_type);
                if ("1".equals(section_type)) {
                    course.setMateriaProperName("精讲");
                } else if ("2".equals(section_type)) {
                    course.setMateriaProperName("冲刺");
                } else if ("3".equals(section_type)) {
                    course.setMateriaProperName("押题");
                } else if ("4".equals(section_type)) {
                    course.setMateriaProperName("直播");
                }

                courses.add(course);
            } while (cursor.moveToNext());
        }

        cursor.close();

        return courses;
    }


    /**
     * Counts finished rows per item_id. Rows for items 12, 12 and 15 give item 12 with count 2 and
     * item 15 with count 1.
     */
    public List<OrderDetial> selectAllCacheOverCourse(){
        List<OrderDetial> courses = new ArrayList<>();
        final Map<Integer , OrderDetial> courseMaps = new HashMap<>();
        // Reused across rows; it only ever points to the entry for the current row's item.
        OrderDetial detial = null ;
        // Only the three needed columns are read. The section_id order decides which row supplies
        // kc_name and pic_url: the first row seen for each item.
        cursor = db.rawQuery("SELECT item_id , kc_name , pic_url FROM VideoCacheT WHERE section_down_status=? ORDER BY section_id ASC ", new String[]{"1"});
        if ((cursor != null) && (cursor.moveToFirst())) {
            do {
                // getInt returns a primitive int, which is boxed here, so itemId is never null and
                // every row is counted under some id.
                Integer itemId = cursor.getInt(cursor.getColumnIndex("item_id"));
                if (itemId != null) {
                    if (courseMaps.containsKey(itemId)) {
                        detial = courseMaps.get(itemId);
                        // The entry is updated in place; the put stores the same object back under
                        // its key.
                        detial.setCount(detial.getCount() +1);
                        courseMaps.put(itemId , detial);
                    } else {
                        detial  = new OrderDetial();
                        detial.setItemsId(itemId);
                        detial.setCount(1);
                        detial.setKcname(cursor.getString(cursor.getColumnIndex("kc_name")));
                        detial.setPicUrl(cursor.getString(cursor.getColumnIndex("pic_url")));
                        courseMaps.put(itemId , detial);

                    }
                }

            } while (cursor.moveToNext());
        }


        // Output order follows HashMap iteration rather than section or item order.
        if (!courseMaps.isEmpty()) {
            for (Map.Entry<Integer, OrderDetial> entry : courseMaps.entrySet()){
                courses.add(entry.getValue());
            }
        }


        cursor.close();

        return courses;
    }

    /**
     * Reads every XRSVideoCacheT row, whatever its section_down_status. Each row is fully copied,
     * ids are kept as strings, and rows come in section_id order.
     */
    public List<XrsVideoCacheT> XrsSelectAllCacheOverCourse() {
        List<XrsVideoCacheT> courses = new ArrayList<>();
        final Map<Integer, OrderDetial> courseMaps = new HashMap<>();
        // The query has no placeholders, so null is passed for the selection arguments.
        cursor = db.rawQuery("SELECT *  FROM XRSVideoCacheT ORDER BY section_id ASC ", null);
        if ((cursor != null) && (cursor.moveToFirst())) {
            do {
                XrsVideoCacheT T = new XrsVideoCacheT();

                String course_id = cursor.getString(cursor.getColumnIndex("course_id"));
                // An empty or NULL course_id, subject_id or section_id leaves that field at its
                // default instead of being copied.
                if (!TextUtils.isEmpty(course_id)) {
                    T.setCourse_id(course_id);
                }
                T.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                String subject_id = cursor.getString(cursor.getColumnIndex("subject_id"));

                if (!TextUtils.isEmpty(subject_id)) {
                    T.setSubject_id(subject_id);
                }
                T.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                String section_id = cursor.getString(cursor.getColumnIndex("section_id"));
                if (!TextUtils.isEmpty(section_id)) {
                    T.setSection_id(section_id);
                }
                T.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                T.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                T.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                T.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                T.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                T.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                T.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));

                String s = cursor.getString(cursor.getColumnIndex("item_id"));
                if ((!TextUtils.isEmpty(s)) && !"null".equalsIgnoreCase(s)){
                    T.setItem_id(s);
                }
                T.setKc_name(cursor.getString(cursor.getColumnIndex("kc_name")));
                T.setPic_url(cursor.getString(cursor.getColumnIndex("pic_url")));
                T.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
                T.setCourseware_url(cursor.getString(cursor.getColumnIndex("courseware_url")));
                T.setCourseware_url_name(cursor.getString(cursor.getColumnIndex("courseware_url_name")));
                courses.add(T);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return courses;
    }

    /**
     * 查询数据
     *
     * @param itemid 课程ID
     */

    public XrsVideoCacheT XrsSelectAllCacheOverCourseItemId(String itemid) {
        final Map<Integer, OrderDetial> courseMaps = new HashMap<>();
        // Only the first row, the one with the lowest section_id for this item, is copied; later
        // rows are ignored.
        cursor = db.rawQuery("SELECT *  FROM XRSVideoCacheT WHERE item_id=? ORDER BY section_id ASC ", new String[]{itemid});
        if ((cursor != null) && (cursor.moveToFirst())) {
                // Built only when a row exists; with no row, the method goes straight to the null
                // return.
                XrsVideoCacheT  T = new XrsVideoCacheT();
                String course_id = cursor.getString(cursor.getColumnIndex("course_id"));
                if (!TextUtils.isEmpty(course_id)) {
                    T.setCourse_id(course_id);
                }
                T.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                String subject_id = cursor.getString(cursor.getColumnIndex("subject_id"));

                if (!TextUtils.isEmpty(subject_id)) {
                    T.setSubject_id(subject_id);
                }
                T.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                String section_id = cursor.getString(cursor.getColumnIndex("section_id"));
                if (!TextUtils.isEmpty(section_id)) {
                    T.setSection_id(section_id);
                }
                T.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                T.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                T.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                T.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                T.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                T.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                T.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));
                String s = cursor.getString(cursor.getColumnIndex("item_id"));
                if ((!TextUtils.isEmpty(s)) && !"null".equalsIgnoreCase(s)) {
                    T.setItem_id(s);
                }
                T.setKc_name(cursor.getString(cursor.getColumnIndex("kc_name")));
                T.setPic_url(cursor.getString(cursor.getColumnIndex("pic_url")));
                T.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
                T.setCourseware_url(cursor.getString(cursor.getColumnIndex("courseware_url")));
                T.setCourseware_url_name(cursor.getString(cursor.getColumnIndex("courseware_url_name")));
            // The cursor is closed on both paths: here before the row is returned, and below
            // before null is returned when nothing matches.
            cursor.close();
            return T;
        }

        cursor.close();
        // Null, not an empty object, means the item has no XRSVideoCacheT rows, so callers must
        // check for it.
        return null;
    }

    /**
     * 获取正在下载中的视讲
     *
     * @return VideoCacheT实例化的集合
     */
    public List<VideoCacheT> SelectAllByDownLoad() {
        List<VideoCacheT> lo = new ArrayList<VideoCacheT>();
        // Status "0" is also the value DeleteBySectionUrls deletes on, so the rows listed here are
        // the ones that method can remove.
        cursor = db.rawQuery("SELECT DISTINCT * FROM VideoCacheT WHERE section_down_status=? ORDER BY section_id ASC ", new String[]{"0"});
        if (cursor.moveToFirst()) {
            do {
                VideoCacheT selectT = new VideoCacheT();

                // Unlike the other VideoCacheT readers, this one skips empty or NULL id columns
                // instead of parsing them. Only non-numeric text can still throw.
                String course_id = cursor.getString(cursor.getColumnIndex("course_id"));
                if (!TextUtils.isEmpty(course_id)) {
                    selectT.setCourse_id(Integer.parseInt(course_id));
                }
                selectT.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
                String subject_id = cursor.getString(cursor.getColumnIndex("subject_id"));

                if (!TextUtils.isEmpty(subject_id)) {
                    selectT.setSubject_id(Integer.parseInt(subject_id));
                }
                selectT.setSubject_name(cursor.getString(cursor.getColumnIndex("subject_name")));
                String section_id = cursor.getString(cursor.getColumnIndex("section_id"));
                if (!TextUtils.isEmpty(section_id)) {
                    selectT.setSection_id(Integer.parseInt(section_id));
                }
                selectT.setSection_name(cursor.getString(cursor.getColumnIndex("section_name")));
                selectT.setSection_type(cursor.getString(cursor.getColumnIndex("section_type")));
                selectT.setSection_down_url(cursor.getString(cursor.getColumnIndex("section_down_url")));
                selectT.setSection_down_status(cursor.getString(cursor.getColumnIndex("section_down_status")));
                selectT.setSection_paly_time(cursor.getString(cursor.getColumnIndex("section_paly_time")));
                selectT.setSection_down_over_url(cursor.getString(cursor.getColumnIndex("section_down_over_url")));
                selectT.setSection_down_frame_id(cursor.getString(cursor.getColumnIndex("section_down_frame_id")));

                String s = cursor.getString(cursor.getColumnIndex("item_id"));
                if ((!TextUtils.isEmpty(s)) && !"null".equalsIgnoreCase(s)){
                    selectT.setItem_id(Integer.parseInt(s));
                }
                selectT.setKc_name(cursor.getString(cursor.getColumnIndex("kc_name")));
                selectT.setPic_url(cursor.getString(cursor.getColumnIndex("pic_url")));
                selectT.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
                selectT.setCourseware_url(cursor.getString(cursor.getColumnIndex("courseware_url")));
                selectT.setCourseware_url_name(cursor.getString(cursor.getColumnIndex("courseware_url_name")));
                lo.add(selectT);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return lo;
    }

    /**
     * 根据渠道链接将下载状态标记为已删除
     *
     * @param section_down_url 渠道链接
     */
    public void UpdateFileDeleteBySectionDownUrl(String section_down_url) {
        // Status "-1" takes the rows out of every status-"1" and status-"0" query, and out of both
        // status-filtered deletes, while the rows stay in the table.
        ContentValues cv = new ContentValues();
        cv.put("section_down_status", "-1");
        // Every row with this URL is updated, not just one.
        db.update("VideoCacheT", cv, "section_down_url =?", new String[]{String.valueOf(section_down_url)});
    }

    /**
     * 根据下载ID将下载状态标记为已完成
     *
     * @param frameid DownLoadFrameId
     */
    public void XRSUpdateBySectionDownUrlComplete(int frameid) {
        // Matches the frame id text written by xrsUpdateVideoCacheTLoadId. The int becomes its
        // decimal text, so 42 matches a stored "42".
        ContentValues cv = new ContentValues();
        cv.put("section_down_status", "1");
        // Every row that shares the frame id changes, so all sections of an item tagged together
        // by xrsUpdateVideoCacheTLoadId move to "1" at once.
        db.update("XRSVideoCacheT", cv, "section_down_frame_id =?", new String[]{String.valueOf(frameid)});
    }

    /**
     * 修改下载状态字段值（视讲下载）
     *
     * @param section_down_url 渠道链接
     */
    public void UpdateBySectionDownUrl(String section_down_url) {
        // Status "1" is the value the finished-row queries, DeleteBySectionId and deleteByItemIds
        // select on. Every row with this URL changes.
        ContentValues cv = new ContentValues();
        cv.put("section_down_status", "1");
        db.update("VideoCacheT", cv, "section_down_url =?", new String[]{String.valueOf(section_down_url)});
    }

    /**
     * 修改播放时长字段值（视讲播放）
     *
     * @param section_id 视讲ID
     * @param time       时长
     */
    public void UpdataBySectionId(String section_id, String time) {
        // Overwrites section_paly_time on every row with this section_id.
        ContentValues cv = new ContentValues();
        cv.put("section_paly_time", time);
        db.update("VideoCacheT", cv, "section_id =?", new String[]{String.valueOf(section_id)});
    }

    /**
     * 修改下载ID字段值（视讲下载）
     *
     * @param section_id 视讲ID
     * @param id         下载ID
     */
    public void UpdataDownloadIdBySectionId(String section_id, int id) {
        // The int is stored as its decimal text in section_down_frame_id.
        ContentValues cv = new ContentValues();
        cv.put("section_down_frame_id", String.valueOf(id));
        db.update("VideoCacheT", cv, "section_id =?", new String[]{String.valueOf(section_id)});
    }

    /**
     * 根据视讲ID删除数据
     *
     * @param section_id 视讲ID
     */
    public void DeleteBySectionId(String section_id) {
        // Only rows with status 1 are deleted; a row still at "0", or marked "-1", stays.
        db.execSQL(" DELETE FROM VideoCacheT WHERE section_id =?  AND section_down_status = 1 ", new String[]{section_id});
    }


    /**
     * 根据视讲ID批量删除数据
     *
     * @param section_ids 视讲ID集合
     */
    public void DeleteBySectionId(List<String> section_ids) {
        // One transaction for the whole list, marked successful only after every delete has run.
        // An empty list commits an empty transaction.
        db.beginTransaction();
        for (String section_id : section_ids) {
            db.execSQL(" DELETE FROM VideoCacheT WHERE section_id =?  AND section_down_status = 1 ", new String[]{section_id});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * 根据渠道链接参数来删除数据
     *
     * @param section_down_url 渠道链接集合
     */
    public void DeleteBySectionUrls(List<String> section_down_url) {
        // For each URL, only rows with status 0 are deleted, so finished rows stay. The
        // transaction is marked successful once, after the loop.
        db.beginTransaction();
        for (String url : section_down_url) {
            db.execSQL(" DELETE FROM VideoCacheT WHERE section_down_url =?  AND section_down_status = 0 ", new String[]{url});
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * 删除重复的数据
     */
    public void DeleteRepeatTheMessage() {
        // Keeps a row if it has the highest ROWID in its section_down_url group or in its
        // section_name group, and deletes the rest. For example, with r1 (url A, name X), r2 (url
        // A, name Y) and r3 (url B, name X), r2 and r3 are the newest for A, B, X and Y, so only
        // r1 is deleted. GROUP BY puts all NULL values into a single group.
        db.execSQL(" DELETE FROM VideoCacheT WHERE ROWID NOT IN ( SELECT MAX( ROWID ) FROM VideoCacheT GROUP BY section_down_url ) " + "AND" + "  ROWID " + "NOT" + " IN ( SELECT " + "MAX" + "( ROWID ) FROM VideoCacheT GROUP BY section_name )");
    }

    /**
     * 删除所有相同的信息
     */
    public void xrsDeleteRepeatTheMessage(){
        // Applies the same keep rule to XRSVideoCacheT, grouped on the same two columns.
        db.execSQL(" DELETE FROM XRSVideoCacheT WHERE ROWID NOT IN ( SELECT MAX( ROWID ) FROM XRSVideoCacheT GROUP BY section_down_url ) " + "AND" + "  ROWID " + "NOT" + " IN ( SELECT " + "MAX" + "( ROWID ) FROM XRSVideoCacheT GROUP BY section_name )");
    }

    /**
     * 根据课程ID,批量删除数据
     *
     * @param item_ids 课程ID
     */
    public boolean deleteByItemIds(List<String> item_ids) {
        // Returns true once every delete has run and the transaction is marked successful. Any
        // Throwable returns false, and endTransaction then rolls back every delete in the batch.
        try {
            db.beginTransaction();
            for (String item_id : item_ids) {
                // Only finished rows of each item are removed.
                db.execSQL(" DELETE FROM VideoCacheT WHERE item_id =?  AND section_down_status = 1 ", new String[]{item_id});
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Throwable e) {
            return false;
        } finally {
            // Runs before either return value reaches the caller. It commits when the transaction
            // was marked successful and rolls back otherwise.
            db.endTransaction();
        }
    }


    /**
     * 根据视讲ID批量删除已下载视讲
     *
     * @param item_ids 视讲ID集合
     */
    public boolean XRSdeleteByItemIds(List<String> item_ids) {
        // Each list value is matched against section_id, not item_id, and rows are deleted
        // whatever their status. Otherwise it works like deleteByItemIds, with true meaning all
        // the deletes were committed.
        try {
            db.beginTransaction();
            for (String section_id : item_ids) {
                db.execSQL(" DELETE FROM XRSVideoCacheT WHERE section_id =? ", new String[]{section_id});
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Throwable e) {
            return false;
        } finally {
            db.endTransaction();
        }
    }



    /**
     * 打开数据库
     */
    public void Open() {
        // If a database is already open, it is closed and a new one fetched, so calling Open twice
        // is allowed and db ends up holding a newly opened writable database.
        if (null != db) {
            if (true == db.isOpen()) {
                db.close();
                db = dbHelper.getWritableDatabase();
            } else {
                // Replaces a database that Close left behind in the closed state.
                db = dbHelper.getWritableDatabase();
            }
        } else {
            db = dbHelper.getWritableDatabase();
        }
    }

    /**
     * 关闭数据库
     */
    public void Close() {
        // Closes the database only if it is open and keeps the reference, so a later Open sees it
        // closed and fetches a new one. Data methods called between Close and Open fail on the
        // closed database.
        if (null != db) {
            if (true == db.isOpen()) {
                db.close();
            }
        }
    }
}
