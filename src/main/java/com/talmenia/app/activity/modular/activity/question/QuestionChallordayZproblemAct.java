/*
 * Runs a daily-practice or challenge exam: it loads the questions, shows one fragment per question
 * in a ViewPager, times the attempt, submits the answers and then switches to a review mode. The
 * questions come from one of three sources: a JSON string passed in the intent, the local database
 * when the course is offline, or a server request by id list. In each case they are sorted by
 * question-type id before the pages are built. Answers are read from the application's
 * saved-problem list; PostPapers counts them, PsotSHow sends them, and the result screen is opened
 * with request code 6. When that screen returns with result 0, onActivityResult reloads the
 * answers, sets isSelect and refreshes the current page to show the analysis. The tick counter
 * longtime, iproblemList, savplm and the static pager and answer-sheet fields are shared by all of
 * these steps.
 */
package com.talmenia.app.activity.modular.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Chronometer;
import android.widget.Chronometer.OnChronometerTickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pelrelin.sweetalert.SweetAlertDialog;

import com.squareup.okhttp.Request;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.personal.PersonalIntelligenteActivity_;
import com.talmenia.app.activity.modular.fragment.questionBank.QuestionZtiAnswerFragment;
import com.talmenia.app.activity.modular.fragment.questionBank.QuestionZtiJudgeFragment;
import com.talmenia.app.activity.modular.fragment.questionBank.QuestionZtiMultipleFragment;
import com.talmenia.app.activity.modular.fragment.questionBank.QuestionZtiSingleFragment;
import com.talmenia.app.adt.FragmentPagerAdt;
import com.talmenia.app.base.BaseActivity;
import com.talmenia.app.dao.IProblem;
import com.talmenia.app.dao.OnRefreshView;
import com.talmenia.app.dao.impl.ProblemImpl;
import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.entity.SaveProblem;
import com.talmenia.app.greendao.util.QuestionDaoUtils;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.http.OkHttpClientManager.ResultCallback;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.pross.SpotsDialog;
import com.talmenia.app.util.ui.ContactPopMenu;
import com.talmenia.app.util.ui.QuestionSetUp;
import com.talmenia.app.util.ui.popmenu.FeedbackPopMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 挑战赛，每日一练 
 * 做题页面
 */
public class QuestionChallordayZproblemAct extends BaseActivity {
	
	/**
	 * Bound by ButterKnife.bind in onCreate; initView looks zuoti_bomtt and zuoti_back up again by
	 * the same ids.
	 */
	@BindView(R.id.zuoti_bomtt)
	RelativeLayout zuoti_bomtt;
	/** 交卷 */
	@BindView(R.id.question_finish_up_job)
	TextView question_finish_up_job;
	/** 查看解析 */
	@BindView(R.id.question_view_resolution)
	TextView question_view_resolution;
	/** 纠错 */
	@BindView(R.id.question_error_correction)
	TextView question_error_correction;
	/** 收藏 */
	@BindView(R.id.question_collection_linear)
	LinearLayout question_collection_linear;
	/** 收藏Q */
	@BindView(R.id.question_collection_linear_text)
	TextView question_collection_linear_text;
	/** 计时器 */
	@BindView(R.id.question_countdown)
	LinearLayout question_countdown;
	/** 计时器图片 */
	@BindView(R.id.question_countdown_img)
	ImageView question_countdown_img;
	/** 计时器时间 */
	@BindView(R.id.question_countdown_time)
	Chronometer question_countdown_time;
	/** 设置 */
	@BindView(R.id.test_setup)
	TextView test_setup;
	/** 返回 */
	@BindView(R.id.zuoti_back)
	RelativeLayout zuoti_back;
	
	/**
	 * set_up is the anchor view for the settings dropdown opened in OnClicks.
	 */
	public View test_post,zuo_toplay,set_up;
	public View zuoti_ceshi;
	
