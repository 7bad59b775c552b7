/*
 * Shows an evaluation report: a score or correct-rate dial, question counts, a star level with
 * advice text, and a composite score. When a JSON string comes in through newInstance,
 * calledAfterViewInjection reads its counters and passes it to OnRersh. Otherwise it hides the
 * per-test parts, and LoadList fetches a summary for idCourse whose successful reply reaches
 * OnRersh through resultCallback. OnRersh builds the entities, sets cnum and updates the stored
 * account, then calls GetNumScore to fill the views and ExpertSuggestion to request advice text.
 * The fields examscore, correctRate, the three counts, cnum and dotypeid carry state between these
 * steps, so they must be set before GetNumScore and ExpertSuggestion run.
 */
package com.talmenia.app.activity.modular.fragment.personal;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.question.QuestionCollectionOrDelActivity_;
import com.talmenia.app.activity.modular.activity.question.QuestionEveryDayAct_;
import com.talmenia.app.activity.modular.activity.question.QuestionRecordActivity_;
import com.talmenia.app.dao.ICourse;
import com.talmenia.app.dao.IProblem;
import com.talmenia.app.dao.impl.CourseImpl;
import com.talmenia.app.dao.impl.ProblemImpl;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.ExpertsSuggest;
import com.talmenia.app.entity.PaperRepot;
import com.talmenia.app.entity.User;
import com.talmenia.app.entity.UserColligationScore;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.ui.LoadingHelper;
import com.talmenia.app.util.ui.PercentLemon;
import com.talmenia.app.util.ui.PopGg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智能测评报告 统计模块
 */
@EFragment(R.layout.eduol_intelligente)
public class PersonalIntelligenteFragment extends Fragment {
    /**
     * Course id, sent as subcourseId in the summary request and as courseChapterId in the
     * suggestion request.
     */
    private int idCourse;

    /**
     * Report JSON handed in by the caller; null selects the network path in
     * calledAfterViewInjection.
     */
    String mess;

    ICourse icourse = new CourseImpl();
    @ViewById(R.id.predictionscore)
    TextView predictionscore;
    @ViewById(R.id.intell_layout)
    View intell_layout;
    @ViewById(R.id.lookanwer)
    TextView lookanwer;
    @ViewById(R.id.itl_advice)
    TextView itl_advice;
    @ViewById(R.id.load_view)
    View load_view;
    LoadingHelper lohelper;
    @ViewById(R.id.intelt_itl_bgyuce)
    View intelt_itl_bgyuce;
    @ViewById(R.id.study_percentlemon_all)
    LinearLayout study_percentlemon_all;
    @ViewById(R.id.all_scoreview)
    View all_scoreview;
    @ViewById(R.id.inte_percentlemon)
    PercentLemon inte_percentlemon;
    @ViewById(R.id.study_percentlemon)
    PercentLemon study_percentlemon;
    @ViewById(R.id.evaluation_all)
    TextView evaluation_all;
    @ViewById(R.id.evaluation_done)
    TextView evaluation_done;
    @ViewById(R.id.evaluation_do_right)
    TextView evaluation_do_right;
    @ViewById(R.id.evaluation_correct_rate)
    TextView evaluation_correct_rate;
    @ViewById(R.id.textView3)
    TextView textView3;
    @ViewById(R.id.appraise)
    RatingBar ratingBar;

    PaperRepot paLists;
    /**
     * -1 means no exam score, which puts GetNumScore in correct-rate mode and leaves dotypeid at
     * 1; any other value read from the report makes dotypeid 3.
     */
    Integer examscore = -1;

    Integer correctRate = 0;

    List<ExpertsSuggest> expertsSuggests;
    List<Course> chCourses;
    UserColligationScore userScores;

    /**
     * Report id from the JSON; a non-zero value makes OnRersh write the new composite score into
     * the stored account.
     */
    private int roptid = 0;

    @ViewById(R.id.test_num)
    LinearLayout testnum;
    /**
     * Non-zero selects reading examScore from the report; zero selects correctRate.
     */
    private int PaperId;
    /**
     * Sent as doTypeId with the suggestion request: 1 by default, 3 once an exam score was read.
     */
    private int dotypeid = 1;

    private int didQuestionIds = 0;

