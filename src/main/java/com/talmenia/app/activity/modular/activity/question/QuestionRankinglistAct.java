/*
 * Shows two ranking lists for a course in a two-page pager: one ordered by each user's XkwMoney
 * and one ordered by the number of questions done. Loading is chained. RankinglistLoading fetches
 * the question ranking, and its callback then calls XkburserlistLoading. InitViewPager builds the
 * pages only when that second reply parses, so a failure at either step leaves the loading helper
 * showing an error or empty state, and a retry starts again from the first request. IsRankingView
 * keeps the tab styling and the pager position in step, and both clicks and swipes go through it.
 */
package com.talmenia.app.activity.modular.activity.question;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.squareup.okhttp.Request;
import com.umeng.socialize.UMShareAPI;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.challenge.RankingListAdt;
import com.talmenia.app.adt.TViewPager;
import com.talmenia.app.dao.IProblem;
import com.talmenia.app.dao.impl.ProblemImpl;
import com.talmenia.app.entity.AppRankingList;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.User;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.ui.LoadingHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.ColorRes;

@EActivity(R.layout.eduol_ranking)
public class QuestionRankinglistAct extends Activity {

	// -------------------------------------组件------------------------------------------------

	@ViewById(R.id.question_ranking_xkb)
	TextView question_ranking_xkb;
	@ViewById(R.id.question_ranking_day)
	TextView question_ranking_day;
	@ViewById(R.id.question_ranking_xkb_pic)
	TextView question_ranking_xkb_pic;
	@ViewById(R.id.question_ranking_day_pic)
	TextView question_ranking_day_pic;
	@ViewById(R.id.rank_back)
	View rank_back;
	@ViewById(R.id.rank_switch_view)
	View rank_switch_view;
	/**
	 * Not annotated, so it stays null until init looks it up, which is why IsRankingView checks it
	 * for null.
	 */
	ViewPager rank_viewPager;

	LoadingHelper lohelper;

	// ------------------------------------值--------------------------------------------------
	@Extra("chaCourse")
	Course allCourse;

	@ColorRes(R.color.eduol_forget_txt)
	int edutxtcl;
	@ColorRes(R.color.white)
	public int whitetxtcl;

	/**
	 * Never assigned, so both requests pass null as their parameter map.
	 */
	Map<String, String> pMap = null;
	IProblem iproblem = new ProblemImpl();
	ArrayList<View> listvs;

	List<User> xkbuserlist;
	/**
	 * These hold the entry pulled out of each list in InitViewPager and are not cleared between
	 * loads.
	 */
	User xkbuser;
	List<AppRankingList> rankinglist;
	AppRankingList aranking;
	String actionkey;

	/**
	 * Runs once the views are bound. Without a course extra nothing is requested, and the retry
	 * listener does nothing either.
	 */
	@AfterViews
	void init() {
		actionkey = BcdStatic.EduGetAllBy;
		setTitleColor(ContextCompat.getColor(this, R.color.white),
				ContextCompat.getColor(this, R.color.eduol_select_c));

		rank_viewPager = (ViewPager) findViewById(R.id.rank_viewPager);

		lohelper = new LoadingHelper(this, findViewById(R.id.load_view));
		lohelper.SetListener(new LoadingHelper.LoadingListener() {
			@Override
			public void OnRetryClick() {
				if (allCourse != null) {
					RankinglistLoading();
				}
			}
		});
		if (allCourse != null) {
			RankinglistLoading();
		}

	}

