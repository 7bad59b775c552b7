/*
 * Shows a review of previously answered questions. The question ids from the passed DidRecord go
 * out in one request, and the returned questions are sorted by type id. Each question becomes a
 * ViewPager page built from a type-specific fragment that receives the user's saved answer.
 * onCreate reads the intent extras and wires the views, LoadingView sends the request,
 * resultCallback parses and sorts the list, and createViewPagerFragments builds the pages, the
 * question menu and the settings popup. iproblemList is null until a successful reply and is then
 * shared by the page listener, the collection toggle and getProblem. The pager and the question
 * menu live in static fields that onCreate and onDestroy reset.
 */
package com.talmenia.app.activity.problem;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.talmenia.app.entity.DidRecord;
import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.entity.SaveProblem;
import com.talmenia.app.entity.WrongOrColltion;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.pross.SpotsDialog;
import com.talmenia.app.util.ui.ContactPopMenu;
import com.talmenia.app.util.ui.QuestionSetUp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the single click listener for the page counter, settings, back and collection views
 * registered in onCreate, and onClick tells them apart by view id.
 */
public class LookAnswerActivity extends BaseActivity implements OnClickListener {
    @BindView(R.id.question_finish_up_job)
    TextView question_finish_up_job;
    @BindView(R.id.question_answer_sheet)
    TextView question_answer_sheet;
    @BindView(R.id.question_view_resolution)
    TextView question_view_resolution;
    @BindView(R.id.question_error_correction)
    TextView question_error_correction;
    @BindView(R.id.question_countdown)
    LinearLayout question_countdown;
    @BindView(R.id.question_collection_linear)
    LinearLayout question_collection_linear;
    /**
     * Static, so one value is shared by every instance of this activity, which is why onDestroy
     * clears it only while it still holds this instance's pager.
     */
    public static ViewPager zuo_vPager;
    private ArrayList<Fragment> mViewPagerFragments;
    /**
     * Null until createViewPagerFragments builds it, and onCreate resets it, so the page counter
     * shows no menu before this instance's questions load.
     */
    public static ContactPopMenu coMenu = null;
    FragmentPagerAdt fAdapter;
    public QuestionSetUp onSetUp;
    TextView zuo_btnpagenum, set_up, zuo_parsing, zuo_colltxt;
    View zuoti_back, zuo_collectionView;
    ImageView zuo_collection;
    SpotsDialog spdialog;
    int idCourse;
    String actionkey;
    /**
     * Request parameters for LoadingView, holding only the questionIds entry.
     */
    Map<String, String> pMap = null;
    IProblem iproblem = new ProblemImpl();
    /**
     * Collected questions passed in the intent; a loaded question is marked collected when its id
     * equals some entry's questionLibId here.
     */
    List<WrongOrColltion> wrquList;
    /**
     * Saved answers passed in the intent, matched to questions by id in getProblem.
     */
    List<SaveProblem> savplm;
    /**
     * Questions from the load reply, sorted by type id, with fragments added in this order; null
     * until a reply with status 1 parses.
     */
    List<QuestionLib> iproblemList;
    /**
     * Question ids taken from the DidRecord; left empty when there is none, which LoadingView
     * treats as nothing to load.
     */
    String questionstr = "";
    DidRecord dir;
    /**
     * Sent with each collection request; 0 when the intent carries no PaperId.
     */
    int PaperId = 0;

