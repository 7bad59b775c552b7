/*
 * Shows the cached lessons of one purchased item as an expandable list grouped by material type,
 * with a bar for reopening the last watched video. The order detail from the launch intent drives
 * the screen. init opens the database, then MyItemCourselist reads the cached rows for the order's
 * item id and builds the groups, while onResume refreshes the resume bar from the video-record
 * store. The database opened in init stays open until onDestroy closes it. A network callback
 * holds a second path that builds the same groups from a server reply, filtered by the order's
 * purchase config.
 */
package com.talmenia.app.activity.modular.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.course.MyItemCourseExpandableListAdt;
import com.talmenia.app.activity.modular.activity.home.HomeMyCourseVideosAct_;
import com.talmenia.app.dao.ICourse;
import com.talmenia.app.dao.impl.CourseImpl;
import com.talmenia.app.db.database.DBManager;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.CourseSetList;
import com.talmenia.app.entity.OrderDetial;
import com.talmenia.app.entity.User;
import com.talmenia.app.greendao.entity.ReadVideoRecord;
import com.talmenia.app.greendao.util.ReadVideoRecordUtils;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.StaticUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EActivity(R.layout.public_eduol_mycourseitem)
public class CacheCourseItemAct extends Activity {

    @ViewById(R.id.mycourseitem_listview)
    ExpandableListView mycourseitem_listview;
    @ViewById(R.id.main_top_title)
    TextView main_top_title;
    @ViewById(R.id.load_view)
    LinearLayout load_view;
    @ViewById(R.id.course_item_learn_record_video_name)
    TextView course_item_learn_record_video_name;
    @ViewById(R.id.course_item_learn_record_video_bottom)
    RelativeLayout course_item_learn_record_video_bottom;
    @ViewById(R.id.course_item_mycourse_now_wx)
    ImageView course_item_mycourse_now_wx;
    User user_Info;
    /**
     * Flat lesson list from the last load, either the cached rows or the parsed server reply.
     */
    List<CourseSetList> crlist;
    /**
     * Group headers for the adapter; each holds, as its child list, the lessons of one material
     * type, in a fixed type order.
     */
    List<CourseSetList> mFilteredArrayList;
    MyItemCourseExpandableListAdt grid;
    /**
     * Read from the intent extra "OrderDetial"; its item id keys both the cache query and the
     * video-record lookup, and its config is used for purchase filtering.
     */
    @Extra("OrderDetial")
    OrderDetial orDetial;

    @StringRes(R.string.all_loading)
    String all_loading;
    ICourse iCourse = new CourseImpl();
    private DBManager dbManager;

    @AfterViews
    void init() {
        dbManager = new DBManager(this);
        // The database must be open before MyItemCourselist queries it, and it stays open until
        // onDestroy.
        dbManager.Open();
        user_Info = DemoApplication.getInstance().getAccount();
        // The loader is hidden straight away because the rows come from the local database in the
        // same call.
        load_view.setVisibility(View.GONE);
        mycourseitem_listview.setDividerHeight(0);
        if (orDetial != null) {
            MyItemCourselist();
            main_top_title.setText(orDetial.getKcname());
        }
    }

