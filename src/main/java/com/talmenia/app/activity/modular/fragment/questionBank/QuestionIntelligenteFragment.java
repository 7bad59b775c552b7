/*
 * Shows an evaluation report for a question-bank session: score, correct rate, counts, time used,
 * a composite score with an animated gauge, a star level and expert advice. When a report message
 * is passed in, calledAfterViewInjection parses its counts and OnRersh reads the chapters, paper
 * report and composite score from it. Without a message, LoadList fetches a report summary and
 * resultCallback hands it to OnRersh. OnRersh then runs GetNumScore to fill the views and
 * ExpertSuggestion to fetch advice. The retry button runs InderfaceList, which refetches the same
 * questions and then the collection list before opening a new test.
 */
package com.talmenia.app.activity.modular.fragment.questionBank;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.squareup.okhttp.Request;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.home.HomeMainActivity_;
import com.talmenia.app.activity.modular.activity.question.QuestionCollectionOrDelActivity_;
import com.talmenia.app.activity.modular.activity.question.QuestionEveryDayAct_;
import com.talmenia.app.activity.modular.activity.question.QuestionRecordActivity_;
import com.talmenia.app.activity.modular.activity.question.QuestionTheTestActivity;
import com.talmenia.app.dao.ICourse;
import com.talmenia.app.dao.IProblem;
import com.talmenia.app.dao.impl.CourseImpl;
import com.talmenia.app.dao.impl.ProblemImpl;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.ExpertsSuggest;
import com.talmenia.app.entity.Filter;
import com.talmenia.app.entity.Paper;
import com.talmenia.app.entity.PaperRepot;
import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.entity.User;
import com.talmenia.app.entity.UserColligationScore;
import com.talmenia.app.entity.WrongOrColltion;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.greendao.util.OffLineQuestionDataUtil;
import com.talmenia.app.hyprid.ui.activity.DetailsHd_;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.StaticUtils;
import com.talmenia.app.util.pross.SpotsDialog;
import com.talmenia.app.util.ui.LRSharePop;
import com.talmenia.app.util.ui.LoadingHelper;
import com.talmenia.app.util.ui.PercentLemon;
import com.talmenia.app.util.ui.PopGg;
import com.talmenia.app.util.ui.ShareViewUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@EFragment(R.layout.eduol_question_intelligente)
public class QuestionIntelligenteFragment extends Fragment {
    @ViewById(R.id.course_data_ll)
    LinearLayout course_data_ll;
    @ViewById(R.id.inte_percentlemon)
    TextView inte_percentlemon;//分数
    @ViewById(R.id.inte_percentlemon_unit)
    TextView inte_percentlemon_unit;//分数单位
    @ViewById(R.id.eval_corrate)
    TextView eval_corrate;//正确率
    @ViewById(R.id.eval_dids)
    TextView eval_dids;//已做
    @ViewById(R.id.eval_did_wrongs)
    TextView eval_did_wrongs;//做错
    @ViewById(R.id.eval_did_itmes)
    TextView eval_did_itmes;//用时
    @ViewById(R.id.lookanwer)
    TextView lookanwer;//返回
    @ViewById(R.id.intell_layout)
    View intell_layout;//布局
    @ViewById(R.id.load_view)
    View load_view;//加载界面
    @ViewById(R.id.all_scoreview)
    View all_scoreview;
    /**
     * Built in calledAfterViewInjection over load_view, and used by LoadList, OnRersh and
     * resultCallback, which all run after that point.
     */
    LoadingHelper lohelper;
    @ViewById(R.id.predictionscore)
    TextView predictionscore;//分数
    @ViewById(R.id.study_percentlemon)
    PercentLemon study_percentlemon;
    @ViewById(R.id.study_percentlemon_all)
    LinearLayout study_percentlemon_all;
    @ViewById(R.id.intelt_itl_bgyuce)
    View intelt_itl_bgyuce;//预测分数布局
    @ViewById(R.id.appraise)
    RatingBar ratingBar;
    @ViewById(R.id.itl_advice)
    TextView itl_advice;
    @ViewById(R.id.textView3)
    TextView textView3;
    @ViewById(R.id.evaluation_done_hot)
    TextView evaluation_done_hot;
    @ViewById(R.id.test_num)
    LinearLayout testnum;

