/*
 * Shows either the saved-question list or the wrong-question list for one subcourse, chosen by
 * litype. CollectionOrDellist() reads local records when the subcourse is offline, and otherwise
 * posts courseId to a counting endpoint and handles the reply in resultCallback. Both paths keep
 * only courses whose pid equals subcourseid, show them through a new RecordListAdt, and switch the
 * LoadingHelper between loading, error, empty and hidden states. The list is loaded once after the
 * views are bound, again on retry and again whenever a started activity returns.
 */
package com.talmenia.app.activity.modular.activity.question;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.indexview.MyListView;
import com.talmenia.app.adt.RecordListAdt;
import com.talmenia.app.dao.ICourse;
import com.talmenia.app.dao.impl.CourseImpl;
import com.talmenia.app.entity.Course;
import com.talmenia.app.greendao.util.RecordDaoUtils;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.listview.PullToRefreshLayout;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.ui.CourseItemMenu;
import com.talmenia.app.util.ui.LoadingHelper;
import com.talmenia.app.util.ui.PopGg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.eduol_collection_del)
// 我的收藏、我的错题总Activity
public class QuestionCollectionOrDelActivity extends Activity {

	@ViewById(R.id.question_collection_subject_name)
	TextView question_collection_subject_name;

	@Extra("chaCourse")
	Course allCourse;

	/**
	 * Static, so one value is shared by every instance of this activity; 0 shows the collection
	 * title and any other value the wrong-question title.
	 */
	@Extra("Litype")
	public static int litype = 0;

	/**
	 * Subcourse whose records are shown; it selects offline storage and is the pid each listed
	 * course must match.
	 */
	@Extra("selectSubId")
	int subcourseid;

	CourseItemMenu couiItemMenu;

	private PopGg popGg;

	// 我的收藏与我的错题列表
	RecordListAdt myadt;

	LoadingHelper lohelper;

	MyListView waterdrop_listviewo;

	PullToRefreshLayout waterdrop_refresh_view_o;

	/**
	 * coureslist holds the raw loaded courses; coureslistsrmove holds the filtered ones given to
	 * the adapter.
	 */
	private List<Course> coureslist, coureslistsrmove;

	Map<String, String> pMap = null;

	private int courseid;// 当前课程id

	@ViewById(R.id.main_top_title)
	TextView main_top_title;

	ICourse icourse = new CourseImpl();

	@AfterViews
	void init() {
		initView();
		initData();
	}

	@Click({ R.id.main_top_back, R.id.main_top_advisory, R.id.question_collection_select_subject })
	void clicked(View view) {
		// Back closes the screen; the subject selector opens only if a menu was built, which needs
		// a course with children.
		if (view.getId() == R.id.main_top_back) {
			finish();
		} else if (view.getId() == R.id.question_collection_select_subject) {
			if (couiItemMenu != null) {
				couiItemMenu.showAsDropDown(view);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 返回时刷新数据
		coureslistsrmove = new ArrayList<Course>();
		// Reloads whatever request and result codes came back, so edits made in a started activity
		// show up.
		CollectionOrDellist();
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void initView() {

	}

	private void initData() {
		popGg = new PopGg(QuestionCollectionOrDelActivity.this, 1);
		lohelper = new LoadingHelper(QuestionCollectionOrDelActivity.this, findViewById(R.id.load_view));
		// Retry on the error view runs the same full load again.
		lohelper.SetListener(new LoadingHelper.LoadingListener() {
			@Override
			public void OnRetryClick() {
				CollectionOrDellist();
			}
		});
		waterdrop_refresh_view_o = (PullToRefreshLayout) findViewById(R.id.waterdrop_refresh_view_o);
		waterdrop_listviewo = (MyListView) findViewById(R.id.waterdrop_mylistview_o);
		// Pull to refresh and load more fetch nothing; each only ends its animation after one
		// second.
		waterdrop_refresh_view_o.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 千万别忘了告诉控件刷新完毕了哦！
						waterdrop_refresh_view_o.refreshFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// 加载操作
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						waterdrop_refresh_view_o.loadmoreFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}
		});


		// The title uses litype != 0, while the request below switches endpoints only when litype
		// is exactly 2.
		if (litype == 0) {
			main_top_title.setText(DemoApplication.getContext().getString(R.string.edu_collection));
		} else {
			main_top_title.setText(DemoApplication.getContext().getString(R.string.question_my_fault));
		}
		if (allCourse != null) {
			if (allCourse.getChildrens() != null) {
				// Both menu callbacks are empty, so picking a subject leaves the list unchanged.
				couiItemMenu = new CourseItemMenu(QuestionCollectionOrDelActivity.this, allCourse.getChildrens(), new CourseItemMenu.SelectSubcourseListener() {

					@Override
					public void RefreshSelectSub(Course mycourse) {

					}

					@Override
					public void RefreshimgState() {

					}
				});
			}
		}
		CollectionOrDellist();
	}