    public ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onPageSelected(int arg0) {

            zuo_btnpagenum.setText((arg0 + 1) + "/"
                    + iproblemList.size());
            zuo_colltxt.setText("添加收藏");
            zuo_collection
                    .setBackgroundResource(R.drawable.question_content_collection_normal);
            if (iproblemList == null)
                return;
            if (iproblemList.get(arg0).getCollectionState() != null) {
                if (iproblemList.get(arg0).getCollectionState() == 1) {
                    zuo_collection
                            .setBackgroundResource(R.drawable.question_content_collection_selected);
                    zuo_colltxt.setText("取消收藏");
                }
            }
            if (mViewPagerFragments.size() == 0)
                return;
        }

    };
    /**
     * Page index captured at the last accepted click, read by the collection case.
     */
    int pagerid = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eduol_zuodome_groups);
        // Must follow setContentView so the annotated views exist, and must precede
        // setBottomTitle, which uses question_countdown.
        ButterKnife.bind(this);
        setBottomTitle();
        spdialog = new SpotsDialog(this, getString(R.string.mian_out_of_question));
        // Missing int extras read as 0 and missing serializable extras as null; a null DirRecord
        // leaves questionstr empty.
        Bundle bu = getIntent().getExtras();
        savplm = (List<SaveProblem>) bu.getSerializable("SaveProblemList");
        idCourse = bu.getInt("SubId");
        wrquList = (List<WrongOrColltion>) bu.getSerializable("WrongOrColltionList");
        dir = (DidRecord) bu.getSerializable("DirRecord");
        PaperId = bu.getInt("PaperId");
        if (dir != null) {
            questionstr = dir.getDidQuestionIdSet();
        }
        zuo_btnpagenum = (TextView) findViewById(R.id.zuo_btnpagenum);
        zuo_parsing = (TextView) findViewById(R.id.zuo_parsing);
        zuo_parsing.setVisibility(View.INVISIBLE); // 隐藏
        zuoti_back = (View) findViewById(R.id.zuoti_back);
        zuo_vPager = (ViewPager) findViewById(R.id.zuo_groupsViewPager);
        coMenu = null;
        zuo_collectionView = (View) findViewById(R.id.zuo_collectionView);
        zuo_collection = (ImageView) findViewById(R.id.zuo_collection);
        set_up = (TextView) findViewById(R.id.test_setup);
        set_up.setOnClickListener(this);
        zuo_colltxt = (TextView) findViewById(R.id.zuo_colltxt);
        zuo_btnpagenum.setOnClickListener(this);
        zuo_collectionView.setOnClickListener(this);
        zuoti_back.setOnClickListener(this);
        // LoadingView and its callback use zuo_btnpagenum and zuo_vPager, so this call must stay
        // after the lookups above.
        LoadingView();
    }

    long lastClick = 0;

    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - lastClick <= 2000) {
            return;
        }
        // The collection request copies this index when it is sent, so its reply updates the
        // question it was sent for.
        pagerid = zuo_vPager.getCurrentItem();
        switch (v.getId()) {
            case R.id.zuo_btnpagenum:
                if (coMenu != null)
                    coMenu.showAsDropDown(v);
                break;
            // onSetUp is created only after loading, so until then this click does nothing.
            case R.id.test_setup://设置
                if (null != onSetUp) {
                    onSetUp.showAsDropDown(set_up);
                }
                break;

            case R.id.zuoti_back://返回
                finish();
                break;
            case R.id.zuo_collectionView://收藏
                // Disabled until a reply arrives, so only one toggle request runs at a time.
                // onResponse and onError re-enable it.
                // Guards against a click before the list has loaded or past its end.
                if (iproblemList != null && iproblemList.size() > pagerid) {
                    zuo_collectionView.setEnabled(false);
                    final int index = pagerid;
                    EduolGetUtil.Collection(this, iproblemList.get(pagerid), idCourse, PaperId,
                            new OkHttpClientManager.ResultCallback<String>() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void onError(Request arg0, Exception arg1) {
                                    zuo_collectionView.setEnabled(true);
                                }

                                @SuppressLint("SetTextI18n")
                                @Override
                                public void onResponse(String json) {
                                    // A null or empty reply counts as a failure.
                                    if (json != null && !json.equals("")) {
                                        // For an offline course the reply is the new state as a
                                        // bare integer. Otherwise the reply needs status 1 from
                                        // EduolGetUtil.ReJsonStr, and its ReJsonVtr payload is a
                                        // JSON object with a state field. In both cases, state 1
                                        // means the question is now collected and any other value
                                        // means it was removed.
                                        if (DemoApplication.getInstance().isOffline(idCourse)) {
                                            int state = Integer.parseInt(json);
                                            // Written to the question at the index captured when
                                            // sending, which may no longer be the page on screen.
                                            iproblemList.get(index).setCollectionState(state);
                                            if (state == 1) {
                                                zuo_collection
                                                        .setBackgroundResource(R.drawable.question_content_collection_selected);
                                                zuo_colltxt.setText("取消收藏");
                                                BUG.ShowMessage(LookAnswerActivity.this, "亲>_<,收藏成功！", 0);
                                            } else {
                                                zuo_collection
                                                        .setBackgroundResource(R.drawable.question_content_collection_normal);
                                                BUG.ShowMessage(LookAnswerActivity.this, "亲>_<,取消成功！", 0);
                                                zuo_colltxt.setText("添加收藏");
                                            }
                                        } else if (EduolGetUtil.ReJsonStr(json) == 1) {

                                            try {
                                                JSONObject jsonob = new JSONObject(
                                                        EduolGetUtil.ReJsonVtr(json));
                                                int state = jsonob.getInt("state");
                                                iproblemList.get(index)
                                                        .setCollectionState(state);
                                                if (state == 1) {
                                                    zuo_collection
                                                            .setBackgroundResource(R.drawable.question_content_collection_selected);
                                                    zuo_colltxt.setText("取消收藏");
                                                    BUG.ShowMessage(LookAnswerActivity.this,
                                                            "亲>_<,收藏成功！", 0);
                                                } else {
                                                    zuo_collection
                                                            .setBackgroundResource(R.drawable.question_content_collection_normal);
                                                    BUG.ShowMessage(LookAnswerActivity.this,
                                                            "亲>_<,取消成功！", 0);
                                                    zuo_colltxt.setText("添加收藏");
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            BUG.ShowMessage(LookAnswerActivity.this, "亲>_<,收藏失败！", 0);
                                        }
                                    } else {
                                        BUG.ShowMessage(LookAnswerActivity.this, "亲>_<,收藏失败！", 0);
                                    }
                                    // Redraws the button from the current page's stored state,
                                    // because the user may have swiped away while the request was
                                    // in flight and the branches above drew the sent question's
                                    // state.
                                    onPageChangeListener.onPageSelected(zuo_vPager.getCurrentItem());
                                    zuo_collectionView.setEnabled(true);
                                }
                            });
                }
                break;
            default:
                break;
        }
    }


    /**
     * With an empty id string the counter is disabled and no request is sent, so iproblemList
     * stays null and no pages appear. Without a network connection nothing is sent and no message
     * appears. The progress dialog is shown only when a request actually goes out.
     */
    public void LoadingView() {
        actionkey = BcdStatic.EduGetAllBy;
        pMap = new HashMap<String, String>();
        if (questionstr.equals("")) {
            zuo_btnpagenum.setEnabled(false);
            return;
        }
        pMap.put("questionIds", questionstr);

        if (EduolGetUtil.isNetWorkConnected(this)) {
            iproblem.ProblemMethods(BcdStatic.EduGetQuestionMeth, pMap,
                    resultCallback);
            spdialog.show();
        }
    }

    /**
     * A null or empty reply shows a message and closes the activity. A status of 1 is parsed,
     * sorted and turned into pages. Any other status only dismisses the dialog, leaving no pages.
     * A transport error shows a message but keeps the activity open.
     */
    OkHttpClientManager.ResultCallback resultCallback = new OkHttpClientManager.ResultCallback<String>() {

        @Override
        public void onError(Request arg0, Exception arg1) {
            BUG.ShowMessage(LookAnswerActivity.this, "亲>_<,加载失败！", 0);
            spdialog.dismiss();
        }

        @Override
        public void onResponse(String arg0) {

            if (arg0 != null && !arg0.equals("")) {
                if (EduolGetUtil.ReJsonStr(arg0) == 1) {
                    iproblemList = iproblem.ListQuestionLibDate(arg0, true);
                    if (iproblemList != null) {
                        // Sorts ascending by type id, and Collections.sort is stable, so same-type
                        // questions keep their reply order, e.g. types 3,1,3,2 become 1,2,3,3.
                        Collections.sort(iproblemList, new Comparator<QuestionLib>() {

                            public int compare(QuestionLib arg0,
                                               QuestionLib arg1) {
                                return arg0.getQuestionType().getId().compareTo(arg1.getQuestionType()
                                        .getId());
                            }

                        });
                        createViewPagerFragments();
                    }
                }
            } else {
                BUG.ShowMessage(LookAnswerActivity.this, "亲>_<,加载失败！", 0);
                finish();
            }
            spdialog.dismiss();
        }

    };

    StringBuffer questionType = new StringBuffer();

    /**
     * Adds one fragment per question in list order, choosing the class by type id: 1 single
     * choice, 2 and 4 multiple choice, 3 judgement, 5 written answer. Each fragment receives the
     * question and its saved answer from getProblem. A label per question is appended to
     * questionType, each ending in a comma, e.g. types 1,1,3 give "单选,单选,判断,", and the question
     * menu receives that string.
     */
    private void createViewPagerFragments() {
        // Removes the application's entry under "SaveProblem" before the pages are built.
        DemoApplication.getInstance().pService.remove("SaveProblem");
        mViewPagerFragments = new ArrayList<Fragment>();

        for (int i = 0; i < iproblemList.size(); i++) {
            // A question found in wrquList is forced to state 1, while the others keep the state
            // from the reply.
            if (wrquList != null) {
                for (int i2 = 0; i2 < wrquList.size(); i2++) {
                    if (iproblemList.get(i).getId()
                            .equals(wrquList.get(i2).getQuestionLibId())) {
                        iproblemList.get(i).setCollectionState(1);
                    }
                }
            }
            if (iproblemList.get(i).getQuestionType().getId().equals(1)) {
                mViewPagerFragments.add(QuestionZtiSingleFragment
                        .newInstance(iproblemList.get(i),
                                getProblem(i), true, ""));
                questionType.append("单选,");
            } else if (iproblemList.get(i).getQuestionType().getId().equals(2)) {
                questionType.append("多选,");
                mViewPagerFragments.add(QuestionZtiMultipleFragment
                        .newInstance(iproblemList.get(i),
                                getProblem(i), true, ""));
            } else if (iproblemList.get(i).getQuestionType().getId().equals(3)) {
                mViewPagerFragments.add(QuestionZtiJudgeFragment
                        .newInstance(iproblemList.get(i),
                                getProblem(i), true, ""));
                questionType.append("判断,");
            } else if (iproblemList.get(i).getQuestionType().getId().equals(4)) {
                mViewPagerFragments.add(QuestionZtiMultipleFragment
                        .newInstance(iproblemList.get(i),
                                getProblem(i), true, ""));
                questionType.append("不定项,");
            } else if (iproblemList.get(i).getQuestionType().getId().equals(5)) {
                questionType.append("简答,");
                mViewPagerFragments.add(QuestionZtiAnswerFragment
                        .newInstance(iproblemList.get(i),
                                getProblem(i), true, ""));
            }

        }
        fAdapter = new FragmentPagerAdt(getSupportFragmentManager(),
                zuo_vPager, mViewPagerFragments);
        // Pages exist by now, and page 0 is refreshed by a direct call so the counter and
        // collection button show the first question before any swipe.
        zuo_vPager.setOnPageChangeListener(onPageChangeListener);
        onPageChangeListener.onPageSelected(0);
        // Needs iproblemList and the labels built by the loop above, so it must come after it.
        coMenu = new ContactPopMenu(this, iproblemList,
                questionType.toString(), new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        onSetUp = new QuestionSetUp(this);
    }

    /**
     * Returns the saved answer whose didQuestionId equals the id of the question at index current,
     * or null when savplm is null or nothing matches. On a match it also gives the application a
     * new SaveProblem combining the question's chapter id and score with the saved question id,
     * answer and correctness. It runs once per question while the pages are built.
     */
    public SaveProblem getProblem(int current) {
        if (savplm == null) {
            return null;
        }
        // The first match wins when several saved entries share a question id.
        for (SaveProblem sb : savplm) {
            if (sb.getDidQuestionId().equals(iproblemList.get(current).getId())) {
                DemoApplication
                        .getInstance()
                        .setProblem(
                                new SaveProblem(iproblemList.get(current).getChapterId(), sb
                                        .getDidQuestionId(), sb.getDidAnswer(),
                                        sb.getAnswerCorrect(),
                                        iproblemList.get(current).getScore()));
                return sb;
            }
        }
        return null;
    }


    @Override
    protected void onDestroy() {
        // Clears the shared static pager and menu only when they still belong to this instance,
        // because a newer instance may already have replaced them and must keep its own.
        if (zuo_vPager == findViewById(R.id.zuo_groupsViewPager)) {
            zuo_vPager = null;
            coMenu = null;
        }
        super.onDestroy();
    }

    /**
     * Relies on the bound question_countdown field, so it runs only after ButterKnife.bind.
     */
    private void setBottomTitle() {
        question_countdown.setVisibility(View.GONE);
    }
}