    @ViewById(R.id.evaluation_correct_rate)
    TextView evaluation_correct_rate;
    @ViewById(R.id.evaluation_all)
    TextView evaluation_all;
    @ViewById(R.id.evaluation_done)
    TextView evaluation_done;
    @ViewById(R.id.evaluation_do_right)
    TextView evaluation_do_right;
    @ViewById(R.id.evaluation_update_data)
    View updateDataView;
    /**
     * Parses the chapter list and the composite score out of the report JSON in OnRersh.
     */
    ICourse icourse = new CourseImpl();
    List<Course> chCourses;//课程
    List<ExpertsSuggest> expertsSuggests;//专家
    PaperRepot paLists;
    UserColligationScore userScores;
    /**
     * Raw report JSON handed to newInstance; null makes the fragment fetch the summary itself
     * through LoadList.
     */
    String mess;
    @ViewById(R.id.intelligente_tryagain)
    LinearLayout intelligente_tryagain;
    /**
     * idCourse is sent as subcourseId in LoadList and as courseChapterId in ExpertSuggestion;
     * tryagain 0 hides the retry button and the hot label and shows the course service entry.
     */
    private int idCourse, tryagain, PaperId;
    private Paper paper;
    private Filter filter;
    private List<QuestionLib> iproblemList;
    private LRSharePop lrSharePop;

    /**
     * -1 means no exam score, so the star level falls back to correctRate; any other value
     * switches dotypeid to 3.
     */
    Integer examscore = -1;
    Integer correctRate = 0;
    String userTime = null;
    private int roptid = 0;//报告ID
    private int dotypeid = 1;//做题类型
    private int didQuestionIds = 0;//已做的题目
    private int answerCorrectNum = 0;//正确的题目
    private int selectedQuestionIds = 0; //总题
    /**
     * Final composite score from userScores; it stays 0 when the report has no score object, and
     * feeds the prediction text, the gauge and the advice request.
     */
    double cnum = 0;//平均成绩
    /**
     * Request parameters, replaced with a fresh map before each request, so one request never
     * carries keys from another.
     */
    Map<String, String> pMap = null;


    /**
     * Creates the underscore subclass that AndroidAnnotations builds to bind the views and clicks,
     * then stores the values as plain fields rather than fragment arguments.
     */
    public static QuestionIntelligenteFragment newInstance(int param1, int param2, String param3, int param4,
                                                           int param5, Paper paper, Filter filr) {
        QuestionIntelligenteFragment fragment = new QuestionIntelligenteFragment_();
        fragment.idCourse = param2;
        fragment.mess = param3;
        fragment.PaperId = param4;
        fragment.tryagain = param5;
        fragment.paper = paper;
        fragment.filter = filr;
        return fragment;
    }

    @AfterInject
        //初始化后执行
    void calledAfterInjection() {

    }

    @UiThread
    void uiThread() {

    }

