/*
 * Runs a paper of questions drawn from several lessons, or drawn at random, and shows one question
 * per page in a ViewPager. onCreate reads the intent extras and calls LoadingView, which resolves
 * the question ids and loads the questions from the local database or from the server.
 * createViewPagerFragments then builds the pages, the answer-sheet menu and the settings menu.
 * PostTexstPapers and PostPapers submit the saved answers and open a result screen with request
 * code 6. onActivityResult then either switches this screen into review mode or closes it. The
 * pager and the answer-sheet menu are public static fields, and onDestroy clears them.
 */
package com.talmenia.app.activity.modular.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.talmenia.app.entity.Filter;
import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.entity.SaveProblem;
import com.talmenia.app.entity.WrongOrColltion;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.greendao.util.QuestionDaoUtils;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.StaticUtils;
import com.talmenia.app.util.pross.SpotsDialog;
import com.talmenia.app.util.ui.ContactPopMenu;
import com.talmenia.app.util.ui.MapValueSorting;
import com.talmenia.app.util.ui.QuestionSetUp;
import com.talmenia.app.util.ui.popmenu.FeedbackPopMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多个课时或者全部随机抽取试卷 
 *
 */
public class QuestionZgroupsActivity extends BaseActivity{
	@BindView(R.id.question_finish_up_job)
	TextView question_finish_up_job;// 完成作业
	@BindView(R.id.question_view_resolution)
	TextView question_view_resolution;// 查看解析
	@BindView(R.id.question_collection_linear)
	LinearLayout question_collection_linear;// 收藏
	@BindView(R.id.question_collection_linear_img)
	ImageView question_collection_linear_img;// 收藏图标
	@BindView(R.id.question_collection_linear_text)
	TextView question_collection_linear_text;// 收藏text
	@BindView(R.id.question_error_correction)
	TextView question_error_correction;// 错题报告
	@BindView(R.id.question_countdown)
	LinearLayout question_countdown;//上部的题号那一布局
	@BindView(R.id.zuoti_bomtt)
	RelativeLayout zuoti_bomtt;//作业底部的布局
	@BindView(R.id.test_setup)
	TextView test_setup;// 设置
	@BindView(R.id.zuoti_back)
	RelativeLayout zuoti_back;//返回键布局
	
	
	/**
	 * Public static, so it is reachable without this instance. It is rebuilt in
	 * createViewPagerFragments and set to null in onDestroy only while this activity still owns
	 * the pager.
	 */
	public static ContactPopMenu coMenu;   //答题卡底部弹窗
	public QuestionSetUp onSetUp;   //设置弹窗
	private Filter filter; //筛选界面传来的Filter对象
	private SpotsDialog spdialog;   //提交试卷的loding框
	/**
	 * Start time in milliseconds, taken in onCreate; PostPapers subtracts it from the current time
	 * to get the time spent.
	 */
	private long isTimeOut;		  //定义统计用户的做题时间的参数
	

	/**
	 * Requested number of questions; LoadingView lowers it to the candidate count when fewer ids
	 * are available.
	 */
	private int zuotinum;// 获取做题数量
	private int txnum;// 获取习题数量
	/**
	 * Start page index: -1 means page 0, and a value past the end is clamped to the last page.
	 */
	private int PaperStart;// 可指定习题集合开始页
	private int tryagain = 0;// 是否再做一次
	/**
	 * Comma-separated question ids; when LoadingView builds it, each id is followed by a comma, as
	 * in "12,7,". An empty value makes LoadingView build it from the filter.
	 */
	String questionstr = ""; //多个题的试题集合
	/**
	 * Gets one type label per built page, in page order, and is passed whole to the answer-sheet
	 * menu.
	 */
	StringBuffer questionType = new StringBuffer();
	List<QuestionLib> iproblemList;  //问题的集合
	List<SaveProblem> spromlistAs; //保存的用户做过的问题的集合
	List<WrongOrColltion> wrquList;//用户收藏的问题的集合 用于模考中判断收藏状态
	
