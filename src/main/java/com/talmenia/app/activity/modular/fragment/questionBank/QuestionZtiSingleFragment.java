/*
 * Shows one objective question from a QuestionLib as a pager page and records the learner's
 * single-letter choice. The factory methods pack the question, any saved answer, a mode flag and
 * the numbering into arguments, and onCreate unpacks them. onCreateView then builds the option
 * boxes, restores a saved answer through ReFragmentView and fills the header through initData. The
 * mode flag picks PagerOnClicked or ZuotiOnClicked for the options; both grade the tap against
 * getObAnswer, cache a SaveProblem in DemoApplication and may schedule a pager to turn. The
 * handlers share the coptions map, the lastClick time, selcheck and static fields of several
 * question activities.
 */
package com.talmenia.app.activity.modular.fragment.questionBank;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.SharedPreferencesUtil;
import com.talmenia.app.util.rictextview.CheckXRichText;
import com.talmenia.app.util.rictextview.XRichText;
import com.talmenia.app.util.ui.ImageDialog;
import com.talmenia.app.util.ui.PopGg;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the click listener only for the helper links (teacher help, review comments, reading
 * materials); the option boxes get the inner handler classes instead.
 */
public class QuestionZtiSingleFragment extends Fragment implements View.OnClickListener {
    String TAG = "QuestionZtiSingleFragment";


    /**
     * 第几页选择第几题
     */
    private String SelectQuestionNum = "1";
    /**
     * 总共多少题
     */
    private String allQuestionNum = "1";
    // 当前题号
    private String quesition_num = "1/1";

    /**
     * The ButterKnife bindings below are valid only between the bind call in onCreateView and
     * unbind in onDestroyView.
     */
    @BindView(R.id.question_short_answer_question)
    TextView question_short_answer_question;//题型
    @BindView(R.id.question_short_answer_question_num_select)
    TextView question_short_answer_question_num_select;//当前页选择
    @BindView(R.id.question_short_answer_question_num)
    TextView question_short_answer_question_num;//总共页数
    @BindView(R.id.prepare_test_question)
    XRichText prepare_test_question;//题目标题


    @BindView(R.id.zt_resolution)
    XRichText zt_resolution;//题目解析
    /**
     * Maps an option letter ("A" to "E") to its box, but only for options whose text is non-empty,
     * so loops over it never touch hidden boxes.
     */
    Map<String, CheckBox> coptions;
    private Disposable mDisposable;

    /*-------------------------------------------------选择题相关---------------------------------------------------------*/


    private QuestionLib qulib;

    /**
     * The inflated root, kept so the handlers, RefreshView and ReFragmentView can look up views;
     * it stays null until onCreateView runs, which RefreshView checks.
     */
    View view;
    @BindView(R.id.zt_reference)
    TextView zt_reference;
    @BindView(R.id.zt_choose)
    TextView zt_choose;
    @BindView(R.id.check_a)
    CheckXRichText check_a;

    @BindView(R.id.check_b)
    CheckXRichText check_b;
    @BindView(R.id.check_c)
    CheckXRichText check_c;
    @BindView(R.id.check_d)
    CheckXRichText check_d;
    @BindView(R.id.check_e)
    CheckXRichText check_e;
    @BindView(R.id.activity_prepare_test_radioBtnLayout)
    LinearLayout activity_prepare_test_radioBtnLayout;
    @BindView(R.id.activity_prepare_test_wrongLayout)
    LinearLayout activity_prepare_test_wrongLayout;
    @BindView(R.id.question_zti_answer)
    RelativeLayout question_zti_answer;
    @BindView(R.id.zuoti_teacher_help)
    TextView zuoti_teacher_help;
    @BindView(R.id.zuoti_review_comments)
    TextView zuoti_review_comments;
    @BindView(R.id.xrs_question_reading_materials)
    TextView xrs_question_reading_materials;
    @BindView(R.id.question_reference_answer)
    RelativeLayout question_reference_answer;
    private PopGg popGg;
    /**
     * When true the options use PagerOnClicked (test paper behaviour), otherwise ZuotiOnClicked
     * (practice behaviour); it also decides whether ReFragmentView always shows the analysis
     * block.
     */
    private boolean ispager = false;
    // 解决速点问题
    long lastClick = 0;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView so the bound views are not held
     * after the view is gone.
     */
    private Unbinder unbinder;