    /************
     * 初始化当前选中的课程目录
     ************/
    private void MyItemCourselist() {
        // A null or empty result leaves the list with no adapter, so the screen shows only the
        // title.
        crlist = dbManager.selectCacheOverCourseByItemId(orDetial.getItemsId());
        if (crlist != null && !crlist.isEmpty()) {
            mFilteredArrayList = new ArrayList<>();
            List<CourseSetList> plList = new ArrayList<>();
            List<CourseSetList> cjList = new ArrayList<>();
            List<CourseSetList> yhList = new ArrayList<>();
            List<CourseSetList> zbList = new ArrayList<>();
            // Sorts rows by their material-type string. Null rows and values other than "1" to "4"
            // are dropped. For example, values "1", "3", "1", "7" give two rows in the first
            // bucket, one in the third, and none kept for "7".
            for (int i = 0; i < crlist.size(); i++) {
                CourseSetList courseSetList = crlist.get(i);
                if (courseSetList != null) {
                    if ("1".equals(courseSetList.getMateriaProper())) {
                        plList.add(courseSetList);
                    } else if ("2".equals(courseSetList.getMateriaProper())) {
                        cjList.add(courseSetList);
                    } else if ("3".equals(courseSetList.getMateriaProper())) {
                        yhList.add(courseSetList);
                    } else if ("4".equals(courseSetList.getMateriaProper())) {
                        zbList.add(courseSetList);
                    }
                }
            }
            // Only non-empty buckets become groups, in fixed order, so a group's index does not
            // tell its type. If only types "2" and "4" are present, group 0 is the "2" group.
            if (plList.size() > 0) {
                CourseSetList no = new CourseSetList();
                no.setChildCourseSetList(plList);
                no.setMateriaProperName("精讲");
                mFilteredArrayList.add(no);
            }
            if (cjList.size() > 0) {
                CourseSetList no = new CourseSetList();
                no.setChildCourseSetList(cjList);
                no.setMateriaProperName("冲刺");
                mFilteredArrayList.add(no);
            }
            if (yhList.size() > 0) {
                CourseSetList no = new CourseSetList();
                no.setChildCourseSetList(yhList);
                no.setMateriaProperName("押题");
                mFilteredArrayList.add(no);
            }
            if (zbList.size() > 0) {
                CourseSetList no = new CourseSetList();
                no.setChildCourseSetList(zbList);
                no.setMateriaProperName("直播");
                mFilteredArrayList.add(no);
            }
            grid = new MyItemCourseExpandableListAdt(this, mFilteredArrayList, orDetial, true);
            mycourseitem_listview.setAdapter(grid);
            mycourseitem_listview.setDividerHeight(0);
            // The count is read once, before any group is expanded, and sets the loop bound, so
            // every built group ends up expanded.
            int groupCount = mycourseitem_listview.getCount();
            for (int i = 0; i < groupCount; i++) {
                mycourseitem_listview.expandGroup(i);
            }
        }

    }