	/**
	 * Static and assigned in onCreate; onDestroy compares it with this activity's own view before
	 * clearing it.
	 */
	public static ViewPager zuo_vPager;//做题的viewpager
	private ArrayList<Fragment> mViewPagerFragments;//事实上这才是它的每个item
	FragmentPagerAdt fAdapter; //适配器
	
	private Map<String, String> pMap = null;
	private IProblem iproblem = new ProblemImpl();

	
	/**
	 * Passed to every fragment's RefreshView; true shows the analysis. OnClicks toggles it and
	 * onActivityResult forces it on.
	 */
	boolean isSelect = false;// 是否选中看解析 
	/**
	 * Set by onPageSelected; PostTexstPapers reads it to decide whether the last page's short
	 * answer is handed to LookerTest.
	 */
	private boolean isLastQuestion = false;    //判断是否为最后  用于面板pager监听
	/**
	 * 收藏接口回调 用于设置问题的收藏状态
	 */
	OkHttpClientManager.ResultCallback collectionCallback = new OkHttpClientManager.ResultCallback<String>() {

		// Closes the dialog that the collection click opened before the error toast.
		@Override
		public void onError(Request request, Exception e) {
			spdialog.cancel();
			BUG.showToast(QuestionZgroupsActivity.this, getString(R.string.collection_error));
		}

		@Override
		public void onResponse(String response) {		
			spdialog.cancel();
			if (response != null && !response.equals("")) {
				// Offline courses answer with the bare state as text, which is parsed directly,
				// and "1" shows the collected look. Online answers are wrapped, so ReJsonStr must
				// return 1 before the inner state is read.
				if (DemoApplication.getInstance().isOffline(filter.getInforprobm().getSubcourseId())) {
					// pagerid was captured when the click happened, so the state is written to the
					// question shown when the request was sent.
					iproblemList.get(pagerid).setCollectionState(Integer.parseInt(response));
					if(response.equals("1")){
						StaticUtils.setImageDrawabl(question_collection_linear_img, R.drawable.question_content_collection_selected);
						question_collection_linear_text.setText(getString(R.string.collection_cancel));
						question_collection_linear_text.setTextColor(getResources().getColor(R.color.personal_report_analysis));
					}else{
						StaticUtils.setImageDrawabl(question_collection_linear_img, R.drawable.question_content_collection_normal);
						question_collection_linear_text.setText(getString(R.string.collection_add));
						question_collection_linear_text.setTextColor(getResources().getColor(R.color.edu_fbu_message));
					}
				} else {
					if (EduolGetUtil.ReJsonStr(response) == 1) {// 收藏成功
						try {
							JSONObject json = new JSONObject(EduolGetUtil.ReJsonVtr(response));
							int state = json.getInt("state");
							iproblemList.get(pagerid).setCollectionState(state);
							if (state == 1) {
								StaticUtils.setImageDrawabl(question_collection_linear_img, R.drawable.question_content_collection_selected);
								question_collection_linear_text.setText(getString(R.string.collection_cancel));
								question_collection_linear_text.setTextColor(getResources().getColor(R.color.personal_report_analysis));
							} else {
								StaticUtils.setImageDrawabl(question_collection_linear_img, R.drawable.question_content_collection_normal);
								question_collection_linear_text.setText(getString(R.string.collection_add));
								question_collection_linear_text.setTextColor(getResources().getColor(R.color.edu_fbu_message));
							}
						
						} catch (JSONException e) {
							// A malformed inner body leaves both the stored state and the icon
							// unchanged.
							e.printStackTrace();
						}
					} else {
						BUG.showToast(QuestionZgroupsActivity.this, getString(R.string.collection_error));
					}
				}
			} else {
				BUG.showToast(QuestionZgroupsActivity.this, getString(R.string.collection_error));
			}
		}
	};
	
	
	/**
	 * 检测用户手动选择是否为最后一道简答 如果是最后需要一个动作来提交 
	 */
	public ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// Resets the collection widgets to the uncollected look first. Only a state equal to 1
			// switches them, so null or any other state shows as uncollected.
			StaticUtils.setImageDrawabl(question_collection_linear_img, R.drawable.question_content_collection_normal);
			question_collection_linear_text.setText(getString(R.string.collection_add));
			question_collection_linear_text.setTextColor(getResources().getColor(R.color.edu_fbu_message));
			if (iproblemList == null || iproblemList.size() == 0) {
				return;
			}
			if (iproblemList.get(position).getCollectionState() != null) {
				if (iproblemList.get(position).getCollectionState().equals(1)) {
					StaticUtils.setImageDrawabl(question_collection_linear_img, R.drawable.question_content_collection_selected);
					question_collection_linear_text.setText(getString(R.string.collection_cancel));
					question_collection_linear_text.setTextColor(getResources().getColor(R.color.personal_report_analysis));
				}
			}