    // 设置一个新的实例
    public static QuestionZtiSingleFragment newInstance(QuestionLib question, SaveProblem saveplm, boolean ispager,
                                                        String questionNum) {
        // Four-argument factory: stores the question, saved answer, mode flag and total count, but
        // puts no SelectQuestionNum entry in the arguments.
        QuestionZtiSingleFragment f = new QuestionZtiSingleFragment();
        // Supply index input as an argument.
        Bundle args = new Bundle();
        args.putSerializable("QuestionLib", question);
        args.putSerializable("SaveProblem", saveplm);
        args.putBoolean("IsPager", ispager);
        args.putString("questionNum", questionNum);
        f.setArguments(args);
        return f;
    }

    // 设置一个新的实例
    public static QuestionZtiSingleFragment newInstance(QuestionLib question, SaveProblem saveplm, boolean ispager,
                                                        String selectQuestionNum, String questionNum) {
        // Same as the other factory plus the page's own question number, which onCreate reads into
        // SelectQuestionNum and which is compared with the total to detect the last question.
        QuestionZtiSingleFragment f = new QuestionZtiSingleFragment();

        // Supply index input as an argument.
        Bundle args = new Bundle();
        args.putSerializable("QuestionLib", question);
        args.putSerializable("SaveProblem", saveplm);
        args.putBoolean("IsPager", ispager);
        args.putString("SelectQuestionNum", selectQuestionNum);
        args.putString("questionNum", questionNum);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this fragment instance across configuration changes, so the fields set below are
        // not rebuilt by the system on rotation.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments are read back under the same keys newInstance used; a renamed key on either
        // side would leave the field null.
        qulib = (QuestionLib) bundle.getSerializable("QuestionLib");
        saveplm = (SaveProblem) bundle.getSerializable("SaveProblem");
        ispager = bundle.getBoolean("IsPager");
        SelectQuestionNum = bundle.getString("SelectQuestionNum");
        allQuestionNum = bundle.getString("questionNum");
        // Builds the "current/total" label, e.g. "3" and "10" give "3/10"; the click handlers
        // later take the part before the slash as the chapter page index.
        quesition_num = SelectQuestionNum + "/" + allQuestionNum;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        dyswidth = EduolGetUtil.getWindowsWidth(getActivity());
        popGg = new PopGg(getActivity(), 0);

        view = inflater.inflate(R.layout.eduol_zuodome_item, container, false);
        // Must run before any bound field is used; the option setup and the initData call below
        // depend on it.
        unbinder = ButterKnife.bind(this, view);
        TextView zuoti_teacher_help = (TextView) view.findViewById(R.id.zuoti_teacher_help);
        TextView zuoti_review_comments = (TextView) view.findViewById(R.id.zuoti_review_comments);
        zuoti_teacher_help.setOnClickListener(this);
        zuoti_review_comments.setOnClickListener(this);

        // The option container's enabled state doubles as an "unanswered" flag: the handlers and
        // ReFragmentView disable it, and RefreshView checks it.
        activity_prepare_test_radioBtnLayout.setVisibility(View.VISIBLE);

        zt_reference.setText(qulib.getObAnswer(), TextView.BufferType.SPANNABLE);

        RatingBar zt_appraise = (RatingBar) view.findViewById(R.id.zt_appraise);
        //设置评分个数
        zt_appraise.setRating(qulib.getDifficulty().intValue());
        TextView zt_peoplehave = (TextView) view.findViewById(R.id.zt_peoplehave);
        TextView zt_correct = (TextView) view.findViewById(R.id.zt_correct);
        TextView zhengquedaan = (TextView) view.findViewById(R.id.zhengquedaan);
        // Statistics line: the answered count and average correct rate are shown as given by the
        // question, with no rounding here.
        int peoplehave = qulib.getAnsweredCount();
        zhengquedaan.setText("正确答案：" + qulib.getObAnswer());
        zt_peoplehave.setText("有" + peoplehave + "人做过，");
        zt_correct.setText("平均正确率为" + qulib.getCorrectRate() + "%");

        // Rebuilt on every onCreateView, so after a view recreation it holds only the newly
        // inflated boxes.
        coptions = new HashMap<>();

        // Each option is shown and registered only when its text is non-empty; an empty C, for
        // example, leaves check_c with the layout's own visibility and out of coptions.
        if (!TextUtils.isEmpty(qulib.getA())) {
            coptions.put("A", check_a);
            check_a.setVisibility(View.VISIBLE);
            check_a.callback(checkCallback).text("" + qulib.getA());
            check_a.setPadding(15, 0, 15, 0);
        }
        if (!TextUtils.isEmpty(qulib.getB())) {
            coptions.put("B", check_b);
            check_b.setVisibility(View.VISIBLE);
            check_b.callback(checkCallback).text("" + qulib.getB());
            check_b.setPadding(15, 0, 15, 0);
        }
        if (!TextUtils.isEmpty(qulib.getC())) {
            check_c.setVisibility(View.VISIBLE);
            coptions.put("C", check_c);
            check_c.callback(checkCallback).text("" + qulib.getC());
            check_c.setPadding(15, 0, 15, 0);
        }
        if (!TextUtils.isEmpty(qulib.getD())) {
            check_d.setVisibility(View.VISIBLE);
            coptions.put("D", check_d);
            check_d.callback(checkCallback).text("" + qulib.getD());
            check_d.setPadding(15, 0, 15, 0);
        }
        if (!TextUtils.isEmpty(qulib.getE())) {
            check_e.setVisibility(View.VISIBLE);
            coptions.put("E", check_e);
            check_e.callback(checkCallback).text("" + qulib.getE());
            check_e.setPadding(15, 0, 15, 0);
        }


        // All five boxes get a listener even if hidden; in test mode the zt_choose view is
        // enabled, in practice mode it is disabled.
        if (ispager) {
            view.findViewById(R.id.zt_choose).setEnabled(true);
            check_a.setOnClickListener(new PagerOnClicked(view, qulib));
            check_b.setOnClickListener(new PagerOnClicked(view, qulib));
            check_c.setOnClickListener(new PagerOnClicked(view, qulib));
            check_d.setOnClickListener(new PagerOnClicked(view, qulib));
            check_e.setOnClickListener(new PagerOnClicked(view, qulib));
        } else {
            view.findViewById(R.id.zt_choose).setEnabled(false);
            check_a.setOnClickListener(new ZuotiOnClicked(view, qulib));
            check_b.setOnClickListener(new ZuotiOnClicked(view, qulib));
            check_c.setOnClickListener(new ZuotiOnClicked(view, qulib));
            check_d.setOnClickListener(new ZuotiOnClicked(view, qulib));
            check_e.setOnClickListener(new ZuotiOnClicked(view, qulib));
        }
        // The order matters: ReFragmentView needs coptions filled above, and initData needs the
        // bound header views.
        ReFragmentView();
        iniView();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; the handlers use findViewById on the stored root
        // instead of the bound fields.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Dispatches the three helper links registered in onCreateView and iniView.
        switch (v.getId()) {
            case R.id.zuoti_teacher_help:
                if (popGg != null) {
                    popGg.showAsDropDown(v, getString(R.string.main_get_teacher_wechat));
                }
                break;
            case R.id.zuoti_review_comments:
                // Sends the whole QuestionLib object under the key "QuestionId" to the comments
                // screen.
                startActivity(new Intent(getActivity(), QuestionAskQuestionsAct_.class).putExtra(
                        "QuestionId", qulib));
                break;
            case R.id.xrs_question_reading_materials://阅读材料
                // Writes false under QUESTION_SHOW_STOP_TIME before opening the reading material
                // screen, then plays the left_in/right_out transition.
                SharedPreferencesUtil.SaveBoolean(DemoApplication.getContext(),
                        BcdStatic.QUESTION_SHOW_STOP_TIME, false);
                startActivity(new Intent(getActivity(), QuestionZuotiDataViewAc_.class).putExtra(
                        "QuestionLib", qulib));
                getActivity().overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;
        }
    }