	/**
	 * 加载我的收藏与我的错题列表
	 */
	public void CollectionOrDellist() {
		courseid = EduolGetUtil.getCourseIdForApplication();
		// An invalid course id returns before the loading view is shown, so the screen stays as it
		// was.
		if (!EduolGetUtil.CourseIdIsOk(courseid)) {
			return;
		}
		coureslistsrmove = new ArrayList<Course>();
		lohelper.ShowLoading();
		// Without an account the error view is shown; without a default course the method returns
		// and the loading view stays up.
		if (DemoApplication.getInstance().getAccount() == null) {
			lohelper.ShowError("");
			return;
		} else {
			if (DemoApplication.getInstance().getDeftCourse() == null) {
				return;
			} else {
				// 离线课程只读本地数据，否则从网络加载
				if (DemoApplication.getInstance().isOffline(subcourseid)) {
					// 如果是离线数据，则只加载离线数据，从本地取数据；
					if (coureslistsrmove == null) {
						coureslistsrmove = new ArrayList<Course>();
					} else {
						coureslistsrmove.clear();
					}
					// Reads local records for this subcourse and mode, the same list the network
					// path would fetch.
					coureslist = (new RecordDaoUtils()).queryAllCollectionOrWrongList(subcourseid, litype);
					if (coureslist != null) {
						for (Course course : coureslist) {
							// getPid() can be null, and comparing it with subcourseid unboxes it,
							// so null is skipped first; with pid 12 and subcourseid 12 the course
							// is kept, with pid 7 it is dropped.
							if (course == null || course.getPid() == null) {
								continue;
							}
							if (course.getPid() == subcourseid) {
								coureslistsrmove.add(course);
							}
						}
					}
					myadt = new RecordListAdt(QuestionCollectionOrDelActivity.this, null, coureslistsrmove);
					waterdrop_listviewo.setAdapter(myadt);
					// An empty filtered list shows the no-collection message in both modes.
					if (coureslistsrmove.size() == 0) {
						lohelper.ShowEmptyData(getString(R.string.question_do_no_collection));
					} else {
						lohelper.HideLoading(View.GONE);
					}
					return;
				}
				// Only courseId is sent; the subcourse filter is applied to the reply afterwards.
				pMap = new HashMap<String, String>();
				pMap.put("courseId", courseid + "");
				String ifcollect = BcdStatic.EdugetSubcourseCount;
				// litype为2时取错题数据
				if (litype == 2) {
					ifcollect = BcdStatic.EdugGtWrongReviewCount;
				}
				// Without a network no request is sent and the error view is shown.
				if (EduolGetUtil.isNetWorkConnected(QuestionCollectionOrDelActivity.this)) {
					// The reply arrives later in resultCallback; the loading view stays up until
					// then.
					icourse.CourseMethods(ifcollect, pMap, resultCallback);
				} else {
					lohelper.ShowError("");
				}
			}
			return;
		}
	}

	/**
	 * Handles the network reply; onError and an empty body both show the error view.
	 */
	OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {
		@Override
		public void onError(Request request, Exception e) {
			lohelper.ShowError("");
		}

		@Override
		public void onResponse(String response) {
			if (response == null || response.equals("")) {
				lohelper.ShowError("");
				return;
			}
			// Result 1 is parsed and shown, result 2000 shows the empty message, and any other
			// code changes nothing, leaving the loading view visible.
			int result = EduolGetUtil.ReJsonStr(response);
			if (result == 1) {
				if (coureslistsrmove == null) {
					coureslistsrmove = new ArrayList<Course>();
				} else {
					coureslistsrmove.clear();
				}
				// The course list is parsed from the reply's "V" field.
				coureslist = icourse.listCourseDate(EduolGetUtil.ReJsonVstr(response, "V"), false);
				if (coureslist != null) {
					for (Course course : coureslist) {
						if (course == null || course.getPid() == null) {
							continue;
						}
						if (course.getPid() == subcourseid) {
							coureslistsrmove.add(course);
						}
					}
				}
				// A new adapter replaces the old one on every load rather than updating it.
				myadt = new RecordListAdt(QuestionCollectionOrDelActivity.this, null, coureslistsrmove);
				waterdrop_listviewo.setAdapter(myadt);
				if (coureslistsrmove.size() == 0) {
					lohelper.ShowEmptyData(getString(R.string.question_do_no_collection));
				} else {
					lohelper.HideLoading(View.GONE);
				}
			} else if (result == 2000) {
				lohelper.ShowEmptyData(getString(R.string.question_do_no_collection));
			}
		}
	};
}
