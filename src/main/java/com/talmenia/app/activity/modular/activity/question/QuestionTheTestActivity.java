/*
 * Runs a quiz screen: a ViewPager with one answer fragment per question, an optional countdown, a
 * submit flow and a review mode after grading. Questions come either from intent extras or, in the
 * collection and wrong-question modes, from a Retrofit call. That call's GridList rows are turned
 * into QuestionLib objects and sorted by type before initOther builds the pages. PostPapers, the
 * EventBus COMMIT handler and LoadDate read the answers kept in the application's SaveProblem
 * store to count answered, right and wrong questions, then either open XRSEvaluationAct with
 * request code 6 or save through EduolGetUtil. When that screen returns with result code 0,
 * onActivityResult stops the timer and switches pages to answer display; the statics zuo_vPager,
 * coMenu, wrongIds and isanwer are shared with other classes.
 */
package com.talmenia.app.activity.modular.activity.question;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pelrelin.sweetalert.SweetAlertDialog;

import com.google.gson.Gson;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.fragment.questionBank.QuestionZtiAnswerFragment;
import com.talmenia.app.activity.modular.fragment.questionBank.QuestionZtiJudgeFragment;
import com.talmenia.app.activity.modular.fragment.questionBank.QuestionZtiMultipleFragment;
import com.talmenia.app.activity.modular.fragment.questionBank.QuestionZtiSingleFragment;
import com.talmenia.app.adt.FragmentPagerAdt;
import com.talmenia.app.base.BaseActivity;
import com.talmenia.app.entity.Filter;
import com.talmenia.app.entity.Paper;
import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.entity.QuestionType;
import com.talmenia.app.entity.SaveProblem;
import com.talmenia.app.entity.SituationData;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.DialogUtil;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.LogUtil;
import com.talmenia.app.util.otherutil.SharedPreferencesUtil;
import com.talmenia.app.util.otherutil.StaticUtils;
import com.talmenia.app.util.pross.SpotsDialog;
import com.talmenia.app.util.ui.ContactPopMenu;
import com.talmenia.app.util.ui.PopGg;
import com.talmenia.app.util.ui.QuestionSetUp;
import com.talmenia.app.util.ui.popmenu.FeedbackPopMenu;
import com.talmenia.net.model.question.GridList;
import com.talmenia.net.response.base.BaseResponse;
import com.talmenia.net.response.questionResponse.GridListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * State lives in instance fields shared by the network callbacks, click handlers and timers.
 * iproblemList and mViewPagerFragments are both indexed by page, so page i shows question i.
 */
public class QuestionTheTestActivity extends BaseActivity {

