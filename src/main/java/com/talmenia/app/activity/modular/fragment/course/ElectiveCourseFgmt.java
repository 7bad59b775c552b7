/*
 * Two-tab screen: a pager holding HomeCourseMoreFgmt and MyCourseFgmt, linked to a TabLayout, plus
 * buttons for the user's courses, consulting, a support page and an applet. init() registers with
 * EventBus, builds the tab lists and the pager, and opens the second tab for a signed-in user
 * whose order config is longer than one character. While registered, MessageEvent posts switch
 * between the two tabs; onDestroy unregisters the fragment.
 */
package com.talmenia.app.activity.modular.fragment.course;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import cn.pelrelin.iconbottomtab.BaseFragment;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.home.HomeMyCourseAct_;
import com.talmenia.app.activity.modular.activity.login.LoginAct_;
import com.talmenia.app.activity.modular.adapter.video.VideoTabViewPagerAdt;
import com.talmenia.app.entity.User;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.hyprid.ui.activity.DetailsHd_;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.StaticUtils;
import com.talmenia.app.util.ui.PopGg;
import com.talmenia.app.util.ui.ShanYanLoginUtil;
import com.talmenia.app.view.tablelayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 选修课
 * 
 *
 */
@EFragment(R.layout.course_list_fgmt)
public class ElectiveCourseFgmt extends BaseFragment {
	@ViewById(R.id.course_list_tablayout)
	TabLayout course_list_tablayout;
	// 课程数据
	@ViewById(R.id.course_list_viewPager)
	ViewPager course_list_viewPager;
	// 获取标题
	private List<String> tabNames;
	// 获取Fragment
	private List<Fragment> fragments;
	// 用户
	private User user;
	// 广告
	private PopGg popGg;

	/**
	 * Returns the _ subclass, which binds the views and then calls init().
	 */
	public static ElectiveCourseFgmt newInstance() {
		return new ElectiveCourseFgmt_();
	}

	@AfterViews
	void init() {
		initView();
		initData();
	}

	@Click({ R.id.my_course, R.id.course_list_zx, R.id.question_zx,
			R.id.applets_image })
	void Clicked(View v) {
		switch (v.getId()) {
		case R.id.my_course:// 我的课程
			// The account is read again on each tap, so a login made after the screen opened is
			// seen here.
			user = DemoApplication.getInstance().getAccount();
			if (user != null) {
				startActivity(new Intent(getActivity(), HomeMyCourseAct_.class));
			} else {
				// Without an account a prompt is shown, and its buttons are handled by listener
				// below.
				EduolGetUtil.ShowDialog(getActivity(), getResources()
						.getString(R.string.person_course),
						getString(R.string.login_btn), getString(R.string.cancel), listener);
			}
			break;
		case R.id.course_list_zx:// 课程咨询
			// initView already creates popGg with argument 1, so this fallback with argument 0
			// runs only if the field is null.
			if (popGg == null) {
				popGg = new PopGg(getActivity(), 0);
			}
			popGg.showAsDropDown(v, getString(R.string.main_wx_pop_title));
			break;
		case R.id.question_zx:// 问疑老师
			// Opens the in-app page for BcdStatic.URL_Customer, passing the URL and the title as
			// extras.
			Intent intent = new Intent(getActivity(), DetailsHd_.class)
					.putExtra("Url", BcdStatic.URL_Customer)
					.putExtra(
							"Title",
							getActivity().getString(
									R.string.home_content_video_advisory_service));
			getActivity().startActivity(intent);
			break;
		case R.id.applets_image:// 小程序
			StaticUtils.startForApple(getActivity(),getString(R.string.start_applets_home_index));
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initView.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * 事件处理
	 * 
	 * @param event
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void Event(MessageEvent event) {
		// SELECT_MY_COURSE jumps straight to the second tab and SELECT_COURSE_MORE scrolls back to
		// the first with animation. The null checks matter because the bus stays registered until
		// onDestroy, while the pager field is cleared earlier, in onDestroyView.
		if (event.getEventType() != null) {
			if (BcdStatic.SELECT_MY_COURSE.equals(event.getEventType())) {
				if (course_list_viewPager != null) {
					course_list_viewPager.setCurrentItem(1, false);
				}
			} else if (BcdStatic.SELECT_COURSE_MORE
					.equals(event.getEventType())) {
				if (course_list_viewPager != null) {
					course_list_viewPager.setCurrentItem(0, true);
				}
			}
		}
	}

	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Handles the login prompt. Both close ids dismiss it. popgg_btn_No starts login and
			// falls back to LoginAct_ with request code 10 when login fails or returns an empty
			// token.
			switch (v.getId()) {
			case R.id.popgg_btn_qq:
				EduolGetUtil.getCustomPromptsDalog(getActivity()).dismiss();
				break;

			case R.id.main_loading_totallay:// 关闭
				EduolGetUtil.getCustomPromptsDalog(getActivity()).dismiss();
				break;
			case R.id.popgg_btn_No:// 登录
				ShanYanLoginUtil.getInstance().shanYanLogin(getActivity(), new ShanYanLoginUtil.ShanYanCallBack() {
					@Override
					public void callback(boolean isSuccess, String token) {
						if (isSuccess && !TextUtils.isEmpty(token)) {
							ShanYanLoginUtil.getInstance().loginAndRegisterWithPhonenum(getActivity(), token);
						} else {
							startActivityForResult(new Intent(getActivity(), LoginAct_.class), 10);
						}
					}
				});
				// The prompt is dismissed as soon as login starts, not inside the callback.
				EduolGetUtil.getCustomPromptsDalog(getActivity()).dismiss();
				break;
			}
		}
	};

	private void initView() {
		// initView runs again for each new view, so this check prevents a second registration of
		// the same object.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		// The lists are recreated on each init, so filterData never adds the tabs twice.
		tabNames = new ArrayList<String>();
		fragments = new ArrayList<Fragment>();
		popGg = new PopGg(getActivity(), 1);
	}

	private void initData() {
		filterData();
		user = DemoApplication.getInstance().getAccount();
		if (user != null) {
			// The second tab is selected only when config has at least two characters; for example
			// "ab" selects it, while "a" or "" does not.
			if (user.getOrderDetial() != null
					&& user.getOrderDetial().getConfig() != null
					&& user.getOrderDetial().getConfig().length() > 1) {
				course_list_viewPager.setCurrentItem(1);
			}
		}
	}

	private void filterData() {
		tabNames.add(getString(R.string.course_more_chile_title));
		tabNames.add(getString(R.string.personal_course));

		// tabNames and fragments must stay in the same order: index 0 is the more tab and index 1
		// the personal courses, and initData and Event address them by these numbers.
		fragments.add(new HomeCourseMoreFgmt());
		fragments.add(new MyCourseFgmt());
		// The child fragment manager is used because the pages live inside this fragment.
		VideoTabViewPagerAdt byTabViewPagerAdt = new VideoTabViewPagerAdt(
				getChildFragmentManager(), tabNames, fragments);
		course_list_viewPager.setAdapter(byTabViewPagerAdt);
		course_list_tablayout.setNeedSwitchAnimation(true);
		course_list_tablayout.setIndicatorWidthWrapContent(true);
		course_list_tablayout.setupWithViewPager(course_list_viewPager);
		course_list_tablayout.setonTabSelectedSize(14);
	}
}