    @Click({R.id.main_top_back, R.id.course_item_learn_record_video_bottom, R.id.course_item_mycourse_now_wx})
    void Clicked(View v) {
        if (v.getId() == R.id.main_top_back) {
            finish();
        } else if (v.getId() == R.id.course_item_learn_record_video_bottom) {
            //最近学习
            ReadVideoRecordUtils mUtils = new ReadVideoRecordUtils();
            // The lookup uses 0 and this item's id. If no record is found, the click does nothing.
            ReadVideoRecord mReadVideoRecord = mUtils.SelectbyVideoId(0, orDetial.getItemsId());
            if (mReadVideoRecord != null) {
                // Opens the video screen for the recorded sub-course, passing the item id, the
                // material type id as "Type" and from = 1.
                startActivity(new Intent(this, HomeMyCourseVideosAct_.class).putExtra("vCourse", new Course(mReadVideoRecord.getSubcourseId())).putExtra("ItemId", mReadVideoRecord.getItemId())
                        .putExtra("Type", mReadVideoRecord.getMateriaProperId()).putExtra("from", 1));
            }
        } else if (v.getId() == R.id.course_item_mycourse_now_wx) {
            StaticUtils.startForApple(CacheCourseItemAct.this, getString(R.string.start_applets_add_group_index));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a record written while another screen was in
        // front shows up here.
        getVideoCored();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database opened in init.
        dbManager.Close();
    }

    /**
     * 获取最近观看的视频
     */
    private void getVideoCored() {
        ReadVideoRecordUtils mUtils = new ReadVideoRecordUtils();
        // A missing record hides the bar. A record found on a later resume shows it again.
        ReadVideoRecord mReadVideoRecord = mUtils.SelectbyVideoId(0, orDetial.getItemsId());//获取指定视频
        if (mReadVideoRecord != null) {
            // The label is a fixed string resource followed by the recorded video's name.
            course_item_learn_record_video_name.setText(getString(R.string.course_learn_video_name_record) + mReadVideoRecord.getVideoName());
            course_item_learn_record_video_bottom.setVisibility(View.VISIBLE);
        } else {
            course_item_learn_record_video_bottom.setVisibility(View.GONE);
        }
    }


    /**
     * Handles a server reply with the same grouping as MyItemCourselist. It keeps only lessons
     * whose material type matches an entry in the purchase config for the lesson's sub-course.
     * Errors are ignored.
     */
    OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {

        @Override
        public void onError(Request request, Exception e) {

        }

        @Override
        public void onResponse(String response) {
            // A null or empty reply leaves the list as it is.
            if (response != null && !response.equals("")) {
                // Only a result code of 1 goes on to parse the reply's "V" field. Any other code
                // leaves the list unchanged.
                int recode = EduolGetUtil.ReJsonStr(response);
                if (recode == 1) {
                    crlist = iCourse.CourseListbxDate(EduolGetUtil.ReJsonVstr(response, "V"), false);
                    if (crlist == null)
                        return;
                    mFilteredArrayList = new ArrayList<>();
                    List<CourseSetList> plList = new ArrayList<>();
                    List<CourseSetList> cjList = new ArrayList<>();
                    List<CourseSetList> yhList = new ArrayList<>();
                    List<CourseSetList> zbList = new ArrayList<>();
                    for (int i = 0; i < crlist.size(); i++) {
                        CourseSetList courseSetList = crlist.get(i);
                        // Overwritten for each lesson. A null map drops that lesson.
                        maplistMap = DemoApplication.getInstance().getConfigBuy(courseSetList.getSubcourseId(), orDetial.getConfig());
                        if (maplistMap != null) {
                            for (Map.Entry<String, Integer> entry : maplistMap.entrySet()) {
                                // Matches when either string contains the other. For example, key
                                // "12" and type "1" match because "12".indexOf("1") is 0, so the
                                // lesson goes to the first bucket.
                                if (courseSetList.getMateriaProper().indexOf(entry.getKey()) > -1 || entry.getKey().indexOf(courseSetList.getMateriaProper()) > -1) {
                                    if ("1".equals(courseSetList.getMateriaProper())) {
                                        plList.add(courseSetList);
                                    } else if ("2".equals(courseSetList.getMateriaProper())) {
                                        cjList.add(courseSetList);
                                    } else if ("3".equals(courseSetList.getMateriaProper())) {
                                        yhList.add(courseSetList);
                                    } else if ("4".equals(courseSetList.getMateriaProper())) {
                                        zbList.add(courseSetList);
                                    }
                                }
                            }
                        }
                    }
                    if (plList.size() > 0) {
                        CourseSetList no = new CourseSetList();
                        no.setChildCourseSetList(plList);
                        no.setMateriaProperName("精讲");
                        mFilteredArrayList.add(no);
                    }
                    if (cjList.size() > 0) {
                        CourseSetList no = new CourseSetList();
                        no.setChildCourseSetList(cjList);
                        no.setMateriaProperName("冲刺");
                        mFilteredArrayList.add(no);
                    }
                    if (yhList.size() > 0) {
                        CourseSetList no = new CourseSetList();
                        no.setChildCourseSetList(yhList);
                        no.setMateriaProperName("押题");
                        mFilteredArrayList.add(no);
                    }
                    if (zbList.size() > 0) {
                        CourseSetList no = new CourseSetList();
                        no.setChildCourseSetList(zbList);
                        no.setMateriaProperName("直播");
                        mFilteredArrayList.add(no);
                    }

                    // Replaces any adapter set earlier, so a reply replaces the list built from
                    // the cache.
                    grid = new MyItemCourseExpandableListAdt(CacheCourseItemAct.this, mFilteredArrayList, orDetial, true);
                    mycourseitem_listview.setAdapter(grid);
                    mycourseitem_listview.setDividerHeight(0);
                    int groupCount = mycourseitem_listview.getCount();
                    for (int i = 0; i < groupCount; i++) {
                        mycourseitem_listview.expandGroup(i);
                    }
                }
            }
        }
    };

    Map<String, String> pMap = null;
    /**
     * Scratch field shared by the callback's loop, holding the purchase config of the lesson being
     * checked.
     */
    Map<String, Integer> maplistMap;
}
