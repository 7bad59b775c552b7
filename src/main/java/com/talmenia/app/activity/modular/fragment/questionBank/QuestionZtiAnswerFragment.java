/*
 * Shows one short-answer question and takes the user's written answer. newInstance stores the
 * question, a saved answer, a pager flag and numbering strings in the arguments, and onCreate
 * reads them back. onCreateView inflates the layout, binds views with ButterKnife, wires listeners
 * and fills in the question, rating, statistics and analysis; it then reveals the analysis when a
 * saved answer exists in pager mode. Submitting checks the answer, records it on the application
 * as a SaveProblem and appends the question id to QuestionTheTestActivity.wrongIds. After that,
 * either the analysis is shown or each non-null static pager of the host activities moves on one
 * page. EventBus events follow, with COMMIT posted on the last question.
 */
package com.talmenia.app.activity.modular.fragment.questionBank;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.question.QuestionAskQuestionsAct_;
import com.talmenia.app.activity.modular.activity.question.QuestionChallordayZproblemAct;
import com.talmenia.app.activity.modular.activity.question.QuestionTheTestActivity;
import com.talmenia.app.activity.modular.activity.question.QuestionZcollectionOrDelAct;
import com.talmenia.app.activity.modular.activity.question.QuestionZgroupsActivity;
import com.talmenia.app.activity.modular.activity.question.QuestionZuotiDataViewAc_;
import com.talmenia.app.activity.problem.ZproblemActivity;
import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.entity.SaveProblem;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.SharedPreferencesUtil;
import com.talmenia.app.util.rictextview.XRichText;
import com.talmenia.app.util.ui.ImageDialog;
import com.talmenia.app.util.ui.PopGg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles its own clicks in onClick; iniView registers it on the four views it reacts to.
 */
