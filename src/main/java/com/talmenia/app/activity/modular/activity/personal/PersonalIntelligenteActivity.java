/*
 * Hosts a ViewPager of quiz fragments in one of two modes, picked by whether the "chaCourse" extra
 * holds a Course. With a Course, init builds one PersonalIntelligenteFragment per child course
 * plus a row of tab labels in a horizontal scroll view. The tab click listeners, pageListener and
 * selview keep the tabs and the pager in step. Without a Course, the tab area is hidden and a
 * single QuestionIntelligenteFragment is built from the other extras. The back button and the back
 * key both finish with result code 9.
 */
package com.talmenia.app.activity.modular.activity.personal;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.activity.indexview.HZHorizontalScrollView;
import com.talmenia.app.activity.modular.fragment.personal.PersonalIntelligenteFragment;
import com.talmenia.app.activity.modular.fragment.personal.PersonalIntelligenteFragment_;
import com.talmenia.app.activity.modular.fragment.questionBank.QuestionIntelligenteFragment;
import com.talmenia.app.activity.modular.fragment.questionBank.QuestionIntelligenteFragment_;
import com.talmenia.app.activity.web.AgreementWebView_;
import com.talmenia.app.adt.FragmentPagerAdt;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.Filter;
import com.talmenia.app.entity.Paper;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.pross.SpotsDialog;
import com.talmenia.app.util.ui.LoadingHelper;
import com.talmenia.app.util.ui.PopGg;
import com.talmenia.app.util.ui.ShareViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.eduol_intelligente)
public class PersonalIntelligenteActivity 
	extends FragmentActivity
{
	
	@ViewById(R.id.intell_layout) View intell_layout;
	
	@ViewById(R.id.itl_back) TextView itl_back;
	@ViewById(R.id.shade_left) ImageView shade_left;
	@ViewById(R.id.shade_right) ImageView shade_right;
	ViewPager itl_viewPager;
	
	private PopGg popGg;
	
	/**
	 * Tab label currently marked selected. Both the tab click listener and pageListener clear it
	 * and store the new one.
	 */
	View selview;
	/**
	 * Filled from the intent before init runs; int extras stay 0 and object extras stay null when
	 * their key is absent.
	 */
	@Extra("SubId") int idCourse;
	@Extra("Message") String mess;
	@Extra("PaperId") int PaperId;
	@Extra("chaCourse") Course allcourse;
	@Extra("Time") String time;
	@Extra("TryAgain") int tryagain;
	@Extra("doagainPaper") Paper paper;
	@Extra("doagainFilter") Filter filter;

	LoadingHelper lohelper;
	
    private RelativeLayout rl_column;
	LinearLayout challenge_mgroup_cxt;
	HZHorizontalScrollView challenge_horizontalScrollView;
	
	// 当前栏目项
    private int columnSelectIndex = 0;

    private int mScreenWidth = 0;
    /**
     * Time in milliseconds of the last accepted click; clicked uses it to drop repeats.
     */
    long lastClick=0;
    
	// Tab选项内容集合
	private List<Fragment> fragments;
    FragmentPagerAdt fAdapter;
    
    
    //全屏等待转圈
    SpotsDialog spdialog;
    
	@AfterViews
	void init()
	{
		// 初始化试题加载
		spdialog = new SpotsDialog(this, getString(R.string.mian_out_of_question));
		//提示框
		lohelper = new LoadingHelper(this,findViewById(R.id.load_view));
		

		challenge_mgroup_cxt = (LinearLayout) findViewById(R.id.challenge_mgroup_cxt);
		challenge_horizontalScrollView = (HZHorizontalScrollView) findViewById(R.id.challenge_horizontalScrollView);
		challenge_horizontalScrollView.setFocusable(true);
		challenge_horizontalScrollView.setFocusableInTouchMode(true);
		challenge_horizontalScrollView.requestFocus();
		
		itl_viewPager = (ViewPager) findViewById(R.id.itl_viewPager);
		itl_viewPager.setVisibility(View.VISIBLE);
		
		// The Course extra picks the mode: tabs plus one page per child course, or no tabs and a
		// single page.
		if (allcourse != null) {
			intell_layout.setVisibility(View.VISIBLE);
			InitViewPager();
			initTabColumn();
		} else {
			intell_layout.setVisibility(View.GONE);
			InitView();
		}
		// Runs in both modes, once the pager has its fragments.
		lohelper.HideLoading(View.GONE);
	}
	
	/**
	 * 滑动页面
	 */
	private void InitViewPager() 
	{
		fragments = new ArrayList<Fragment>();
		// One page per child course, in list order. For example, three children give pages 0 to 2,
		// each built with its index, that child's id, mess and PaperId.
		for (int i = 0; i < allcourse.getChildrens().size(); i++) 
		{
			PersonalIntelligenteFragment fg = PersonalIntelligenteFragment_.newInstance(i, ((Course) allcourse.getChildrens().get(i)).getId(), mess, PaperId);
			fragments.add(fg);
		}
		
		fAdapter = new FragmentPagerAdt(getSupportFragmentManager(), itl_viewPager, fragments);
		itl_viewPager.setCurrentItem(0);
		itl_viewPager.setOnPageChangeListener(pageListener);
	}
	
	private void InitView() 
	{
		fragments = new ArrayList<Fragment>();
		// Single page at index 0. Only this mode passes idCourse, tryagain, paper and filter on to
		// the fragment.
		QuestionIntelligenteFragment fg = QuestionIntelligenteFragment_.newInstance(0, idCourse, mess, PaperId, tryagain, paper, filter);
		fragments.add(fg);
		
		fAdapter = new FragmentPagerAdt(getSupportFragmentManager(), itl_viewPager, fragments);
		itl_viewPager.setCurrentItem(0);
		itl_viewPager.setOnPageChangeListener(pageListener);
		// Only this mode stores the time extra, in the ShareViewUtil singleton.
		ShareViewUtil.getInstance().setTime(time);
	}
		
		/**
		 * 初始话标签
		 */
		private void initTabColumn() 
		{
			// Cleared first so a rebuild does not duplicate tabs. Tab order matches page order
			// because both loops walk getChildrens in the same order.
			challenge_mgroup_cxt.removeAllViews();
			challenge_horizontalScrollView.setParam(this, mScreenWidth, challenge_mgroup_cxt,shade_left, shade_right, null, rl_column);

			for (int i = 0; i < allcourse.getChildrens().size(); i++) 
			{
				View myCheckpj=getLayoutInflater().inflate(R.layout.check_prj, null);
				TextView columnTextView = (TextView) myCheckpj.findViewById(R.id.check_prjtxt);
				// The label's id is set to its page index, and the click listener uses that id as
				// the pager target.
				columnTextView.setId(i);
				columnTextView.setText(""+((Course) allcourse.getChildrens().get(i)).getName());
				// columnSelectIndex is 0, so the first tab starts selected.
				if (columnSelectIndex == i) 
				{
					selview=columnTextView;
					columnTextView.setSelected(true);
				}
				columnTextView.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View selview) 
					{
						itl_viewPager.setCurrentItem(selview.getId());
						if (PersonalIntelligenteActivity.this.selview!=null) {
							PersonalIntelligenteActivity.this.selview.setSelected(false);
						}
						selview.setSelected(true);
						PersonalIntelligenteActivity.this.selview=selview;
						// Scrolls so the tab before the clicked one shows at the left edge.
						// Example: tab 3 with width 120 gives x = 240; tab 0 gives -120.
						challenge_horizontalScrollView.scrollTo((selview.getId()-1)*columnTextView.getWidth(), 0);
					}
				});
				challenge_mgroup_cxt.addView(myCheckpj);  
			}
		}
		
		/**
		 * Tab Fragment Listener
		 */
		public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() 
		{

			@Override
			public void onPageScrollStateChanged(int position) 
			{
				
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) 
			{
				
			}
			
			@Override
			public void onPageSelected(int position) 
			{
				// getChildAt returns null when there are no tabs, as in single-page mode, so
				// swiping then changes nothing here.
				View view=challenge_mgroup_cxt.getChildAt(position);
				if (view!=null) 
				{	
					view.setSelected(true);
					selview.setSelected(false);
					selview=view;
					// Scroll x is the page index times the tab width: page 2 at width 120 gives
					// 240.
					challenge_horizontalScrollView.scrollTo(position*view.getWidth(), 0);
				}
			}
		};		

		@Click({R.id.itl_back,R.id.itl_explain})
	    void clicked(View view)
	    {
			// Clicks within 1000 ms of the last accepted one are ignored. With lastClick 5000, a
			// click at 5800 or 6000 is dropped and one at 6001 is accepted.
			if (System.currentTimeMillis()-lastClick<=1000) {
				return;
			}
			lastClick=System.currentTimeMillis();
			switch (view.getId()) 
			{
			case R.id.itl_back:
				// Result code 9 tells the caller the test was left; the back key below returns the
				// same code.
				setResult(9);
				finish();
				break;
			case R.id.itl_explain:
				//试题说明
				startActivity(new Intent(PersonalIntelligenteActivity.this,AgreementWebView_.class).putExtra("Url",BcdStatic.URL_Explain));
				break;
			default:
				break;
			}
	    }
			
			/* 点击返回
			 * (non-Javadoc)
			 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
			 */
			 public boolean onKeyDown(int keyCode, KeyEvent event)
			 {
				 // Only the key-down of BACK is consumed, returning true so the superclass does
				 // not also handle it; every other key goes to super.
				 if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
				 {
					 	// 退出智能测试
						setResult(9);
						finish();
						return true;
				 }
				 return super.onKeyDown(keyCode, event);
			 }
}
