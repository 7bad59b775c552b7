/*
 * Discussion screen for one question: it loads paged topic lists into a pull-to-refresh list and
 * lets the user post a new topic, which is shown at the top. The question arrives as a static
 * extra; without it the screen shows an error and hides the input bar. index and page are sent as
 * the page number and page size, and topicsAll is the single list backing the adapter. Topics
 * posted here are counted in posted so that the next appended page drops that many leading rows,
 * and all loading, empty and error states go through LoadingHelper.
 */
package com.talmenia.app.activity.modular.activity.question;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.indexview.MyListView;
import com.talmenia.app.adt.AskMoreListAdt;
import com.talmenia.app.dao.IQuestion;
import com.talmenia.app.dao.impl.QuestionImpl;
import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.entity.Topic;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.listview.PullToRefreshLayout;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.pross.SpotsDialog;
import com.talmenia.app.util.ui.LoadingHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.eduol_questions)
public class QuestionAskQuestionsAct extends Activity 
{
	@Extra("QuestionId")
	public static QuestionLib questioLib;
	IQuestion iqQuestion=new QuestionImpl();
	Map<String, String> pMap=null;
	@ViewById(R.id.main_top_title)
	TextView main_top_title;
	@ViewById(R.id.question_back)
	View question_back;
	@ViewById(R.id.question_ques)
	EditText question_ques;
	@ViewById(R.id.question_qus)
	TextView question_qus;
	@ViewById(R.id.ed_postsearcview)
	LinearLayout ed_postsearcview;
	MyListView waterdrop_mylistview_o;
	PullToRefreshLayout waterdrop_refresh_view_o;
	SpotsDialog spdialog;
	AskMoreListAdt myadt;
	LoadingHelper lohelper;
	List<Topic> topics;
	List<Topic> topicsAll=new ArrayList<Topic>();
	/**
	 * One-based page number sent as pageIndex; it is raised before each load-more and lowered
	 * again on a failed load.
	 */
	int index=1;
	/**
	 * Page size sent as pageSize.
	 */
	int page=8;
	/**
	 * Topics posted here since the last appended page; they shift the server offsets by this many.
	 */
	int posted=0;
	@AfterViews
	void init()
	{
		// Caps the typed topic at 50 characters.
		question_ques.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
		main_top_title.setText("学员讨论");
		waterdrop_refresh_view_o=(PullToRefreshLayout) findViewById(R.id.waterdrop_refresh_view_o);
		waterdrop_mylistview_o=(MyListView) findViewById(R.id.waterdrop_mylistview_o);
		waterdrop_mylistview_o.setDivider(null);
		waterdrop_refresh_view_o.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新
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
				index++;
				GetSocialLists();
				// The load-more animation ends after a fixed 1000 ms, whether or not the page has
				// arrived.
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 千万别忘了告诉控件加载完毕了哦！
						waterdrop_refresh_view_o.loadmoreFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}
		});
		lohelper=new LoadingHelper(this, findViewById(R.id.load_view));
		lohelper.SetListener(new OnRetryClickListener());
		// The map must exist before the first GetSocialLists call; the same map is reused, with
		// its keys overwritten on every request.
		pMap=new HashMap<String, String>();
		GetSocialLists();
	}
	@Click({R.id.main_top_back,R.id.question_qus})
	void clicked(View v)
	{
		if (v.getId()==R.id.main_top_back) {
			finish();
		}else if (v.getId()==R.id.question_qus) {
			PostReleaseRelpy(v);
		}
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Any touch while a view holds focus hides the soft keyboard, and the event is still
		// passed on to the normal dispatch.
		if (getCurrentFocus()!=null) {
			// 隐藏软键盘
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		return super.dispatchTouchEvent(ev);
	}
	public void GetSocialLists() {
		if (questioLib!=null) {
			pMap.put("socialType", "faq");
			pMap.put("questionId", questioLib.getXrsid());
			pMap.put("pageIndex", index+"");
			pMap.put("pageSize", page+"");
			if (EduolGetUtil.isNetWorkConnected(this)) {
				// The result arrives in resultCallback, which either appends to or initialises
				// topicsAll.
				iqQuestion.QuestionMethods(BcdStatic.EduGetUserSocialList, pMap, resultCallback);
			}else {
				lohelper.ShowError("");
			}
		}else {
			// Without a question nothing can be loaded or posted, so the input bar is hidden along
			// with the error.
			lohelper.ShowError("");
			ed_postsearcview.setVisibility(View.GONE);
		}
	}
	public void PostReleaseRelpy(final View v) {
		if (!question_ques.getText().toString().trim().equals("")) {
			// The send view stays disabled until the request ends, which blocks duplicate posts;
			// every path that follows re-enables it.
			v.setEnabled(false);
			Integer courseid=Integer.valueOf(DemoApplication.getInstance().getXRSDeftCourse().getId());
			if (!EduolGetUtil.CourseIdIsOk(courseid)) {
				v.setEnabled(true);
				return;
			}
			spdialog=new SpotsDialog(this);
			spdialog.show();
			EduolGetUtil.PostReleaseRelpy(this, "faq",courseid,
					Integer.valueOf(questioLib.getXrschapterId()),question_ques.getText().toString().trim() , Integer.valueOf(questioLib.getXrsid()), Integer.valueOf(DemoApplication.getInstance().getUserInfo().getId()), new OkHttpClientManager.ResultCallback<String>() {

				@Override
				public void onError(Request request, Exception e) {
					spdialog.dismiss();
					BUG.ShowMessage(QuestionAskQuestionsAct.this, "提问失败！", 1);
					v.setEnabled(true);
				}

				@Override
				public void onResponse(String response) {
					if (response!=null&&!response.equals("")) {
                        // Only a result of 1 from ReJsonStr clears the input and inserts the
                        // returned topics; any other value silently re-enables the button.
                        if (EduolGetUtil.ReJsonStr(response)==1) {
                            question_ques.setText("");
                            List<Topic> added=iqQuestion.GetTopicList(EduolGetUtil.ReJsonVstr(response,"V"));
                            // New topics go to the head of the list. For example, after a first
                            // page of 8 rows, one post moves every server row down by one, so page
                            // 2 would begin with the row already shown last; posted=1 makes the
                            // next append skip it.
                            topicsAll.addAll(0,added);
                            // The next page starts that many rows earlier on the server.
                            posted+=added.size();
                            if (myadt!=null) {
                                myadt.notifyDataSetChanged();
                            }else {
                                myadt=new AskMoreListAdt(QuestionAskQuestionsAct.this, topicsAll);
                                waterdrop_mylistview_o.setAdapter(myadt);
                            }
                            lohelper.HideLoading(View.GONE);
                        }
                    }else {
                        BUG.ShowMessage(QuestionAskQuestionsAct.this, "提问失败！", 1);
					}
					v.setEnabled(true);
					spdialog.dismiss();
				}
			});
		}else {
			BUG.ShowMessage(this, "不能为空！", 1);
		}
	}
	OkHttpClientManager.ResultCallback<String> resultCallback=new OkHttpClientManager.ResultCallback<String>() {

		@Override
		public void onResponse(String response) {
			if(response!=null&&!response.equals(""))
			{
				String ss= EduolGetUtil.ReJsonVstr(response,"rows");
				// A null or "[]" rows value means no more topics; the empty message appears only
				// when nothing is shown yet, so a later empty page leaves the list as it is.
				if(ss!=null&&!ss.equals("[]"))
				{
					topics=iqQuestion.GetTopicList(ss);
					if(topics!=null)
					{
						// The first non-empty page creates the adapter; later pages are appended
						// to the same list object the adapter already holds.
						if(topicsAll.size()==0)
						{
							topicsAll.addAll(topics);
							myadt=new AskMoreListAdt(QuestionAskQuestionsAct.this, topicsAll);
							waterdrop_mylistview_o.setAdapter(myadt);
						}else{
							// The skip is limited to the page size: with posted=2 and 8 rows, 6
							// rows are appended; with posted=10 and 8 rows, none are. posted then
							// resets because the following pages start from the new offsets.
							int skip=Math.min(posted, topics.size());
							topicsAll.addAll(topics.subList(skip, topics.size()));
							posted=0;
							myadt.notifyDataSetChanged();
						}
						lohelper.HideLoading(View.GONE);
					}else{
						lohelper.ShowEmptyData("还没有讨论哦！快来发表吧");
					}
				}else if (topicsAll.size()==0) {
					lohelper.ShowEmptyData("还没有讨论哦！快来发表吧");
				}
			}else {
				// An empty or null body is treated like a network error, and the retry listener
				// can request the page again.
				lohelper.ShowError("");
			}
		}

		@Override
		public void onError(Request request, Exception e) {
			// index never drops below 1, so a failed first page is retried as page 1.
			if (index>1) {
				index--;
			}
			lohelper.ShowError("");
		}
	};
	class OnRetryClickListener implements LoadingHelper.LoadingListener
	{
		@Override
		public void OnRetryClick() {
			// Retry reuses the current index, so it requests the same page that failed.
			GetSocialLists();
		}
	}
}