public class QuestionZtiAnswerFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.question_short_answer_question)
    TextView question_short_answer_question;


    @BindView(R.id.zt_choose)
    TextView zt_choose;
    @BindView(R.id.zt_resolution)
    XRichText zt_resolution;

    @BindView(R.id.question_reference_answer)
    RelativeLayout question_reference_answer;
    @BindView(R.id.zuoti_review_comments)
    TextView zuoti_review_comments;
    @BindView(R.id.zuoti_teacher_help)
    TextView zuoti_teacher_help;


    @BindView(R.id.question_zti_answer)
    RelativeLayout question_zti_answer;


    @BindView(R.id.activity_prepare_test_radioBtnLayout)
    LinearLayout activity_prepare_test_radioBtnLayout;


    @BindView(R.id.prepare_test_question)
    XRichText prepare_test_question;
    /**
     * Question being shown, read from the arguments in onCreate. The data and submit paths
     * dereference it without checks, so it must be present.
     */
    private QuestionLib questionLib;
    /**
     * Saved answer passed in. ReFragmentView only checks it for non-null to decide whether to
     * reveal the analysis.
     */
    public SaveProblem saveplm;

    private View view;

    @BindView(R.id.activity_prepare_test_wrongLayout)
    LinearLayout activity_prepare_test_wrongLayout;
    @BindView(R.id.question_short_answer_question_num)
    TextView question_short_answer_question_num;
    @BindView(R.id.question_short_answer_question_num_select)
    TextView question_short_answer_question_num_select;
    @BindView(R.id.zuoti_short_answer_questions)
    LinearLayout zuoti_short_answer_questions;
    @BindView(R.id.zuoti_quessubmit)
    TextView zuoti_quessubmit;
    @BindView(R.id.xrs_question_reading_materials)
    TextView xrs_question_reading_materials;
    private Unbinder unbinder;


    private PopGg popGg;
    /**
     * Pager flag from the arguments. Together with a saved answer it makes ReFragmentView show the
     * analysis.
     */
    private boolean ispager = false;

    /**
     * onCreate overwrites these defaults with argument values. The four-argument newInstance
     * stores no SelectQuestionNum key, so with it getString returns null in place of "1".
     */
    private String SelectQuestionNum = "1";
    private String allQuestionNum = "1";
    private String quesition_num = "1/1";
    private boolean isSave = true;
    /**
     * Not bound by ButterKnife. initData looks it up as R.id.zhengquedaan and hides it until an
     * answer is submitted.
     */
    TextView zt_reference;

    /**
     * The keys written here must match those read in onCreate. numPosition is stored under
     * questionNum and becomes allQuestionNum, the total shown after the slash.
     */
    public static QuestionZtiAnswerFragment newInstance(QuestionLib questionLib, SaveProblem saveplm, boolean isPager, String numPosition) {
        QuestionZtiAnswerFragment fragment = new QuestionZtiAnswerFragment();
        Bundle args = new Bundle();
        args.putSerializable("QuestionLib", questionLib);
        args.putSerializable("SaveProblem", saveplm);
        args.putBoolean("IsPager", isPager);

        args.putString("questionNum", numPosition);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as above, plus SelectNum, the current question's number. When it equals numPosition,
     * the submit handler posts COMMIT.
     */
    public static QuestionZtiAnswerFragment newInstance(QuestionLib questionLib, SaveProblem saveplm, boolean isPager, String SelectNum, String numPosition) {
        QuestionZtiAnswerFragment fragment = new QuestionZtiAnswerFragment();
        Bundle args = new Bundle();
        args.putSerializable("QuestionLib", questionLib);
        args.putSerializable("SaveProblem", saveplm);
        args.putBoolean("IsPager", isPager);
        args.putString("SelectQuestionNum", SelectNum);

        args.putString("questionNum", numPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // A retained instance keeps its fields, such as questionLib, when the host activity is
        // recreated, and only the view is rebuilt.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        questionLib = (QuestionLib) args.getSerializable("QuestionLib");
        saveplm = (SaveProblem) args.getSerializable("SaveProblem");
        ispager = args.getBoolean("IsPager");
        SelectQuestionNum = args.getString("SelectQuestionNum");
        allQuestionNum = args.getString("questionNum");
        // Joins the two strings, so a current number of "3" and a total of "10" give "3/10".
        quesition_num = SelectQuestionNum + "/" + allQuestionNum;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: views must be bound before iniView and initData touch them, and initData
        // sets zt_reference, which the submit handler needs.
        view = inflater.inflate(R.layout.eduol_zuodome_item, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Created before any click can arrive; the teacher-help case still checks it for null.
        popGg = new PopGg(getActivity(), 0);
        iniView();
        initData();
        ReFragmentView();
        return view;
    }


    @Override
    public void onClick(View v) {
        // Clicks arrive only from the four views registered in iniView.
        switch (v.getId()) {
            case R.id.xrs_question_reading_materials:
                // Writes false under QUESTION_SHOW_STOP_TIME before opening the reading material,
                // and passes the whole question in the intent.
                SharedPreferencesUtil.SaveBoolean(DemoApplication.getContext(), BcdStatic.QUESTION_SHOW_STOP_TIME, false);
                startActivity(new Intent(getActivity(), QuestionZuotiDataViewAc_.class).putExtra("QuestionLib", questionLib));
                getActivity().overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;
            case R.id.zuoti_quessubmit:

                String Answercontent;
                // The answer is trimmed first, so whitespace-only input counts as empty. An empty
                // or 1 to 4 character answer shows a toast and returns before the COMMIT check
                // below.
                Answercontent = ((EditText) view.findViewById(R.id.zuoti_content)).getText().toString().trim();
                if (Answercontent.equals("")) {
                    BUG.showToast("回答不能为空！");
                    return;
                } else {
                    if (Answercontent.length() < 5) {
                        BUG.showToast("不少于5个字！");
                        return;
                    } else {
                        // Appends the id followed by a comma, so "12," plus id 15 becomes
                        // "12,15,".
                        QuestionTheTestActivity.wrongIds = QuestionTheTestActivity.wrongIds + questionLib.getXrsid() + ",";

                        // Echoes the submitted text, then hides and disables the submit button and
                        // disables the input, so this page cannot submit a second time.
                        zt_reference.setVisibility(View.VISIBLE);
                        zt_reference.setText("你的答案：" + Answercontent);
                        view.findViewById(R.id.zuoti_quessubmit).setVisibility(View.GONE);
                        view.findViewById(R.id.zuoti_quessubmit).setEnabled(false);
                        view.findViewById(R.id.zuoti_content).setEnabled(false);
                        // Stores the answer on the application with the chapter id, question id,
                        // answer text, the fixed value 4 and the question's score.
                        DemoApplication.getInstance().setProblem(new SaveProblem(questionLib.getXrschapterId(), questionLib.getXrsid(), Answercontent, 4, questionLib.getScore()));
                        // When QuestionTheTestActivity.isanwer is 1, the page stays and shows the
                        // analysis. Otherwise every host pager that is currently non-null advances
                        // by one page.
                        if (QuestionTheTestActivity.isanwer == 1) {
                            RefreshView(true);
                        } else {
                            if (QuestionTheTestActivity.zuo_vPager != null)
                                QuestionTheTestActivity.zuo_vPager.setCurrentItem(QuestionTheTestActivity.zuo_vPager.getCurrentItem() + 1);
                            if (QuestionZgroupsActivity.zuo_vPager != null)
                                QuestionZgroupsActivity.zuo_vPager.setCurrentItem(QuestionZgroupsActivity.zuo_vPager.getCurrentItem() + 1);
                            if (ZproblemActivity.zuo_vPager != null)
                                ZproblemActivity.zuo_vPager.setCurrentItem(ZproblemActivity.zuo_vPager.getCurrentItem() + 1);
                            if (QuestionZcollectionOrDelAct.zuo_vPager != null)
                                QuestionZcollectionOrDelAct.zuo_vPager.setCurrentItem(QuestionZcollectionOrDelAct.zuo_vPager.getCurrentItem() + 1);
                            if (QuestionChallordayZproblemAct.zuo_vPager != null)
                                QuestionChallordayZproblemAct.zuo_vPager.setCurrentItem(QuestionChallordayZproblemAct.zuo_vPager.getCurrentItem() + 1);

                        }
                        // The map carries flag 2 and the question id. REMOVE_WRONG is posted only
                        // when the stored QUESTION_WRONG value equals BcdStatic.QUESTION_WRONG.
                        Map<String, String> map = new HashMap<>();
                        map.put("flag", "2");
                        map.put("questionlibId", questionLib.getXrsid());
                        if (SharedPreferencesUtil.getString(getActivity(), BcdStatic.QUESTION_WRONG, BcdStatic.QUESTION_WRONG).equals(BcdStatic.QUESTION_WRONG))
                            EventBus.getDefault().post(new MessageEvent(BcdStatic.REMOVE_WRONG, map));
                    }

                }
                // Reached only after a successful submit, because both validation failures return
                // early. For example, a current number of "10" with a total of "10" posts COMMIT,
                // while "9" does not.
                if (TextUtils.equals(SelectQuestionNum, allQuestionNum))
                    EventBus.getDefault().post(new MessageEvent(BcdStatic.COMMIT, null));
                break;
            case R.id.zuoti_review_comments:
                startActivity(new Intent(getActivity(), QuestionAskQuestionsAct_.class).putExtra("QuestionId", questionLib));
                break;
            case R.id.zuoti_teacher_help:
                // Shows the popup anchored on the tapped view, with the teacher contact string.
                if (popGg != null)
                    popGg.showAsDropDown(v, getString(R.string.main_get_teacher_wechat));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    private void iniView() {

        // Shows the short-answer area and hides the choice buttons, since this page takes typed
        // answers only.
        zuoti_short_answer_questions.setVisibility(View.VISIBLE);
        activity_prepare_test_radioBtnLayout.setVisibility(View.GONE);
        zuoti_teacher_help.setOnClickListener(this);
        zuoti_review_comments.setOnClickListener(this);
        xrs_question_reading_materials.setOnClickListener(this);
        zuoti_quessubmit.setOnClickListener(this);

    }

    private void initData() {

        question_short_answer_question.setText(questionLib.getQuestionType().getName());
        question_short_answer_question_num_select.setText(SelectQuestionNum);
        question_short_answer_question_num.setText("/" + allQuestionNum);
        prepare_test_question.callback(textCallback).text(questionLib.getQuestionTitle());
        // The reading-material entry appears only when the question has situation data with
        // non-null content.
        if (questionLib.getSituationData() != null && questionLib.getSituationData().getContent() != null) {
            xrs_question_reading_materials.setVisibility(View.VISIBLE);
        } else {
            xrs_question_reading_materials.setVisibility(View.GONE);
        }

        RatingBar appraise = (RatingBar) view.findViewById(R.id.zt_appraise);
        // intValue drops any fractional part, so a difficulty of 3.7 would show three stars.
        float ratb = questionLib.getDifficulty().intValue();
        appraise.setRating(ratb);
        TextView peopleHave = (TextView) view.findViewById(R.id.zt_peoplehave);
        TextView correct = (TextView) view.findViewById(R.id.zt_correct);
        zt_reference = (TextView) view.findViewById(R.id.zhengquedaan);
        // The answer count and correct rate fill the text, so 120 and 65 give 有120人做过， and
        // 平均正确率为65%.
        int answer = questionLib.getAnsweredCount();
        zt_reference.setVisibility(View.GONE);
        peopleHave.setText("有" + answer + "人做过，");
        correct.setText("平均正确率为" + questionLib.getCorrectRate() + "%");


        // Builds the analysis text. An empty sub-answer uses the analysis alone. Otherwise the
        // analysis is appended unless it is exactly 略, so "A" and "B" give "AB".
        String anawers = questionLib.getSubAnswer();


        if (TextUtils.isEmpty(anawers)) {
            anawers = questionLib.getAnalyzeWord();
        } else if (!questionLib.getAnalyzeWord().equals("略"))
            anawers += questionLib.getAnalyzeWord();
        // Wrapped in a font tag before XRichText parses it, using the same callback as the title.
        zt_resolution.callback(textCallback).text("<font>" + anawers + "</font>");


        if (ispager) {
            zt_choose.setEnabled(false);
        } else {
            zt_choose.setEnabled(false);

        }


    }

    // wrong 为 true 时显示解析区并锁定作答，否则恢复作答
    public void RefreshView(boolean wrong) {
        // view is null before onCreateView, so a call from the host before the view exists does
        // nothing. Only the true branch hides the reference answer; the false branch leaves it as
        // it is.
        if(view==null) return;
        if (wrong) {
            view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
            view.findViewById(R.id.question_reference_answer).setVisibility(View.GONE);

            view.findViewById(R.id.zuoti_quessubmit).setVisibility(View.GONE);
            view.findViewById(R.id.zuoti_content).setEnabled(false);
        } else {
            view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.GONE);
            view.findViewById(R.id.zuoti_quessubmit).setVisibility(View.VISIBLE);
            view.findViewById(R.id.zuoti_content).setEnabled(true);


        }
    }

    public void AutoSubmitForShortAnswer() {


    }

    public void ReFragmentView() {

        // Acts only when a saved answer and pager mode are both present; otherwise the layout's
        // own visibility stays.
        if (saveplm != null && ispager) {
            view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared by the title and the analysis views. Link clicks return false, a tapped image opens
     * in a dialog, and images are placed on the left.
     */
    final XRichText.Callback textCallback = new XRichText.Callback() {
        @Override
        public boolean onLinkClick(final String url) {

            return false;
        }

        @Override
        public void onImageClick(List<String> imgUrls, int position) {
            ArrayList<String> paths = new ArrayList<String>();

            // Only the tapped image is shown. It is looked up by URL as a file in the ImageLoader
            // disk cache, and the dialog anchors on the root layout.
            paths.add(ImageLoader.getInstance().getDiskCache().get(imgUrls.get(position)).getPath());
            new ImageDialog(getActivity(), paths).showAsDropDown(question_zti_answer);

        }

        @Override
        public void onFix(XRichText.ImageHolder holder) {
            holder.setStyle(XRichText.Style.LEFT);
        }
    };


}