	public ArrayList<View>iniImgs=new ArrayList<View>(); 
	/**
	 * Static, so it outlives the activity; onDestroy clears it only when the pager belongs to the
	 * instance being destroyed.
	 */
	public static ViewPager zuo_vPager = null;
	/**
	 * True while the user has paused the chronometer; the next tap on the timer or the next page
	 * change resumes it through StartTime.
	 */
	public boolean isrun=false;
	public String actionkey;
	/**
	 * Carries a single "questionIds" entry for the server fetch in LoadingView.
	 */
	public Map<String, String> pMap = null;// 当前所有要传递给服务器的值
	public List<QuestionLib> iproblemList;
	/**
	 * Stays null until the result screen returns, so getProblem yields null and every fragment
	 * starts without a saved answer.
	 */
	public List<SaveProblem>savplm;
	public IProblem iproblem = new ProblemImpl();// 请求当前题目的试题ID
	public List<QuestionLib> questionLibslist;
	/**
	 * Comma-separated question ids with a trailing comma, for example "12,34,"; sent with the
	 * submission.
	 */
	public String questionstr = "";
	public int subcourseId = 0;
	public int dayid = 0;
	public int challid = 0;
	
	/**
	 * Snapshot of the answers taken in PostPapers and sent by PsotSHow.
	 */
	private List<SaveProblem>spromlistAs;
	public FragmentPagerAdt fAdapter;
	/*** 交卷之后，查看试题解析时，将该list传递给ViewPager */
	public String list;
	
	/** 答案卡 */
	public static ContactPopMenu coMenu;
	/** 设置 */
	public QuestionSetUp onSetUp;
	
	/**
	 * One comma-terminated label per built page, for example "单选,多选,", handed to the answer sheet.
	 */
	public StringBuffer questionType=new StringBuffer();
	