	@Click({ R.id.rank_back, R.id.rank_switch_view, R.id.question_ranking_xkb,
			R.id.question_ranking_day, R.id.question_ranking_xkb_pic,
			R.id.question_ranking_day_pic })
	void clicked(View v) {
		// Taps on either the text or the picture of a tab select page 0 (XkwMoney) or page 1
		// (daily). rank_switch_view falls through to default here.
		switch (v.getId()) {
		case R.id.rank_back:
			finish();
			break;
		case R.id.question_ranking_xkb:
		case R.id.question_ranking_xkb_pic:
			IsRankingView(0);
			break;
		case R.id.question_ranking_day:
		case R.id.question_ranking_day_pic:
			IsRankingView(1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// getClass() returns the runtime class, which is the generated subclass when the activity
		// is launched through it. onPause reports the same name, so page start and page end pair
		// up.
		JAnalyticsInterface.onPageStart(this, this.getClass().getCanonicalName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		JAnalyticsInterface.onPageEnd(this, this.getClass().getCanonicalName());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Clears "SaveProblem" on the application object before the share SDK handles the result.
		DemoApplication.getInstance().Clearn("SaveProblem");
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int arg0) {
			// Swipes reuse the click path, so the tab styling follows the page the user lands on.
			IsRankingView(arg0);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};

	// 学库币 0 每日 1
	public void IsRankingView(int z) {
		// Any z other than 0 is styled as the daily tab. Nothing happens until the pager has been
		// found.
		if (rank_viewPager != null) {
			if (z == 0) {
				setTitleColor(getResources().getColor(R.color.white),
						getResources().getColor(R.color.eduol_select_c));
				setBackPic(getResources().getDrawable(R.drawable.question_ranking_xkb_select),
						getResources().getDrawable(R.drawable.question_ranking_xkb_normal));
			} else {
				setTitleColor(getResources().getColor(R.color.eduol_select_c),
						getResources().getColor(R.color.white));
				setBackPic(getResources().getDrawable(R.drawable.question_ranking_xkb_normal),
						getResources().getDrawable(R.drawable.question_ranking_xkb_select));
			}
			rank_viewPager.setCurrentItem(z);
		}
	}

	private void setTitleColor(int xkbcolor, int dayColor) {
		question_ranking_xkb.setTextColor(xkbcolor);
		question_ranking_day.setTextColor(dayColor);
	}

	private void setBackPic(Drawable xkbBack, Drawable dayBack) {
		question_ranking_xkb_pic.setBackground(xkbBack);
		question_ranking_day_pic.setBackground(dayBack);
	}

	private void InitViewPager() {
		listvs = new ArrayList<View>();
		if (xkbuserlist != null) {
			View gridView = getLayoutInflater().inflate(R.layout.eduol_alllist, null);
			ListView gridview = (ListView) gridView.findViewById(R.id.all_listview);
			gridview.setDividerHeight(0);
			// arg1 is compared against arg0, so the order is descending, for example 300, 120, 50.
			Collections.sort(xkbuserlist, new Comparator<User>() {
				@Override
				public int compare(User arg0, User arg1) {
					return arg1.getXkwMoney().compareTo(arg0.getXkwMoney());
				}
			});
			// The loop keeps the last user with a non-null ranking, not the first, and that user
			// is removed so the adapter gets only the rest. If no user has a ranking, xkbuser
			// keeps whatever value it held before.
			for (User u : xkbuserlist) {
				if (u.getRanking() != null) {
					xkbuser = u;
				}
			}
			xkbuserlist.remove(xkbuser);
			// The XkwMoney page is added first, so it becomes index 0 and its tab is highlighted.
			IsRankingView(0);
			// The adapter gets one list and null for the other, and the last argument is 1 here
			// and 0 for the question ranking.
			gridview.setAdapter(new RankingListAdt(this, xkbuserlist, null, 1));
			listvs.add(gridView);
		}
		// When both lists exist this page is index 1. If xkbuserlist is null, it becomes the only
		// page at index 0.
		if (rankinglist != null) {
			View gridView = getLayoutInflater().inflate(R.layout.eduol_alllist, null);
			ListView gridview = (ListView) gridView.findViewById(R.id.all_listview);
			gridview.setDividerHeight(0);
			Collections.sort(rankinglist, new Comparator<AppRankingList>() {
				@Override
				public int compare(AppRankingList arg0, AppRankingList arg1) {
					return arg1.getDidQuestionNum().compareTo(arg0.getDidQuestionNum());
				}
			});
			for (AppRankingList u : rankinglist) {
				if (u.getRanking() != null) {
					aranking = u;
				}
			}
			rankinglist.remove(aranking);
			gridview.setAdapter(new RankingListAdt(QuestionRankinglistAct.this, null, rankinglist, 0));
			listvs.add(gridView);
		}
		TViewPager vp = new TViewPager(listvs);
		rank_viewPager.setAdapter(vp);
		rank_viewPager.setCurrentItem(0);
		rank_viewPager.addOnPageChangeListener(pageListener);
	}

	OkHttpClientManager.ResultCallback<String> phxresultCallback = new OkHttpClientManager.ResultCallback<String>() {

		@Override
		public void onError(Request request, Exception e) {
			lohelper.ShowError("");
		}

		@Override
		public void onResponse(String response) {
			// A ReJsonStr value of 1 means success. Any other value shows the empty message, and a
			// null or empty body shows the error.
			if (response != null && !response.equals("")) {
				if (EduolGetUtil.ReJsonStr(response) == 1) {
					xkbuserlist = iproblem.XkbUserlist(EduolGetUtil.ReJsonVstr(response, "V"), false);
					if (xkbuserlist != null)
						InitViewPager();
					// HideLoading also runs when parsing returned null and no pager was built.
					lohelper.HideLoading(8);
				} else {
					lohelper.ShowEmptyData("暂无排行！\n 学员正在上榜中！");
				}
			} else {
				lohelper.ShowError("");
			}

		}
	};

	OkHttpClientManager.ResultCallback<String> presultCallback = new OkHttpClientManager.ResultCallback<String>() {

		@Override
		public void onError(Request request, Exception e) {
			lohelper.ShowError("");
		}

		@Override
		public void onResponse(String response) {
			if (response != null && !response.equals("")) {
				if (EduolGetUtil.ReJsonStr(response) == 1) {
					rankinglist = iproblem.AppRankinglist(EduolGetUtil.ReJsonVstr(response, "V"), false);
					// The second request starts only after the first reply parsed. The indicator
					// shown by RankinglistLoading stays up until phxresultCallback finishes.
					XkburserlistLoading();
				} else {
					lohelper.ShowEmptyData("暂无排行！\n 学员正在上榜中！");
				}
			} else {
				lohelper.ShowError("");
			}
		}
	};

	// 学库币排行获取
	public void XkburserlistLoading() {
		// Reset before each request. No loading indicator is shown here, because
		// RankinglistLoading has already shown one.
		xkbuserlist = null;
		if (EduolGetUtil.isNetWorkConnected(this)) {
			iproblem.ProblemMethods(BcdStatic.EduXkwMoneyList, pMap, phxresultCallback);
		} else {
			lohelper.ShowError("");
		}
	}

	public void RankinglistLoading() {
		// Entry point for both init and the retry button, and it clears the previous ranking
		// first.
		rankinglist = null;
		lohelper.ShowLoading();
		if (EduolGetUtil.isNetWorkConnected(this)) {
			iproblem.ProblemMethods(BcdStatic.EduRankingList, pMap, presultCallback);
		} else {
			lohelper.ShowError("");
		}
	}
}
