/*
 * Runs a timed practice test: it picks question ids, loads the questions, shows one pager page per
 * question, and submits the answers for scoring. onCreate reads the extras, wires the views,
 * starts the clock and calls LoadingView. LoadingView reads questions from the local database when
 * the subject is offline, or requests them from the server and builds the pages in resultCallback;
 * both paths end in createViewPagerFragments, which builds the answer-sheet menu. The back key,
 * back button and submit button all go to PostPapers, which confirms and then calls PsotSHow to
 * upload. That opens a results screen, and returning from it switches the pages to analysis mode.
 */
package com.talmenia.app.activity.problem;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.talmenia.app.entity.Filter;
import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.entity.SaveProblem;
import com.talmenia.app.greendao.util.QuestionDaoUtils;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.pross.SpotsDialog;
import com.talmenia.app.util.ui.ContactPopMenu;
import com.talmenia.app.util.ui.MapValueSorting;
import com.talmenia.app.util.ui.QuestionSetUp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ZproblemActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Static so other classes can reach the pager; onDestroy clears it only when it still refers
	 * to this activity's pager.
	 */
	public static ViewPager zuo_vPager;// ViewPager
	View zuoti_back;// 返回
	TextView their_test;// 交卷
	Chronometer test_time;// 计时器
	ImageView test_timeimg;// 计时器暂停
	View test_post;
	TextView test_btnpagenum;// 页码
	TextView set_up;



	@BindView(R.id.question_answer_sheet) TextView question_answer_sheet;// 答题卡
	@BindView(R.id.question_error_correction) TextView question_error_correction;// 纠错
	@BindView(R.id.question_view_resolution) TextView question_view_resolution;// 查看解析
	@BindView(R.id.question_finish_up_job) TextView question_finish_up_job;//// 交卷
	@BindView(R.id.question_countdown) LinearLayout question_countdown;// 倒计时开始，暂停
	@BindView(R.id.question_collection_linear) LinearLayout question_collection_linear;// 收藏


	public QuestionSetUp onSetUp; //设置
	SpotsDialog spdialog;
	/** ViewPager滑动菜单选项数据集合 */
	private ArrayList<Fragment> mViewPagerFragments;
	ArrayList<View> iniImgs = new ArrayList<View>();
	FragmentPagerAdt fAdapter;
	/**
	 * Answer-sheet popup, built in createViewPagerFragments; it stays null until questions load,
	 * so the page-number click checks it first.
	 */
	public static ContactPopMenu coMenu;// 答题卡
	View zuoti_bomtt, zuoti_ceshi;
	/**
	 * Number of questions requested; LoadingView can lower it to the number of candidate ids.
	 */
	int zuotinum;// 题目数量
	/**
	 * Chooses the filter map in LoadingView: 1 to 5 pick the type-specific maps, and any other
	 * value picks getSecrenmap.
	 */
	int txnum;// 题型
	/**
	 * True while the user has paused the clock; a tap on the timer or a page change clears it and
	 * resumes.
	 */
	boolean isrun = false;
	Map<String, String> pMap = null;// 上传服务器需要的字段
	String actionkey;
	IProblem iproblem = new ProblemImpl();
	List<QuestionLib> iproblemList;
	List<SaveProblem> savplm;
	List<SaveProblem> spromlistAs;
	Filter filter;
	/**
	 * A value of -1 selects the per-subject record of done ids; any other value removes the
	 * filter's own done ids instead.
	 */
	int PaperStart;

	/**
	 * Comma-separated question ids; when LoadingView builds it, it ends with a trailing comma, and
	 * the whole string is sent as the questionIds parameter.
	 */
	String questionstr = "";// 试题ID，逗号分隔
	/** 改变状体栏并添加滑动监听器 */
	public ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener()
	{

		@Override
		public void onPageSelected(int position)
		{
			test_btnpagenum.setText((position+1) + "/" + iproblemList.size());
			// Turning a page while the clock is paused resumes it, the same way the timer button
			// does.
			if (isrun)
			{
				isrun = false;
				test_time.start();
				// Rebuilds the base from the tick count, for example longtime 42 puts the base
				// 43000 ms before now, so the display shows 43 s and continues from there.
				test_time.setBase(SystemClock.elapsedRealtime() - (longtime * 1000 + 1000));
				test_timeimg.setBackgroundResource(R.drawable.question_content_time_selected);
			}
			// Gives the new page its stored answer and the current analysis mode.
			LookerTest(position);
			if (position+1 == iproblemList.size())
			{
				BUG.showToast(ZproblemActivity.this, getString( R.string.mian_last_question));
			}

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2)
		{
		}

		@Override
		public void onPageScrollStateChanged(int arg0)
		{
		}
	};
	/**
	 * Counts chronometer ticks, one per displayed second while the clock runs; no ticks come while
	 * it is stopped, and this value is sent as the time spent.
	 */
	int longtime = 0;
	/**
	 * Type labels in page order, comma-terminated, handed to the answer-sheet menu.
	 */
	StringBuffer questionType = new StringBuffer();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eduol_zuodome_groups);
		// Binding must follow setContentView so the annotated views exist; setBottomTitle relies
		// on them.
		ButterKnife.bind(this);

		setBottomTitle();

		// The extras must be present; Txnum, SelectMap, PaperStart and Questionstr drive the id
		// selection in LoadingView.
		Bundle bundle = this.getIntent().getExtras();
		zuotinum = bundle.getInt("Zuotinum");
		txnum = bundle.getInt("Txnum");
		filter = (Filter) bundle.getSerializable("SelectMap");
		savplm = (List<SaveProblem>) bundle.getSerializable("SaveProblemList");
		PaperStart = bundle.getInt("PaperStart");
		questionstr = bundle.getString("Questionstr");
		spdialog = new SpotsDialog(this, "正在出题...");

		zuoti_bomtt = findViewById(R.id.zuoti_bomtt);
		zuoti_bomtt.setVisibility(View.GONE);
		zuoti_ceshi = findViewById(R.id.zuoti_ceshi);
		zuoti_ceshi.setVisibility(View.VISIBLE);
		their_test = (TextView) findViewById(R.id.their_test);
		test_timeimg = (ImageView) findViewById(R.id.test_timeimg);
		test_btnpagenum = (TextView) findViewById(R.id.test_btnpagenum);
		zuoti_back = findViewById(R.id.zuoti_back);
		zuo_vPager = (ViewPager) findViewById(R.id.zuo_groupsViewPager);
		test_time = (Chronometer) findViewById(R.id.test_time);
		test_post = findViewById(R.id.test_post);
		set_up =  (TextView) findViewById(R.id.test_setup);
		set_up.setOnClickListener(this);
		zuoti_back.setOnClickListener(this);
		their_test.setOnClickListener(this);
		test_btnpagenum.setOnClickListener(this);


		test_post.setOnClickListener(this);

		// 设置计时器初始值
		test_time.setBase(SystemClock.elapsedRealtime());
		test_time.setFormat("%S");
		test_time.start();
		// longtime only advances while the chronometer runs, so a paused period is not counted.
		test_time.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener()
		{

			@Override
			public void onChronometerTick(Chronometer chronometer)
			{
				longtime++;
			}
		});
		// Called last, because it needs the filter, the dialog and the page label set up above.
		LoadingView();
	}

	@Override public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.zuoti_back:// back
			PostPapers();
			break;

		case R.id.their_test:// 交卷
			PostPapers();
			break;
		case R.id.test_post:// 计时器的暂停，开始
			// Pausing stops the clock and sets the flag; resuming recomputes the base from
			// longtime so the paused time is skipped.
			if (!isrun)
			{

				isrun = true;
				test_time.stop();
				test_timeimg.setBackgroundResource(R.drawable.question_content_time_normal);
			}
			else
			{
				isrun = false;
				test_time.start();
				test_time.setBase(SystemClock.elapsedRealtime() - (longtime * 1000 + 1000));
				test_timeimg.setBackgroundResource(R.drawable.question_content_time_selected);
				test_timeimg.setClickable(true);
			}
			break;
		case R.id.test_btnpagenum:// 标题栏点击事件
			if (coMenu != null)
			{
				coMenu.showAsDropDown(view);
			}
			break;
		case R.id.test_setup:// 设置
			if (onSetUp != null)
			{
				onSetUp.showAsDropDown(set_up);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Builds the id list litid and questionstr, then loads questions from the local database or
	 * the server. The ids come either from the Questionstr extra or from a filter map chosen by
	 * txnum, minus the done ids.
	 */
	public void LoadingView()
	{

		List<Integer> litid = new ArrayList<Integer>();
		// An empty or null id string means ids must be chosen from the filter.
		if (questionstr == null || questionstr.equals(""))
		{
		questionstr = "";

		Map<Integer, Integer> nmap = null;
		if (txnum == 1)
		{
			nmap = filter.getTidanMap();
		}
		else if (txnum == 2)
		{
			nmap = filter.getTiduoMap();
		}
		else if (txnum == 3)
		{
			nmap = filter.getTipanMap();
		}
		else if (txnum == 4)
		{
			nmap = filter.getTibuMap();
		}
		else if (txnum == 5)
		{
			nmap = filter.getTijianeMap();
		}
		else
		{
			nmap = filter.getSecrenmap();
		}
		// 把已做过的题排除
		if (filter.getInforprobm() != null && filter.getInforprobm().getDidQuestionIds() != null && PaperStart != -1)
		{
			for (int i = 0; i < filter.getInforprobm().getDidQuestionIds().length; i++)
			{
				nmap.remove(filter.getInforprobm().getDidQuestionIds()[i]);
			}

		}
		else if (PaperStart == -1)
			{


			// In mode -1 the count is capped at the map size before done ids are removed.
			if (nmap.size() < zuotinum)
			{
				zuotinum = nmap.size();
			}
			// A copy of the full map is kept so it can be restored when every candidate has been
			// done before.
			Map<Integer, Integer> oldnmap = new LinkedHashMap<Integer, Integer>();
			String as = DemoApplication.getInstance().getDidChaptId(filter.getSubid());
			if (as != null)
			{

				oldnmap.putAll(nmap);
				String  aStrings[]=as.split(",");
				for (String string : aStrings)
				{
					nmap.remove(Integer.valueOf(string));

				}
				// 全部做过时清空记录，重新使用全部题目
				if (nmap.size() == 0 )
				{
					DemoApplication.getInstance().SaveDidChaptId(filter.getSubid(),null);
					nmap=oldnmap;
				}

			}

		}
		// Keys are ordered by the MapValueSorting comparator built over nmap, and putAll copies
		// the entries into that order.
		Map<Integer, Integer> map = new TreeMap<Integer, Integer>(new MapValueSorting(nmap));
		map.putAll(nmap);



		// Appends keys until the split count equals zuotinum. For example, with zuotinum 3, after
		// "5,9,12," the split gives 3 pieces, because the trailing empty piece is dropped, and the
		// loop stops. With zuotinum 0 or fewer keys than requested, every key is taken.
		for (Map.Entry<Integer, Integer> entry : map.entrySet())
		{
			questionstr += entry.getKey() + ",";
			litid.add(entry.getKey());

			String sm[] = questionstr.split(",");


			if (sm.length == zuotinum)
			{

				break;
			}



		}

		}
		else//有输入题的ID
		{
			// Parses the given ids into litid; empty pieces, such as the one after a trailing
			// comma, are skipped.
			String ms[] = questionstr.split(",");
			if (ms == null || ms.length == 0)
			{

			}
			else
			{
				for (String s : ms)
				{


					if(!TextUtils.isEmpty(s)) {
						Integer itd=Integer.parseInt(s);
						litid.add(itd);
					}
				}
			}

		}
		// Offline subjects read the questions locally; an empty result shows an error and closes
		// the activity.
		if (DemoApplication.getInstance().isOffline(filter.getInforprobm().getSubcourseId()))
		{
			iproblemList = new QuestionDaoUtils().queryByIds(litid);
			if (iproblemList != null && !iproblemList.isEmpty())
			{
				createViewPagerFragments();
			}
			else
			{
				BUG.ShowMessage(this, "亲>_<,加载失败！", 0);
				finish();
			}
		}
		else
		{
			actionkey = BcdStatic.EduGetAllBy;
			pMap = new HashMap<String, String>();
			pMap.put("questionIds", questionstr);

			// Without a network the request is not sent and no dialog opens, so the pager stays
			// empty.
			if (EduolGetUtil.isNetWorkConnected(this))
			{
				iproblem.ProblemMethods(BcdStatic.EduGetQuestionMeth, pMap, resultCallback);
				spdialog.show();
			}
		}


	}

	/** 初始化试题 */
	OkHttpClientManager.ResultCallback resultCallback = new OkHttpClientManager.ResultCallback<String>() {
		@Override
		public void onResponse(String response)
		{
			if (response != null && !response.equals(""))
			{

				int reslutCode = EduolGetUtil.ReJsonStr(response);
				// Only result code 1 builds the pages; any other code shows a failure message and
				// closes the activity. A null or empty response does the same.
				if (reslutCode == 1)
				{
					iproblemList = iproblem.ListQuestionLibDate(response, true);
					createViewPagerFragments();
				}
				else
				{
					spdialog.dismiss();
					BUG.ShowMessage(ZproblemActivity.this, "亲>_<,加载失败！", 0);
					finish();
				}

			}
			else
			{
				BUG.ShowMessage(ZproblemActivity.this, "亲>_<,加载失败！", 0);
				finish();
			}
		}
		@Override public void onError(Request request, Exception e) {
			spdialog.dismiss();
			BUG.ShowMessage(ZproblemActivity.this, "亲>_<,加载失败！", 0);
			finish();
		}

    };
	/** 初始化数据 */
	private void createViewPagerFragments()
	{
		// Clears the application's SaveProblem store here and again after setup, so the count
		// PostPapers reads starts from this test.
		DemoApplication.getInstance().Clearn("SaveProblem");
		mViewPagerFragments = new ArrayList<Fragment>();
		// One page per question, keyed on the type id. Types 2 and 4 share the multiple-choice
		// fragment, and type 5 also raises anwerQuestionCount, which is sent on submission. A type
		// id outside 1 to 5 adds no page and no label, which is why LookerTest checks the list
		// size.
		for (int i = 0; i < iproblemList.size(); i++)
		{
			if (iproblemList.get(i).getQuestionType().getId().equals(1))// 单选
			{
				mViewPagerFragments.add(QuestionZtiSingleFragment.newInstance(iproblemList.get(i), getProblem(i), true, ""));
				questionType.append("单选,");

			}

			else if (iproblemList.get(i).getQuestionType().getId().equals(2))// 多选
			{
				questionType.append("多选,");
				mViewPagerFragments.add(QuestionZtiMultipleFragment.newInstance(iproblemList.get(i), getProblem(i), true, ""));
			}
			else if (iproblemList.get(i).getQuestionType().getId().equals(3))// 判断
			{
				mViewPagerFragments.add(QuestionZtiJudgeFragment.newInstance(iproblemList.get(i), getProblem(i), true, ""));
				questionType.append("判断,");
			}

			else if (iproblemList.get(i).getQuestionType().getId().equals(4))// 不定项
			{
				mViewPagerFragments.add(QuestionZtiMultipleFragment.newInstance(iproblemList.get(i), getProblem(i), true, ""));
				questionType.append("不定项,");
			}
			else if (iproblemList.get(i).getQuestionType().getId().equals(5))// 简答
			{
				anwerQuestionCount++; //简答题计算加一
				questionType.append("简答,");
				mViewPagerFragments.add(QuestionZtiAnswerFragment.newInstance(iproblemList.get(i), getProblem(i), true, ""));
			}
		}

		fAdapter = new FragmentPagerAdt(getSupportFragmentManager(), zuo_vPager, mViewPagerFragments);
		zuo_vPager.addOnPageChangeListener(onPageChangeListener);
		spdialog.dismiss();
		// ViewPager gives no selection callback for the first page, so it is called by hand to
		// label and refresh page one.
		onPageChangeListener.onPageSelected(0);
		markTime=System.currentTimeMillis();// 开始答题的时间

		test_btnpagenum.setText("1/" + iproblemList.size());
		DemoApplication.getInstance().Clearn("SaveProblem");
		coMenu = new ContactPopMenu(this, iproblemList, questionType.toString(), new View.OnClickListener() {
			@Override
			public void onClick(View view)
			{
			}
		});
		onSetUp = new QuestionSetUp(this);
	}

	/**
	 *  提交试卷
	 */
	public void PostPapers()
	{
		String title = "";
		String content = "";
		String cancel = "";
		int all = 0;
		if (iproblemList != null)
		{
			all = iproblemList.size();
		}
		int p = 0;
		spromlistAs = DemoApplication.getInstance().getsetProblem();
		if (spromlistAs != null)
		{
			p = spromlistAs.size();
		}
		SweetAlertDialog.OnSweetClickListener oncan = null;
		SweetAlertDialog.OnSweetClickListener oncancel = null;
		if (p == 0)
			// 如果一道题没做提示是否退出
		{
			title = getString(R.string.mian_test_believe);
			content = "";
			oncan = new SweetAlertDialog.OnSweetClickListener()
			{
				@Override
				public void onClick(SweetAlertDialog sDialog)
				{
					sDialog.dismiss();
				}
			};
			oncancel = new SweetAlertDialog.OnSweetClickListener()
			{
				@Override
				public void onClick(SweetAlertDialog sDialog)
				{
					if (!(DemoApplication.getInstance().getCollection() == null || DemoApplication.getInstance().getCollection()
							.isEmpty()))
					{
						// 收藏参数
						EduolGetUtil.SavaCollectionToDB(ZproblemActivity.this, 2, filter.getInforprobm().getSubcourseId(),
								filter.getSubid(), 0);
					}
					sDialog.dismiss();

					// -1 equals Activity.RESULT_OK, which tells the caller the test was left.
					setResult(-1);
					finish();

				}
			};
			cancel =  getString(R.string.mian_test_next);
			content = getString(R.string.mian_test_carryon);
		}
		else if (all - p > 0)
			// 做的题不够弹出是否做完
		{
			content = getString(R.string.mian_test_carryon);
			cancel = getString( R.string.mian_finish_job);

			title = "您还有<font color=\"#f2a501\">" + (all - p) + "</font>题没做，是否交卷?";
			oncancel = new SweetAlertDialog.OnSweetClickListener()
			{
				@Override
				public void onClick(SweetAlertDialog sDialog)
				{

					sDialog.dismiss();
					PsotSHow();
				}
			};
			oncan = new SweetAlertDialog.OnSweetClickListener()
			{
				@Override
				public void onClick(SweetAlertDialog sDialog)
				{
					sDialog.dismiss();
				}
			};
		}
		else if (all - p == 0)
		{
			title = getString(R.string.mian_commit_Papers);
			content = getString(R.string.mian_finish_job);
			oncancel = new SweetAlertDialog.OnSweetClickListener()
			{
				@Override
				public void onClick(SweetAlertDialog sDialog)
				{
					sDialog.dismiss();
				}
			};
			oncan = new SweetAlertDialog.OnSweetClickListener()
			{
				@Override
				public void onClick(SweetAlertDialog sDialog)
				{

					sDialog.dismiss();
					PsotSHow();
				}
			};
		}
		SweetAlertDialog sDialog = EduolGetUtil.EduAlertDialog(this, title, cancel, content, oncancel, oncan);
		sDialog.show();

	}

	/**
	 * Submits the answers, the id string, longtime as seconds and the short-answer count. Offline,
	 * it saves locally and opens the results screen with the response. Online, it needs a network,
	 * shows a dialog and stops the clock before uploading. Result code 1 opens the results screen
	 * with request code 6, 1001 re-logs in and then retries this method, and any other code or an
	 * error offers SubmitAgain.
	 */
	public void PsotSHow()
	{
		//离线的时候提交
		if(DemoApplication.getInstance().isOffline(filter.getInforprobm().getSubcourseId())) {
			EduolGetUtil.SavaUserPapgerToDB(this,2,filter.getInforprobm().getSubcourseId(),filter.getSubid(),0,questionstr,longtime+"",true,spromlistAs,anwerQuestionCount,new OkHttpClientManager.ResultCallback<String>() {
				@Override
				public void onError(Request request, Exception e)
				{
					spdialog.dismiss();
					SubmitAgain();
				}

				@Override
				public void onResponse(String response)
				{
					spdialog.dismiss();
					Intent intent = new Intent(ZproblemActivity.this, PersonalIntelligenteActivity_.class);
					intent.putExtra("SubId", filter.getInforprobm().getSubcourseId());
					intent.putExtra("Message", response);
					intent.putExtra("Charperid", filter.getSubid());
					startActivityForResult(intent, 6);
				}
			});
		}else//在线的时候提交
		{
			if (EduolGetUtil.isNetWorkConnected(this))
			{
				spdialog = new SpotsDialog(this, getString(R.string.main_finish_job_loading));
				spdialog.show();
				test_time.stop();
				EduolGetUtil.SavaUserPapger(this,2,filter.getInforprobm().getSubcourseId(),filter.getSubid(),0,questionstr,longtime+"",true,spromlistAs,anwerQuestionCount,new OkHttpClientManager.ResultCallback<String>() {
					@Override
					public void onError(Request request, Exception e)
					{
						spdialog.dismiss();
						SubmitAgain();
					}

					@Override
					public void onResponse(String response)
					{
						spdialog.dismiss();
						if (response != null && !response.equals(""))
						{
							int reslutCode = EduolGetUtil.ReJsonStr(response);
							if (reslutCode == 1)
							{

								Intent intent = new Intent(ZproblemActivity.this, PersonalIntelligenteActivity_.class);
								intent.putExtra("SubId", filter.getInforprobm().getSubcourseId());
								intent.putExtra("Message", response);
								intent.putExtra("Charperid", filter.getSubid());
								startActivityForResult(intent, 6);
							}
							else if (reslutCode == 1001)
							{
								/** Token过期提示重新登录 */
								EduolGetUtil.Loaginload(ZproblemActivity.this, new OnRefreshView()
								{
									@Override
									public void RefreshView()
									{
										PsotSHow();

									}
								});
							}
							else
							{
								spdialog.dismiss();
								SubmitAgain();
							}
						}
						// Covers the re-login branch and an empty response, where the dialog would
						// otherwise stay open.
						if (spdialog.isShowing())
						{
							spdialog.dismiss();
						}
					}
				});

			}
			else
			{
				// Without a network nothing is sent; the user only sees a toast and can submit
				// again later.
				BUG.showToast(getString( R.string.not_connect));
				if (spdialog != null && spdialog.isShowing())
				{
					spdialog.dismiss();
				}
			}
		}
	}

	/**
	 * 再次提示提交
	 */
	private void SubmitAgain()
	{
		// A dialog cannot be shown over an activity that is closing, so the retry prompt is
		// skipped then.
		if (isFinishing())
		{
			return;
		}
		// Give up closes the test; the other button calls PsotSHow again, so retries repeat until
		// an upload succeeds or the user gives up.
		SweetAlertDialog dialog = EduolGetUtil.EduAlertDialog(ZproblemActivity.this, getString(R.string.main_finish_job_again),
				getString(R.string.main_give_up), getString( R.string.main_finish_job),
				new SweetAlertDialog.OnSweetClickListener()
				{
					@Override
					public void onClick(SweetAlertDialog sDialog)
					{
						sDialog.dismiss();
						finish();
					}
				}, new SweetAlertDialog.OnSweetClickListener()
				{
					@Override
					public void onClick(SweetAlertDialog sDialog)
					{
						sDialog.dismiss();
						PsotSHow();
					}
				});
		dialog.show();
	}

	/**
	 * Set once the user returns from the results screen, so every refreshed page shows its
	 * analysis.
	 */
	boolean isSelect = false;//是否解析的参数

	/**
	 * Refreshes the page at position by fragment class name: it passes in the matching answer
	 * record, redraws it when a record exists, and then applies the analysis flag. Other fragment
	 * classes and out-of-range positions are ignored.
	 */
	public void LookerTest(int position)
	{
		if(mViewPagerFragments!=null && mViewPagerFragments.size() > position && mViewPagerFragments.get(position)!=null) {


			if (mViewPagerFragments.get(position).getClass().getSimpleName().equals("QuestionZtiSingleFragment")) {
				QuestionZtiSingleFragment mTwoFragment = (QuestionZtiSingleFragment) mViewPagerFragments.get(position);
                if (getProblem(position) != null) {
                    mTwoFragment.saveplm = getProblem(position);
                    mTwoFragment.ReFragmentView();
                }
				mTwoFragment.RefreshView(isSelect);

			} else if (mViewPagerFragments.get(position).getClass().getSimpleName().equals("QuestionZtiMultipleFragment")) {
				QuestionZtiMultipleFragment mTwoFragment = (QuestionZtiMultipleFragment) mViewPagerFragments.get(position);
				if (getProblem(position) != null) {
					mTwoFragment.saveplm = getProblem(position);
					mTwoFragment.ReFragmentView();
				}
				mTwoFragment.RefreshView(isSelect);
			}else if(mViewPagerFragments.get(position).getClass().getSimpleName().equals("QuestionZtiAnswerFragment")){
				QuestionZtiAnswerFragment mTwoFragment = (QuestionZtiAnswerFragment) mViewPagerFragments.get(position);
				if (getProblem(position) != null) {
					mTwoFragment.saveplm = getProblem(position);
					mTwoFragment.ReFragmentView();
				}
				mTwoFragment.RefreshView(isSelect);
			}else if(mViewPagerFragments.get(position).getClass().getSimpleName().equals("QuestionZtiJudgeFragment")){
				QuestionZtiJudgeFragment mTwoFragment = (QuestionZtiJudgeFragment) mViewPagerFragments.get(position);
				if (getProblem(position) != null) {
					mTwoFragment.saveplm = getProblem(position);
					mTwoFragment.ReFragmentView();
				}
				mTwoFragment.RefreshView(isSelect);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key is taken over only while the submit button is visible; after the results
		// screen hides it, back behaves normally.
		if (their_test.getVisibility() == View.VISIBLE)
		{
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
			{
				PostPapers();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Code 6 with result 0 (RESULT_CANCELED) means the user came back from the results to
		// review. The records are reloaded, submit and the timer are hidden, back just closes, and
		// the current page switches to analysis. Other pages switch when they are selected. Any
		// other result closes this activity.
		if (requestCode == 6 && resultCode == 0)
		{
			savplm = DemoApplication.getInstance().getsetProblem();
			their_test.setVisibility(View.INVISIBLE);
			test_time.setVisibility(View.INVISIBLE);
			test_timeimg.setVisibility(View.INVISIBLE);
			zuoti_back.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					finish();
				}
			});

			isSelect=true;
			LookerTest(zuo_vPager.getCurrentItem());
		}
		else
		{
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private int anwerQuestionCount = 0;
	/**
	 * 找到题目对应的作答记录
	 */
	public SaveProblem getProblem(int position)
	{
		if (savplm == null)
			return null;

		for (SaveProblem s : savplm)
		{
			if (s.getDidQuestionId().equals(iproblemList.get(position).getId()))
			{
				return s;
			}
		}
		return null;
	}

	long markTime=0;

	/**
	 * 设置底部不需要的按钮隐藏
	 */

	private void setBottomTitle(){

		question_view_resolution.setVisibility(View.GONE);
		question_collection_linear.setVisibility(View.GONE);

	}

	@Override
	protected void onDestroy()
	{
		// findViewById returns this activity's pager, so the static fields are cleared only if a
		// newer instance has not replaced them.
		if (zuo_vPager == findViewById(R.id.zuo_groupsViewPager))
		{
			zuo_vPager = null;
			coMenu = null;
		}
		super.onDestroy();
	}
}
