/*
 * Shows saved questions, either collected ones or wrong-answer records, in a pager where the user
 * can review answers, toggle collection and remove questions. onCreate reads the question id
 * string, the mode and the related ids from the intent extras. getCollection then loads the user's
 * collection list, from the local database when the subject is offline and otherwise from the
 * server. Only after that does LoadingView fetch the questions, and createViewPagerFragments
 * builds one fragment per question. In mode 2, removals are queued as comma-separated ids in ids
 * and sent in one batch by Delwrong when the user leaves.
 */
package com.talmenia.app.activity.modular.activity.question;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.okhttp.Request;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.fragment.questionBank.QuestionZtiAnswerFragment;
import com.talmenia.app.activity.modular.fragment.questionBank.QuestionZtiJudgeFragment;
import com.talmenia.app.activity.modular.fragment.questionBank.QuestionZtiMultipleFragment;
import com.talmenia.app.activity.modular.fragment.questionBank.QuestionZtiSingleFragment;
import com.talmenia.app.adt.FragmentPagerAdt;
import com.talmenia.app.base.BaseActivity;
import com.talmenia.app.dao.IProblem;
import com.talmenia.app.dao.impl.ProblemImpl;
import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.entity.SaveProblem;
import com.talmenia.app.entity.WrongOrColltion;
import com.talmenia.app.greendao.util.QuestionDaoUtils;
import com.talmenia.app.greendao.util.RecordDaoUtils;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.StaticUtils;
import com.talmenia.app.util.pross.SpotsDialog;
import com.talmenia.app.util.ui.ContactPopMenu;
import com.talmenia.app.util.ui.QuestionSetUp;
import com.talmenia.app.util.ui.popmenu.FeedbackPopMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class QuestionZcollectionOrDelAct extends BaseActivity {
    /**
     * Static, so it outlives this activity instance; onDestroy nulls it only when it still holds
     * this instance's pager.
     */
    public static ViewPager zuo_vPager;
    IProblem iproblem = new ProblemImpl();
    /**
     * Questions shown in the pager, in page order. Index i here matches fragment i in
     * mViewPagerFragments, and VipRemove removes from both at the same index to keep them aligned.
     */
    List<QuestionLib> iproblemList;
    /**
     * Saved answer records that getProblem searches; while this is null, every page gets a null
     * saved answer.
     */
    List<SaveProblem> savplm;
    /**
     * Answer-sheet menu, rebuilt by each createViewPagerFragments call and static like zuo_vPager.
     */
    public static ContactPopMenu coMenu;
    Map<String, String> pMap = null;
    /**
     * Progress dialog created in LoadingView and Delwrong, so the collection click and the
     * callbacks that cancel it rely on LoadingView having run first.
     */
    SpotsDialog spdialog;
    /**
     * Comma-terminated list of question ids queued for removal, for example "12,15,".
     * VipRemove(true) appends to it, and Delwrong sends it on leaving or just finishes when it is
     * blank.
     */
    private String ids = "";
    /**
     * Collection records loaded by getCollection; createViewPagerFragments marks any question
     * whose id appears here as collected (state 1).
     */
    List<WrongOrColltion> CollList;
    // 错题
    List<WrongOrColltion> wrquList;

    String questionstr = "";
    View zuoti_back;
    View zuo_collectionView;
    ImageView zuo_collection;
    FragmentPagerAdt fAdapter;
    TextView zuo_parsing;
    TextView zuo_btnpagenum;
    TextView set_up;
    TextView zuo_colltxt;
    TextView zuo_remove;
    /**
     * Index of the page that was current at the last click. The asynchronous callbacks and
     * VipRemove read this saved index rather than the pager's current item.
     */
    int pagerid = 0;
    /**
     * Mode from the "Litype" extra. 0 marks every question collected and shows error correction; 2
     * enables the collection toggle and queued removal; any other value removes through
     * RemoveCollection.
     */
    private int litype;
    private int PaperId = 0;
    private int chapterId = 0;
    private int subcourseId = 0;
    /**
     * True while the analysis is shown; LookerTest passes it to the page fragment.
     */
    boolean isSelect = false;
    long isTimeOut;
    private List<Fragment> mViewPagerFragments;
    public QuestionSetUp onSetUp;

    @BindView(R.id.question_collection_linear_img)
    ImageView question_collection_linear_img;

    @BindView(R.id.question_view_resolution)
    TextView question_view_resolution;

    @BindView(R.id.question_collection_linear_text)
    TextView question_collection_linear_text;

    @BindView(R.id.question_collection_linear)
    LinearLayout question_collection_linear;

    @BindView(R.id.question_countdown)
    LinearLayout question_countdown;

    @BindView(R.id.question_finish_up_job)
    TextView question_finish_up_job;

    @BindView(R.id.question_error_correction)
    TextView question_error_correction;

    @BindView(R.id.question_remove_question)
    TextView question_remove_question;

    /**
     * Collects one type label per question, each followed by a comma, for the answer-sheet menu;
     * it is cleared at the start of every rebuild.
     */
    StringBuffer questionType=new StringBuffer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before setContentView, which Android requires for
        // window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eduol_zuodome_groups);
        // Binding must happen before setBottomTitle, which uses the bound views.
        ButterKnife.bind(this);
        isTimeOut = System.currentTimeMillis();
        Bundle bundle = getIntent().getExtras();
        // Comma-separated question ids. LoadingView sends this string unchanged when online and
        // parses it into integers when offline.
        questionstr = bundle.getString("Questionstr");
        litype = bundle.getInt("Litype");
        setBottomTitle();
        // When litype is not 0, this list must line up by index with the loaded questions, since
        // createViewPagerFragments reads wrquList.get(i) for each question i.
        wrquList = (List<WrongOrColltion>) bundle.getSerializable("WrongOrColltion");
        subcourseId = bundle.getInt("SubId");
        PaperId = bundle.getInt("PaperId");
        chapterId = bundle.getInt("chapterId");
        BUG.LOG("进入的了类型:" + litype, 0);
        initview();
        // Starts the load chain: getCollection ends by calling LoadingView, which builds the
        // pages, so the question list stays null until that chain completes.
        getCollection();
        // Runs at once, without waiting for the asynchronous load.
        initData();
    }

    private void initview() {

        question_view_resolution.setText(R.string.analysis_look);
        zuo_btnpagenum = (TextView) findViewById(R.id.zuo_btnpagenum);
        zuo_parsing = (TextView) findViewById(R.id.zuo_parsing);
        zuoti_back = findViewById(R.id.zuoti_back);
        zuo_vPager = (ViewPager) findViewById(R.id.zuo_groupsViewPager);
        zuo_collectionView = findViewById(R.id.zuo_collectionView);
        zuo_collection = (ImageView) findViewById(R.id.zuo_collection);
        zuo_colltxt = (TextView) findViewById(R.id.zuo_colltxt);
        zuo_remove = (TextView) findViewById(R.id.zuo_remove);
        set_up = (TextView) findViewById(R.id.test_setup);
    }

    private void initData() {
        zuo_remove.setVisibility(View.VISIBLE);
        // Only mode 2 keeps the top collection view.
        if (litype != 2) {
            zuo_collectionView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.question_collection_linear, R.id.test_setup, R.id.question_view_resolution, R.id.question_answer_sheet, R.id.question_remove_question, R.id.zuoti_back, R.id.question_error_correction, R.id.question_finish_up_job})
    public void OnClicks(View v) {
        // Captured before the switch so that every branch, and any later callback, works on the
        // page the user was on when tapping.
        pagerid = zuo_vPager.getCurrentItem();
        switch (v.getId()) {
            case R.id.question_collection_linear:
                zuo_collectionView.setEnabled(false);
                // In mode 2 the button toggles collection in place, with paper id 0, and keeps the
                // page. Other modes go through RemoveCollection, which drops the page once the
                // collection is cleared.
                if (litype == 2) {
                    if (iproblemList != null && iproblemList.size() > pagerid) {
                        spdialog.setTitlestr(getString(R.string.main_data_processing));
                        spdialog.show();
                        zuo_collectionView.setEnabled(false);
                        // The reply arrives in collectionCallback, which re-enables the view.
                        EduolGetUtil.Collection(this, iproblemList.get(pagerid), subcourseId, 0, collectionCallback);
                    }
                } else {
                    RemoveCollection();
                }
                break;
            case R.id.question_answer_sheet:
                if (coMenu != null) {
                    coMenu.showAsDropDown(v);
                }
                break;
            case R.id.test_setup:
                if (onSetUp != null) {
                    onSetUp.showAsDropDown(set_up);
                }
                break;
            case R.id.question_view_resolution:
                // Toggles the analysis flag and applies it to the current page only; in mode 2,
                // other pages pick it up through onPageSelected when shown.
                if (!isSelect) {
                    question_view_resolution.setText(R.string.analysis_close);
                    isSelect = true;
                } else {
                    question_view_resolution.setText(R.string.analysis_look);
                    isSelect = false;
                }
                LookerTest(pagerid);
                break;
            case R.id.question_error_correction:
                // Falls back to page 0 when the pager is null.
                int position = 0;
                if (zuo_vPager != null) {
                    position = zuo_vPager.getCurrentItem();
                }
                if (iproblemList != null && iproblemList.size() > 0) {
                    FeedbackPopMenu feedbackPopMenu = new FeedbackPopMenu(this, iproblemList.get(position), 1);
                    feedbackPopMenu.showAsDropDown(v);
                }
                break;
            case R.id.question_remove_question:
                // Mode 2 only queues the id and drops the page locally, leaving the server delete
                // to Delwrong on exit. Other modes remove the collection at once.
                if (litype == 2) {
                    VipRemove(true);
                } else {
                    RemoveCollection();
                }
                break;
            case R.id.zuoti_back:
                // Leaving goes through Delwrong so that queued removals are sent before the
                // activity finishes.
                Delwrong(ids);
                break;
            case R.id.question_finish_up_job:
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and routed through Delwrong instead of the default finish,
        // so queued ids are not dropped.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Delwrong(ids);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Does nothing when there is no question at pagerid, for example before the questions have
     * loaded.
     */
    private void RemoveCollection() {
        if (iproblemList != null && iproblemList.size() > pagerid) {
            // Uses the same collection request as the mode-2 toggle, but with PaperId. A resulting
            // state of 0 means the question is no longer collected, and the page is then dropped
            // without queueing its id.
            EduolGetUtil.Collection(this, iproblemList.get(pagerid), subcourseId, PaperId, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    BUG.ShowMessage(QuestionZcollectionOrDelAct.this, "亲>_<,移除失败！", 0);
                }

                @Override
                public void onResponse(String response) {
                    zuo_collectionView.setEnabled(true);
                    // An empty response falls through to the failure message below.
                    if (response != null && !response.equals("")) {
                        // Offline replies are a bare integer state. Online replies are a JSON
                        // envelope whose status must be 1 before the inner "state" is read.
                        if (DemoApplication.getInstance().isOffline(subcourseId)) {
                            int state = Integer.parseInt(response);
                            iproblemList.get(pagerid).setCollectionState(state);
                            if (state == 0) {
                                VipRemove(false);
                                BUG.ShowMessage(QuestionZcollectionOrDelAct.this, "亲>_<,移除成功！", 0);
                                // Returns early so the failure message below appears only for a
                                // non-zero state, an empty reply, a bad status or a JSON error.
                                return;
                            }
                        } else {
                            if (EduolGetUtil.ReJsonStr(response) == 1) {
                                try {
                                    String str = EduolGetUtil.ReJsonVtr(response);
                                    JSONObject obj = new JSONObject(str);
                                    int state = obj.getInt("state");
                                    iproblemList.get(pagerid).setCollectionState(state);
                                    if (state == 0) {
                                        VipRemove(false);
                                        BUG.ShowMessage(QuestionZcollectionOrDelAct.this, "亲>_<,移除成功！", 0);
                                        return;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    BUG.ShowMessage(QuestionZcollectionOrDelAct.this, "亲>_<,移除失败！", 0);
                }
            });
        }
    }

    /**
     * Removes the current page; when iseID is true, its id is also queued for Delwrong. With one
     * or zero pages left, removal means leaving: with iseID the queued ids are sent right away,
     * otherwise the activity just finishes.
     */
    public void VipRemove(boolean iseID) {
        int Sno = 0;
        Sno = mViewPagerFragments.size();
        if (Sno == 1 || Sno == 0) {
            if (iseID) {
                ids += iproblemList.get(pagerid).getId() + ",";
                Delwrong(ids);
            } else {
                finish();
            }
        } else {
            // Removes the fragment and the question at the same index so the two lists stay
            // aligned.
            zuo_vPager.removeView(mViewPagerFragments.get(pagerid).getView());
            mViewPagerFragments.remove(pagerid);
            if (iseID) {
                ids += iproblemList.get(pagerid).getId() + ",";
            }
            iproblemList.remove(pagerid);
            fAdapter.notifyDataSetChanged();
            // Keeps the index in range after the last page is removed. For example, with 3 pages
            // and pagerid 2 the list shrinks to 2, so 2 + 1 > 2 and pagerid becomes 1.
            if (pagerid + 1 > iproblemList.size()) {
                pagerid--;
            }
            zuo_vPager.setCurrentItem(pagerid);
            // Refreshes the collection look and analysis state for the question now at pagerid.
            onPageChangeListener.onPageSelected(pagerid);
        }
        // Rebuilds every fragment, the adapter and the menus from the shortened list, so page
        // labels such as "2/3" are renumbered.
        createViewPagerFragments();
    }

    /**
     * Offline, questions are read synchronously from the local database by id and the dialog is
     * closed here. Online, the request is only sent, and resultCallback builds the pages.
     */
    public void LoadingView() {
        if (DemoApplication.getInstance().isOffline(subcourseId)) {
            spdialog = new SpotsDialog(this, "正在出题...");
            spdialog.show();
            List<Integer> idLong = new ArrayList<>();
            if (!TextUtils.isEmpty(questionstr)) {
                // Empty pieces, such as the one after a trailing comma, are skipped; a non-numeric
                // piece would throw from parseInt.
                String[] split = questionstr.split(",");
                if (null != split && split.length != 0) {
                    for (String s : split) {
                        if (TextUtils.isEmpty(s)) {
                            continue;
                        }
                        idLong.add(Integer.parseInt(s));
                    }
                }
            }
            QuestionDaoUtils questionDaoUtils = new QuestionDaoUtils();
            iproblemList = questionDaoUtils.queryByIds(idLong);
            if (null != iproblemList && !iproblemList.isEmpty()) {
                createViewPagerFragments();
            } else {
                BUG.showToast(this, getString(R.string.load_fail_question));
                finish();
            }
            spdialog.cancel();
        } else {
            spdialog = new SpotsDialog(this, "正在出题...");
            pMap = new HashMap<String, String>();
            pMap.put("questionIds", questionstr);
            // Without a network connection, no request is sent and the dialog is not shown, so the
            // pager stays empty.
            if (EduolGetUtil.isNetWorkConnected(this)) {
                iproblem.ProblemMethods(BcdStatic.EduGetQuestionMeth, pMap, resultCallback);
                spdialog.show();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void createViewPagerFragments() {
        // Drops any stored "SaveProblem" entry before getProblem may store new ones.
        DemoApplication.getInstance().pService.remove("SaveProblem");

        mViewPagerFragments = new ArrayList<>();
        questionType.setLength(0);

        for (int i = 0; i < iproblemList.size(); i++) {
            // Mode 0 marks every question collected. Other modes copy wrong counts and times from
            // the record at the same index, and mark the question collected when its id appears in
            // CollList.
            if (litype == 0) {
                iproblemList.get(i).setCollectionState(1);
            } else {
                if (iproblemList.get(i) != null) {
                    if (wrquList.get(i) != null) {
                        if (iproblemList.get(i).getId() == null) {
                            // A question without an id stops the loop, so no fragment is built for
                            // it or for any later question.
                            break;
                        }
                        if (iproblemList.get(i).getId().equals(wrquList.get(i).getQuestionLibId())) {
                            iproblemList.get(i).setDidWrongCount(wrquList.get(i).getDidWrongCount());
                            iproblemList.get(i).setWrongTime(wrquList.get(i).getWrongTime());
                        }
                        if (CollList != null) {
                            for (int j = 0; j < CollList.size(); j++) {
                                if (iproblemList.get(i).getId().equals(CollList.get(j).getQuestionLibId())) {
                                    iproblemList.get(i).setCollectionState(1);
                                }
                            }
                        }
                    }
                }
            }
            // Page label, for example "2/5" for the second of five questions.
            String pages = (i + 1) + "/" + iproblemList.size();
            // Type ids 1 to 5 choose the fragment: 1 single choice, 2 and 4 the multiple-choice
            // fragment, 3 judgement, 5 written answer. Any other id gets no fragment and no label.
            if (iproblemList.get(i).getQuestionType().getId().equals(1)) {
                questionType.append("单选,");
                mViewPagerFragments.add(QuestionZtiSingleFragment.newInstance(iproblemList.get(i), getProblem(i), false, pages));
            } else if (iproblemList.get(i).getQuestionType().getId().equals(2)) {
                questionType.append("多选,");
                mViewPagerFragments.add(QuestionZtiMultipleFragment.newInstance(iproblemList.get(i), getProblem(i), false, pages));
            } else if (iproblemList.get(i).getQuestionType().getId().equals(3)) {
                questionType.append("判断,");
                mViewPagerFragments.add(QuestionZtiJudgeFragment.newInstance(iproblemList.get(i), getProblem(i), false, pages));
            } else if (iproblemList.get(i).getQuestionType().getId().equals(4)) {
                questionType.append("不定项,");
                mViewPagerFragments.add(QuestionZtiMultipleFragment.newInstance(iproblemList.get(i), getProblem(i), false, pages));
            }else if (iproblemList.get(i).getQuestionType().getId().equals(5)) {
                questionType.append("简答,");
                mViewPagerFragments.add(QuestionZtiAnswerFragment.newInstance(iproblemList.get(i), getProblem(i), false, pages));
            }
        }

        fAdapter = new FragmentPagerAdt(getSupportFragmentManager(), zuo_vPager, mViewPagerFragments);
        zuo_vPager.addOnPageChangeListener(onPageChangeListener);
        // Keeps up to two pages on each side of the current one alive.
        zuo_vPager.setOffscreenPageLimit(2);
        zuo_vPager.setCurrentItem(0);
        // Resets the page counter to the first page, matching setCurrentItem(0).
        zuo_btnpagenum.setText(1 + "/" + iproblemList.size());
        // 只有做vip的时候更改收藏状态
        if (litype == 2) {
            // Applies the collection look and analysis state to page 0 straight away.
            onPageChangeListener.onPageSelected(0);
        }
        // Builds the menu from the whole question list and the type labels; its click listener
        // does nothing.
        coMenu = new ContactPopMenu(this, iproblemList,questionType.toString(), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }

        });
        // A new settings popup on each rebuild; the test_setup click shows it.
        onSetUp = new QuestionSetUp(this);
    }

    /**
     * Loads the collection list before the questions so that createViewPagerFragments can mark the
     * collected ones. When the course id check fails, nothing loads at all.
     */
    public void getCollection() {
        Integer courseIdJudgeCompetence = EduolGetUtil.getCourseIdForApplication();
        if (!EduolGetUtil.CourseIdIsOk(courseIdJudgeCompetence)) {
            return;
        }
        if (DemoApplication.getInstance().isOffline(subcourseId)) {
            RecordDaoUtils recordDaoUtils = new RecordDaoUtils();
            CollList = recordDaoUtils.queryCollection(subcourseId, null, null);
            LoadingView();
        } else {
            EduolGetUtil.GetCollectionList(this, courseIdJudgeCompetence, subcourseId, null, null,
                    new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            // A failed request still loads the questions, just without collection
                            // marks.
                            LoadingView();
                        }

                        @Override
                        public void onResponse(String response) {
                            // LoadingView runs only for a non-empty response; a non-success status
                            // still loads the questions, without marks.
                            if (response != null && !response.equals("")) {
                                if (EduolGetUtil.ReJsonStr(response) == 1) {
                                    CollList = iproblem.WrongOrColltionlist(EduolGetUtil.ReJsonVstr(response, "V"), false);
                                }
                                LoadingView();
                            }
                        }
                    });
        }
    }

    // 错题跟收藏移除方法
    public void Delwrong(String liststr) {
        // Checks the ids field rather than the argument; every caller here passes ids itself.
        if (ids.trim().equals("")) {
            finish();
        } else if(DemoApplication.getInstance().isOffline(subcourseId)){
            // Offline, removal runs synchronously against the local database, using the mode and
            // the subject, chapter and paper ids. The activity finishes either way, with an error
            // toast on failure.
            spdialog = new SpotsDialog(this, getString(R.string.mian_remove_wrong));
            spdialog.show();
            RecordDaoUtils recordDaoUtils = new RecordDaoUtils();
            boolean del = recordDaoUtils.removeCollectionOrWrong(subcourseId, chapterId, PaperId, litype, liststr);
            if (getBaseContext() != null) {
                spdialog.cancel();
                DemoApplication.getInstance().Clearn("SaveProblem");
                if (!del) BUG.showToast(QuestionZcollectionOrDelAct.this, getString(R.string.mian_remove_wrong_error));
                finish();
            }
        } else if (EduolGetUtil.isNetWorkConnected(this)) {
            spdialog = new SpotsDialog(this, getString(R.string.mian_remove_wrong));
            spdialog.show();
            // Online, the ids and the user id are posted, and delwrongsCallback finishes the
            // activity. With no network, the activity finishes without sending the queued ids.
            pMap = new HashMap<String, String>();
            pMap.put("ids", liststr);
            pMap.put("userId", DemoApplication.getInstance().getAccount().getId() + "");
            iproblem.ProblemMethods(BcdStatic.EduDelWrongReview, pMap, delwrongsCallback);
        } else {
            finish();
        }
    }

    // 刷新指定页的解析显示状态
    public void LookerTest(int pager) {
        // Picks the cast by simple class name, so each of the four fragment types gets its own
        // RefreshView call. An out-of-range or missing page shows the crash toast instead.
        if (mViewPagerFragments != null && mViewPagerFragments.size() > pager && mViewPagerFragments.get(pager) != null) {
            String name = mViewPagerFragments.get(pager).getClass().getSimpleName();
            if (name.equals("QuestionZtiSingleFragment")) {
                ((QuestionZtiSingleFragment) mViewPagerFragments.get(pager)).RefreshView(isSelect);
            } else if (name.equals("QuestionZtiMultipleFragment")) {
                ((QuestionZtiMultipleFragment) mViewPagerFragments.get(pager)).RefreshView(isSelect);
            } else if (name.equals("QuestionZtiAnswerFragment")) {
                ((QuestionZtiAnswerFragment) mViewPagerFragments.get(pager)).RefreshView(isSelect);
            } else if (name.equals("QuestionZtiJudgeFragment")) {
                ((QuestionZtiJudgeFragment) mViewPagerFragments.get(pager)).RefreshView(isSelect);
            }
        } else {
            BUG.showToast(this, getString(R.string.crash_toast));
        }
    }

    /**
     * Returns the saved answer whose question id matches the question at position. It also stores
     * on the application a new SaveProblem built from that question's chapter and score plus the
     * saved answer. Returns null when savplm is null or nothing matches.
     */
    public SaveProblem getProblem(int position) {
        if (savplm == null) {
            return null;
        }
        for (SaveProblem pr : savplm) {
            if (pr.getDidQuestionId().equals(iproblemList.get(position).getId())) {
                DemoApplication.getInstance().setProblem(
                        new SaveProblem(iproblemList.get(position).getChapterId(), pr.getDidQuestionId(), pr.getDidAnswer(), pr
                                .getAnswerCorrect(), iproblemList.get(position).getScore()));
                return pr;
            }
        }
        return null;
    }

    private void setBottomTitle() {
        // The countdown and finish button are hidden in every mode and remove is always shown,
        // while mode 0 swaps the collection toggle for error correction.
        question_countdown.setVisibility(View.GONE);
        question_finish_up_job.setVisibility(View.GONE);
        // coMenu is static and this instance has not built its own yet, so this acts only on a
        // menu the field already holds.
        if (coMenu != null) {
            coMenu.hideSubmitBtn();
        }
        question_error_correction.setVisibility(View.GONE);
        question_remove_question.setVisibility(View.VISIBLE);
        if (litype == 0) {
            question_collection_linear.setVisibility(View.GONE);
            question_error_correction.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared page listener: createViewPagerFragments registers it, and VipRemove and the mode-2
     * setup call onPageSelected directly. Only mode 2 reacts, refreshing the collection button and
     * applying the analysis flag.
     */
    public ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            if(iproblemList==null){
                return ;
            }
            // Resets to the uncollected look first, so only a state of 1 shows the collected look.
            if (litype == 2) {
                // 默认为未收藏
                StaticUtils.setImageDrawabl(question_collection_linear_img, R.drawable.question_content_collection_normal);
                question_collection_linear_text.setText(getString(R.string.collection_add));
                question_collection_linear_text.setTextColor(getResources().getColor(R.color.edu_fbu_message));
                if (iproblemList == null && iproblemList.size() == 0) {
                    return;
                } else {
                    // Guards against a position one past the end before get is called.
                    if (iproblemList.size() == position) {
                        return;
                    }
                    if (iproblemList.get(position).getCollectionState().equals(1)) {
                        StaticUtils.setImageDrawabl(question_collection_linear_img, R.drawable.question_content_collection_selected);
                        question_collection_linear_text.setText(getString(R.string.collection_cancel));
                        question_collection_linear_text.setTextColor(getResources().getColor(R.color.personal_report_analysis));
                    }
                }
            }
            if (litype == 2) {
                // Applies the current analysis flag to the newly shown page.
                LookerTest(position);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };
    // 收藏和错题移除回调
    OkHttpClientManager.ResultCallback<String> delwrongsCallback = new OkHttpClientManager.ResultCallback<String>() {

        @Override
        public void onError(Request request, Exception e) {
            BUG.showToast(QuestionZcollectionOrDelAct.this, getString(R.string.mian_remove_wrong_error));
            spdialog.cancel();
            finish();
        }

        @Override
        public void onResponse(String response) {
            // Skips all handling when the context is gone, so the activity is not finished here in
            // that case.
            if (getBaseContext() == null)
                return;
            spdialog.cancel();
            // Clears the stored "SaveProblem" entry, as the offline path in Delwrong does.
            DemoApplication.getInstance().Clearn("SaveProblem");
            // Status 1 shows success, while an empty reply or status 0 shows an error; any other
            // status finishes without a message.
            int result = 0;
            if (response != null && !response.equals("")) {
                result = EduolGetUtil.ReJsonStr(response);
                if (result == 1)
                    BUG.showToast(QuestionZcollectionOrDelAct.this, getString(R.string.mian_remove_wrong_success));
            }
            if (result == 0)
                BUG.showToast(QuestionZcollectionOrDelAct.this, getString(R.string.mian_remove_wrong_error));
            finish();
        }
    };

    // 收藏
    OkHttpClientManager.ResultCallback<String> collectionCallback = (new OkHttpClientManager.ResultCallback<String>() {
        @Override
        public void onError(Request request, Exception e) {
            spdialog.cancel();
            zuo_collectionView.setEnabled(true);
            BUG.ShowMessage(QuestionZcollectionOrDelAct.this, "亲>_<,收藏失败！", 0);
        }

        @Override
        public void onResponse(String response) {
            spdialog.cancel();
            if (response != null && !response.equals("")) {
                if (DemoApplication.getInstance().isOffline(subcourseId)) {
                    // Offline, the reply is the bare state integer; online it is a JSON envelope
                    // whose status must be 1 before "state" is read.
                    int state = Integer.parseInt(response);
                    iproblemList.get(pagerid).setCollectionState(state);

                    if (state == 1) {
                        StaticUtils.setImageDrawabl(question_collection_linear_img, R.drawable.question_content_collection_selected);
                        question_collection_linear_text.setText(getString(R.string.collection_cancel));
                        question_collection_linear_text.setTextColor(getResources().getColor(R.color.personal_report_analysis));
                    } else {
                        StaticUtils.setImageDrawabl(question_collection_linear_img, R.drawable.question_content_collection_normal);
                        question_collection_linear_text.setText(getString(R.string.collection_add));
                        question_collection_linear_text.setTextColor(getResources().getColor(R.color.edu_fbu_message));
                        zuo_colltxt.setText(DemoApplication.getContext().getString(R.string.collection_add));
                    }
                } else {
                    if (EduolGetUtil.ReJsonStr(response) == 1) {
                        try {
                            String str = EduolGetUtil.ReJsonVtr(response);
                            JSONObject obj = new JSONObject(str);
                            int state = obj.getInt("state");
                            // Storing the new state on the question lets onPageSelected show it
                            // correctly when the user pages back.
                            iproblemList.get(pagerid).setCollectionState(state);
                            if (state == 1) {
                                StaticUtils.setImageDrawabl(question_collection_linear_img, R.drawable.question_content_collection_selected);
                                question_collection_linear_text.setText(getString(R.string.collection_cancel));
                                question_collection_linear_text.setTextColor(getResources().getColor(R.color.personal_report_analysis));
                            } else {
                                StaticUtils.setImageDrawabl(question_collection_linear_img, R.drawable.question_content_collection_normal);
                                question_collection_linear_text.setText(getString(R.string.collection_add));
                                question_collection_linear_text.setTextColor(getResources().getColor(R.color.edu_fbu_message));
                                zuo_colltxt.setText(DemoApplication.getContext().getString(R.string.collection_add));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        BUG.ShowMessage(QuestionZcollectionOrDelAct.this, "亲>_<,收藏失败！", 0);
                    }
                }
            } else {
                BUG.ShowMessage(QuestionZcollectionOrDelAct.this, "亲>_<,收藏失败！", 0);
            }
            zuo_collectionView.setEnabled(true);
        }
    });
    // 加载题目回调
    OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {

        @Override
        public void onError(Request request, Exception e) {
            BUG.showToast(QuestionZcollectionOrDelAct.this, getString(R.string.load_fail_question));
            finish();
            // finish only schedules closing, so the dialog is still cancelled after it.
            spdialog.cancel();
        }

        @Override
        public void onResponse(String response) {
            if (response == null || response.equals("")) {
                BUG.showToast(QuestionZcollectionOrDelAct.this, getString(R.string.load_fail_question));
                finish();
            } else if (EduolGetUtil.ReJsonStr(response) == 1) {
                iproblemList = iproblem.ListQuestionLibDate(response, true);
                if (iproblemList != null) {
                    createViewPagerFragments();
                }
            }
            spdialog.cancel();
        }
    };

    @Override
    protected void onDestroy() {
        // Clears the static fields only when the pager they hold is this instance's view, so a
        // newer instance that has already replaced them keeps its own.
        if (zuo_vPager == findViewById(R.id.zuo_groupsViewPager)) {
            zuo_vPager = null;
            coMenu = null;
        }
        super.onDestroy();
    }
}