    @AfterViews
        //启动
    void calledAfterViewInjection() {
        // Must exist before either branch below, since both OnRersh and LoadList drive the loading
        // view.
        lohelper = new LoadingHelper(getActivity(), load_view);
        //默认是显示预测值
        //判断进入页面是否有传参
        if (mess != null) {
            try {
                JSONObject json;
                // Offline courses pass plain JSON, while online messages go through
                // EduolGetUtil.ReJsonVtr before parsing.
                if ((DemoApplication.getInstance()).isOffline(idCourse)) {
                    json = new JSONObject(mess);
                } else {
                    json = new JSONObject(EduolGetUtil.ReJsonVtr(mess));
                }
                // optInt returns 0 when the key is missing, so a report without examScore still
                // leaves -1 behind and sets dotypeid to 3.
                examscore = json.optInt("examScore");
                correctRate = json.optInt("correctRate");
                // getInt throws when a key is missing. The catch below then keeps the values read
                // so far and the defaults for the rest, and OnRersh still runs with the raw
                // message.
                roptid = json.getInt("reportId");
                selectedQuestionIds = json.getInt("selectedQuestionIds"); //总题
                didQuestionIds = json.getInt("didQuestionIds");//已做的题目
                answerCorrectNum = json.getInt("answerCorrectNum");//正确的题目
                userTime = json.optString("userTime");
                // dotypeid 3 is later sent as doTypeId, so exam reports ask for different expert
                // advice than practice.
                if (examscore != -1) {
                    dotypeid = 3;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Passes the unparsed message; OnRersh pulls its own sub-objects out of it.
            OnRersh(mess);
        } else {
            // With no report yet, the counts and answer links are hidden and only the prediction
            // gauge layout is shown while the summary loads.
            testnum.setVisibility(View.GONE);
            lookanwer.setVisibility(View.GONE);
            predictionscore.setVisibility(View.GONE);
            intelt_itl_bgyuce.setVisibility(View.VISIBLE);
            study_percentlemon_all.setVisibility(View.VISIBLE);
            LoadList();
        }
        // Applied after either branch, so it holds whether the report came in or is being fetched.
        if (tryagain == 0) {
            intelligente_tryagain.setVisibility(View.GONE);
            evaluation_done_hot.setVisibility(View.GONE);
            course_data_ll.setVisibility(View.VISIBLE);
        }
    }

    //设置分数和正确率
    public void GetNumScore() {
        // Both branches write the same wrong and undone text. For example, 20 selected, 12 done
        // and 9 correct give "做错3…,未做8…".
        String correctRateStr;
        if (correctRate == null) {
            // Integer division, so 9 correct out of 12 done gives 0; this branch runs only when
            // correctRate was set to null.
            correctRateStr = (answerCorrectNum / didQuestionIds) + "";
            inte_percentlemon.setText((answerCorrectNum / didQuestionIds) + "");
            inte_percentlemon_unit.setText(getString(R.string.evaluation_s));
            evaluation_all.setText("做错" + (didQuestionIds - answerCorrectNum) + getString(R.string.evaluation_question) + ",未做" + (selectedQuestionIds - didQuestionIds) + getString(R.string.evaluation_question));
        } else {
            correctRateStr = ((correctRate == null ? 0 : correctRate) + "");
            inte_percentlemon.setText(correctRate == null ? 0 + "" : correctRate + "");
            inte_percentlemon_unit.setText(getString(R.string.evaluation_s));
            evaluation_all.setText("做错" + (didQuestionIds - answerCorrectNum) + getString(R.string.evaluation_question) + ",未做" + (selectedQuestionIds - didQuestionIds) + getString(R.string.evaluation_question));
        }
        eval_corrate.setText(correctRateStr);
        eval_dids.setText(didQuestionIds + "");
        String allWrong = (didQuestionIds - answerCorrectNum) + "";
        eval_did_wrongs.setText(allWrong);
        String userTimeStr = null;
        // userTime is parsed as an int before formatting, so a non-numeric value throws here; an
        // empty value leaves the time view and the shared time null.
        if (!TextUtils.isEmpty(userTime)) {
            userTimeStr = EduolGetUtil.formatTimeS(Integer.parseInt(userTime));
            eval_did_itmes.setText(userTimeStr);
        }
        // ShareViewUtil holds the figures for the share image, so it is filled before the share
        // pop that reads them is created.
        ShareViewUtil.getInstance().setEvalData(correctRateStr, userTimeStr, allWrong, didQuestionIds + "");
        ShareViewUtil.getInstance().setExamscore(examscore);
        ShareViewUtil.getInstance().setCorrectRate(correctRate);
        // Created once and reused; until this line runs, the share click and the permission
        // callback both skip it.
        if (lrSharePop == null) {
            lrSharePop = new LRSharePop(getActivity(), 1);
        }
        // The rating is always set from the level, which comes from the exam score, or in practice
        // mode, where it is -1, from the correct rate. Only levels 1 to 5 replace the diligence
        // text and advice, and any other level leaves both as they were.
        Integer level = EduolGetUtil.EvaluationLevel(examscore == null || examscore == -1 ? (correctRate == null ? 0 : correctRate) : examscore);
        ratingBar.setRating(level);

        switch (level) {
            case 1:
                textView3.setText(getString(R.string.evaluate_diligence_index1));
                itl_advice.setText(getString(R.string.evaluate_recommendations0));
                break;
            case 2:
                textView3.setText(getString(R.string.evaluate_diligence_index2));
                itl_advice.setText(getString(R.string.evaluate_recommendations0));
                break;
            case 3:
                textView3.setText(getString(R.string.evaluate_diligence_index3));
                itl_advice.setText(getString(R.string.evaluate_recommendations0));
                break;
            case 4:
                textView3.setText(getString(R.string.evaluate_diligence_index4));
                itl_advice.setText(getString(R.string.evaluate_recommendations0));
                break;
            case 5:
                textView3.setText(getString(R.string.evaluate_diligence_index5));
                itl_advice.setText(getString(R.string.evaluate_recommendations0));
                break;
            default:
                break;
        }
        // For example, a cnum of 72.5 shows "72.5分", and the gauge animates to 72 because intValue
        // drops the fraction.
        predictionscore.setText(cnum + "分", TextView.BufferType.SPANNABLE);
        study_percentlemon.animatToPercent(new Double(cnum).intValue(), getString(R.string.evaluation_minute));//分钟
        EduolGetUtil.SetSpann(getActivity(), predictionscore, 0, String.valueOf(cnum), R.color.progress_bg_color, 90);
        predictionscore.setPadding(0, 0, 0, 0);
        predictionscore.setIncludeFontPadding(false);
    }

    //设置数据
    public void OnRersh(String mss) {
        // All three parts come from the same response: chapters as a list, and paper and
        // userColligationScore as objects.
        chCourses = icourse.listCourseDate(EduolGetUtil.ReJsonListstr(mss, "chapters"), false);
        paLists = iproblem.PaperRepot(EduolGetUtil.ReJsonObjectstr(mss, "paper"));
        userScores = icourse.getUserScores(EduolGetUtil.ReJsonObjectstr(mss, "userColligationScore"));
        if (userScores != null) {
            cnum = userScores.getFinalColligationScore();
            // roptid is set only when parsing a passed message, so a summary fetched by LoadList
            // never rewrites the stored account.
            if (roptid != 0) {
                //刷新本地课程进度
                User user = DemoApplication.getInstance().getAccount();
                List<UserColligationScore> userColligationScoreList = new ArrayList<>();
                userColligationScoreList.add(userScores);
                for (UserColligationScore score : user.getUserColligationScores()) {
                    if (!score.getSubcourseId().equals(userScores.getSubcourseId())) {
                        userColligationScoreList.add(score);
                    }
                }
                user.setUserColligationScores(userColligationScoreList);
                DemoApplication.getInstance().setAccount(user);
            }
        }
        // Order matters: GetNumScore needs cnum and the counts, and ExpertSuggestion sends cnum
        // and dotypeid, so both run after the score is read.
        GetNumScore();
        ExpertSuggestion();
        lohelper.HideLoading(View.GONE);

    }

    public void LoadList() {
        // The error state is shown first and replaced by loading only when a request is actually
        // sent, so with no network the error view stays.
        lohelper.ShowError("");
        pMap = new HashMap<>();
        pMap.put("subcourseId", idCourse + "");
        if (EduolGetUtil.isNetWorkConnected(getActivity())) {
            iproblem.ProblemMethods(BcdStatic.EduGetReportSummary, pMap, resultCallback);
            lohelper.ShowLoading();
        }
    }

    OkHttpClientManager.ResultCallback resultCallback = new OkHttpClientManager.ResultCallback<String>() {
        @Override
        public void onError(Request request, Exception e) {
            // A null context means the fragment has left its activity, so the view updates are
            // skipped.
            if (QuestionIntelligenteFragment.this.getContext() == null)
                return;
            lohelper.ShowError("");
        }

        @Override
        public void onResponse(String response) {
            if (QuestionIntelligenteFragment.this.getContext() == null)
                return;
            if (response == null || response.equals("")) {
                lohelper.ShowError("");
            } else {
                // Only a status of 1 is treated as success. Any other status shows the error
                // state again.
                if (EduolGetUtil.ReJsonStr(response) == 1) {
                    OnRersh(response);
                    // OnRersh already hides loading; this second call only repeats that state.
                    lohelper.HideLoading(View.GONE);
                } else {
                    lohelper.ShowError("");
                }
            }
        }
    };

    //专家评语
    public void ExpertSuggestion() {
        pMap = new HashMap<>();
        pMap.put("doTypeId", dotypeid + "");
        pMap.put("courseChapterId", idCourse + "");
        // The cast drops the fraction, so a cnum of 72.9 is sent as "72".
        pMap.put("colligationScoreBegin", (int) cnum + "");
        // Without a network no request is made, and the advice stays as GetNumScore set it.
        if (EduolGetUtil.isNetWorkConnected(getActivity())) {
            iproblem.ProblemMethods(BcdStatic.EduGetExpertsSuggest, pMap, zjresultCallback);
        }
    }

    OkHttpClientManager.ResultCallback zjresultCallback = new OkHttpClientManager.ResultCallback<String>() {
        // Failures are ignored, so the default advice from GetNumScore stays visible.
        @Override
        public void onError(Request request, Exception e) {
        }

        @Override
        public void onResponse(String mss) {
            if (QuestionIntelligenteFragment.this.getContext() == null)
                return;
            if (mss != null && !mss.equals("")) {
                if (EduolGetUtil.ReJsonStr(mss) == 1) {
                    // Suggestions are numbered and joined with HTML breaks. For example, two
                    // entries give "→1.first<br>→2.second<br>", rendered by Html.fromHtml; an
                    // empty list leaves the old advice.
                    expertsSuggests = iproblem.ExpertsSuggestList(EduolGetUtil.ReJsonVstr(mss, "V"), false);
                    String s = "";
                    for (int i = 0; i < expertsSuggests.size(); i++) {
                        s += "→" + (i + 1) + "." + expertsSuggests.get(i).getContent() + "<br>";
                    }

                    if (!s.equals(""))
                        itl_advice.setText(Html.fromHtml(s));
                }
            }
        }
    };

    //点击事件
    @Click({R.id.itl_back, R.id.itl_explain, R.id.course_data_ll, R.id.lookanwer, R.id.evaluation_done_ll,
            R.id.evaluation_correct_rate_ll, R.id.intelligente_tryagain, R.id.evaluation_all_ll, R.id.eval_look_wrong,
            R.id.personal_question_problem_record,
            R.id.personal_question_my_fault,
            R.id.personal_everyday_exercise,
            R.id.personal_report_need_teacher_line,
            R.id.evaluation_update_data
    })
    void clicked(View v) {
        // One debounce for every button: a click within 1000 ms of the last accepted one is
        // dropped, and lastClick starts at 0 so the first click passes.
        if (System.currentTimeMillis() - lastClick <= 1000)
            return;
        lastClick = System.currentTimeMillis();
        switch (v.getId()) {
            // Downloads the account's question record for the app's course; nothing happens when
            // no account is stored.
            case R.id.evaluation_update_data:
                //更新本地做题数据
                User user = DemoApplication.getInstance().getAccount();
                if (user != null) {
                    OffLineQuestionDataUtil.getInstance().downloadUserRecord(user.getId(), EduolGetUtil.getCourseIdForApplication());
                }
                break;
            case R.id.itl_back:                    //返回按钮
                // Result code 9 is set before finishing so the caller receives it; the other
                // navigation cases below set the same code.
                getActivity().setResult(9);
                getActivity().finish();
                break;
            case R.id.itl_explain:                 //分享按钮
                // lrSharePop is created in GetNumScore, so sharing is skipped until the report has
                // been shown.
                if (lrSharePop != null)
                    lrSharePop.showAsDropDown(v, "", "", "", "", getString(R.string.hd_share_type));
                break;
            case R.id.course_data_ll:              //专属服务
                StaticUtils.startForApple(getActivity(), getString(R.string.start_applets_home_index));
                break;
            case R.id.lookanwer:                    //查看解析
                getActivity().finish();
                break;
            case R.id.evaluation_done_ll:           //考试成绩
                // Records an analytics count event, then opens the web detail screen with its URL,
                // title and share text taken from string resources.
                JAnalyticsInterface.onEvent(getActivity(), new CountEvent("registration_system_entry").addKeyValue("registration_system_entry", "考试成绩界面进入"));
                getActivity().startActivity(new Intent(getActivity(), DetailsHd_.class).putExtra("Url", getActivity().getString(R.string.process_condition_url))
                        .putExtra("Title", getActivity().getString(R.string.index_course_process_condition_title)).putExtra("ShareCon", getActivity().getString(R.string.index_share_content))
                        .putExtra("ShareTle", getActivity().getString(R.string.index_course_process_condition_title)));
                break;
            case R.id.intelligente_tryagain:        //再做一次
                InderfaceList();
                break;
            case R.id.evaluation_correct_rate_ll: //挑战自己 
                getActivity().setResult(9);
                // Posts two selection events before opening the home screen, so listeners can
                // switch the course view first.
                EventBus.getDefault().post(new MessageEvent(BcdStatic.SELECT_MY_COURSE, null));
                EventBus.getDefault().post(new MessageEvent(BcdStatic.SELECT_COURSE_MORE, null));
                startActivity(new Intent(getActivity(), HomeMainActivity_.class));
                getActivity().finish();
                break;
            case R.id.evaluation_all_ll:    //全部题目解析
                getActivity().finish();
                break;
            case R.id.eval_look_wrong:      //查看错误题目
                getActivity().finish();
                break;
            case R.id.personal_question_problem_record:    //问题记录
                getActivity().setResult(9);
                // Opens the record screen for the default course with Dotypeid 3.
                startActivity(new Intent(getActivity(), QuestionRecordActivity_.class).putExtra("SubId", DemoApplication.getInstance().getDeftCourse().getId()).putExtra("Dotypeid", 3).putExtra("chaCourse", DemoApplication.getInstance().getDeftCourse()));
                getActivity().finish();
                break;
            case R.id.personal_question_my_fault:    //我的错题
                getActivity().setResult(9);
                startActivity(new Intent(getActivity(), QuestionCollectionOrDelActivity_.class).
                        putExtra("CourseId", EduolGetUtil.getCourseIdForApplication()).
                        putExtra("chaCourse", DemoApplication.getInstance().getDeftCourse()).putExtra("Litype", 2));
                getActivity().finish();
                break;
            case R.id.personal_everyday_exercise:    //每日一练
                getActivity().setResult(9);
                startActivity(new Intent(getActivity(), QuestionEveryDayAct_.class).putExtra("chaCourse", DemoApplication.getInstance().getDeftCourse()));
                getActivity().finish();
                break;
            case R.id.personal_report_need_teacher_line:    //专属客服
                // Created on first use and reused on later clicks.
                if (popGg == null)
                    popGg = new PopGg(getActivity(), 1);
                popGg.showAsDropDown(v, getString(R.string.main_get_teacher_wechat));
                break;
        }
    }

    private PopGg popGg;
    long lastClick = 0;

    //重新组题
    public void InderfaceList() {
        // Needs a filter with a selection map; otherwise the retry click does nothing.
        if (filter != null && filter.getSecrenmap() != null) {
            Iterator iter = filter.getSecrenmap().entrySet().iterator();
            List<Object> subList = new ArrayList<>();
            questionstr = "";
            // The map keys become a comma-joined id string with a trailing comma. For example,
            // keys 11 and 12 give "11,12,".
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                Object k = entry.getKey();
                questionstr += k + ",";
                subList.add(k);
            }
            // A new dialog is built on each call, but it is shown only when the request is sent.
            spdialog = new SpotsDialog(getContext(), getString(R.string.all_loading));
            pMap = new HashMap<>();
            pMap.put("questionIds", questionstr.toString());
            if (EduolGetUtil.isNetWorkConnected(getActivity())) {
                spdialog.show();
                iproblem.ProblemMethods(BcdStatic.EduGetQuestionMeth, pMap, doagainresultCallback);
            }
        }
    }

    private SpotsDialog spdialog;
    private String questionstr = "";
    /**
     * Field initializers run at construction, so this is set before any method uses it, even
     * though it is declared after the methods that call it.
     */
    IProblem iproblem = new ProblemImpl();
    OkHttpClientManager.ResultCallback doagainresultCallback = new OkHttpClientManager.ResultCallback<String>() {
        @Override
        public void onError(Request request, Exception e) {
            // The dialog is dismissed only if it is showing, because onError can arrive after it
            // has closed.
            if (QuestionIntelligenteFragment.this.getContext() == null)
                return;
            if (spdialog.isShowing()) {
                spdialog.dismiss();
            }
            BUG.ShowMessage(getContext(), "亲>_<,加载失败！", 0);
        }

        @Override
        public void onResponse(String mss) {
            if (QuestionIntelligenteFragment.this.getContext() == null)
                return;
            // An empty response shows a toast, while a status other than 1 falls through silently
            // to the dismiss below.
            if (mss == null || mss.equals("")) {
                BUG.ShowMessage(getContext(), "亲>_<,加载失败！", 0);
            } else if (EduolGetUtil.ReJsonStr(mss) == 1) {
                // When parsing yields null, no test is opened and only the dialog is dismissed.
                iproblemList = iproblem.ListQuestionLibDate(mss, true);
                if (iproblemList != null) {
                    // The questions travel as a serialized list, with the id string, paper and
                    // filter, so the test screen can repeat the same set.
                    Intent intent = new Intent(getActivity(), QuestionTheTestActivity.class);
                    intent.putExtra("Questionstr", questionstr);
                    intent.putExtra("Paper", paper);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("QuestionLibList", (Serializable) iproblemList);
                    intent.putExtras(bundle);
                    intent.putExtra("IsAnwer", 0);
                    intent.putExtra("doagainPaper", paper);
                    intent.putExtra("doagainFilter", filter);
                    // Fetches the collection list before opening the test; on error the test still
                    // opens with no list attached and this activity is not finished.
                    EduolGetUtil.GetCollectionList(getActivity(), EduolGetUtil.getCourseIdForApplication(), paper.getSubCourseId(), filter.getSubid(), 0, new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            if (QuestionIntelligenteFragment.this.getContext() == null)
                                return;
                            spdialog.dismiss();
                            BUG.showToast(getString(R.string.crash_toast));
                            startActivity(intent);
                        }

                        @Override
                        public void onResponse(String messs) {
                            if (QuestionIntelligenteFragment.this.getContext() == null)
                                return;
                            // Tells listeners to close the answer-viewing screen before the new
                            // test opens.
                            EventBus.getDefault().post(new MessageEvent(BcdStatic.QUESTION_DO_AGAIN_CLOSE_LOOK_ANSWER, null));
                            List<WrongOrColltion> wrongOrColltionList = null;
                            // The list is attached only for a non-empty response, and it is empty
                            // when the status is not 1.
                            if (messs != null && !messs.equals("")) {
                                if (EduolGetUtil.ReJsonStr(messs) == 1) {
                                    wrongOrColltionList = iproblem.WrongOrColltionlist(EduolGetUtil.ReJsonVstr(messs, "V"), false);
                                }
                                if (wrongOrColltionList == null) {
                                    wrongOrColltionList = new ArrayList<>();
                                }
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("WrongOrColltionList", (Serializable) wrongOrColltionList);
                                intent.putExtras(bundle);
                            }
                            spdialog.dismiss();
                            startActivity(intent);
                            getActivity().finish();
                        }
                    });
                }
            }
            // Runs after the collection request is started, whatever the status; the nested
            // callbacks also call dismiss on the same dialog.
            if (spdialog.isShowing()) {
                spdialog.dismiss();
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 998, the share image is saved under a name built from the current
        // milliseconds plus ".JPEG", provided the share pop has been created.
        if (requestCode == 998) {
            if (lrSharePop != null) {
                lrSharePop.saveBitmap(System.currentTimeMillis() + ".JPEG");
            }
        }
    }
}