    /**
     * 富文本回调：点击图片时从磁盘缓存取出图片并放大显示
     */
    XRichText.Callback textCallback = new XRichText.Callback() {

        @Override
        public boolean onLinkClick(String url) {
            return false;
        }

        // Looks up only the tapped image in the ImageLoader disk cache and opens the dialog with
        // that single local path.
        @Override
        public void onImageClick(List<String> urlList, int position) {
            List<String> localPaths = new ArrayList<>();
            String url = urlList.get(position);
            File file = ImageLoader.getInstance().getDiskCache().get(url);
            localPaths.add(file.getPath());

            new ImageDialog(getActivity(), localPaths).showAsDropDown(view);
        }

        // Aligns every image in the rich text to the left.
        @Override
        public void onFix(XRichText.ImageHolder holder) {
            holder.setStyle(XRichText.Style.LEFT);
        }

    };
    /**
     * Used for option text: links are not handled here and image taps do nothing, so tapping an
     * option image is left to the box's own click listener.
     */
    CheckXRichText.CheckCallback checkCallback = new CheckXRichText.CheckCallback() {
        @Override
        public boolean onLinkClick(String url) {
            return false;
        }

        @Override
        public void onImageClick(List<String> urlList, int position) {

        }

        @Override
        public void onFix(CheckXRichText.ImageHolder holder) {
            holder.setStyle(CheckXRichText.Style.LEFT);
        }
    };