	/**
	 * Read from the intent and only passed on to the result screen.
	 */
	public int TryAgain=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature has to be requested before the content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eduol_zuodome_groups);
		ButterKnife.bind(this);
		// Runs after ButterKnife.bind, because it touches bound views.
		setBottomTitle();
		initView();
		// Must run before LoadingView, which needs list, questionstr, subcourseId and spdialog
		// from here.
		initData();
		LoadingView();
	}
	
	@Override
	protected void onDestroy() {
		// The context check keeps a newer instance's pager from being cleared when an older
		// instance is destroyed.
		if (zuo_vPager != null && zuo_vPager.getContext() == this) {
			zuo_vPager = null;
		}
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 6 is the result screen and 0 is Activity.RESULT_CANCELED. Any other
		// combination closes this activity; this one turns on review mode.
		if(requestCode==6&&resultCode==0){
			savplm = DemoApplication.getInstance().getsetProblem();
			question_countdown_time.stop();// 停止计时
			question_countdown_time.setOnClickListener(null);
			question_finish_up_job.setVisibility(View.GONE);
			if(coMenu!=null){
				coMenu.hideSubmitBtn();
			}
			question_countdown.setVisibility(View.GONE);
			question_error_correction.setVisibility(View.VISIBLE);
			// In review mode, back closes the page directly instead of opening the submission
			// dialog.
			zuoti_back.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					finish();
				} 
			} );
			isSelect=true;// 查看试题解析
			// isDisplay is false here; in any case isSelect is already true, so the short-answer
			// auto-submit branch in LookerTest cannot run.
			LookerTest(zuo_vPager.getCurrentItem(),false);
		}else {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	} 
	
	@OnClick({ R.id.question_answer_sheet, R.id.zuoti_back, R.id.question_finish_up_job, R.id.question_countdown, R.id.test_setup ,R.id.question_error_correction})
	public void OnClicks(View view) {
		switch (view.getId()) {
		// Back and submit both go through the same confirmation dialog.
		case R.id.zuoti_back:
			PostPapers();
			break;
		case R.id.question_finish_up_job:
			PostPapers();
			break;
		/** 计时器 */
		case R.id.question_countdown:
			// Toggle: the first tap pauses, the second resumes with the elapsed seconds kept.
			if (!isrun) {
				isrun = true;
				question_countdown_time.stop();
			} else {
				StartTime();
			}
			break;
		/** 设置 */
		case R.id.test_setup:
			if(onSetUp!=null){
				onSetUp.showAsDropDown(set_up);
			}
			break;
		/** 答案卡 */
		case R.id.question_answer_sheet:
			if(coMenu!=null){
				coMenu.showAsDropDown(view);
			}
			break;
		/** 纠错 */
		case R.id.question_error_correction:
			// Falls back to the first question when no pager exists.
			int position=0;
			if(zuo_vPager != null){
				position=zuo_vPager.getCurrentItem();
			}
			if(iproblemList!=null&&iproblemList.size()>0){
				new FeedbackPopMenu(QuestionChallordayZproblemAct.this, iproblemList.get(position),1).showAsDropDown(view);
			}
			break;
		}
	}
 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is intercepted only while the submit button is visible, that is, before review
		// mode.
		if (question_finish_up_job.getVisibility()==View.VISIBLE && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			PostPapers();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void initView() {
		zuoti_bomtt=(RelativeLayout)findViewById(R.id.zuoti_bomtt);
		// The bottom bar starts hidden.
		zuoti_bomtt.setVisibility(View.GONE);
		set_up = findViewById(R.id.test_setup);
		zuoti_back=(RelativeLayout)findViewById(R.id.zuoti_back);
		zuo_vPager=(ViewPager)findViewById(R.id.zuo_groupsViewPager);
		test_post =findViewById(R.id.test_post);
		zuo_toplay=findViewById(R.id.zuo_toplay);
	}

	private void initData() {
		Bundle bundle = getIntent().getExtras();
		questionstr = bundle.getString("Questionstr");// 试题ID
		subcourseId = bundle.getInt("SubcourseId", 0);
		dayid = bundle.getInt("DayId", 0);
		challid = bundle.getInt("ChallId", 0);
		TryAgain=bundle.getInt("TryAgain", 0);
		list = bundle.getString("list");
		spdialog = new SpotsDialog(this, DemoApplication.getContext().getString(R.string.mian_out_of_question));// 请求服务器弹出进度条
		// Base set to now so the display counts up from zero. The Chronometer ticks about once a
		// second while running, so longtime counts elapsed seconds and does not grow while the
		// timer is stopped.
		question_countdown_time.setBase(SystemClock.elapsedRealtime());
		question_countdown_time.setFormat("%S");
		question_countdown_time.start();
		question_countdown_time.setOnChronometerTickListener(new OnChronometerTickListener() {
			@Override
			public void onChronometerTick(Chronometer arg0) {
				longtime++;
			}
		});
	}

	/***
	 * ViewPager加载界面
	 */
	public void LoadingView() {
		// A non-empty list string is parsed locally with no request and no progress dialog;
		// otherwise the ids in questionstr are loaded from the database or from the server.
		if (!TextUtils.isEmpty(list)) {
			iproblemList = new ArrayList<QuestionLib>();
			questionLibslist = iproblem.ListQuestionLibDate(list, false);
			if (questionLibslist != null) {
				iproblemList.addAll(questionLibslist);
				// Groups the pages by type id, for example all singles (1) before multiples (2);
				// Collections.sort is stable, so order within a type is kept.
				Collections.sort(iproblemList, new Comparator<QuestionLib>() {
					public int compare(QuestionLib arg0, QuestionLib arg1) {
						return arg0.getQuestionType().getId().compareTo(arg1.getQuestionType().getId());
					}
				});
				// The ids are appended to whatever questionstr already holds, in load order rather
				// than sorted order.
				for (QuestionLib qulib : questionLibslist) {
					questionstr += qulib.getId() + ",";
				}
				createViewPagerFragments();
			}
		} else {
			if (DemoApplication.getInstance().isOffline(subcourseId)) {
				List<Integer> ids = new ArrayList<>();
				if(!TextUtils.isEmpty(questionstr)) {
					// For "12,34," split drops the trailing empty string and gives ["12","34"];
					// the isEmpty guard skips empty segments such as those from ",,". Each
					// remaining segment must be numeric for parseInt.
					String[] strs = questionstr.split(",");
					if(strs != null && strs.length != 0) {
						for(String s : strs) {
							if(!TextUtils.isEmpty(s)) {
								ids.add(Integer.parseInt(s));
							}
						}
					}
				}
				iproblemList = new ArrayList<QuestionLib>();
				questionLibslist = new QuestionDaoUtils().queryByIds(ids);
				if (questionLibslist != null && !questionLibslist.isEmpty()) {
					iproblemList.addAll(questionLibslist);
					Collections.sort(iproblemList, new Comparator<QuestionLib>() {
						public int compare(QuestionLib arg0, QuestionLib arg1) {
							return arg0.getQuestionType().getId().compareTo(arg1.getQuestionType().getId());
						}
					});
					spdialog.dismiss();
					createViewPagerFragments();
				} else {
					BUG.ShowMessage(QuestionChallordayZproblemAct.this, "亲>_<,加载失败！", Toast.LENGTH_SHORT);
					finish();
				}
			} else {
				actionkey = BcdStatic.EduGetAllBy;
				pMap = new HashMap<String, String>();
				pMap.put("questionIds", questionstr);
				// The request is only sent when a connection is reported.
				if (EduolGetUtil.isNetWorkConnected(QuestionChallordayZproblemAct.this)) {
					spdialog.show();
					iproblem.ProblemMethods(BcdStatic.EduGetQuestionMeth, pMap, resultCallback);
				}
			}
		}
	}
	
	OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {
		@Override
		public void onResponse(String response) {
			// A non-empty response whose status ReJsonStr reads as 1 is parsed with the flag true;
			// any other response closes the page.
			if ((response != null && !response.equals(""))) {
				if (EduolGetUtil.ReJsonStr(response) == 1) {
					iproblemList = new ArrayList<QuestionLib>();
					questionLibslist = iproblem.ListQuestionLibDate(response, true);//获取试题Bean
					if (questionLibslist != null) {
						iproblemList.addAll(questionLibslist);
						Collections.sort(iproblemList, new Comparator<QuestionLib>() {
							@Override
							public int compare(QuestionLib arg0, QuestionLib arg1) {
								return arg0.getQuestionType().getId().compareTo(arg1.getQuestionType().getId());
							}
						});
						spdialog.dismiss();
						createViewPagerFragments();
					}
				} else {
					spdialog.dismiss();
					BUG.ShowMessage(QuestionChallordayZproblemAct.this, "亲>_<,加载失败！", 0);
					finish();
				}
			} else {
				BUG.ShowMessage(QuestionChallordayZproblemAct.this, "亲>_<,加载失败！", 0);
				finish();
			}
		}

		@Override
		public void onError(Request arg0, Exception arg1) {
			// A network failure shows the same message and closes.
			spdialog.dismiss();
			BUG.ShowMessage(QuestionChallordayZproblemAct.this, "亲>_<,加载失败！", 0);
			finish();
		}

	};
	 
	
	private ArrayList<Fragment> mViewPagerFragments;
	
	/**
	 * 根据adapter生成ViewPager页面，默认第一页获取焦点
	 */
	private void createViewPagerFragments() {
		// The saved answers stored under SaveProblem's simple name are cleared both before and
		// after page 0 is selected, so a new attempt starts empty.
		DemoApplication.getInstance().Clearn(SaveProblem.class.getSimpleName());
		mViewPagerFragments = new ArrayList<>();
		// The progress text is one-based: index 0 of 10 questions gives "1/10". Type ids 2 and 4
		// share the multiple-choice fragment. A question with any other type id gets no page, so
		// later page positions no longer match iproblemList indices.
		for (int i = 0; i < iproblemList.size(); i++) {
			StringBuilder builder = new StringBuilder();
			builder.append(i + 1);
			builder.append("/");
			builder.append(iproblemList.size());
			String progressText=builder.toString();
			if (iproblemList.get(i).getQuestionType().getId().equals(1)) {
				// 1为单选题
				mViewPagerFragments.add(QuestionZtiSingleFragment.newInstance(iproblemList.get(i),getProblem(i),true, progressText));
				questionType.append("单选,");
			} else if (iproblemList.get(i).getQuestionType().getId().equals(2)) {
				// 2为多选题
				questionType.append("多选,");
				mViewPagerFragments.add(QuestionZtiMultipleFragment.newInstance(iproblemList.get(i),getProblem(i),true, progressText));
			} else if (iproblemList.get(i).getQuestionType().getId().equals(3)) {
				// 3为判断题
				mViewPagerFragments.add(QuestionZtiJudgeFragment.newInstance(iproblemList.get(i),getProblem(i),true, progressText));
				questionType.append("判断,");
			} else if (iproblemList.get(i).getQuestionType().getId().equals(4)) {
				// 4为不定项
				mViewPagerFragments.add(QuestionZtiMultipleFragment.newInstance(iproblemList.get(i),getProblem(i),true, progressText));
				questionType.append("不定项,");
			} else if (iproblemList.get(i).getQuestionType().getId().equals(5)) {
				// 5为简答题
				questionType.append("简答,");
				mViewPagerFragments.add(QuestionZtiAnswerFragment.newInstance(iproblemList.get(i),getProblem(i),true, progressText));
			}
		}
		fAdapter = new FragmentPagerAdt(getSupportFragmentManager(), zuo_vPager, mViewPagerFragments);
		zuo_vPager.setOnPageChangeListener(onPageChangeListener);
		
		// ViewPager does not report the initial page to its listener, so the listener is called by
		// hand to refresh page 0.
		onPageChangeListener.onPageSelected(0);
		markTime = System.currentTimeMillis();
		DemoApplication.getInstance().Clearn(SaveProblem.class.getSimpleName());
		
		// The answer sheet gets the sorted list and the type labels; its submit button leads into
		// PostPapers.
		coMenu=new ContactPopMenu(QuestionChallordayZproblemAct.this, iproblemList,questionType.toString(), new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				PostPapers();
			}
		});
		onSetUp=new QuestionSetUp(QuestionChallordayZproblemAct.this);
	}
	
	/**
	 * Resumes from the saved count: with longtime 30 the base is set 31 000 ms before now, so the
	 * display continues from about 31 s instead of 0.
	 */
	private void StartTime() {
		this.isrun = false;
		this.question_countdown_time.start();
		this.question_countdown_time.setBase(SystemClock.elapsedRealtime() - (longtime * 1000 + 1000));
		question_countdown_img.setClickable(true);
	}
	/**
	 * 控制当前页面 刷新当前界面 答案显示		
	 * @param position
	 */
	boolean isSelect=false;
	/**
	 * Dispatches on the fragment's simple class name. If an answer is saved for the question, it
	 * is pushed into the fragment's saveplm and the view is rebuilt; RefreshView then receives
	 * isSelect, which is true only in review mode. The position is a page index and is also used
	 * as an iproblemList index through getProblem.
	 */
	public void LookerTest(int position,boolean isDisplay){
		/*** 刷新当前界面*/
		if(mViewPagerFragments!=null&&mViewPagerFragments.size()>position){
			if(mViewPagerFragments!=null&&mViewPagerFragments.get(position)!=null){
				if(mViewPagerFragments.get(position).getClass().getSimpleName().equals("QuestionZtiSingleFragment")){
					QuestionZtiSingleFragment fent=(QuestionZtiSingleFragment)mViewPagerFragments.get(position);
					if(getProblem(position)!=null){
						 fent.saveplm=getProblem(position);
						 fent.ReFragmentView();
					}
					fent.RefreshView(isSelect);
				}else if(mViewPagerFragments.get(position).getClass().getSimpleName().equals("QuestionZtiMultipleFragment")){
					QuestionZtiMultipleFragment fent=(QuestionZtiMultipleFragment)mViewPagerFragments.get(position);
					if(getProblem(position)!=null){
						 fent.saveplm=getProblem(position);
						 fent.ReFragmentView();
					}
					fent.RefreshView(isSelect);
				}else if(mViewPagerFragments.get(position).getClass().getSimpleName().equals("QuestionZtiAnswerFragment")){
					QuestionZtiAnswerFragment fent=(QuestionZtiAnswerFragment)mViewPagerFragments.get(position);
					if(getProblem(position)!=null){
						 fent.saveplm=getProblem(position);
						 fent.ReFragmentView();
					}
					fent.RefreshView(isSelect);
				}else if(mViewPagerFragments.get(position).getClass().getSimpleName().equals("QuestionZtiJudgeFragment")){
					QuestionZtiJudgeFragment fent=(QuestionZtiJudgeFragment)mViewPagerFragments.get(position);
					if(getProblem(position)!=null){
						 fent.saveplm=getProblem(position);
						 fent.ReFragmentView();
					}
					fent.RefreshView(isSelect);
				}
			}
		} 
		//交卷之前 简答题处理
		if(!isSelect&&mViewPagerFragments!=null&&mViewPagerFragments.size()>position&&mViewPagerFragments.get(position).getClass().getSimpleName().equals("QuestionZtiAnswerFragment")){
			QuestionZtiAnswerFragment fent=(QuestionZtiAnswerFragment)mViewPagerFragments.get(position);
			if(isDisplay){
				fent.AutoSubmitForShortAnswer();
			}
		}
	}
	
	long markTime = 0;
	public SpotsDialog spdialog;
	int longtime=0;
	/**
	 * Resumes a paused timer on any page change, refreshes the page, and warns on the last one:
	 * with 10 questions, position 9.
	 */
	public OnPageChangeListener onPageChangeListener = new OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			if(isrun){
				StartTime();
			}
			LookerTest(position,true);
			if(position + 1 == iproblemList.size()){
				// 如果当当前话题的最后一个，则提醒用户
				BUG.ShowMessage(QuestionChallordayZproblemAct.this, "亲>_<,最后一题了！", 0);
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};
	
	/***
	 * 提交试卷
	 */
	public void PostPapers() {
		String message = "";
		String lest, right;
		SweetAlertDialog.OnSweetClickListener lestsweetlis=null, rightsweetlis=null;
		// Remaining count is total minus saved answers: 10 questions and 7 answers give 3, shown
		// in orange with submit on the left button.
		int probntwzy = iproblemList!=null?iproblemList.size():0;
		spromlistAs = DemoApplication.getInstance().getsetProblem();
		int promnum =  spromlistAs!=null?spromlistAs.size():0;
		// With no answers, the left button leaves with result -1 (RESULT_OK) and the right button
		// keeps the user on the exam.
		if (promnum == 0) {
			lest = "下次再说";
			right = "继续做题";
			lestsweetlis = new SweetAlertDialog.OnSweetClickListener() {
				@Override
				public void onClick(SweetAlertDialog sweetAlertDialog) {
					sweetAlertDialog.dismiss();
					QuestionChallordayZproblemAct.this.setResult(-1);
					QuestionChallordayZproblemAct.this.finish();
				}
			};
			message = "您一道题都没有做哦！相信自己！";
			rightsweetlis = new SweetAlertDialog.OnSweetClickListener() {
				@Override
				public void onClick(SweetAlertDialog sweetAlertDialog) {
					sweetAlertDialog.dismiss();
				}
			};
		} else {
			probntwzy = probntwzy - promnum;
			
			if (probntwzy > 0) {
				lest = getString(R.string.mian_finish_job);
				right = "继续做题";
				message = "您还有" + "<font color=\"#f2a501\">" + probntwzy + "</font>" + "题没做，是否交卷?";
				lestsweetlis = new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog) {
						sweetAlertDialog.dismiss();
						PsotSHow();
					}
				};
				rightsweetlis = new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog) {
						sweetAlertDialog.dismiss();
					}
				};
			} else if (probntwzy == 0) {
				// 试卷已经完成
				lest = "";
				right = getString(R.string.mian_finish_job);
				message = getString(R.string.mian_commit_Papers);
				lestsweetlis = new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog) {
						sweetAlertDialog.dismiss();
					}
				};
				rightsweetlis = new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog) {
						sweetAlertDialog.dismiss();
						PsotSHow();
					}
				};
			} else {
				lest = "";
				right = "";
			}
		}
		EduolGetUtil.EduAlertDialog(QuestionChallordayZproblemAct.this, message, lest, right, lestsweetlis, rightsweetlis).show();
	}

	/**
	 * 根据试题ID ，key是否和savplm集合当中的ID相同
	 * @param id
	 * @return
	 */
	public SaveProblem getProblem(int id){
		// Linear search matching the question id at index id against each saved answer; returns
		// null when no answers are loaded or none match.
		if(savplm==null){
			return null;
		}
		for (SaveProblem svp: savplm) {
			if(svp.getDidQuestionId().equals(iproblemList.get(id).getId())){
				return svp;
			}
		}
		return null;
	}
	
	/*** 跳转到显示交卷的后的结果 */
	public void PsotSHow(){
		markTime = System.currentTimeMillis();
		//判断该手机是否开启网络下载开关
		if (DemoApplication.getInstance().isOffline(subcourseId)) {
			EduolGetUtil.SavaDaysChallToDB(QuestionChallordayZproblemAct.this, subcourseId, dayid, challid, questionstr, ""+longtime, true, spromlistAs, new ResultCallback<String>() {
				@Override
				public void onError(Request arg0, Exception arg1) {
					SubmitAgain();
				}

				@Override
				public void onResponse(String arg0) {
					spdialog.dismiss();
					if (arg0 != null && !arg0.equals("")) {
						startActivityForResult(new Intent(QuestionChallordayZproblemAct.this, PersonalIntelligenteActivity_.class).putExtra("SubId", subcourseId).putExtra("Message", arg0).putExtra("TryAgain", TryAgain), 6);
					}else {
						SubmitAgain();
					}
				}
			});
		}else if (EduolGetUtil.isNetWorkConnected(QuestionChallordayZproblemAct.this)) {
			// Online, a fresh loading dialog is shown and the timer stopped before sending. If
			// neither branch applies, nothing is sent.
			spdialog = new SpotsDialog(QuestionChallordayZproblemAct.this, getString(R.string.main_finish_job_loading));
			spdialog.show();
			question_countdown_time.stop();
			EduolGetUtil.SavaDaysChall(QuestionChallordayZproblemAct.this, subcourseId, dayid, challid, questionstr, ""+longtime, true, spromlistAs, new ResultCallback<String>() {
				@Override
				public void onError(Request arg0, Exception arg1) {
					spdialog.dismiss();
					SubmitAgain();
				}

				@Override
				public void onResponse(String arg0) {
					spdialog.dismiss();
					if (arg0 != null && !arg0.equals("")) {
						// Status 1 opens results with request code 6; 1001 logs in again and
						// retries PsotSHow from its callback; any other status offers to resubmit.
						switch (EduolGetUtil.ReJsonStr(arg0)) {
						case 1:
							startActivityForResult(new Intent(QuestionChallordayZproblemAct.this, PersonalIntelligenteActivity_.class).putExtra("SubId", subcourseId).putExtra("Message", arg0).putExtra("TryAgain", TryAgain), 6);
							break;
						case 1001:
							// token失效,重新登录
							EduolGetUtil.Loaginload(QuestionChallordayZproblemAct.this, new OnRefreshView() {
								@Override
								public void RefreshView() {
									PsotSHow();
								}
							});
							break;
						default:
							SubmitAgain();
							break;
						}
					} else {
						SubmitAgain();
					}
				}
			});
		}
	}
	
	
	/**
	 * 重新提交试卷
	 */
	private void SubmitAgain(){
		// The isFinishing check avoids showing a dialog on a closing activity. Giving up closes
		// the page; submitting again reruns PsotSHow, and this can repeat on every failure.
		if(!QuestionChallordayZproblemAct.this.isFinishing()){
			EduolGetUtil.EduAlertDialog(QuestionChallordayZproblemAct.this, getString(R.string.main_finish_job_again), getString(R.string.main_give_up), getString(R.string.main_finish_job), new SweetAlertDialog.OnSweetClickListener() {
				@Override
				public void onClick(SweetAlertDialog sweetAlertDialog) {
					sweetAlertDialog.dismiss();
					QuestionChallordayZproblemAct.this.finish();
				}
			}, new SweetAlertDialog.OnSweetClickListener() {
				@Override
				public void onClick(SweetAlertDialog sweetAlertDialog) {
					sweetAlertDialog.dismiss();
					PsotSHow();
				}
			}).show();
			
		}
	}
	
	/*** 设置交卷、查看结果栏目的隐藏和显示 */
	private void setBottomTitle(){
		// Analysis, favourites and correction stay hidden during the exam; correction reappears in
		// review mode.
		question_view_resolution.setVisibility(View.GONE);
		question_collection_linear.setVisibility(View.GONE);
		question_error_correction.setVisibility(View.GONE);
	}
}
