/*
 * Shows the user's courses on two swipeable pages, each with a tab, and loads both at start-up.
 * Page 0 is a vertical list filled by the "1" course request, and page 1 is a two-column grid
 * filled by the "2" request. Each page has its own loading helper. Tab clicks and page swipes both
 * go through selectOne, which keeps the tab colours and the shown page in step. When either
 * request returns courses, their config strings are merged into the stored user's config.
 */
package com.talmenia.app.activity.modular.activity.personal;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.adapter.personal.XRSCourestjListFgmtAdt;
import com.talmenia.app.activity.modular.adapter.personal.XRSMyCouresjpListFgmtAdt;
import com.talmenia.app.talkfun.adapter.ViewPagerAdapter;
import com.talmenia.app.util.otherutil.DialogUtil;
import com.talmenia.app.util.ui.LoadingHelper;
import com.talmenia.net.model.personal.UserCourseList;
import com.talmenia.net.model.user.UserInfor;
import com.talmenia.net.response.personalResponse.UserCourseListRsp;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCourseAct extends Activity {

	@BindView(R.id.xrs_coureslist_lbname)
	TextView coureslist_lbname;
	@BindView(R.id.xrs_coureslist_lbbutbg)
	TextView coureslist_lbbutbg;
	@BindView(R.id.xrs_coureslist_livename)
	TextView coureslist_livename;
	@BindView(R.id.xrs_coureslist_livebutbg)
	TextView coureslist_livebutbg;

	// 课程布局
	@BindView(R.id.xrs_my_course_viewpager)
	ViewPager my_course_viewpager;
	//录播课程
	private RecyclerView lblist_item;
	private GridLayoutManager mLayoutManager2;
	private XRSMyCouresjpListFgmtAdt cjpadt;
	/**
	 * Holds the courses from the "2" request shown in the grid page; userCourseLists below holds
	 * the "1" results for the list page.
	 */
	private List<UserCourseList> courseLists;
	// 直播课程
	private RecyclerView livelist_item;
	private LinearLayoutManager mLayoutManager;
	private XRSCourestjListFgmtAdt ctjadt;
	private List<UserCourseList> userCourseLists;
	// 控制两个布局
	private ViewPagerAdapter viewPagerAdapter;

	// 加载数据布局
	private LinearLayout livelist_item_loadvew;
	private LinearLayout lblist_item_loadvew;
	private LoadingHelper livelist_item_lohelper;
	private LoadingHelper lblist_item_lohelper;
	
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xrs_my_course);
		ButterKnife.bind(this);
		initView();
		initData();
	}

	@OnClick({R.id.xrs_coureslist_back, R.id.xrs_coureslist_livename, R.id.xrs_coureslist_lbname }) public void OnClicks(View v){
		switch (v.getId()){
			case R.id.xrs_coureslist_back:
				finish();
				break;
			case R.id.xrs_coureslist_livename :
				// Tab index 0 is the list page and 1 is the grid page, matching the order of the
				// pages added in initView.
				selectOne(coureslist_livename , coureslist_livebutbg , coureslist_lbname , coureslist_lbbutbg , 0);
				break;
			case R.id.xrs_coureslist_lbname :
				selectOne(coureslist_lbname , coureslist_lbbutbg , coureslist_livename , coureslist_livebutbg , 1);
				break;
		}
	}

	// 初始化组件
	private void initView(){
		// 直播界面
		View fragmentView1 = LayoutInflater.from(this).inflate(R.layout.xrs_my_course_item, null);
		// Both pages inflate the same layout. The lookups go through each page's own root, so
		// every page gets its own RecyclerView and load_view.
		livelist_item = (RecyclerView) fragmentView1.findViewById(R.id.xrs_recysler_itemview);
		// 加载布局
		livelist_item_loadvew = (LinearLayout) fragmentView1.findViewById(R.id.load_view);
		livelist_item_lohelper = new LoadingHelper(this , livelist_item_loadvew);
		// 录播界面
		View fragmentView2 = LayoutInflater.from(this).inflate(R.layout.xrs_my_course_item, null);
		lblist_item = (RecyclerView) fragmentView2.findViewById(R.id.xrs_recysler_itemview);
		// 加载布局
		lblist_item_loadvew = (LinearLayout) fragmentView2.findViewById(R.id.load_view);
		lblist_item_lohelper = new LoadingHelper(this , lblist_item_loadvew);
		// 布局管理器
		mLayoutManager = new LinearLayoutManager(this);
		mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		livelist_item.setLayoutManager(mLayoutManager);
		// 布局管理器
		mLayoutManager2 = new GridLayoutManager(this,2);
		mLayoutManager2.setOrientation(GridLayoutManager.VERTICAL);
		lblist_item.setLayoutManager(mLayoutManager2);

		// viewpager组件
		List<View> viewList = new ArrayList<>();
		// The order of this list sets the page indices: fragmentView1 is page 0 and fragmentView2
		// is page 1, which selectOne and onPageSelected rely on.
		viewList.add(fragmentView1);
		viewList.add(fragmentView2);
		// 使Viewpager生效
		viewPagerAdapter = new ViewPagerAdapter(viewList);
		my_course_viewpager.setAdapter(viewPagerAdapter);
		// 当viewpager页面改变时，使其对应的tab状态
		my_course_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// A swipe to page 1 highlights the second tab and any other page highlights the
				// first. The setCurrentItem inside selectOne then asks for the page already shown.
				if(position == 1)
					selectOne(coureslist_lbname , coureslist_lbbutbg , coureslist_livename , coureslist_livebutbg , 1);
				else
					selectOne(coureslist_livename , coureslist_livebutbg , coureslist_lbname , coureslist_lbbutbg , 0);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	// 初始化数据
	private void initData(){
		// Both requests are sent at once and may finish in either order. Each callback reads the
		// stored user when it runs, so the second callback extends the config the first one saved.
		LiveInitData();
		LbInitData();
	}

	// 用于控制两个tab点击时的进行不同的界面的切换效果
	private void selectOne(TextView view1 , TextView view2 , TextView view3 , TextView view4 , int current){
		// 设置选中tab的文本和下边的小的横条颜色
		view1.setTextColor(getResources().getColor(R.color.xrs_ztbule));
		view2.setBackgroundColor(getResources().getColor(R.color.xrs_ztbule));
		// 恢复另一个tab的文本和横条的颜色
		view3.setTextColor(getResources().getColor(R.color.edu_prj_txt));
		view4.setBackgroundColor(getResources().getColor(R.color.white));
		// viewpager的显示界面
		my_course_viewpager.setCurrentItem(current);
	}

	// 直播界面的课程数据
	private void LiveInitData() {
		livelist_item_lohelper.ShowLoading();
		DemoApplication.getGsonApiService()
				.getUserCourseList("1", DemoApplication.getInstance().getUserInfo().getId())
				.enqueue(new Callback<UserCourseListRsp>() {
					@Override
					public void onResponse(Call<UserCourseListRsp> call, Response<UserCourseListRsp> response) {
						if (response.body() != null) {
							UserCourseListRsp rsp = response.body();

							if (rsp != null && rsp.status == 200) {
								userCourseLists = rsp.data;

								if (userCourseLists != null && userCourseLists.size() > 0) {
									ctjadt = new XRSCourestjListFgmtAdt(MyCourseAct.this, userCourseLists);
									livelist_item.setAdapter(ctjadt);
									// The adapter is set only when the list is non-empty; an empty
									// or failed response leaves the page showing the empty message
									// instead.
									viewPagerAdapter.notifyDataSetChanged();

									UserInfor user = DemoApplication.getInstance().getUserInfo();
									String config = user.getConfig();
									if (userCourseLists != null && userCourseLists.size() > 0) {
										for (UserCourseList course : userCourseLists) {
											// A course's config is appended only when it isn't
											// already a substring of the user's config. For
											// example, "A" with courses "B" and "A" becomes "AB",
											// and "AB" with a course "B" stays unchanged.
											if (!config.contains(course.getConfig())) {
												config += course.getConfig();
											}
										}
									}
									user.setConfig(config);
									// Saves the merged config back to the application, so later
									// code that reads the user sees these courses.
									DemoApplication.getInstance().setUserInfor(user);
									// The loading view is hidden only on this non-empty path;
									// every other outcome shows the empty-data message.
									livelist_item_lohelper.HideLoading(View.GONE);
								}else{
									livelist_item_lohelper.ShowEmptyData("暂无视频数据");
								}
							} else {
								livelist_item_lohelper.ShowEmptyData("暂无视频数据");
							}
						} else {
							livelist_item_lohelper.ShowEmptyData("暂无视频数据");
						}
					}

					@Override
					public void onFailure(Call<UserCourseListRsp> call, Throwable t) {
						// A network failure is shown as empty data rather than an error, and no
						// retry listener is set, so the page stays empty until the screen is
						// reopened.
						DialogUtil.dismissLoadingDialog();
						livelist_item_lohelper.ShowEmptyData("暂无视频数据");
					}
				});
	}

	// 录播界面的课程数据
	private void LbInitData() {
		lblist_item_lohelper.ShowLoading();
		DemoApplication.getGsonApiService()
				.getUserCourseList("2", DemoApplication.getInstance().getUserInfo().getId())
				.enqueue(new Callback<UserCourseListRsp>() {
					@Override
					public void onResponse(Call<UserCourseListRsp> call, Response<UserCourseListRsp> response) {
						// A null body is handled by the rsp check below, which leads to the same
						// empty-data message.
						UserCourseListRsp rsp = response.body();

						if(rsp!=null&&rsp.status==200) {
							courseLists = rsp.data;

							if (courseLists != null && courseLists.size() > 0) {
								cjpadt = new XRSMyCouresjpListFgmtAdt(MyCourseAct.this, courseLists);
								lblist_item.setAdapter(cjpadt);
								viewPagerAdapter.notifyDataSetChanged();

								UserInfor user = DemoApplication.getInstance().getUserInfo();
								String config = user.getConfig();

								if (courseLists != null && courseLists.size() > 0) {
									for (UserCourseList course : courseLists) {
										if (!config.contains(course.getConfig())) {
											config += course.getConfig();
										}
									}
								}

								user.setConfig(config);
								DemoApplication.getInstance().setUserInfor(user);
								// Mirrors LiveInitData: the grid page's loading view is hidden
								// only when at least one course arrived.
								lblist_item_lohelper.HideLoading(View.GONE);
							}else{
								lblist_item_lohelper.ShowEmptyData("暂无视频数据");
							}
						}else{
							lblist_item_lohelper.ShowEmptyData("暂无视频数据");
						}
					}

					@Override
					public void onFailure(Call<UserCourseListRsp> call, Throwable t) {
						// As on the list page, a failure dismisses the shared loading dialog and
						// shows the empty-data message.
						DialogUtil.dismissLoadingDialog();
						lblist_item_lohelper.ShowEmptyData("暂无视频数据");
					}
				});
	}
}