    /**
     * 选择测试卷界面
     */
    public class PagerOnClicked implements View.OnClickListener {
        /**
         * The root view of this page, used to find the answer label and the option container.
         */
        View selectid;
        /**
         * Letter of the last accepted tap; it stays "" if the clicked id matches none of the five
         * boxes.
         */
        String selectidStr = "";
        QuestionLib qulib;

        public PagerOnClicked(View selectid, QuestionLib qlb) {
            this.selectid = selectid;
            this.qulib = qlb;
        }

        @Override
        public void onClick(View v) {
            // Locks the tapped box and every visible option at once, so a test answer cannot be
            // changed after the first tap.
            v.setEnabled(false);
            for (Map.Entry<String, CheckBox> strs : coptions.entrySet()) {
                strs.getValue().setClickable(false);
                strs.getValue().setEnabled(false);
            }
            // Debounce shared with every option and both handler types: a second tap within 1000
            // ms of the last accepted one re-checks the earlier box and unchecks the new one, e.g.
            // taps at t=0 and t=600 ms keep only the first.
            if ((System.currentTimeMillis() - lastClick) <= 1000) {
                ((CheckBox) selcheck).setChecked(true);
                if (selcheck.getId() != v.getId()) {
                    ((CheckBox) v).setChecked(false);
                }
                return;
            }
            // Remembers the accepted box so a following fast tap can restore it; selcheck is null
            // until the first accepted tap, which the 1000 ms check cannot reach because lastClick
            // starts at 0.
            selcheck = v;
            lastClick = System.currentTimeMillis();
            int id = v.getId();
            // Maps the clicked box id to its option letter.
            if (id == R.id.check_a) {
                selectidStr = "A";
            } else if (id == R.id.check_b) {
                selectidStr = "B";
            } else if (id == R.id.check_c) {
                selectidStr = "C";
            } else if (id == R.id.check_d) {
                selectidStr = "D";
            } else if (id == R.id.check_e) {
                selectidStr = "E";
            }
            // Despite its name this is the "correct answer" label, to which the learner's choice
            // is appended below.
            TextView zt_choose = (TextView) selectid.findViewById(R.id.zhengquedaan);
            // When the test activity's isanwer is 1 the analysis is shown and the options locked
            // right away via RefreshView.
            if (QuestionTheTestActivity.isanwer == 1) {
                RefreshView(true);
            }
            int flag;
            Map<String, String> map = new HashMap<>();
            // Correct only when the letters contain each other, i.e. are equal: answer "B" and
            // choice "B" is correct, while answer "AB" and choice "A" is wrong because "A" does
            // not contain "AB".
            if (selectidStr.contains(qulib.getObAnswer()) && qulib.getObAnswer().contains(selectidStr)) {
                flag = 2;
                map.put("flag", "1");
                zt_choose.setText(zt_choose.getText() + "         你的答案：" + selectidStr);
            } else {

                flag = 4;
                map.put("flag", "2");
                // Appends the question id and a comma to a static list on the test activity, e.g.
                // "12,35," after two wrong answers.
                QuestionTheTestActivity.wrongIds += qulib.getXrsid() + ",";
                zt_choose.setText(zt_choose.getText() + "         你的答案：" + selectidStr);
                if (QuestionTheTestActivity.isanwer == 1) {
                    v.setSelected(true);
                }
            }
            map.put("questionlibId", qulib.getXrsid());

            // Reads QUESTION_WRONG with itself as the default, so the event is also posted when
            // nothing has been stored yet.
            if (SharedPreferencesUtil.getString(getActivity(), BcdStatic.QUESTION_WRONG, BcdStatic.QUESTION_WRONG)
                    .equals(BcdStatic.QUESTION_WRONG)) {
                EventBus.getDefault().post(new MessageEvent(BcdStatic.REMOVE_WRONG, map));
            }
            // With isanwer 0 the page moves on automatically; each of the three activities' static
            // pagers that is non-null is advanced by one page after 500 ms.
            if (QuestionTheTestActivity.isanwer == 0) {
                Handler mHandler = new Handler();
                // The pager moves 500 ms later on the main thread. Every host pager that is
                // non-null is advanced by one page.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (QuestionTheTestActivity.zuo_vPager != null) {
                            QuestionTheTestActivity.zuo_vPager.setCurrentItem(QuestionTheTestActivity.zuo_vPager.getCurrentItem() + 1);
                        }
                        if (ZproblemActivity.zuo_vPager != null) {
                            ZproblemActivity.zuo_vPager.setCurrentItem(ZproblemActivity.zuo_vPager.getCurrentItem() + 1);
                        }
                        if (QuestionChallordayZproblemAct.zuo_vPager != null) {
                            QuestionChallordayZproblemAct.zuo_vPager.setCurrentItem(QuestionChallordayZproblemAct.zuo_vPager.getCurrentItem() + 1);
                        }

                    }
                }, 500);
            }


            // Marks this page as answered, which makes RefreshView leave the option states alone
            // afterwards.
            selectid.findViewById(R.id.activity_prepare_test_radioBtnLayout).setEnabled(false);

            /*
             * 保存做过的题 测试试题 已做 对或者错
             */
            SaveProblem saveplm = new SaveProblem(qulib.getXrschapterId(), qulib.getXrsid(), selectidStr, flag,
                    qulib.getScore());

            // Caches the full answer record (chapter, id, letter, flag 2 for right or 4 for wrong,
            // score) in the application object.
            DemoApplication.getInstance().setProblem(saveplm);// Application中缓存一份
            // Chapter-level record carries only the question id and the flag.
            DemoApplication.getInstance().setChapterProblem(qulib.getXrschapterId(),
                    new SaveProblem(null, qulib.getXrsid(), null, flag, null));

            // Stores the page number in front of the slash, e.g. "7/20" stores "7", as the
            // chapter's current page.
            if (quesition_num.contains("/")) {
                //截取拼接集对应的题
                String subjectNum = quesition_num.substring(0, quesition_num.indexOf("/"));
                DemoApplication.getInstance().setChapterPageIndex(qulib.getXrschapterId(), subjectNum);
            }
            // Posts COMMIT when this page's number equals the total, i.e. after answering the last
            // question.
            if (TextUtils.equals(SelectQuestionNum, allQuestionNum)) {
                EventBus.getDefault().post(new MessageEvent(BcdStatic.COMMIT, null));
            }
        }

    }

    /**
     * 做题界面
     */
    public class ZuotiOnClicked implements View.OnClickListener {
        View selectid;
        String selectidStr = "";
        QuestionLib qulib;

        public ZuotiOnClicked(View selectid, QuestionLib qlb) {
            this.selectid = selectid;
            this.qulib = qlb;
        }

        @Override
        public void onClick(View v) {
            // Locks every visible option right away so the practice answer cannot be changed.
            for (Map.Entry<String, CheckBox> strs : coptions.entrySet()) {
                strs.getValue().setClickable(false);
                strs.getValue().setEnabled(false);
                if (strs.getKey().contains(qulib.getObAnswer())) {
                }
            }


            // Same 1000 ms debounce as in PagerOnClicked, sharing lastClick and selcheck with it.
            if ((System.currentTimeMillis() - lastClick) <= 1000) {
                ((CheckBox) selcheck).setChecked(true);
                if (selcheck.getId() != v.getId()) {
                    ((CheckBox) v).setChecked(false);
                }
                return;
            }
            selcheck = v;
            lastClick = System.currentTimeMillis();
            int id = v.getId();
            if (id == R.id.check_a) {
                selectidStr = "A";
            } else if (id == R.id.check_b) {
                selectidStr = "B";
            } else if (id == R.id.check_c) {
                selectidStr = "C";
            } else if (id == R.id.check_d) {
                selectidStr = "D";
            } else if (id == R.id.check_e) {
                selectidStr = "E";
            }
            int flag;
            // In practice mode the chosen letter goes into zt_choose, coloured by correctness in
            // the branches below.
            TextView zt_choose = (TextView) selectid.findViewById(R.id.zt_choose);
            zt_choose.setText(selectidStr, TextView.BufferType.SPANNABLE);
            // Same equality rule as the test handler; a correct tap is checked and coloured
            // personal_report_analysis.
            if (selectidStr.contains(qulib.getObAnswer()) && qulib.getObAnswer().contains(selectidStr)) {
                ((CheckBox) v).setChecked(true);

                EduolGetUtil.SetSpann(getActivity(), zt_choose, 0, "" + selectidStr, R.color.personal_report_analysis,
                        14);
                flag = 2;
                // Runs on the main thread 500 ms later, moving to the next page.
                Handler mHandler = new Handler();
                // Only a correct practice answer turns the page, advancing whichever of the two
                // practice activities' static pagers is non-null after 500 ms.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (QuestionZgroupsActivity.zuo_vPager != null) {
                            QuestionZgroupsActivity.zuo_vPager.setCurrentItem(QuestionZgroupsActivity.zuo_vPager.getCurrentItem() + 1);
                        }
                        if (QuestionZcollectionOrDelAct.zuo_vPager != null) {
                            QuestionZcollectionOrDelAct.zuo_vPager.setCurrentItem(QuestionZcollectionOrDelAct.zuo_vPager.getCurrentItem() + 1);
                        }
                    }
                }, 500);
            } else {
                // A wrong tap is coloured edu_text_solid, marked selected and reveals the analysis
                // block, and the page stays put so it can be read.
                EduolGetUtil.SetSpann(getActivity(), zt_choose, 0, "" + selectidStr, R.color.edu_text_solid, 14);
                flag = 4;
                v.setSelected(true);


                selectid.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
            }
            // Marks the page answered so RefreshView will not touch the options again.
            selectid.findViewById(R.id.activity_prepare_test_radioBtnLayout).setEnabled(false);

            /*
             * 保存做过的练习 测试试题 已做 对或者错
             */
            SaveProblem saveplm = new SaveProblem(qulib.getXrschapterId(), qulib.getXrsid(), selectidStr, flag,
                    qulib.getScore());
            // Flag 2 means correct and 4 wrong, matching the test handler.
            DemoApplication.getInstance().setProblem(saveplm);// Application中缓存一份

            /*
             * 保存做过的练习 测试试题 已做 对或者错
             */
            DemoApplication.getInstance().setChapterProblem(qulib.getXrschapterId(),
                    new SaveProblem(null, qulib.getId(), null, flag, null));
            // Page index is the number before the slash, as in PagerOnClicked.
            if (quesition_num.contains("/")) {
                //截取拼接集对应的题
                String subjectNum = quesition_num.substring(0, quesition_num.indexOf("/"));
                DemoApplication.getInstance().setChapterPageIndex(qulib.getXrschapterId(), subjectNum);
            }
            // The last question (own number equal to total) triggers COMMIT here too.
            if (TextUtils.equals(SelectQuestionNum, allQuestionNum)) {
                EventBus.getDefault().post(new MessageEvent(BcdStatic.COMMIT, null));
            }

        }
    }

    /**
     * Loads the analysis text and shows it when ssswi is true or hides it when false; on an
     * unanswered page it also locks (true) or unlocks (false) the visible options.
     */
    public void RefreshView(boolean ssswi) {
        if (view == null)
            return;
        ((XRichText) view.findViewById(R.id.zt_resolution)).callback(textCallback).text("" + qulib.getAnalyzeWord());
        // Answered pages have a disabled option container, so their option states are never
        // changed here.
        if (view.findViewById(R.id.activity_prepare_test_radioBtnLayout).isEnabled()) {
            for (Map.Entry<String, CheckBox> strs : coptions.entrySet()) {
                strs.getValue().setClickable(!ssswi);
                strs.getValue().setEnabled(!ssswi);
                if (strs.getKey().contains(qulib.getObAnswer())) {
                }
            }
        }

        if (ssswi)
            view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
        else
            view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.GONE);

    }


    /**
     * Restores a previously saved answer; it does nothing when no SaveProblem was passed in or
     * before coptions exists.
     */
    public void ReFragmentView() {
        if (saveplm == null)
            return;
        if (coptions == null) {
            return;
        }
        // Every visible option is made unclickable; only the box of the correct letter is
        // considered below.
        for (Map.Entry<String, CheckBox> strs : coptions.entrySet()) {
            strs.getValue().setClickable(false);
            // With answer "B" and saved "B", box B is checked; with saved "C", no box is checked
            // and the saved letter is only shown in zt_choose.
            if (strs.getKey().contains(qulib.getObAnswer())) {
                if (strs.getKey().contains(qulib.getObAnswer())
                        && qulib.getObAnswer().contains(saveplm.getDidAnswer())) {
                    strs.getValue().setChecked(true);
                } else if (strs.getKey().contains(saveplm.getDidAnswer())) {
                    view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
                }
            }
        }
        TextView zt_choose = (TextView) view.findViewById(R.id.zt_choose);
        zt_choose.setText(saveplm.getDidAnswer(), TextView.BufferType.SPANNABLE);
        // Colours the saved letter personal_report_analysis when the answer contains it, otherwise
        // edu_text_solid.
        if (qulib.getObAnswer().contains(saveplm.getDidAnswer())) {
            EduolGetUtil.SetSpann(getActivity(), zt_choose, 0, "" + saveplm.getDidAnswer(),
                    R.color.personal_report_analysis, 14);
        } else

            EduolGetUtil.SetSpann(getActivity(), zt_choose, 0, "" + saveplm.getDidAnswer(), R.color.edu_text_solid, 14);

        // In test mode the analysis block is always shown for a restored answer.
        if (ispager)
            view.findViewById(R.id.activity_prepare_test_wrongLayout).setVisibility(View.VISIBLE);
        // Marks the page answered so later RefreshView calls leave the options locked.
        view.findViewById(R.id.activity_prepare_test_radioBtnLayout).setEnabled(false);
    }

    /**
     * The reading materials link gets its listener only here; the other two receive the same
     * listener they were given in onCreateView.
     */
    private void iniView() {
        zuoti_teacher_help.setOnClickListener(this);
        zuoti_review_comments.setOnClickListener(this);
        xrs_question_reading_materials.setOnClickListener(this);
    }

    //赋值
    private void initData() {

        // Fills the header: question type name, then the page number and "/total", e.g. "3" and
        // "/10".
        question_short_answer_question.setText(qulib.getQuestionType().getName());

        question_short_answer_question_num_select.setText(SelectQuestionNum);
        question_short_answer_question_num.setText("/" + allQuestionNum);
        prepare_test_question.callback(textCallback).text(qulib.getQuestionTitle());
        // The reading materials link shows only when situation data with non-null content exists.
        if (qulib.getSituationData() == null || qulib.getSituationData().getContent() == null) {
            xrs_question_reading_materials.setVisibility(View.GONE);
        } else {
            xrs_question_reading_materials.setVisibility(View.VISIBLE);
        }
        // With situation data the analysis is loaded here wrapped in a font tag; otherwise it is
        // first loaded by RefreshView.
        if (qulib.getSituationData() != null && qulib.getSituationData().getContent() != null) {
            //题目分析
            zt_resolution.callback(textCallback).text("<font>" + qulib.getAnalyzeWord() + "</font>");
        }

    }

    /**
     * Previously saved answer from the arguments; null means the question has not been answered
     * and ReFragmentView does nothing.
     */
    public SaveProblem saveplm;
    /**
     * Window width read in onCreateView.
     */
    int dyswidth;
    /**
     * Option box of the last accepted tap, restored as checked when a tap falls inside the 1000 ms
     * debounce window.
     */
    View selcheck;
}