    /**
     * Keeps the bottom collection button and the visible fragment in step with the selected page.
     * createViewPagerFragments calls onPageSelected(0) itself, because adding a listener reports
     * only later page changes.
     */
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int arg0) {

            // Resets the button to the not-collected look first, so a page whose state is null or
            // not 1 never keeps the previous page's selected icon and label.
            StaticUtils.setImageDrawabl(question_collection_linear_img, R.drawable.question_content_collection_normal);
            question_collection_linear_text.setText(getString(R.string.collection_add));
            question_collection_linear_text.setTextColor(getResources().getColor(R.color.edu_fbu_message));

            // getCollectionState is an Integer, and the null check avoids unboxing null. In the
            // collection and wrong modes, a server isCollect of "0" stored 1 here, which shows the
            // selected icon and the cancel label.
            if (iproblemList.get(arg0).getCollectionState() != null){
                if (iproblemList.get(arg0).getCollectionState() == 1){
                    StaticUtils.setImageDrawabl(question_collection_linear_img, R.drawable.question_content_collection_selected);
                    question_collection_linear_text.setText(getString(R.string.collection_cancel));
                }
            }

            // Redraws the newly selected page with the current isSelect, so answer display
            // switched on for one page carries over as the user swipes.
            XrsLookerTest(arg0);

            // arg0 is zero-based: with 10 questions the last-question toast appears when arg0 is
            // 9.
            if ((arg0 + 1) == iproblemList.size()) {
                BUG.ShowMessage(QuestionTheTestActivity.this,
                        getString(R.string.mian_last_question), 0);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    /**
     * Questions in page order. Every index-based lookup here (fragments, collection, feedback,
     * getProblem, LookerTest) treats the pager's current item as an index into this list.
     */
    List<QuestionLib> iproblemList;
    /**
     * Answer records handed to XRSEvaluationAct. LoadDate replaces this list with the application
     * store's current answers before each hand-off.
     */
    private List<SaveProblem> sList;
    /**
     * savplm holds earlier answers that getProblem uses to prefill pages, and it is reloaded after
     * grading. spromlistAs is the answered list read at submit time and passed to the save call.
     */
    List<SaveProblem> savplm, spromlistAs;
    /**
     * Questions grouped by type name, rebuilt by LoadDate in the same order as list.
     */
    private List<List<QuestionLib>> questionchild;
    /**
     * Distinct question type names in first-seen order, as computed by LoadDate.
     */
    private List<String> list;
    /**
     * Last submit dialog built by PostPapers or the COMMIT handler.
     */
    SweetAlertDialog submitDialog;
    Paper paper;
    private Paper getPaper;
    private Filter getfilter;
    /**
     * Static, so other classes can read the current page as QuestionTheTestActivity.zuo_vPager. It
     * holds the pager of the most recently created instance while that instance is alive.
     */
    public static ViewPager zuo_vPager;
    TextView papers_btnpagenum, their_papers, set_up;
    /**
     * Answer-sheet popup. Like zuo_vPager it is static, and onDestroy clears it only in the
     * instance that still owns the pager. It stays null until createViewPagerFragments runs, so
     * the click handlers check for null.
     */
    public static ContactPopMenu coMenu;
    public QuestionSetUp onSetUp;
    FragmentPagerAdt fAdapter;
    /**
     * One fragment per page, in the same order as iproblemList while every question type id is 1
     * to 5.
     */
    private ArrayList<Fragment> mViewPagerFragments;
    /**
     * Set by onResume when the application held a page position to jump to. While it is true, the
     * answer sheet button and the review-mode back actions save through xrsSavaUserPapger instead
     * of opening the menu or finishing.
     */
    private boolean isRequestOk = false;
    String questionstr = "";
    String SelectchapterId = "";

    @BindView(R.id.question_collection_linear)
    LinearLayout question_collection_linear;
    @BindView(R.id.zuo_collection)
    ImageView question_collection_linear_img;
    @BindView(R.id.zuo_colltxt)
    TextView question_collection_linear_text;
    @BindView(R.id.question_error_correction)
    TextView question_error_correction;
    @BindView(R.id.question_view_resolution)
    TextView question_view_resolution;
    @BindView(R.id.question_finish_up_job)
    TextView question_finish_up_job;
    @BindView(R.id.question_answer_sheet)
    TextView question_answer_sheet;
    @BindView(R.id.xrs_question_countdown)
    LinearLayout question_countdown;
    @BindView(R.id.xrs_question_countdown_time)
    Chronometer question_countdown_time;
    /**
     * Only one timer runs at a time. ReloadTime and ReloadTimes cancel the old one before starting
     * another, and onPause, onActivityResult and onDestroy cancel it and set it to null.
     */
    private CountDownTimer countDownTimer;
    /**
     * Whole seconds left at the last tick. The value 1 also serves as the time-up marker read by
     * PostPapers and onResume.
     */
    int timedate;

    @BindView(R.id.zuo_parsing)
    TextView zuo_parsing;
    @BindView(R.id.zuo_toplay)
    RelativeLayout zuo_toplay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.eduol_zuodome_groups);
        // initView runs before ButterKnife.bind; it also stores this instance's pager in the
        // static zuo_vPager.
        initView();
        DemoApplication.getInstance().Clearn("SaveProblem");
        sList = DemoApplication.getInstance().getsetProblem();
        // Binding must happen before initOther, which touches bound views such as
        // question_countdown, zuo_parsing and question_answer_sheet.
        ButterKnife.bind(this);
        // Expects the launching intent to carry extras; every branch below reads from this bundle.
        Bundle bundle = getIntent().getExtras();
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        String type = bundle.getString("type", "");
        isanwer = bundle.getInt("IsAnwer");
        // The static wrongIds is reset on each launch, so a previous screen's value is not sent
        // with this screen's save.
        wrongIds = "";
        SelectchapterId = (String) bundle.getSerializable("SelectchapterId");
        // type picks the question source. "collection" and "wrong" fetch from the server and call
        // initOther only after a non-empty response, while any other value builds the pages at
        // once from extras.
        if (type.equals("collection")) {
            getGridList();
        } else if (type.equals("wrong")){
            getwronglist();
        } else {
            isTimeOut = System.currentTimeMillis();
            savplm = (List<SaveProblem>) bundle.getSerializable("SaveProblemList");
            iproblemList = (List<QuestionLib>) bundle.getSerializable("QuestionLibList");
            paper = (Paper) bundle.getSerializable("Paper");
            questionstr = (String) bundle.getSerializable("Questionstr");
            subcourseId = (String) bundle.getSerializable("subcourseId");
            // time is in minutes and may be absent, which leaves it null; initOther then skips the
            // countdown.
            time = (Integer) bundle.getSerializable("time");
            // Falls back to the current paperId, "0", when the extra is missing. PsotSHow treats
            // any other value as a paper and sets doTypeId to "2".
            paperId = bundle.getString("paperId", paperId);
            getPaper = (Paper) bundle.get("doagainPaper");
            getfilter = (Filter) bundle.get("doagainFilter");
            initOther();
        }
    }

    /**
     * Builds the screen once iproblemList is ready. It creates the pages, both popups and, for a
     * timed test, a new countdown, so it is meant to run once per list.
     */
    private void initOther() {
        // The pop's click restarts the countdown from pauseTime, the remaining milliseconds
        // recorded by the last tick.
        popGg = new PopGg(QuestionTheTestActivity.this, new PopGg.ViewClickListener() {
            @Override
            public void click() {
                needShowTimePop = true;
                ReloadTimes(pauseTime);
            }
        });
        // This spinner is dismissed at the end of createViewPagerFragments.
        spdialog = new SpotsDialog(QuestionTheTestActivity.this, getString(R.string.mian_out_of_question));
        spdialog.show();

        // A limit of 30 minutes shows 30 * 60 = 1800 seconds before the first tick. The answer
        // toggle is hidden while a timed test runs.
        if (time != null && time > 0) {
            question_countdown.setVisibility(View.VISIBLE);
            zuo_parsing.setVisibility(View.GONE);
            question_countdown_time.setText(EduolGetUtil.secToTime(time * 60));//开始计时
            ReloadTime();
        }
        createViewPagerFragments();
        setBottomTitle();

        // When either the wrong-question or the collection flag reads back as its own constant,
        // the answer sheet is made invisible with width 1, so it takes almost no room but keeps
        // its place in the layout.
        if (SharedPreferencesUtil.getString(QuestionTheTestActivity.this,BcdStatic.QUESTION_WRONG,
                BcdStatic.QUESTION_WRONG).equals(BcdStatic.QUESTION_WRONG)
                || SharedPreferencesUtil.getString(QuestionTheTestActivity.this,BcdStatic.QUESTION_CLLOCTION,
                BcdStatic.QUESTION_CLLOCTION).equals(BcdStatic.QUESTION_CLLOCTION)){
            question_answer_sheet.setVisibility(View.INVISIBLE);
            question_answer_sheet.setWidth(1);
        }
    }

    View zuoti_bomtt;
    View zuoti_back;
    private LinearLayout zuoti_testView;
    private TextView zuo_colltxt;
    private ImageView zuo_collection;

    /**
     * Finds the views that ButterKnife does not bind; the test bar stays hidden and the bottom bar
     * is shown.
     */
    private void initView() {
        zuoti_bomtt = findViewById(R.id.zuoti_bomtt);
        zuoti_bomtt.setVisibility(View.VISIBLE);
        zuoti_testView = (LinearLayout) findViewById(R.id.zuoti_testView);
        zuo_collection = (ImageView) findViewById(R.id.zuoti_test_collection);
        zuo_colltxt = (TextView) findViewById(R.id.zuoti_test_colltxt);
        zuoti_testView.setVisibility(View.GONE);
        their_papers = (TextView) findViewById(R.id.their_papers);
        papers_btnpagenum = (TextView) findViewById(R.id.papers_btnpagenum);
        zuoti_back = findViewById(R.id.zuoti_back);
        zuo_vPager = (ViewPager) findViewById(R.id.zuo_groupsViewPager);
        set_up = (TextView) findViewById(R.id.test_setup);

    }

    /**
     * Loads the collected questions of SelectchapterId for the current user and turns each
     * GridList row into a QuestionLib, copying options, answers, statistics and situation text.
     */
    private void getGridList() {
        DialogUtil.showLoadingDialog(this);
        // The list is created empty before the call, so iproblemList is non-null but empty until
        // the response arrives.
        iproblemList = new ArrayList<>();
        Call<GridListResponse> call = DemoApplication.getGsonApiService().getGridList(SelectchapterId,
                DemoApplication.getInstance().getUserInfo().getId());
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so initOther can touch views.
        call.enqueue(new Callback<GridListResponse>() {

            @Override
            public void onResponse(Call<GridListResponse> call, Response<GridListResponse> response) {
                GridListResponse gridResponse = response.body();
                if (gridResponse != null && gridResponse.data != null) {
                    List<GridList> list = gridResponse.data;
                    if (list != null && list.size() > 0) {
                        for (GridList gridList : list) {
                            QuestionLib questionLib = new QuestionLib();
                            questionLib.setXrsid(gridList.getId());
                            questionLib.setXrschapterId(gridList.getChapterId());
                            QuestionType questionType = new QuestionType();
                            // Type, difficulty, answered count and correct rate must be integer
                            // strings and score a decimal string; a parse failure throws from
                            // inside this callback.
                            questionType.setId(Integer.parseInt(gridList.getQuestionType()));
                            questionType.setName(gridList.getQuestionTypeName());
                            questionLib.setQuestionType(questionType);
                            questionLib.setQuestionTypeId(Integer.parseInt(gridList.getQuestionType()));
                            questionLib.setQuestionTypeName(gridList.getQuestionTypeName());
                            questionLib.setQuestionTitle(gridList.getQuestionTitle());
                            questionLib.setScore(Double.parseDouble(gridList.getScore()));
                            questionLib.setIsSituation(gridList.getIsSituation());
                            SituationData situationData = new SituationData();
                            situationData.setXrsid(gridList.getSituationId());
                            situationData.setContent(gridList.getContent());
                            questionLib.setSituationData(situationData);
                            questionLib.setA(gridList.getA());
                            questionLib.setB(gridList.getB());
                            questionLib.setC(gridList.getC());
                            questionLib.setD(gridList.getD());
                            questionLib.setE(gridList.getE());
                            questionLib.setObAnswer(gridList.getStringAnswer());
                            questionLib.setSubAnswer(gridList.getSubjectAnswer());
                            questionLib.setDifficulty(Integer.parseInt(gridList.getDifficulty()));
                            questionLib.setAnsweredCount(Integer.parseInt(gridList.getDidCount()));
                            questionLib.setCorrectRate(Integer.parseInt(gridList.getCorrectRate()));
                            questionLib.setAnalyzeWord(
                                    gridList.getAnalyzeWord() == null ? "" : gridList.getAnalyzeWord());
                            // Inverts the server flag: isCollect "0" stores 1 and any other value
                            // stores 0. onPageSelected shows the selected icon only for 1.
                            questionLib.setCollectionState(
                                    Integer.parseInt(gridList.getIsCollect().equals("0") ? "1" : "0"));
                            iproblemList.add(questionLib);
                        }
                        // Collections.sort is stable, so questions end up grouped by ascending
                        // type id while keeping server order within a type. For example, ids
                        // 3,1,3,1 become 1,1,3,3.
                        Collections.sort(iproblemList, new Comparator<QuestionLib>() {
                            public int compare(QuestionLib s1, QuestionLib s2) {
                                return s1.getQuestionTypeId().compareTo(s2.getQuestionTypeId());
                            }
                        });
                        // Pages are built only after the list is complete and sorted, since page
                        // indexes must match list indexes.
                        initOther();
                        DialogUtil.dismissLoadingDialog();
                    } else {
                        DialogUtil.dismissLoadingDialog();
                        BUG.showToast(gridResponse.message);
                    }
                } else {
                    // A null body, which Retrofit also gives for error status codes, is reported
                    // as a connection failure.
                    DialogUtil.dismissLoadingDialog();
                    BUG.showToast(getString(R.string.not_connect));
                }
            }

            @Override
            public void onFailure(Call<GridListResponse> call, Throwable t) {
                DialogUtil.dismissLoadingDialog();
                BUG.showToast(getString(R.string.not_connect));
            }
        });
    }

    /**
     * Same fetch, conversion and type-id sort as getGridList, but from the wrong-question
     * endpoint. The same parsing rules apply to each row.
     */
    private void getwronglist() {
        DialogUtil.showLoadingDialog(this);
        iproblemList = new ArrayList<>();
        Call<GridListResponse> call = DemoApplication.getGsonApiService().WronggetGridList(SelectchapterId,
                DemoApplication.getInstance().getUserInfo().getId());
        call.enqueue(new Callback<GridListResponse>() {

            @Override
            public void onResponse(Call<GridListResponse> call, Response<GridListResponse> response) {
                GridListResponse gridResponse = response.body();
                if (gridResponse != null && gridResponse.data != null) {
                    List<GridList> list = gridResponse.data;
                    if (list != null && list.size() > 0) {
                        for (GridList gridList : list) {
                            QuestionLib questionLib = new QuestionLib();
                            questionLib.setXrsid(gridList.getId());
                            questionLib.setXrschapterId(gridList.getChapterId());
                            QuestionType questionType = new QuestionType();
                            questionType.setId(Integer.parseInt(gridList.getQuestionType()));
                            questionType.setName(gridList.getQuestionTypeName());
                            questionLib.setQuestionType(questionType);
                            questionLib.setQuestionTypeId(Integer.parseInt(gridList.getQuestionType()));
                            questionLib.setQuestionTypeName(gridList.getQuestionTypeName());
                            questionLib.setQuestionTitle(gridList.getQuestionTitle());
                            questionLib.setScore(Double.parseDouble(gridList.getScore()));
                            questionLib.setIsSituation(gridList.getIsSituation());
                            SituationData situationData = new SituationData();
                            situationData.setXrsid(gridList.getSituationId());
                            situationData.setContent(gridList.getContent());
                            questionLib.setSituationData(situationData);
                            questionLib.setA(gridList.getA());
                            questionLib.setB(gridList.getB());
                            questionLib.setC(gridList.getC());
                            questionLib.setD(gridList.getD());
                            questionLib.setE(gridList.getE());
                            questionLib.setObAnswer(gridList.getStringAnswer());
                            questionLib.setSubAnswer(gridList.getSubjectAnswer());
                            questionLib.setDifficulty(Integer.parseInt(gridList.getDifficulty()));
                            questionLib.setAnsweredCount(Integer.parseInt(gridList.getDidCount()));
                            questionLib.setCorrectRate(Integer.parseInt(gridList.getCorrectRate()));
                            questionLib.setAnalyzeWord(
                                    gridList.getAnalyzeWord() == null ? "" : gridList.getAnalyzeWord());
                            questionLib.setCollectionState(
                                    Integer.parseInt(gridList.getIsCollect().equals("0") ? "1" : "0"));
                            iproblemList.add(questionLib);
                        }
                        Collections.sort(iproblemList, new Comparator<QuestionLib>() {
                            public int compare(QuestionLib s1, QuestionLib s2) {
                                return s1.getQuestionTypeId().compareTo(s2.getQuestionTypeId());
                            }
                        });
                        initOther();
                        DialogUtil.dismissLoadingDialog();
                    } else {
                        DialogUtil.dismissLoadingDialog();
                        BUG.showToast(gridResponse.message);
                    }
                } else {
                    DialogUtil.dismissLoadingDialog();
                    BUG.showToast(getString(R.string.not_connect));
                }
            }

            @Override
            public void onFailure(Call<GridListResponse> call, Throwable t) {
                DialogUtil.dismissLoadingDialog();
                BUG.showToast(getString(R.string.not_connect));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (zuo_vPager != null) {
            // A position other than -1 is used once: the pager jumps to it, then the stored value
            // is reset so later resumes do not jump again.
            if (DemoApplication.getInstance().getCurPosition() != -1) {
                isRequestOk = true;
                zuo_vPager.setCurrentItem(DemoApplication.getInstance().getCurPosition());
                DemoApplication.getInstance().setCurPosition(-1);
            } else {
                isRequestOk = false;
            }
        }
        // Restarts a countdown that onPause stopped, from the remaining time.
        if (needShowTimePop && countDownTimer == null && !lookAnswerback && !isFinishing()
                && pauseTime > 0 && timedate != 1) {
            ReloadTimes(pauseTime);
        }
    }

    /**
     * Collects one type label per question in page order, with no separator between labels, and is
     * passed to ContactPopMenu.
     */
    StringBuffer questionType = new StringBuffer();
    /**
     * Test length in minutes; 0 or null means no countdown.
     */
    private Integer time = 0;
    private String paperId = "0";
    /**
     * Sent with every save call. PsotSHow changes it to "2" when a paperId was supplied.
     */
    private String doTypeId = "1";

    /**
     * 初始化时间
     */
    //显示倒计时
    public void ReloadTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Starts a fresh countdown of the full limit that ticks each second: 30 minutes gives 30 *
        // 60 * 1000 = 1,800,000 ms. It runs at start and when the user retries after time ran out
        // with nothing answered.
        countDownTimer = new CountDownTimer(time * 60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                pauseTime = millisUntilFinished;
                // The cast binds before the division, so 1,799,400 ms gives 1799 seconds. During
                // the final second this also gives 1, the same value onFinish sets.
                timedate = (int) millisUntilFinished / 1000;
                question_countdown_time.setText(EduolGetUtil.secToTime(timedate));
            }

            @Override
            public void onFinish() {
                // Marks time-up before PostPapers, so the dialog takes the time-over branch and
                // onResume will not restart the timer.
                timedate = 1;
                PostPapers();
            }
        }.start();
    }

    /**
     * Set when onPause stops the timer or the pop is clicked. onResume restarts a timer only while
     * this is true, and onDestroy clears it.
     */
    private boolean needShowTimePop = false;
    /**
     * Milliseconds left at the last tick, updated by both timers and used to resume after a pause.
     */
    long pauseTime;
    private PopGg popGg;

    public void ReloadTimes(long times) {
        // Shows the remaining time at once instead of waiting for the first tick: 90,500 ms shows
        // as 90 seconds.
        question_countdown_time.setText(EduolGetUtil.secToTime((int) (times / 1000)));//获取暂停时间times,计时用
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Counts down from the saved remainder instead of the full limit, so time already used is
        // not given back.
        countDownTimer = new CountDownTimer(times, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                pauseTime = millisUntilFinished;//获取暂停时间
                timedate = (int) millisUntilFinished / 1000;
                question_countdown_time.setText(EduolGetUtil.secToTime(timedate));
            }

            @Override
            public void onFinish() {
                timedate = 1;
                PostPapers();
            }
        }.start();
    }


    /**
     * Becomes true once grading returns to this screen. Back actions then save or finish instead
     * of submitting, and onPause no longer stops a timer.
     */
    private boolean lookAnswerback = false;

    /**
     * Only a nonzero value makes LoadDate read one chapter's answers instead of the whole store.
     */
    private int chapterId = 0;

    @OnClick({R.id.zuoti_back, R.id.test_setup, R.id.zuo_parsing, R.id.question_answer_sheet, R.id.zuo_collectionView,  R.id.question_finish_up_job,
            R.id.question_error_correction, R.id.zuo_jiucuo, R.id.question_finish_up_job})
    public void OnClicks(View v) {
        // Read before the switch, so the collection and answer-toggle branches act on the page
        // that was showing when the button was pressed.
        pagerid = zuo_vPager.getCurrentItem();
        switch (v.getId()) {
            case R.id.zuoti_back:

                // In the wrong-question or collection flow, back posts COMMIT and leaves. The post
                // happens on the main thread and Event uses ThreadMode.MAIN, so this activity's
                // own handler receives COMMIT before finish runs.
                if (SharedPreferencesUtil.getString(QuestionTheTestActivity.this,BcdStatic.QUESTION_WRONG,
                        BcdStatic.QUESTION_WRONG).equals(BcdStatic.QUESTION_WRONG)
                        || SharedPreferencesUtil.getString(QuestionTheTestActivity.this,BcdStatic.QUESTION_CLLOCTION,
                        BcdStatic.QUESTION_CLLOCTION).equals(BcdStatic.QUESTION_CLLOCTION)){
                    EventBus.getDefault().post(new MessageEvent(BcdStatic.COMMIT, null));
                    QuestionTheTestActivity.this.finish();
                } else {
                    // After grading, back saves only when onResume set isRequestOk and otherwise
                    // just closes. Before grading it opens the submit dialog.
                    if (lookAnswerback) {
                        if (isRequestOk) {
                            EduolGetUtil.xrsSavaUserPapger(this, doTypeId, subcourseId, SelectchapterId, paperId, wrongIds, spromlistAs, spdialog, correctRate, iproblemList, sList, didquestion);
                        } else {
                            QuestionTheTestActivity.this.finish();
                        }
                    } else {
                        PostPapers();
                    }
                }
                break;
            case R.id.test_setup://设置
                // onSetUp is created along with the pages, so it is null while a server list is
                // still loading.
                if (onSetUp != null) {
                    onSetUp.showAsDropDown(set_up);
                }
                break;
            case R.id.question_answer_sheet:
                if (isRequestOk) {
                    EduolGetUtil.xrsSavaUserPapger(this, doTypeId, subcourseId, SelectchapterId, paperId, wrongIds, spromlistAs, spdialog, correctRate, iproblemList, sList, didquestion);
                } else {
                    // The answer sheet popup also exists only after the pages are built, hence the
                    // null check.
                    if (coMenu != null) {
                        coMenu.showAsDropDown(v);
                    }
                }
                break;
            case R.id.question_error_correction:// 纠错
                // Uses page 0 if the static pager is gone.
                int currentItem = 0;
                if (QuestionTheTestActivity.zuo_vPager != null) {
                    currentItem = QuestionTheTestActivity.zuo_vPager.getCurrentItem();
                }
                if (iproblemList != null && iproblemList.size() > 0) {
                    // Opens feedback for the current question in mode 1, anchored at the pressed
                    // button.
                    new FeedbackPopMenu(this, iproblemList.get(currentItem), 1).showAsDropDown(v);
                }
                break;
            case R.id.question_finish_up_job:
                // The daily-practice flag is cleared before the evaluation screen opens, so a
                // later submit takes the PostPapers path. The result returns through
                // onActivityResult with request code 6.
                if (SharedPreferencesUtil.getString(QuestionTheTestActivity.this, BcdStatic.QUESTION_DAY, BcdStatic.QUESTION_DAY).equals(BcdStatic.QUESTION_DAY)){
                    LoadDate();
                    SharedPreferencesUtil.removeString(QuestionTheTestActivity.this, BcdStatic.QUESTION_DAY, BcdStatic.QUESTION_DAY);
                    Intent intent = new Intent(QuestionTheTestActivity.this, XRSEvaluationAct.class);
                    Bundle data = new Bundle();
                    data.putSerializable("iproblemList", (Serializable) iproblemList);
                    data.putSerializable("sList", (Serializable) sList);
                    data.putString("correctRate", correctRate);
                    data.putString("didquestion", didquestion);
                    intent.putExtra("Message", data);
                    startActivityForResult(intent, 6);
                } else {
                    PostPapers();
                }
                break;
            case R.id.zuo_collectionView:// 收藏
                if (iproblemList != null) {
                    // Checks pagerid against the list size before the collection request; the
                    // spinner is shown first with a processing title.
                    if (iproblemList.size() > pagerid) {
                        spdialog.setTitlestr(getString(R.string.main_data_processing));
                        spdialog.show();
                        EduolGetUtil.XRSCollection(this, iproblemList.get(pagerid), question_collection_linear_img, question_collection_linear_text, iproblemList, pagerid, spdialog);
                    }
                }
                break;
            case R.id.zuo_parsing:// 解析
                // The label doubles as the toggle state. It flips between the look-answer and
                // close-analysis texts while isSelect flips with it.
                if (zuo_parsing.getText().equals(getString(R.string.question_look_answer))) {
                    zuo_parsing.setText(getString(R.string.analysis_close));
                } else {
                    zuo_parsing.setText(getString(R.string.question_look_answer));
                }
                isSelect = !isSelect;
                // Only the current page is redrawn; other pages pick up isSelect when
                // onPageSelected runs for them.
                XrsLookerTest(pagerid);
                break;
            case R.id.zuo_jiucuo:// 纠错
                int cut = 0;
                if (zuo_vPager != null) {
                    cut = zuo_vPager.getCurrentItem();
                }
                // Reads the current page only when iproblemList holds at least cut + 1 questions.
                if (iproblemList != null && iproblemList.size() > cut) {
                    // Mode 4 feedback, anchored at the top layout instead of the pressed view.
                    new FeedbackPopMenu(QuestionTheTestActivity.this, iproblemList.get(cut), 4).showAsDropDown(zuo_toplay);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Static and reset in onCreate; passed unchanged to every xrsSavaUserPapger call.
     */
    public static String wrongIds = "";

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity closes the answer sheet popup; returning true
        // consumes the event.
        if (coMenu != null && coMenu.isShowing()) {
            coMenu.setFocusable(false);
            coMenu.dismiss();
        }
        return true;
    }

    /**
     * Listener fields shared by PostPapers and the COMMIT handler. Each dialog is built with
     * whatever they hold at that moment.
     */
    SweetAlertDialog.OnSweetClickListener canclListener = null;
    SweetAlertDialog.OnSweetClickListener confirmListener = null;

    @SuppressWarnings("unchecked")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Runs on the main thread for each MessageEvent posted while this activity is registered,
        // including the COMMIT it posts itself.
        if (event.getEventType() != null) {
            if (BcdStatic.QUESTION_DO_AGAIN_CLOSE_LOOK_ANSWER.equals(event.getEventType())) {
                if (!QuestionTheTestActivity.this.isFinishing()) {
                    QuestionTheTestActivity.this.finish();
                }
            } else if (BcdStatic.COMMIT.equals(event.getEventType())) {// 提交
                // Daily-practice COMMIT: counts unanswered questions and either asks first or
                // grades straight away through tijiao.
                if (BcdStatic.QUESTION_DAY.equals(SharedPreferencesUtil.getString(QuestionTheTestActivity.this, BcdStatic.QUESTION_DAY, BcdStatic.QUESTION_DAY))){
                    int total = iproblemList.size();//试题总数量
                    int got = 0;
                    spromlistAs = DemoApplication.getInstance().getsetProblem();
                    if (spromlistAs != null) {
                        got = spromlistAs.size();
                    }
                    // The answered list can hold more entries than there are questions, and
                    // capping keeps notgot at zero or more. With 12 answered of 10, notgot is 0
                    // and grading starts at once; with 7 of 10, notgot is 3 and the dialog asks.
                    if (got > total){
                        got = total;
                    }

                    String canceltitlestr = getString(R.string.mian_finish_job);
                    String confirmtitlestr = getString(R.string.mian_test_carryon);
                    int notgot = total - got;
                    // HTML text with notgot embedded in a font tag, passed to EduAlertDialog as
                    // the dialog content.
                    String contentstr = "您还有<font color=\"#f2a501\">" + notgot + "</font>题没做，是否交卷?";
                    // Here the cancel button, labelled with the finish text, submits, and the
                    // confirm button, labelled continue, only closes the dialog.
                    canclListener = new SweetAlertDialog.OnSweetClickListener() {

                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            tijiao();
                            sweetAlertDialog.dismiss();
                        }
                    };

                    confirmListener = new SweetAlertDialog.OnSweetClickListener() {

                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    };

                    if (!isFinishing()) {
                        if (notgot > 0) {
                            submitDialog = EduolGetUtil.EduAlertDialog(QuestionTheTestActivity.this, contentstr,
                                    canceltitlestr, confirmtitlestr, canclListener, confirmListener);
                            submitDialog.show();
                            return;
                        } else {
                            tijiao();
                        }

                    }
                } else if (BcdStatic.QUESTION_WRONG.equals(SharedPreferencesUtil.getString(QuestionTheTestActivity.this,BcdStatic.QUESTION_WRONG,
                        BcdStatic.QUESTION_WRONG))){
                    // The other flows only clear their own flag on COMMIT. With no flag set,
                    // COMMIT opens the normal submit dialog.
                    SharedPreferencesUtil.removeString(QuestionTheTestActivity.this,BcdStatic.QUESTION_WRONG,
                            BcdStatic.QUESTION_WRONG);

                } else if (BcdStatic.QUESTION_CLLOCTION.equals(SharedPreferencesUtil.getString(QuestionTheTestActivity.this,BcdStatic.QUESTION_CLLOCTION,
                        BcdStatic.QUESTION_CLLOCTION))){
                    SharedPreferencesUtil.removeString(QuestionTheTestActivity.this,BcdStatic.QUESTION_CLLOCTION,
                            BcdStatic.QUESTION_CLLOCTION);

                } else {
                    PostPapers();
                }
            } else if (BcdStatic.REMOVE_WRONG.equals(event.getEventType())){// 错题本删除
                // The event map must carry String values under "flag" and "questionlibId"; they
                // are sent to the server as they are.
                removeWrong((String) event.getEventMap().get("flag"), (String) event.getEventMap().get("questionlibId"));

            }
        }
    }

    /**
     * Grades daily practice: computes the totals, clears the daily flag and opens the evaluation
     * screen for request code 6, passing the questions, answers and summary strings.
     */
    private void tijiao() {
        LoadDate();
        SharedPreferencesUtil.removeString(QuestionTheTestActivity.this, BcdStatic.QUESTION_DAY, BcdStatic.QUESTION_DAY);
        Intent intent = new Intent(QuestionTheTestActivity.this, XRSEvaluationAct.class);
        Bundle data = new Bundle();
        data.putSerializable("iproblemList", (Serializable) iproblemList);
        data.putSerializable("sList", (Serializable) sList);
        data.putString("correctRate", correctRate);
        data.putString("didquestion", didquestion);
        intent.putExtra("Message", data);
        startActivityForResult(intent, 6);
    }

    /**
     * Page index read at the start of each click.
     */
    int pagerid;
    /**
     * Loading spinner. PsotSHow replaces it with a new instance and hands it to the save call.
     */
    SpotsDialog spdialog;

    /**
     * Creates one fragment per question, chosen by type id, then sets up the adapter, listener,
     * answer sheet popup and setup popup. Needs a non-empty iproblemList, because it selects page
     * 0 and so reads question 0.
     */
    private void createViewPagerFragments() {
        DemoApplication.getInstance().Clearn("SaveProblem");
        mViewPagerFragments = new ArrayList<>();
        // Type ids 1, 2, 3, 4 and 5 map to single, multiple, judge, multiple and short-answer
        // fragments. An id outside that range adds no fragment, after which page indexes no longer
        // match iproblemList indexes.
        for (int i = 0; i < iproblemList.size(); i++) {
            String r = (i + 1) + "/" + iproblemList.size();
            if (iproblemList.get(i).getQuestionType().getId().equals(1)) {
                // Each fragment receives its question, any saved answer from getProblem, and its
                // 1-based position and the total as strings, such as "3" and "20".
                mViewPagerFragments.add(QuestionZtiSingleFragment.newInstance(iproblemList.get(i),
                        getProblem(i), true, String.valueOf(i + 1),
                        String.valueOf(iproblemList.size())));
                questionType.append(getString(R.string.main_radio));
            } else if (iproblemList.get(i).getQuestionType().getId().equals(2)) {
                questionType.append(getString(R.string.main_multiple_choices));
                mViewPagerFragments.add(QuestionZtiMultipleFragment.newInstance(iproblemList.get(i),
                        getProblem(i), true, String.valueOf(i + 1), String.valueOf(iproblemList.size())));
            } else if (iproblemList.get(i).getQuestionType().getId().equals(3)) {
                mViewPagerFragments.add(QuestionZtiJudgeFragment.newInstance(iproblemList.get(i),
                        getProblem(i), true, String.valueOf(i + 1),
                        String.valueOf(iproblemList.size())));
                questionType.append(getString(R.string.main_judgment));
            } else if (iproblemList.get(i).getQuestionType().getId().equals(4)) {
                questionType.append(getString(R.string.main_uncertainty));
                mViewPagerFragments.add(QuestionZtiMultipleFragment.newInstance(iproblemList.get(i),
                        getProblem(i), true, String.valueOf(i + 1),
                        String.valueOf(iproblemList.size())));
            } else if (iproblemList.get(i).getQuestionType().getId().equals(5)) {
                // Counts short-answer questions as they are added.
                anwerQuestionCount += 1;
                questionType.append(getString(R.string.main_short_answer));
                mViewPagerFragments.add(QuestionZtiAnswerFragment.newInstance(
                        iproblemList.get(i), getProblem(i), true, String.valueOf(i + 1), String.valueOf(iproblemList.size())));
            }
        }

        // The adapter is given the pager itself along with the fragment list.
        fAdapter = new FragmentPagerAdt(getSupportFragmentManager(),
                zuo_vPager, mViewPagerFragments);
        zuo_vPager.addOnPageChangeListener(onPageChangeListener);
        onPageChangeListener.onPageSelected(0);
        // Records when the pages became ready; the spinner opened in initOther is closed right
        // after.
        markTime = System.currentTimeMillis();
        spdialog.dismiss();
        papers_btnpagenum.setText("1"
                + "/" + (iproblemList.size()));
        // A second reset of the answer store, after the fragments were created with their saved
        // answers.
        DemoApplication.getInstance().Clearn("SaveProblem");
        // The popup's submit action repeats the finish button's daily-flag check: daily practice
        // grades locally, and any other flow opens the submit dialog.
        coMenu = new ContactPopMenu(QuestionTheTestActivity.this, iproblemList, questionType.toString(), new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (SharedPreferencesUtil.getString(QuestionTheTestActivity.this, BcdStatic.QUESTION_DAY, BcdStatic.QUESTION_DAY)
                        .equals(BcdStatic.QUESTION_DAY)){
                    LoadDate();
                    SharedPreferencesUtil.removeString(QuestionTheTestActivity.this, BcdStatic.QUESTION_DAY, BcdStatic.QUESTION_DAY);
                    Intent intent = new Intent(QuestionTheTestActivity.this, XRSEvaluationAct.class);
                    Bundle data = new Bundle();
                    data.putSerializable("iproblemList", (Serializable) iproblemList);
                    data.putSerializable("sList", (Serializable) sList);
                    data.putString("correctRate", correctRate);
                    data.putString("didquestion", didquestion);
                    intent.putExtra("Message", data);
                    startActivityForResult(intent, 6);
                } else {
                    PostPapers();
                }
            }
        });
        onSetUp = new QuestionSetUp(QuestionTheTestActivity.this);
    }


    /**
     * Chooses the submit dialog's text, button labels and listeners from the time-up state and the
     * answered count, then shows the dialog unless the activity is finishing. A branch that sets
     * only one listener field leaves the other as an earlier call stored it.
     */
    public void PostPapers() {// 交卷
        int total = iproblemList.size();//试题总数量
        int got = 0;//已做试题数量
        spromlistAs = DemoApplication.getInstance().getsetProblem();//已做试题
        if (spromlistAs != null) {
            got = spromlistAs.size();
        }
        // Caps got so total - got cannot go negative.
        if (got > total){
            got = total;
        }
        String contentstr = "", canceltitlestr = "", confirmtitlestr = "";

        // timedate holds the last whole-second value from onTick; onFinish sets it to 1, which is
        // treated as the countdown having expired.
        if (timedate == 1) {
            // Example with 20 questions and 15 answered: the text reports 15 done, 5 left and 20
            // in all.
            contentstr = getString(R.string.mian_test_time_over1)
                    + got
                    + getString(R.string.mian_test_time_over2)
                    + (total - got)
                    + getString(R.string.mian_test_time_over3)
                    + total
                    + getString(R.string.mian_test_time_over4);
            confirmtitlestr = getString(R.string.mian_finish_job);
            // If time ran out with nothing answered, the user can restart the timer with the full
            // time limit or give up and leave.
            if (got == 0) {
                confirmtitlestr = getString(R.string.mian_test_again);
                canceltitlestr = getString(R.string.mian_test_giveup);
                confirmListener = new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        ReloadTime();
                        sweetAlertDialog.dismiss();
                    }
                };

                canclListener = new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        QuestionTheTestActivity.this.finish();
                        sweetAlertDialog.dismiss();
                    }
                };
            } else {
                // With some answers given, confirming submits through PsotSHow, and the cancel
                // label stays empty.
                confirmListener = new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        PsotSHow();
                        sweetAlertDialog.dismiss();
                    }
                };
            }
        } else {
            // Nothing answered and time remaining: continue closes the dialog, and the other
            // button leaves, first storing collections when the application holds any.
            if (got == 0) {
                contentstr = getString(R.string.mian_test_believe);
                canceltitlestr = getString(R.string.mian_test_next);
                confirmtitlestr = getString(R.string.mian_test_carryon);
                confirmListener = new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                };

                canclListener = new SweetAlertDialog.OnSweetClickListener() {

                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        if (DemoApplication.getInstance().getCollection() != null && !DemoApplication.getInstance().getCollection().isEmpty()) {// 收藏
                            // Reads the course and paper ids from paper, so this path expects the
                            // Paper extra.
                            EduolGetUtil.SavaCollectionToDB(QuestionTheTestActivity.this, 3, paper.getSubCourseId(), 0,
                                    paper.getId());
                        }

                        QuestionTheTestActivity.this.finish();
                        sweetAlertDialog.dismiss();
                    }
                };

            } else {
                // Example: 20 questions with 15 answered gives 5 unanswered, so the dialog offers
                // finish or continue.
                int notgot = total - got;
                if (notgot > 0) {
                    canceltitlestr = getString(R.string.mian_finish_job);
                    confirmtitlestr = getString(R.string.mian_test_carryon);
                    contentstr = "您还有<font color=\"#f2a501\">" + notgot + "</font>题没做，是否交卷?";
                    canclListener = new SweetAlertDialog.OnSweetClickListener() {

                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            PsotSHow();
                            sweetAlertDialog.dismiss();
                        }
                    };

                    confirmListener = new SweetAlertDialog.OnSweetClickListener() {

                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    };

                } else if (notgot == 0) {
                    contentstr = getString(R.string.mian_commit_Papers);
                    confirmtitlestr = getString(R.string.mian_finish_job);
                    canclListener = new SweetAlertDialog.OnSweetClickListener() {

                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    };

                    confirmListener = new SweetAlertDialog.OnSweetClickListener() {

                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            PsotSHow();
                            sweetAlertDialog.dismiss();
                        }
                    };
                }
            }
        }
        // Skipped while finishing, so no dialog is attached to a closing window.
        if (!isFinishing()) {
            submitDialog = EduolGetUtil.EduAlertDialog(QuestionTheTestActivity.this, contentstr, canceltitlestr,
                    confirmtitlestr, canclListener, confirmListener);
            submitDialog.show();
        }
    }

    long isTimeOut;

    /**
     * Submits answers. With a network, daily practice is graded locally and opens the evaluation
     * screen, and every other flow calls xrsSavaUserPapger with a new spinner. Without a network
     * it shows a toast and closes any spinner still showing.
     */
    public void PsotSHow() {
        if (EduolGetUtil.isNetWorkConnected(QuestionTheTestActivity.this)) {
            spdialog = new SpotsDialog(QuestionTheTestActivity.this, getString(R.string.main_finish_job_loading));
            spdialog.show();
            // Any supplied paperId marks the save as a paper, type "2"; the default "0" keeps type
            // "1".
            if (!"0".equals(paperId)) {
                doTypeId = "2";
            }
            // Computes correctRate and didquestion before either branch reads them.
            LoadDate();
            if (BcdStatic.QUESTION_DAY.equals(SharedPreferencesUtil.getString(QuestionTheTestActivity.this,
                    BcdStatic.QUESTION_DAY, BcdStatic.QUESTION_DAY))) {
                LoadDate();
                SharedPreferencesUtil.removeString(QuestionTheTestActivity.this, BcdStatic.QUESTION_DAY, BcdStatic.QUESTION_DAY);
                Intent intent = new Intent(this, XRSEvaluationAct.class);
                Bundle data = new Bundle();
                data.putSerializable("iproblemList", (Serializable) iproblemList);
                data.putSerializable("sList", (Serializable) sList);
                data.putString("correctRate", correctRate);
                data.putString("didquestion", didquestion);
                intent.putExtra("Message", data);
                startActivityForResult(intent, 6);
                // The spinner is closed here only on the local path; on the save path it is passed
                // to xrsSavaUserPapger.
                spdialog.dismiss();
            } else {
                EduolGetUtil.xrsSavaUserPapger(this, doTypeId, subcourseId, SelectchapterId, paperId,
                        wrongIds, spromlistAs, spdialog, correctRate, iproblemList, sList, didquestion);
            }
        } else {
            BUG.showToast(getString(R.string.not_connect));
            if (spdialog != null && spdialog.isShowing()) {
                spdialog.dismiss();
            }
        }
    }

    private String correctRate;
    private String didquestion;
    private String subcourseId = "0";


    /**
     * Asks again before submitting: giving up closes the screen, and finishing calls PsotSHow.
     */
    private void SubmitAgain() {
        if (!isFinishing()) {
            EduolGetUtil.EduAlertDialog(QuestionTheTestActivity.this, getString(R.string.main_finish_job_again),
                    getString(R.string.main_give_up), getString(R.string.main_finish_job), new SweetAlertDialog.OnSweetClickListener() {

                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            QuestionTheTestActivity.this.finish();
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

    long markTime = 0l;
    /**
     * Number of short-answer pages, counted in createViewPagerFragments.
     */
    private int anwerQuestionCount = 0;

    /**
     * Like XrsLookerTest, but first pushes the page's saved answer into the fragment and redraws
     * it. Pages are matched by simple class name, so type 4 pages take the multiple-choice branch.
     * An out-of-range page does nothing.
     */
    public void LookerTest(int pager, boolean isAnswerAgain) {
        if (mViewPagerFragments != null && mViewPagerFragments.size() > pager) {
            if (mViewPagerFragments.get(pager) != null) {
                if (mViewPagerFragments.get(pager).getClass().getSimpleName().equals("QuestionZtiSingleFragment")) {
                    QuestionZtiSingleFragment sfragment = (QuestionZtiSingleFragment) mViewPagerFragments
                            .get(pager);
                    if (getProblem(pager) != null) {
                        sfragment.saveplm = getProblem(pager);
                        sfragment.ReFragmentView();
                    }
                    sfragment.RefreshView(isSelect);
                } else if (mViewPagerFragments.get(pager).getClass().getSimpleName()
                        .equals("QuestionZtiMultipleFragment")) {
                    QuestionZtiMultipleFragment mfragment = (QuestionZtiMultipleFragment) mViewPagerFragments
                            .get(pager);
                    if (getProblem(pager) != null) {
                        mfragment.saveplm = getProblem(pager);
                        mfragment.ReFragmentView();
                    }
                    mfragment.RefreshView(isSelect);
                } else if (mViewPagerFragments.get(pager).getClass().getSimpleName().equals("QuestionZtiAnswerFragment")) {
                    QuestionZtiAnswerFragment afragment = (QuestionZtiAnswerFragment) mViewPagerFragments.get(pager);
                    if (getProblem(pager) != null) {
                        afragment.saveplm = getProblem(pager);
                        afragment.ReFragmentView();
                    }
                    afragment.RefreshView(isSelect);
                    // Short answers are submitted automatically only when answering again with
                    // answer display off.
                    if (isAnswerAgain && !isSelect) {
                        afragment.AutoSubmitForShortAnswer();
                    }
                } else if (mViewPagerFragments.get(pager).getClass().getSimpleName().equals("QuestionZtiJudgeFragment")) {
                    QuestionZtiJudgeFragment mfragment = (QuestionZtiJudgeFragment) mViewPagerFragments
                            .get(pager);
                    if (getProblem(pager) != null) {
                        mfragment.saveplm = getProblem(pager);
                        mfragment.ReFragmentView();
                    }
                    mfragment.RefreshView(isSelect);
                }
            }
        }
    }


    boolean isPause = false;
    /**
     * Whether fragments show answers and analysis. The answer button toggles it, and it is set
     * true when grading returns.
     */
    boolean isSelect = false;

    /**
     * Redraws one page with the current isSelect. A missing or out-of-range fragment shows a crash
     * toast instead.
     */
    public void XrsLookerTest(int pager) {
        if (mViewPagerFragments != null && mViewPagerFragments.size() > pager
                && mViewPagerFragments.get(pager) != null) {
            if (mViewPagerFragments.get(pager).getClass().getSimpleName().equals("QuestionZtiSingleFragment")) {
                QuestionZtiSingleFragment sfragment = (QuestionZtiSingleFragment) mViewPagerFragments
                        .get(pager);
                sfragment.RefreshView(isSelect);
            } else if (mViewPagerFragments.get(pager).getClass().getSimpleName()
                    .equals("QuestionZtiMultipleFragment")) {
                QuestionZtiMultipleFragment mfragment = (QuestionZtiMultipleFragment) mViewPagerFragments
                        .get(pager);
                mfragment.RefreshView(isSelect);
            } else if (mViewPagerFragments.get(pager).getClass().getSimpleName().equals("QuestionZtiAnswerFragment")) {
                QuestionZtiAnswerFragment afragment = (QuestionZtiAnswerFragment) mViewPagerFragments.get(pager);
                afragment.RefreshView(isSelect);
            } else if (mViewPagerFragments.get(pager).getClass().getSimpleName().equals("QuestionZtiJudgeFragment")) {
                QuestionZtiJudgeFragment mfragment = (QuestionZtiJudgeFragment) mViewPagerFragments
                        .get(pager);
                mfragment.RefreshView(isSelect);
            }
        } else {
            BUG.showToast(QuestionTheTestActivity.this, getString(R.string.crash_toast));
        }
    }

    /**
     * Finds the saved answer for a page by matching its question id against savplm, returning the
     * first match, or null when savplm is null or has none. The scan is linear, so building n
     * pages costs up to n times the size of savplm.
     */
    public SaveProblem getProblem(int pager) {
        SaveProblem trials = null;
        if (savplm == null) {
            return trials;
        }
        for (int i = 0; i < savplm.size(); i++) {
            if (savplm.get(i).getXrsdidQuestionId().equals(iproblemList.get(pager).getXrsid())) {// 找到对应SaveProblem时
                trials = savplm.get(i);
                break;
            }
        }
        return trials;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 6 is the evaluation screen. Result 0, Activity.RESULT_CANCELED, switches this
        // screen into review, and any other result closes it.
        if (requestCode == 6 && resultCode == 0) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // Reloads the saved answers so getProblem and LookerTest see what was just graded.
            savplm = DemoApplication.getInstance().getsetProblem();
            question_finish_up_job.setVisibility(View.GONE);
            if (coMenu != null) {
                coMenu.hideSubmitBtn();
            }
            question_countdown.setVisibility(View.GONE);
            question_collection_linear.setVisibility(View.VISIBLE);
            question_error_correction.setVisibility(View.VISIBLE);
            // setOnClickListener replaces the listener ButterKnife installed, so back on this view
            // no longer reaches OnClicks.
            zuoti_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isRequestOk) {
                        EduolGetUtil.xrsSavaUserPapger(QuestionTheTestActivity.this, doTypeId, subcourseId, SelectchapterId, paperId, wrongIds, spromlistAs, spdialog, correctRate, iproblemList, sList, didquestion);
                    } else {
                        QuestionTheTestActivity.this.finish();
                    }
                }
            });
            // Turns on answer display and redraws the current page; the other pages follow as they
            // are selected.
            isSelect = true;
            XrsLookerTest(zuo_vPager.getCurrentItem());
            lookAnswerback = true;
        } else {
            QuestionTheTestActivity.this.finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing stops the countdown only before review and only when the stop-time preference is
        // on. pauseTime keeps the remaining time that onResume restarts from.
        if (!lookAnswerback && SharedPreferencesUtil.ObtainBoolean(DemoApplication.getContext(), BcdStatic.QUESTION_SHOW_STOP_TIME)){
            needShowTimePop = true;
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        needShowTimePop = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Clears the statics only while they still belong to this instance, so a newer instance's
        // pager and popup are kept.
        if (zuo_vPager == findViewById(R.id.zuo_groupsViewPager)) {
            zuo_vPager = null;
            coMenu = null;
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only a back key press while the papers title is visible; other keys go to the
        // default handling.
        if (their_papers.getVisibility() == View.VISIBLE
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {//返回

            // The wrong and collection flags are checked one after the other here, with the same
            // effect as the back button: post COMMIT, then finish.
            if (SharedPreferencesUtil.getString(QuestionTheTestActivity.this,BcdStatic.QUESTION_WRONG,
                    BcdStatic.QUESTION_WRONG).equals(BcdStatic.QUESTION_WRONG)) {
                EventBus.getDefault().post(new MessageEvent(BcdStatic.COMMIT, null));
                QuestionTheTestActivity.this.finish();
            } else if (SharedPreferencesUtil.getString(QuestionTheTestActivity.this,BcdStatic.QUESTION_CLLOCTION,
                    BcdStatic.QUESTION_CLLOCTION).equals(BcdStatic.QUESTION_CLLOCTION)){// 收藏
                EventBus.getDefault().post(new MessageEvent(BcdStatic.COMMIT, null));
                QuestionTheTestActivity.this.finish();
            } else {
                if (lookAnswerback) {
                    if (isRequestOk) {
                        EduolGetUtil.xrsSavaUserPapger(this, doTypeId, subcourseId, SelectchapterId, paperId, wrongIds, spromlistAs, spdialog, correctRate, iproblemList, sList, didquestion);
                    } else {
                        QuestionTheTestActivity.this.finish();
                    }
                } else {
                    PostPapers();
                }
            }
            // Returning true consumes back, so the activity closes only through the branches
            // above.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static copy of the IsAnwer extra, set on each launch.
     */
    public static int isanwer;

    private void setBottomTitle() {
        // Hides analysis and feedback while answering; onActivityResult shows feedback again for
        // review.
        question_view_resolution.setVisibility(View.GONE);
        question_error_correction.setVisibility(View.GONE);
    }

    public void LoadDate() {
        // Builds the per-type groups and the summary strings used by the evaluation screen and the
        // save call. Needs a non-empty iproblemList, because the rate divides by its size.
        questionchild = new ArrayList<>(0);
        int RightNum = 0;
        int WrongNum = 0;
        int AllNum = 0;
        String ques = "";
        for (int i = 0; i < iproblemList.size(); i++) {
            // Type names are joined with commas and split again. split drops the trailing empty
            // entry, so Single, Multiple, Single gives list [Single, Multiple]. A name containing
            // a comma would split into two groups.
            ques += iproblemList.get(i).getQuestionType().getName() + ",";
        }
        list = new ArrayList<>(0);
        for (int i = 0; i < ques.split(",").length; i++) {
            if (!list.contains(ques.split(",")[i])) {
                list.add(ques.split(",")[i]);
            }
        }

        for (int j = 0; j < list.size(); j++) {
            List<QuestionLib> data = new ArrayList<>(0);
            for (int i = 0; i < iproblemList.size(); i++) {
                if (list.get(j).equals(iproblemList.get(i).getQuestionType().getName())) {
                    data.add(iproblemList.get(i));
                }
            }
            questionchild.add(data);
        }
        if (chapterId != 0) {
            // Replaces sList with the current answers from the application store.
            sList = DemoApplication.getInstance().getChapterProblem(chapterId);
        } else {
            sList = DemoApplication.getInstance().getsetProblem();
        }
        if (sList != null && sList.size() > 0) {
            for (SaveProblem sp : sList) {
                // Codes 1 and 2 count as right and 4 as wrong. Any other code counts toward
                // neither, so that question ends up among the unanswered.
                if (sp.getAnswerCorrect().equals(2) || sp.getAnswerCorrect().equals(1)) {
                    RightNum++;
                } else if (sp.getAnswerCorrect().equals(4)) {
                    WrongNum++;
                }
            }
        }
        // Example: 10 questions with 6 right and 2 wrong gives 2 unanswered.
        AllNum = iproblemList.size() - RightNum - WrongNum;
        didquestion = "共" + iproblemList.size() + "题 | 答对" + RightNum + "题 | 答错" + WrongNum
                + "题 | 未作答" + AllNum + "题";
        // Integer percentage, truncated: 6 of 10 gives "60" and 2 of 3 gives "66".
        correctRate = String.valueOf(RightNum * 100 / iproblemList.size());
    }

    /**
     * Posts a JSON body with flag, questionlibId and the user id to remove a wrong-question entry.
     * A status of 200 shows the server message, and a failure is only logged.
     */
    private void removeWrong(String flag, String questionlibId) {
        Gson gson = new Gson();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("flag", flag);
        map.put("questionlibId", questionlibId);
        map.put("userId", DemoApplication.getInstance().getUserInfo().getId());
        String route = gson.toJson(map);

        // Gson writes the map as a JSON object, and OkHttp sends it with this content type.
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        RequestBody body = RequestBody.create(mediaType, route);
        Call<BaseResponse> call = DemoApplication.getGsonApiService().removeWrong(body);
        call.enqueue(new Callback<BaseResponse>() {

            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse responseData = response.body();
                if (responseData != null && responseData.status == 200) {
                    LogUtil.i("成功", responseData.message + "");
                    BUG.showToast(responseData.message);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                LogUtil.i("失败", t.toString());
            }
        });
    }
}
