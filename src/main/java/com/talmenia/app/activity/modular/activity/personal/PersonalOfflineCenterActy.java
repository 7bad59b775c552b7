/*
 * Shows the offline cache screen: a two-page ViewPager of finished and in-progress downloads, a
 * line of used and free internal storage, and an edit toggle. onCreate must run its init steps in
 * order, because InitTextView opens the DBManager created just before it and InitViewPager
 * consumes the tab names, fragment list and FragmentManager built by InitFragment. The edit button
 * flips isSelect and forwards it to the fragment of the currently shown page, chosen by page
 * index. onResume forces portrait orientation.
 */
package com.talmenia.app.activity.modular.activity.personal;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.activity.modular.adapter.video.VideoTabViewPagerAdt;
import com.talmenia.app.activity.modular.fragment.personal.PersonalCacheLoadFgmt;
import com.talmenia.app.activity.modular.fragment.personal.PersonalCacheOverCourseFgmt;
import com.talmenia.app.activity.modular.fragment.personal.PersonalCacheOverFgmt;
import com.talmenia.app.db.database.DBManager;
import com.talmenia.app.util.otherutil.Calculatespace;
import com.talmenia.app.view.tablelayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class PersonalOfflineCenterActy extends FragmentActivity implements View.OnClickListener {
	/**
	 * Public and set to this activity in onCreate; it is null until then.
	 */
	public Context context;

	private TextView pictureTextView, movieTextView, lvDown_edit;
	private LinearLayout lvDown_back;
	private ImageView cursor;
	private ViewPager mViewPager;
	private TextView offlieSdsize;

	private DBManager dbManager;
	private FragmentManager fragmentManager;
	private TabLayout cacheTablayout;
	private List<String> tabNames;

	/**
	 * Index order matters: onClick casts index 0 to PersonalCacheOverCourseFgmt and index 1 to
	 * PersonalCacheLoadFgmt, matching the order InitFragment adds them.
	 */
	private ArrayList<Fragment> fragmentArrayList;
	private int offset = 0;// 动画图片偏移量
	private int currIndex = 0;// 当前页卡编号
	private int bmpW;// 动画图片宽度
	private int position_one, position_two;
	/**
	 * Tracks edit mode; it is flipped together with the edit button's label.
	 */
	boolean isSelect = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_offliecenter);
		context = this;
		// Must exist before InitTextView, which calls Open on it.
		dbManager = new DBManager(this);
		InitTextView();
		InitImageView();
		// InitFragment has to precede InitViewPager, otherwise the adapter would receive null tab
		// names, fragments and FragmentManager.
		InitFragment();
		InitViewPager();

	}

	@Override
	protected void onResume() {
		// Only requests portrait when the current request differs, and does so before
		// super.onResume.
		if(getRequestedOrientation()!= ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// Views are matched by identity, so only the exact back and edit views take these
		// branches.
		if (v == lvDown_back) {
			PersonalOfflineCenterActy.this.finish();
		} else if (v == lvDown_edit) {
			// Edit mode is derived from the label text: if it shows the editor string, the label
			// switches to the finished string and isSelect becomes true, otherwise both revert.
			if (lvDown_edit.getText().toString().equals(getString(R.string.editor))) {
				lvDown_edit.setText(getString(R.string.editor_over));
				isSelect = true;
			} else {
				lvDown_edit.setText(getString(R.string.editor));
				isSelect = false;
			}

			// With no fragments nothing is forwarded; only the label and flag change.
			if (fragmentArrayList == null || fragmentArrayList.size() == 0) {

			} else if (mViewPager.getCurrentItem() == 0) {
				PersonalCacheOverCourseFgmt personalCacheOverFgmt = (PersonalCacheOverCourseFgmt) fragmentArrayList
						.get(0);
				personalCacheOverFgmt.LoadPerview(isSelect);
			} else if (mViewPager.getCurrentItem() == 1) {
				PersonalCacheLoadFgmt personalCacheLoadFgmt = (PersonalCacheLoadFgmt) fragmentArrayList.get(1);
				personalCacheLoadFgmt.LoadPerview(isSelect);
			}

		}

	}

	/**
	 * Resets label and flag without telling any fragment; the null check lets it run before
	 * InitTextView has bound the views.
	 */
	public void initEdit() {

		if (lvDown_edit != null) {
			lvDown_edit.setText(getString(R.string.editor));
			isSelect = false;
		}

	}

	private void InitTextView() {
		lvDown_edit = (TextView) findViewById(R.id.lvDown_edit_delete);
		lvDown_back = (LinearLayout) findViewById(R.id.lvDown_back_download);
		pictureTextView = (TextView) findViewById(R.id.picture_text);
		movieTextView = (TextView) findViewById(R.id.movie_text);
		offlieSdsize = (TextView) findViewById(R.id.offlie_sdsize);
		cacheTablayout = (TabLayout) findViewById(R.id.cache_tablayout);
		lvDown_back.setOnClickListener(this);
		pictureTextView.setOnClickListener(new MyOnClickListener(0));
		movieTextView.setOnClickListener(new MyOnClickListener(1));

		// Used space is total minus available; for example 32 GB total and 12 GB available shows
		// 20 GB used and 12 GB idle, each formatted by FormatSize.
		offlieSdsize.setText(getString(R.string.cache_ram_used)
				+ Calculatespace.FormatSize(this, Calculatespace.getTotalInternalMemorySize()
						- Calculatespace.getAvailableInternalMemorySize())
				+ getString(R.string.cache_ram_idle)
				+ Calculatespace.FormatSize(this, Calculatespace.getAvailableInternalMemorySize()));

		dbManager.Open();
		lvDown_edit.setText(getString(R.string.editor));
		lvDown_edit.setOnClickListener(this);
	}

	// 初始化Viewpager切换界面
	private void InitViewPager() {
		mViewPager = (ViewPager) findViewById(R.id.vPager);
		// Tabs follow the order of tabNames, which InitFragment builds in the same order as the
		// fragments.
		VideoTabViewPagerAdt adt = new VideoTabViewPagerAdt(fragmentManager, tabNames, fragmentArrayList);
		mViewPager.setAdapter(adt);
		// Every callback here is empty, so page changes affect only the TabLayout wired below.
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {

			}
		});
		cacheTablayout.setNeedSwitchAnimation(true);
		cacheTablayout.setIndicatorWidthWrapContent(true);
		// Called after the adapter is set so the tab layout is attached to a pager that already
		// has its pages.
		cacheTablayout.setupWithViewPager(mViewPager);
		cacheTablayout.setonTabSelectedSize(14);
	}

	private void InitImageView() {
		cursor = (ImageView) findViewById(R.id.cursor);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		// For a 1080-pixel-wide screen, bmpW is 154 (1080 / 7 truncated), position_one is 360 and
		// position_two is 2520.
		bmpW = screenW / 7;
		setBmpW(cursor, bmpW);
		offset = 0;
		position_one = (int) (screenW / 3.0);// 初始化滚动条命位置
		position_two = position_one * 7;
	}

	private void InitFragment() {
		tabNames = new ArrayList<>();
		tabNames.add(this.getString(R.string.cache_file_over));
		tabNames.add(this.getString(R.string.cache_down_load));
		fragmentArrayList = new ArrayList<Fragment>();
		fragmentArrayList.add(new PersonalCacheOverCourseFgmt());
		
		fragmentArrayList.add(new PersonalCacheLoadFgmt());
		fragmentManager = getSupportFragmentManager();
	}

	// 设置动画图片宽度
	private void setBmpW(ImageView imageView, int width) {
		ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
		layoutParams.width = width;
		// Layout params are in pixels, so the cursor is 3 pixels tall at any density.
		layoutParams.height = 3;// 设置高度
		imageView.setLayoutParams(layoutParams);
	}

	// 设置字体颜色
	private void resetTextViewTextColor(int textColorIdOne, int textColorIdTwo) {
		// The first color id goes to pictureTextView and the second to movieTextView.
		pictureTextView.setTextColor(getResources().getColor(textColorIdOne));
		movieTextView.setTextColor(getResources().getColor(textColorIdTwo));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/*** 页卡切换监听 ***/
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			Animation animation = null;
			switch (position) {
			case 0:
				PersonalCacheOverFgmt personalCacheOverFgmt = (PersonalCacheOverFgmt) fragmentArrayList.get(0);
				personalCacheOverFgmt.UpdataForDB();
				if (currIndex == 1) {
					// Slides the cursor from the page-1 offset back to 0; fill-after and the 300
					// ms duration set below apply to every animation chosen here.
					animation = new TranslateAnimation(position_one, 0, 0, 0);
					resetTextViewTextColor(R.color.personal_report_analysis, R.color.edu_prj_txt);
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(position_two, 0, 0, 0);
					resetTextViewTextColor(R.color.edu_prj_txt, R.color.personal_report_analysis);
				}
				break;
			case 1:
				PersonalCacheLoadFgmt personalCacheLoadFgmt = (PersonalCacheLoadFgmt) fragmentArrayList.get(1);
				personalCacheLoadFgmt.updateAdapter(true);
				if (currIndex == 0) {
					animation = new TranslateAnimation(offset, position_one, 0, 0);
					resetTextViewTextColor(R.color.edu_prj_txt, R.color.personal_report_analysis);
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(position_two, position_one, 0, 0);
					resetTextViewTextColor(R.color.personal_report_analysis, R.color.edu_prj_txt);
				}
				break;
			case 2:
				break;
			}
			// Updated before the animation starts so the next selection knows which page it is
			// moving away from.
			currIndex = position;
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(300);
			cursor.startAnimation(animation);

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}

	/*** 头标点击监听 ***/
	public class MyOnClickListener implements View.OnClickListener {
		/**
		 * Page to select when clicked: 0 for pictureTextView and 1 for movieTextView, as set in
		 * InitTextView.
		 */
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		public void onClick(View v) {
			mViewPager.setCurrentItem(index);
		}
	};

}
