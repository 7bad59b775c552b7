/*
 * Shows the videos of one purchased course as an expandable list grouped by material type. When
 * the network is connected, init requests the course's sets for orDetial's course id. The response
 * callback keeps only the sets the purchase config allows, sorts them into four fixed-order
 * groups, then fills and expands the list. onResume shows a bar with the last-watched video from
 * the local record store. Clicked either finishes the screen, opens that video in
 * HomeMyCourseVideosAct_, or calls StaticUtils.startForApple. Without orDetial, no request is sent
 * and the bar stays hidden.
 */
package com.talmenia.app.activity.modular.activity.home;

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
import com.talmenia.app.dao.ICourse;
import com.talmenia.app.dao.impl.CourseImpl;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.CourseSetList;
import com.talmenia.app.entity.OrderDetial;
import com.talmenia.app.entity.User;
import com.talmenia.app.greendao.entity.ReadVideoRecord;
import com.talmenia.app.greendao.util.ReadVideoRecordUtils;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.StaticUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EActivity(R.layout.public_eduol_mycourseitem)
public class HomeMyItemCourseAct extends Activity {
	/**
	 * This key differs from the "orDetial" key the screen passes on to the video screen.
	 */
	@Extra("OrderDetial")
	OrderDetial orDetial;
	@StringRes(R.string.all_loading)
	String all_loading;

	@ViewById(R.id.mycourseitem_listview)
	ExpandableListView mycourseitem_listview;
	@ViewById(R.id.main_top_title)
	TextView main_top_title;
	@ViewById(R.id.load_view)
	LinearLayout load_view;// 加载数据提示
	@ViewById(R.id.course_item_learn_record_video_name)
	TextView course_item_learn_record_video_name;
	@ViewById(R.id.course_item_learn_record_video_bottom)
	RelativeLayout course_item_learn_record_video_bottom;
	@ViewById(R.id.course_item_mycourse_now_wx)
	ImageView course_item_mycourse_now_wx;

	ICourse iCourse = new CourseImpl();// 课程ICourse
	Map<String, String> pMap = null;
	User user_Info;
	/**
	 * crlist holds the parsed response. mFilteredArrayList holds the group headers built from it,
	 * which are handed to the adapter.
	 */
	List<CourseSetList> crlist;
	MyItemCourseExpandableListAdt grid;
	List<CourseSetList> mFilteredArrayList;
	Map<String, Integer> maplistMap;

	@AfterViews
	void init() {
		user_Info = DemoApplication.getInstance().getAccount();
		load_view.setVisibility(View.GONE);
		course_item_mycourse_now_wx.setVisibility(View.VISIBLE);
		// Divider height is set to 0 here and again after the adapter is attached.
		mycourseitem_listview.setDividerHeight(0);
		if (orDetial != null) {
			MyItemCourselist();
			main_top_title.setText(orDetial.getKcname());
		}
	}

	/**
	 * 根据课程ID查询课程列表(包括列表下视频)
	 */
	private void MyItemCourselist() {
		// The comparator uses String.compareTo, which gives the same order as a plain TreeMap.
		// With only the courseId key, the order has no effect yet.
		pMap = new TreeMap<String, String>(new Comparator<String>() {
			public int compare(String obj1, String obj2) {
				// 升序排序
				return obj1.compareTo(obj2);
			}
		});
		pMap.put("courseId", orDetial.getCourseId() + "");
		// With no connection, no request is sent and nothing is reported, so the list stays empty.
		if(EduolGetUtil.isNetWorkConnected(this)){
			iCourse.CourseMethods(BcdStatic.EduCourseListorBx, pMap, resultCallback);
		}
	}

	/**
	 * 按钮的监听处理
	 * @param v
	 */
	@Click(value = { R.id.main_top_back, R.id.course_item_learn_record_video_bottom, R.id.course_item_mycourse_now_wx })
	void Clicked(View v) {
		if (v.getId() == R.id.main_top_back) {
			finish();
		}else if (v.getId() == R.id.course_item_learn_record_video_bottom) {
				ReadVideoRecordUtils readVideoRecordUtils = new ReadVideoRecordUtils();
				// Uses the same (0, itemsId) query as getVideoCored, so the click opens the video
				// the bar shows. If no record is found, the click does nothing.
				ReadVideoRecord recordVideo = readVideoRecordUtils.SelectbyVideoId(0, orDetial.getItemsId());
				if (recordVideo != null) {
					// These keys match what HomeMyCourseVideosAct_ reads. The second put of
					// "vCourse" below replaces the first with a Course that also carries the
					// course name.
					Intent intent = new Intent(this, HomeMyCourseVideosAct_.class)
							.putExtra("vCourse", new Course(recordVideo.getSubcourseId()))
							.putExtra("ItemId", recordVideo.getItemId()).putExtra("orDetial", orDetial)
							.putExtra("Type", recordVideo.getMateriaProperId()).putExtra("from", 1);
					if (orDetial != null) {
						intent.putExtra("vCourse", new Course(recordVideo.getSubcourseId(), orDetial.getKcname()));
					}
					startActivity(intent);
				}
		}else if (v.getId() == R.id.course_item_mycourse_now_wx) {
			StaticUtils.startForApple(this, getString(R.string.start_applets_add_group_index));
			
		}

	}


	OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {

		@Override
		public void onError(Request request, Exception e) {
			// Errors are ignored, and the list keeps whatever it showed before.
			;
		}

		@Override
		public void onResponse(String response) {
			// A null or empty body, a code other than 1, or a null parse result all return without
			// changing the list.
			if (response == null || response.equals("")) {
				return;
			}
			int code = EduolGetUtil.ReJsonStr(response);
			if (code == 1) {
				crlist = iCourse.CourseListbxDate(EduolGetUtil.ReJsonVstr(response, "V"), false);
				if (crlist == null) {
					return;
				} else {
					mFilteredArrayList = new ArrayList<CourseSetList>();
					List<CourseSetList> jinglist=new ArrayList<CourseSetList>();
					List<CourseSetList> chicilist=new ArrayList<CourseSetList>();
					List<CourseSetList> yatilist=new ArrayList<CourseSetList>();
					List<CourseSetList> zhibolist=new ArrayList<CourseSetList>();
					for (CourseSetList cset : crlist) {
						// maplistMap is replaced for every set. Each entry is matched against the
						// set's materiaProper as a substring in either direction; for example,
						// materiaProper "2" matches the key "2" and also "23".
						maplistMap = DemoApplication.getInstance().getConfigBuy(cset.getSubcourseId(),orDetial.getConfig());
						if (maplistMap != null) {
							for (Map.Entry<String, Integer> entry : maplistMap.entrySet()) {
								if ((cset.getMateriaProper()
										.indexOf(entry.getKey()) > -1)
										|| (entry.getKey().indexOf(
												cset.getMateriaProper()) > -1)) {
									// A set matching several entries is added once per match. A
									// value other than "1" to "4" can match but joins no group.
									if("1".equals(cset.getMateriaProper())){
										jinglist.add(cset);
									}else if("2".equals(cset.getMateriaProper())){
										chicilist.add(cset);
									}else if("3".equals(cset.getMateriaProper())){
										yatilist.add(cset);
									}else if("4".equals(cset.getMateriaProper())){
										zhibolist.add(cset);
									}
									
								}
							}
						}
					}
					
					// Groups are appended in the fixed order 精讲, 冲刺, 押题, 直播, and an empty bucket
					// gets no header. For example, sets with only "2" and "4" produce two groups.
					if(jinglist.size()>0){
						CourseSetList cset=new CourseSetList();
						cset.setChildCourseSetList(jinglist);
						cset.setMateriaProperName("精讲");
						mFilteredArrayList.add(cset);
					}
					
					if(chicilist.size()>0){
						CourseSetList cset=new CourseSetList();
						cset.setChildCourseSetList(chicilist);
						cset.setMateriaProperName("冲刺");
						mFilteredArrayList.add(cset);
					}
					
					if(yatilist.size()>0){
						CourseSetList cset=new CourseSetList();
						cset.setChildCourseSetList(yatilist);
						cset.setMateriaProperName("押题");
						mFilteredArrayList.add(cset);
					}
					
					if(zhibolist.size()>0){
						CourseSetList cset=new CourseSetList();
						cset.setChildCourseSetList(zhibolist);
						cset.setMateriaProperName("直播");
						mFilteredArrayList.add(cset);
					}
					
					grid = new MyItemCourseExpandableListAdt(HomeMyItemCourseAct.this, mFilteredArrayList, orDetial,
							false);
					mycourseitem_listview.setAdapter(grid);
					mycourseitem_listview.setDividerHeight(0);
					// The count is read right after setAdapter, while every group is collapsed, so
					// it equals the number of groups. Read inside the loop, it would grow as
					// groups expand.
					int count = mycourseitem_listview.getCount();
					for (int i = 0; i < count; i++) {
						mycourseitem_listview.expandGroup(i); // 初始化的时候就展开。
					}
				}
			} else {
				return;
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume, so the bar shows a video watched in the screen just left.
		getVideoCored();
	}

	private void getVideoCored() {
		ReadVideoRecordUtils readVideoRecordUtils = new ReadVideoRecordUtils();
		// orDetial is null-checked because onResume runs even when no extra was passed.
		ReadVideoRecord recordVideo = orDetial == null ? null : readVideoRecordUtils.SelectbyVideoId(0, orDetial.getItemsId());
		if (recordVideo != null) {
			course_item_learn_record_video_bottom.setVisibility(View.VISIBLE);
			course_item_learn_record_video_name.setText(getString(R.string.course_learn_video_name_record) + recordVideo.getVideoName());
		} else {
			course_item_learn_record_video_bottom.setVisibility(View.GONE);
		}
	}

}
