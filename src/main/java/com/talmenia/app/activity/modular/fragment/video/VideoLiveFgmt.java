/*
 * Hosts three live-video tabs in a ViewPager. After the view is bound, init creates the tab titles
 * and the three child fragments and hands both lists, in matching order, to the pager adapter. A
 * tap on the top consult button opens the details screen with the customer-service URL and a
 * title, and onDestroy closes the popup if it is still showing.
 */
package com.talmenia.app.activity.modular.fragment.video;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.pelrelin.iconbottomtab.BaseFragment;

import com.talmenia.app.R;
import com.talmenia.app.activity.modular.adapter.video.VideoTabViewPagerAdt;
import com.talmenia.app.hyprid.ui.activity.DetailsHd_;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.ui.PopGg;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.video_live_act)
public class VideoLiveFgmt extends BaseFragment {

	@ViewById(R.id.video_live_viewPager)
	ViewPager video_live_viewPager;

	private List<String> tabNames;
	private List<Fragment> fragments;
	private VideoTabViewPagerAdt videoTabViewPagerAdt;
	private PopGg popGg;

	public static VideoLiveFgmt newInstance() {
		// Returns the subclass so that view binding and the AfterViews call to init take place.
		VideoLiveFgmt mainFgmt = new VideoLiveFgmt_();
		return mainFgmt;
	}

	@AfterViews
	void init() {
		initView();
		initData();
	}

	@Click(R.id.live_top_zx)
	void Clicked(View view) {
		switch (view.getId()) {
		case R.id.live_top_zx:
			Intent cintent = new Intent(getActivity(), DetailsHd_.class);
			cintent.putExtra("Url", BcdStatic.URL_Customer).putExtra("Title",
					getActivity().getString(R.string.home_content_video_advisory_service));
			getActivity().startActivity(cintent);
			break;
		}
	}

	@Override
	public void onDestroy() {
		if (popGg != null && !getActivity().isFinishing() && popGg.isShowing()) {
			popGg.dismiss();
		}
		super.onDestroy();
	}

	private void initView() {
		tabNames = new ArrayList<String>();
		fragments = new ArrayList<Fragment>();
	}

	private void initData() {
		popGg = new PopGg(getActivity(), 0);
		// Titles and fragments are matched by index, so both lists must keep the same order and
		// length.
		tabNames.add("近期直播");
		tabNames.add("通关直播");
		tabNames.add("直播课表");

		fragments.add(new VideoLiveListFgmttwo_());

		fragments.add(new VideoLiveBackUpListFgmt_());
		fragments.add(new VideoLiveCurriculumFgmt_());

		// The child fragment manager ties the pages to this fragment's lifecycle.
		videoTabViewPagerAdt = new VideoTabViewPagerAdt(getChildFragmentManager(), tabNames, fragments);
		video_live_viewPager.setAdapter(videoTabViewPagerAdt);
		// With three pages, a limit of 2 keeps every page alive once it is created, so switching
		// tabs does not reload them.
		video_live_viewPager.setOffscreenPageLimit(2);
	}

}