			// 看解析
			LookerTest(position, true);
			if (position != 0) {
				LookerTest(position - 1, true);
			}
			// With 10 questions, position 9 is the last page: the flag is set and a toast is
			// shown.
			if ((position + 1) == iproblemList.size()) {
				isLastQuestion = true;
				BUG.showToast(QuestionZgroupsActivity.this, getString(R.string.mian_last_question));
			} else {
				isLastQuestion = false;
			}
			
		};

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};
	/**
	 * Pager index copied in OnClicks and onActivityResult; collectionCallback reads it when the
	 * reply arrives.
	 */
	int pagerid;

	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView for the window feature to take effect.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eduol_zuodome_groups);			
		ButterKnife.bind(this);
		setBottomTitle();//设置bottombar
		// Time spent is measured from here, not from when the questions finish loading.
		isTimeOut = System.currentTimeMillis();
		// Expects the launching intent to carry these extras; getInt gives 0 for an absent key.
		Bundle b = getIntent().getExtras();
		zuotinum = b.getInt("Zuotinum");
		txnum = b.getInt("Txnum");
		filter = (Filter) b.getSerializable("SelectMap");
		PaperStart = b.getInt("PaperStart");
		questionstr = b.getString("Questionstr");
		tryagain = b.getInt("TryAgain");
		wrquList = (List<WrongOrColltion>) b.getSerializable("WrongOrColltionList");
		
		mViewPagerFragments = new ArrayList<Fragment>();
		zuo_vPager = (ViewPager) this.findViewById(R.id.zuo_groupsViewPager);
		// Created before LoadingView, because LoadingView may show it while the request is
		// running.
		spdialog = new SpotsDialog(QuestionZgroupsActivity.this, getString(R.string.mian_out_of_question));
		LoadingView();
		initView();
	}
	
	
	
	/**
	 * 隐藏作业底部布局
	 */
	private void initView() {
			// Leaves only the question numbers visible; every button in the bottom bar is hidden.
			zuoti_bomtt.setVisibility(View.GONE);//就只有题号 按钮全无
	}
	
	/**
	 * 监听器
	 * @param view
	 */
	@OnClick({R.id.question_finish_up_job, R.id.question_view_resolution, R.id.question_collection_linear,R.id.question_answer_sheet,R.id.zuoti_back,R.id.question_error_correction,R.id.test_setup})
	public void OnClicks(View view) {
		// Read once before the switch, so each branch and the later collection reply use the same
		// index.
		pagerid = zuo_vPager.getCurrentItem();
		switch (view.getId()) {
		case R.id.question_answer_sheet://答题卡
			if (coMenu != null) {
				coMenu.showAsDropDown(view);
			}
			break;
		case R.id.question_finish_up_job://完成作业
			PostTexstPapers();
			break;
		case R.id.test_setup://设置
			if(onSetUp!=null){
				onSetUp.showAsDropDown(test_setup);
			}
			
			break;
		case R.id.question_view_resolution://查看解析
			// Toggles isSelect and refreshes only the current page. isfinish is false here, so no
			// short answer is auto-submitted.
			if (!isSelect) {
				question_view_resolution.setText(getString(R.string.analysis_close));
				isSelect = true;
			} else {
				question_view_resolution.setText(getString(R.string.analysis_look));
				isSelect = false;
			}
			LookerTest(pagerid, false);// fragmet中刷新界面 针对不同题型布局的细微刷新
			break;
		case R.id.zuoti_back:
			PostTexstPapers();//返回
			break;
		case R.id.question_collection_linear:// 收藏
			 // Skips the request if the questions are not loaded or the index is out of range.
			 if (iproblemList != null && iproblemList.size() > pagerid) {
			spdialog.setTitlestr(getString(R.string.main_data_processing));
			spdialog.show();
			// The reply is handled in collectionCallback, which also closes the dialog.
			EduolGetUtil.Collection(this, iproblemList.get(pagerid), filter.getInforprobm().getSubcourseId(), 0, collectionCallback);
			}
			
			break;
		case R.id.question_error_correction:// 答案纠错
			// Falls back to index 0 when the pager reference is null.
			int currtIndex = 0;
			if (zuo_vPager != null) {
				currtIndex = zuo_vPager.getCurrentItem();
			}
			if (iproblemList != null && iproblemList.size() > 0) {
				FeedbackPopMenu sfbackpb = new FeedbackPopMenu(QuestionZgroupsActivity.this, iproblemList.get(currtIndex), 1);
				sfbackpb.showAsDropDown(view);
			}
			break;
		default:
			break;
		}

	}
	
	
	/**
	 * 成绩页返回后的处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 6 is the result screen opened by PostPapers. RESULT_CANCELED (0) switches to
		// review mode; any other result closes this screen.
		if (requestCode == 6 && resultCode == 0) {
			question_finish_up_job.setVisibility(View.GONE);
			question_view_resolution.setVisibility(View.GONE);//隐藏完成作业和查看解析按钮
			if(coMenu!=null){
				coMenu.hideSubmitBtn();
			}
			question_error_correction.setVisibility(View.VISIBLE);
			question_collection_linear.setVisibility(View.VISIBLE);
			// Replaces the back click so it only closes the screen. onKeyDown also stops
			// submitting, because the finish button is now hidden.
			zuoti_back.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					QuestionZgroupsActivity.this.finish();
				}
			});
			// Forces the analysis on, then refreshes the current page so it is shown immediately.
			isSelect = true;
			pagerid = zuo_vPager.getCurrentItem();
			LookerTest(pagerid, false);//刷新当前界面
		} else {
			finish();
		}
		// Posted in both branches, whether the screen stays open or finishes.
		EventBus.getDefault().post(new MessageEvent(BcdStatic.ISLOGIN, null));
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	
	/**
	 * 返回键 作答中先提交
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Intercepts the back key only while the finish button is visible, so it submits first and
		// does not leave.
		if (question_finish_up_job.getVisibility() == View.VISIBLE && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			PostTexstPapers();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		// Clears the static fields only when they still point at this activity's pager. A newer
		// instance that reassigned them keeps its own.
		if (zuo_vPager == findViewById(R.id.zuo_groupsViewPager)) {
			coMenu = null;
			zuo_vPager = null;
		}
		super.onDestroy();
	}
	
	
	
	
	/**
	 * 加载试题
	 */
	public void LoadingView() {
		// Raw list that holds String keys on the filter path and Integer ids on the given-ids
		// path; only the offline query uses it.
		List list = new ArrayList();

		if (questionstr.equals("")) {
			// Without a filter nothing loads and the pager stays empty.
			if (filter == null) {
				return;
			}
			Map<String, Integer> maprandx = new HashMap<String, Integer>();
			if (filter.getSecrenmap() != null) {
				// Keys are turned into Strings so they can be joined into questionstr.
				for (Map.Entry<Integer, Integer> e : filter.getSecrenmap().entrySet()) {
					maprandx.put(String.valueOf(e.getKey()), e.getValue());
				}
			}
			
			// For example, 8 candidates with 20 requested leaves zuotinum at 8.
			if (maprandx.size() < zuotinum) {
				zuotinum = maprandx.size();
			}
		
			Map<String, Integer> imap = new HashMap<String, Integer>();
			
             /**
             * 以下是做随机不重复评测获取离线缓存的章节Id并且进行相应的数据比较
             */
			 String setDid = DemoApplication.getInstance().getDidChaptId(filter.getSubid());
			           
            // When a cached value exists for this subid and no candidates remain, that cached
            // value is saved as null.
            if (setDid != null) {
            	      imap.putAll(maprandx);
            		  String[] stips = setDid.split(",");
            		  for (int i = 0; i < stips.length; i++) {
            		  }
            		       if(maprandx.size()==0){
            		       DemoApplication.getInstance().SaveDidChaptId(filter.getSubid(), null);
                		   maprandx = imap;
                	   }
            }
            /**
             * 按值排序后依次取题 取满做题数量为止
             */
			Map<String, Integer> map1 = new TreeMap<String, Integer>(
					new MapValueSorting(maprandx));
			// Iteration follows the MapValueSorting comparator, which is built on maprandx.
			map1.putAll(maprandx);
			for (Map.Entry<String, Integer> mx : map1.entrySet()) {
				questionstr = questionstr + mx.getKey() + ",";
				list.add(mx.getKey());
				// Stops once questionstr holds zuotinum ids: with zuotinum 3 it stops at "a,b,c,",
				// since split drops the trailing empty piece. With zuotinum 0 the test never
				// matches and every entry is taken.
				if (questionstr.split(",").length == zuotinum) {
					break;
				}
			}			
		} else {
			// Given ids are parsed as ints and empty pieces are skipped. A non-numeric piece
			// throws NumberFormatException.
			String[] qssring = questionstr.split(",");
			if (qssring==null||qssring.length == 0) {
				
			} else {
				for (String s : qssring) {//此处遍历每道题的ID
					if(!TextUtils.isEmpty(s)){
						list.add(Integer.parseInt(s));
					}
				}

			}
		}
		    //判断是否是离线课程
		if (DemoApplication.getInstance().isOffline(filter.getInforprobm().getSubcourseId())) {
			// Offline path: questions come from the local database and the pages are built at
			// once.
			iproblemList = new QuestionDaoUtils().queryByIds(list);
			createViewPagerFragments();
		} else {
			pMap = new HashMap<String, String>();
			pMap.put("questionIds", questionstr);
			// With no network or no ids, no request is sent and no pages are built.
			if (EduolGetUtil.isNetWorkConnected(this) && !questionstr.equals("")) {
				iproblem.ProblemMethods(BcdStatic.EduGetQuestionMeth, pMap, resultCallback);
				// resultCallback closes this dialog whether the request succeeds or fails.
				spdialog.show();
			}
		}
	}
	
	

	 /**问题集合解析数据接口回调
	  * 
	  */
	OkHttpClientManager.ResultCallback resultCallback = new OkHttpClientManager.ResultCallback<String>() {
		@Override
		public void onError(Request request, Exception e) {
			if(QuestionZgroupsActivity.this.spdialog.isShowing()){
				QuestionZgroupsActivity.this.spdialog.dismiss();
			}
			BUG.showToast(QuestionZgroupsActivity.this, getString(R.string.not_connect));

		}

		@Override
		public void onResponse(String response) {
			// Only a ReJsonStr result of 1 builds pages; other codes leave the pager empty but
			// still close the dialog. An empty body closes the activity.
			if (response != null && !response.equals("")) {
				int what = EduolGetUtil.ReJsonStr(response);
				if (what == 1) {
					iproblemList = iproblem.ListQuestionLibDate(response, true);
					createViewPagerFragments();
					
				}
			} else {
				BUG.ShowMessage(QuestionZgroupsActivity.this,
						"亲>_<,加载失败！", 0);
				QuestionZgroupsActivity.this.finish();
			}
			if(QuestionZgroupsActivity.this.spdialog.isShowing()){
				QuestionZgroupsActivity.this.spdialog.dismiss();
			}
		}
	};

	
	/**
	 * 创建不同的item视图
	 */
	private void createViewPagerFragments() {
		// Clears the stored "SaveProblem" cache before the new pages are built.
		DemoApplication.getInstance().Clearn("SaveProblem");//清除缓存问题集
		
		for (int i = 0; i < iproblemList.size(); i++) {
			// 判断问题是否收藏过，设置收藏状态
			if (wrquList != null) {
				// Each question is checked against every collected entry; a matching id sets its
				// state to 1 so onPageSelected shows it as collected.
				for (int j = 0; j < wrquList.size(); j++) {
					if (iproblemList.get(i).getId().equals(wrquList.get(j).getQuestionLibId())) {
						iproblemList.get(i).setCollectionState(1);
					}
				}
			}
			// Page label such as "3/10" for the third of ten questions.
			String smallpage = (i + 1) + "/" + iproblemList.size();
			// A question without a type ends the build here, so no adapter, listener, start page
			// or menus are set up.
			if (iproblemList.get(i).getQuestionType() == null) {
				return;
			}
			// Type id 1 gets the single-choice page, 2 and 4 get the multiple page, 3 gets the
			// judge page and 5 gets the answer page. Type 5 pages are counted in
			// anwerQuestionCount, and other ids add neither a page nor a label.
			if (iproblemList.get(i).getQuestionType().getId().equals(1)) {
				mViewPagerFragments.add(QuestionZtiSingleFragment.newInstance(iproblemList.get(i), null, false, smallpage));
				questionType.append(getString(R.string.main_radio));
			} else if (iproblemList.get(i).getQuestionType().getId().equals(2)) {
				questionType.append(getString(R.string.main_multiple_choices));
				mViewPagerFragments.add(QuestionZtiMultipleFragment.newInstance(iproblemList.get(i), null, false, smallpage));
			} else if (iproblemList.get(i).getQuestionType().getId().equals(3)) {
				mViewPagerFragments.add(QuestionZtiJudgeFragment.newInstance(iproblemList.get(i), null, false, smallpage));
				questionType.append(getString(R.string.main_judgment));
			} else if (iproblemList.get(i).getQuestionType().getId().equals(4)) {
				mViewPagerFragments.add(QuestionZtiMultipleFragment.newInstance(iproblemList.get(i), null, false, smallpage));
				questionType.append(getString(R.string.main_uncertainty));
			} else if (iproblemList.get(i).getQuestionType().getId().equals(5)) {
				anwerQuestionCount++;
				questionType.append(getString(R.string.main_short_answer));
				mViewPagerFragments.add(QuestionZtiAnswerFragment.newInstance(iproblemList.get(i), null, false, smallpage));
			}
		}		
		// The adapter receives the pager itself together with the page list.
		fAdapter = new FragmentPagerAdt(getSupportFragmentManager(), zuo_vPager, mViewPagerFragments);
		zuo_vPager.addOnPageChangeListener(onPageChangeListener);
    //指定起始页
		if (PaperStart != -1) {
			if (PaperStart >= iproblemList.size()) {
				PaperStart = iproblemList.size() - 1;
			}
			onPageChangeListener.onPageSelected(PaperStart);
			zuo_vPager.setCurrentItem(PaperStart);
		} else {
			onPageChangeListener.onPageSelected(0);
			zuo_vPager.setCurrentItem(0);
		}
		
		markTime = System.currentTimeMillis();//标注时间
		// The menu's submit action goes through PostTexstPapers, the same path as the finish
		// button.
		coMenu = new ContactPopMenu(this, iproblemList,questionType.toString(), filter.getSubid(), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PostTexstPapers();
			}
		});
		onSetUp = new QuestionSetUp(this);
	}
	
	long markTime = 0;
	private int anwerQuestionCount = 0;
	
	
	
	/**
	 * 提交试卷
	 */
	public void PostPapers() {
		// Elapsed milliseconds since the start time, sent as whole seconds: 125000 ms (2 min 5 s)
		// is sent as "125".
		long elapsed = System.currentTimeMillis() - isTimeOut;
		// Without either list there is nothing to submit against, so the dialog is closed and a
		// connection message is shown.
		List<SaveProblem> promlists = DemoApplication.getInstance().getsetProblem();
		if (promlists == null || iproblemList == null) {			
			BUG.showToast(getString(R.string.not_connect));
			if (spdialog != null && spdialog.isShowing()) {
				spdialog.dismiss();
			}
			return;
		}
		// With no saved answers, nothing is sent: RESULT_OK is set and the screen closes.
		if (promlists.size() > 0) {// 判断用户是否做题
			if (spdialog != null) {
				spdialog.setTitlestr(getString(R.string.evaluation_result));
				spdialog.show();
			}
	
			// Offline courses save the paper to the local database; online courses send it to the
			// server. The elapsed seconds and anwerQuestionCount go to both.
			if (DemoApplication.getInstance().isOffline(filter.getInforprobm().getSubcourseId())) {
			    //保存在离线数据库中
				EduolGetUtil.SavaUserPapgerToDB(this, 1,filter.getInforprobm().getSubcourseId(),filter.getSubid(), 0, questionstr,
						"" + elapsed / 1000, true,promlists, anwerQuestionCount, new OkHttpClientManager.ResultCallback<String>() {
							@Override
							public void onError(Request request, Exception e) {
								spdialog.dismiss();
								// On failure the user chooses between closing and resubmitting.
								SubmitAgain();
							}
							@Override
							public void onResponse(String response) {
								spdialog.dismiss();
								// Request code 6 is what onActivityResult checks before it
								// switches to review mode.
								startActivityForResult(new Intent(QuestionZgroupsActivity.this,PersonalIntelligenteActivity_.class)
												.putExtra("SubId",filter.getInforprobm().getSubcourseId())
												.putExtra("Message", response)
												.putExtra("Charperid",filter.getSubid())
												.putExtra("TryAgain", tryagain),6);

							}
						});
			} else {//否则提交试卷
			
				// Without a network connection the screen closes without submitting.
				if (EduolGetUtil.isNetWorkConnected(this)) {
					EduolGetUtil.SavaUserPapger(this, 1,filter.getInforprobm().getSubcourseId(),filter.getSubid(), 0, questionstr,
							"" + elapsed / 1000, true,promlists, anwerQuestionCount, new OkHttpClientManager.ResultCallback<String>() {
								@Override
								public void onError(Request request, Exception e) {
									spdialog.dismiss();
									SubmitAgain();
								}

								@Override
								public void onResponse(String response) {
									spdialog.dismiss();
									if (response != null && !response.equals("")) {
										int code = EduolGetUtil.ReJsonStr(response);
										// Code 1 opens the result screen; 1001 goes through
										// Loaginload, and any other code asks the user to
										// resubmit.
										if (code == 1) {
											startActivityForResult(new Intent(QuestionZgroupsActivity.this,PersonalIntelligenteActivity_.class)
															.putExtra("SubId",filter.getInforprobm().getSubcourseId())
															.putExtra("Message", response)
															.putExtra("Charperid",filter.getSubid())
															.putExtra("TryAgain", tryagain),6);
										} else if (code == 1001) {
											// The RefreshView callback runs PostPapers again, so
											// the submission is retried once that flow completes.
											EduolGetUtil.Loaginload(QuestionZgroupsActivity.this,
													new OnRefreshView() {
														@Override
														public void RefreshView() {
															PostPapers();
														}
													});
										} else {
											spdialog.dismiss();
											SubmitAgain();// 提示用户重新提交
										}
									} else {
										// An empty body only shows a toast; the screen stays open
										// for another try.
										BUG.showToast(QuestionZgroupsActivity.this,getString(R.string.submit_papers_error));
									}
									if (spdialog.isShowing()) {
										spdialog.dismiss();
									}
								}
							});
				} else {
					finish();
				}
			}
		} else {
			setResult(RESULT_OK);			
			finish();
		}
	}
   
	
	
	/**
	 * 再做一次
	 */
	private void SubmitAgain() {
		// Skipped while the activity is finishing, so no dialog is shown on a closing screen.
		if (!isFinishing()) {
			// The first listener closes the screen and the second runs PostPapers again.
			EduolGetUtil.EduAlertDialog( this, getString(R.string.main_finish_job_again), getString(R.string.main_give_up), getString(R.string.main_finish_job),
					new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sweetAlertDialog) {
							sweetAlertDialog.dismiss();
							QuestionZgroupsActivity.this.finish();
						}
					}, new SweetAlertDialog.OnSweetClickListener() {
						@Override
						public void onClick(SweetAlertDialog sweetAlertDialog) {
							sweetAlertDialog.dismiss();
							PostPapers();//直接提交
						}
					}).show();
		}
	}
	
	
	/**
	 * 一旦点击提交就判断一下是否为简答 如果是可看解析
	 */
	public void PostTexstPapers() {
		// Before answers are counted, a short answer on the only page, or on the last page when it
		// is showing, goes to LookerTest with isfinish true so it can auto-submit.
		if (iproblemList != null && !iproblemList.isEmpty()) {
			if (iproblemList.size() == 1 && iproblemList.get(0).getQuestionType().getId().equals(5)) {
				       LookerTest(0, true);
			} else {
				if (isLastQuestion) {// 判断用户是不是在最后一道简答点击事件
					if (iproblemList.get(iproblemList.size() - 1).getQuestionType().getId().equals(5)) {
						LookerTest(iproblemList.size() - 1, true);
					}
				}
			}
		}
		int questiosize = 0;
		if (iproblemList != null) {
			questiosize = iproblemList.size();
		}
		// Re-read from the application object on every call, so answers saved by the pages are
		// included.
		spromlistAs = DemoApplication.getInstance().getsetProblem();
		int listproblem = 0;
		if (spromlistAs != null) {
			listproblem = spromlistAs.size();
		}
		if (listproblem == 0) {// 判断用户是否做题 没做题直接退出
				// Nothing answered: stored collections are written to the database if any exist,
				// then the screen closes with RESULT_OK.
				if (DemoApplication.getInstance().getCollection() != null && !DemoApplication.getInstance().getCollection().isEmpty()) {
					EduolGetUtil.SavaCollectionToDB(this, 1, filter.getInforprobm().getSubcourseId(), filter.getSubid(), 0);
				}
				setResult(RESULT_OK);
				finish();
		} else {
			// Submits when the question count is at least the number of saved answers. For
			// example, 10 questions with 7 answered gives 3 and submits; when answers outnumber
			// questions, nothing is called.
			int submitPapers = questiosize - listproblem;
			if (submitPapers > 0) {
				PostPapers();//提交试卷 交给另一方法
			} else if (submitPapers == 0) {
				PostPapers();
			}
		}
	}

	
	/**
	 * 看解析触发事件 分为局部和全局！！！！！！
	 */
	public void LookerTest(int poin, boolean isfinish) {
		// Checks that poin is in range and non-null, then dispatches on the simple class name so
		// each page type gets RefreshView(isSelect). Only the short-answer page also auto-submits,
		// and only when isfinish is true and the analysis is off.
		if (mViewPagerFragments != null && mViewPagerFragments.size() > poin && mViewPagerFragments.get(poin) != null) {
			if (mViewPagerFragments.get(poin).getClass().getSimpleName().equals("QuestionZtiSingleFragment")) {
				QuestionZtiSingleFragment single = (QuestionZtiSingleFragment) mViewPagerFragments.get(poin);
				single.RefreshView(isSelect);
			} else if (mViewPagerFragments.get(poin).getClass().getSimpleName().equals("QuestionZtiMultipleFragment")) {
				QuestionZtiMultipleFragment multiple = (QuestionZtiMultipleFragment) mViewPagerFragments.get(poin);
				multiple.RefreshView(isSelect);
			} else if (mViewPagerFragments.get(poin).getClass().getSimpleName().equals("QuestionZtiAnswerFragment")) {
				QuestionZtiAnswerFragment answer = (QuestionZtiAnswerFragment) mViewPagerFragments.get(poin);
				answer.RefreshView(isSelect);
				if (isfinish && !isSelect) {
					answer.AutoSubmitForShortAnswer();
				}
			} else if (mViewPagerFragments.get(poin).getClass().getSimpleName().equals("QuestionZtiJudgeFragment")) {
				QuestionZtiJudgeFragment judge = (QuestionZtiJudgeFragment) mViewPagerFragments.get(poin);
				judge.RefreshView(isSelect);
			}
		}
	}
	
	
	
	/**
	 * 隐藏上部题号布局和纠错按钮
	 */
	
	
	private void setBottomTitle() {
	    // Runs from onCreate; onActivityResult shows the correction button again in review mode.
	    question_countdown.setVisibility(View.GONE);
	    question_error_correction.setVisibility(View.GONE);	
	}
	
	

	
}