    private int answerCorrectNum = 0;

    private int selectedQuestionIds = 0;

    /**
     * Final composite score from the report, shown with the 分 suffix and truncated to an int for
     * the second dial and for colligationScoreBegin.
     */
    double cnum = 0;

    /**
     * Created on the first teacher-prompt click and reused for later ones.
     */
    private PopGg popGg;

    /**
     * Builds the annotated subclass so that view injection and click wiring take place, then sets
     * the fields directly rather than through the arguments bundle.
     */
    public static PersonalIntelligenteFragment newInstance(int pager, int idCourse, String mess, int PaperId) {
        PersonalIntelligenteFragment pers = new PersonalIntelligenteFragment_();
        pers.idCourse = idCourse;
        pers.mess = mess;
        pers.PaperId = PaperId;
        return pers;
    }

    @AfterViews
    void calledAfterViewInjection() {
        // intell_layout stays hidden on both paths; the loading helper must exist before OnRersh
        // or LoadList runs, because both use it.
        intell_layout.setVisibility(View.GONE);
        lohelper = new LoadingHelper(getActivity(), load_view);
        /**
         * 解析返回数据
         */
        if (mess != null) {
            try {
                // A missing key throws JSONException, which is only printed: fields read before
                // the failing key keep their new values, the rest keep their defaults, and OnRersh
                // still runs.
                JSONObject ob = new JSONObject(EduolGetUtil.ReJsonVtr(mess));
                if (PaperId != 0) { //考试记录
                    examscore = ob.getInt("examScore");
                } else {// 做题记录
                    correctRate = ob.getInt("correctRate");
                }
                roptid = ob.getInt("reportId");
                selectedQuestionIds = ob.getInt("selectedQuestionIds");
                didQuestionIds = ob.getInt("didQuestionIds");
                answerCorrectNum = ob.getInt("answerCorrectNum");
                // examscore keeps -1 in practice mode, so only an exam report switches dotypeid to
                // 3.
                if (examscore != -1) {
                    dotypeid = 3;

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            OnRersh(mess);
        } else {
            // Without a report the test-count block, answer link and predicted score are hidden
            // and the composite-score area is shown; the counters keep their initial values
            // because only OnRersh runs on the fetched reply.
            testnum.setVisibility(View.GONE);
            lookanwer.setVisibility(View.GONE);
            predictionscore.setVisibility(View.GONE);
            intelt_itl_bgyuce.setVisibility(View.VISIBLE);
            study_percentlemon_all.setVisibility(View.VISIBLE);
            LoadList();
        }
    }

    /**
     * Shared handler for the five clickable views, which the subclass wires up.
     */
    @Click({R.id.lookanwer, R.id.personal_everyday_exercise, R.id.personal_question_problem_record, R.id.personal_question_my_fault, R.id.personal_report_need_teacher_line})
    void clicked(View v) {
        // Clicks within 1000 ms of the last accepted one are ignored; lastClick starts at 0, so
        // the first click passes.
        if (System.currentTimeMillis() - lastClick <= 1000) {
            return;
        }
        lastClick = System.currentTimeMillis();
        switch (v.getId()) {
            case R.id.lookanwer:
                getActivity().finish();
                break;
            case R.id.personal_question_problem_record://问题记录
                // Sets result code 9 on the host activity, then opens the question record screen
                // for the default course and finishes the host.
                getActivity().setResult(9);
                startActivity(new Intent(getActivity(), QuestionRecordActivity_.class).putExtra("SubId", DemoApplication.getInstance().getDeftCourse().getId()).putExtra("Dotypeid", 3).putExtra("chaCourse", DemoApplication.getInstance().getDeftCourse()));
                getActivity().finish();
                break;
            case R.id.personal_question_my_fault://我的错题本
                getActivity().setResult(9);
                startActivity(new Intent(getActivity(), QuestionCollectionOrDelActivity_.class).putExtra("CourseId", EduolGetUtil.getCourseIdForApplication()).putExtra("chaCourse", DemoApplication.getInstance().getDeftCourse()).putExtra("Litype", 2));
                getActivity().finish();
                break;
            case R.id.personal_everyday_exercise://每日一练
                getActivity().setResult(9);
                startActivity(new Intent(getActivity(), QuestionEveryDayAct_.class).putExtra("chaCourse", DemoApplication.getInstance().getDeftCourse()));
                getActivity().finish();
                break;
            case R.id.personal_report_need_teacher_line://需要老师时：弹出提示
                if (popGg == null) {
                    popGg = new PopGg(getActivity(), 1);
                }
                popGg.showAsDropDown(v, getString(R.string.main_get_teacher_wechat));
                break;
            default:
                break;
        }
    }

    /**
     * 成绩效果显示
     */
    public void GetNumScore() {
        // Because examscore is an Integer, null is handled like -1; the two branches differ only
        // in the dial value and its unit, either the correct rate with a percent sign or the exam
        // score with R.string.evaluation_minute.
        if (examscore == null || examscore == -1) {
            inte_percentlemon.animatToPercent(correctRate == null ? 0 : correctRate, "%");
            evaluation_all.setText(selectedQuestionIds + getString(R.string.evaluation_question));
            evaluation_done.setText(didQuestionIds + getString(R.string.evaluation_question));
            evaluation_do_right.setText(answerCorrectNum + getString(R.string.evaluation_question));
            evaluation_correct_rate.setText(EduolGetUtil.Probability(didQuestionIds, answerCorrectNum));
        } else {
            // Exam scores above 100 are capped, for example 120 becomes 100, and the capped value
            // is stored back in the field.
            if (examscore > 100)
                examscore = 100;
            inte_percentlemon.animatToPercent(examscore, getString(R.string.evaluation_minute));
            evaluation_all.setText(selectedQuestionIds + getString(R.string.evaluation_question));
            evaluation_done.setText(didQuestionIds + getString(R.string.evaluation_question));
            evaluation_do_right.setText(answerCorrectNum + getString(R.string.evaluation_question));
            evaluation_correct_rate.setText(EduolGetUtil.Probability(didQuestionIds, answerCorrectNum));
        }
        // The level comes from the exam score, or in practice mode, where it is -1, from the
        // correct rate. Levels outside 1–5 leave both texts unchanged.
        Integer levels = EduolGetUtil.EvaluationLevel(examscore == null || examscore == -1 ? (correctRate == null ? 0 : correctRate) : examscore);
        ratingBar.setRating(levels);
        // Each level picks its own diligence text but the same default advice, which the
        // suggestion reply may later replace.
        switch (levels) {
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
        }
        // With cnum 85.5 the text reads 85.5分 and the second dial animates to 85, since intValue
        // truncates; the text is set as spannable before EduolGetUtil.SetSpann is applied with the
        // string form of cnum.
        predictionscore.setText(cnum + "分", TextView.BufferType.SPANNABLE);
        study_percentlemon.animatToPercent(new Double(cnum).intValue(), getString(R.string.evaluation_minute));
        EduolGetUtil.SetSpann(getActivity(), predictionscore, 0, String.valueOf(cnum), R.color.progress_bg_color, 90);
        predictionscore.setPadding(0, 0, 0, 0);
        predictionscore.setIncludeFontPadding(false);
    }

    /**
     * 刷新JSON创建类
     */
    public void OnRersh(String mess) {
        // Reads the chapter list, paper report and composite score out of the reply through the
        // EduolGetUtil helpers; if userScores is null, cnum keeps its previous value.
        chCourses = icourse.listCourseDate(EduolGetUtil.ReJsonListstr(mess, "chapters"), false);
        paLists = iproblem.PaperRepot(EduolGetUtil.ReJsonObjectstr(mess, "paper"));
        userScores = icourse.getUserScores(EduolGetUtil.ReJsonObjectstr(mess, "userColligationScore"));
        if (userScores != null) {
            cnum = userScores.getFinalColligationScore();
            if (roptid != 0) {
                // Rebuilds the account's score list with the new score first and each score of
                // another subcourse after it, which drops any older entry for the same subcourse.
                // For example, stored scores for subcourses 7 and 9 plus a new score for 7 give
                // [new 7, old 9].
                User user = DemoApplication.getInstance().getAccount();
                List<UserColligationScore> lists = new ArrayList<UserColligationScore>();
                lists.add(userScores);
                for (UserColligationScore complete : user.getUserColligationScores()) {
                    if (!complete.getSubcourseId().equals(userScores.getSubcourseId())) {
                        lists.add(complete);
                    }
                }
                user.setUserColligationScores(lists);
                DemoApplication.getInstance().setAccount(user);
            }
        }
        // GetNumScore must run after cnum is set, and ExpertSuggestion after both, since it sends
        // cnum and dotypeid.
        GetNumScore();
        ExpertSuggestion();
        lohelper.HideLoading(View.GONE);
    }


    /**
     * 初次刷新数据
     */
    public void LoadList() {
        // The error view is shown first and is replaced by the loading view only when a network is
        // connected; without one, no request is made and the error view stays.
        lohelper.ShowError("");
        // Each request puts a fresh map into the shared pMap field rather than changing the
        // previous map.
        pMap = new HashMap<String, String>();
        pMap.put("subcourseId", idCourse + "");
        if (EduolGetUtil.isNetWorkConnected(getActivity())) {
            iproblem.ProblemMethods(BcdStatic.EduGetReportSummary, pMap, resultCallback);
            lohelper.ShowLoading();
        }
    }

    /**
     * 回调
     */
    OkHttpClientManager.ResultCallback resultCallback = new OkHttpClientManager.ResultCallback<String>() {
        @Override
        public void onError(Request request, Exception e) {
            // A failed request shows the error view; no retry is made here.
            lohelper.ShowError("");
        }

        @Override
        public void onResponse(String response) {
            // A reply that arrives after the fragment has left its host is dropped.
            if (getContext() != null) {
                if (response != null && !response.equals("")) {
                    // A status other than 1 shows the error view, as an empty reply does.
                    if (EduolGetUtil.ReJsonStr(response) == 1) {
                        OnRersh(response);
                        lohelper.HideLoading(View.GONE);
                    } else {
                        lohelper.ShowError("");
                    }
                } else {
                    lohelper.ShowError("");
                }
            }
        }
    };

    /**
     * Time of the last accepted click, used by the debounce in clicked.
     */
    long lastClick;
    Map<String, String> pMap = null;
    IProblem iproblem = new ProblemImpl();
    /**
     * Handles the suggestion reply; a failure or a status other than 1 leaves the default advice
     * from GetNumScore in place.
     */
    OkHttpClientManager.ResultCallback zjresultCallback = new OkHttpClientManager.ResultCallback<String>() {
        @Override
        public void onError(Request request, Exception e) {

        }

        @Override
        public void onResponse(String response) {
            if (getContext() != null && response != null && !response.equals("")) {
                if (EduolGetUtil.ReJsonStr(response) == 1) {
                    expertsSuggests = iproblem.ExpertsSuggestList(EduolGetUtil.ReJsonVstr(response, "V"), false);
                    String tex = "";
                    // Numbers each suggestion and joins them as HTML, so two items A and B give
                    // →1.A<br>→2.B<br>; an empty list leaves tex empty and the advice unchanged.
                    for (int i = 0; i < expertsSuggests.size(); i++) {
                        tex = tex + "→" + (i + 1) + "." + expertsSuggests.get(i).getContent() + "<br>";
                    }
                    if (!tex.equals("")) {
                        itl_advice.setText(Html.fromHtml(tex));
                    }

                }
            }
        }
    };

    /**
     * Sends dotypeid, idCourse and cnum truncated toward zero (85.5 becomes 85); with no network
     * nothing is sent and the default advice remains.
     */
    public void ExpertSuggestion() {
        pMap = new HashMap<String, String>();
        pMap.put("doTypeId", dotypeid + "");
        pMap.put("courseChapterId", idCourse + "");
        pMap.put("colligationScoreBegin", (int) cnum + "");
        if (EduolGetUtil.isNetWorkConnected(getActivity())) {
            iproblem.ProblemMethods(BcdStatic.EduGetExpertsSuggest, pMap, zjresultCallback);
        }
    }

    /**
     * The subclass overrides this to post the body to the main thread; the body here is empty.
     */
    @UiThread
    void uiThread() {

    }

    /**
     * Called by the subclass during onCreate, before any view exists; the body here is empty.
     */
    @AfterInject
    void calledAfterInjection() {

    }
}
