/*
 * Shows the chapter list of the course currently selected in DemoApplication and opens the
 * practice screens offered by the page. onCreateView binds the views, registers this fragment on
 * EventBus, reads the selected course and requests its chapters; login and course-selection events
 * trigger the same request again. A LoadingHelper laid over load_view shows progress or an error
 * with a retry action while chapters load. Clicks either open another screen or post an event, and
 * "smart practice" fetches a question list, converts it to QuestionLib objects sorted by type and
 * passes it to QuestionTheTestActivity.
 */
package com.talmenia.app.activity.modular.fragment.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.pelrelin.iconbottomtab.BaseFragment;

import com.bumptech.glide.Glide;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.question.QuestionTestPagerActivity_;
import com.talmenia.app.activity.modular.activity.question.QuestionTheTestActivity;
import com.talmenia.app.activity.modular.activity.question.XRSCollectioAct;
import com.talmenia.app.activity.modular.activity.question.XRSWrongAct;
import com.talmenia.app.activity.modular.adapter.question.QuestionAllBankAdpt;
import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.entity.QuestionType;
import com.talmenia.app.entity.SituationData;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.hyprid.ui.activity.DetailsHd_;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.DialogUtil;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.SharedPreferencesUtil;
import com.talmenia.app.util.ui.LoadingHelper;
import com.talmenia.app.util.ur.UrStringUtil;
import com.talmenia.net.model.index.AppConfigModel;
import com.talmenia.net.model.index.Course;
import com.talmenia.net.model.question.QuestionChapter;
import com.talmenia.net.model.question.TestQuestionlib;
import com.talmenia.net.response.questionResponse.QuestionChapterResponse;
import com.talmenia.net.response.questionResponse.TestQuestionlibRespon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 在线练习题库
 */
public class QuestionAllBankFgmt extends BaseFragment {

    /**
     * Filled in by QuestionAllBankFgmt_ViewBinding when onCreateView calls ButterKnife.bind and
     * set back to null by unbind in onDestroyView, so callbacks that run after the view is gone
     * find null here.
     */
    @BindView(R.id.igv_logo)
    ImageView mIgvLogo;
    @BindView(R.id.question_all_bank_relativielayout)
    RelativeLayout question_all_bank_relativielayout;
    @BindView(R.id.load_view)
    LinearLayout load_view;
    @BindView(R.id.question_child_my_listview)
    ListView question_child_my_listview;
    @BindView(R.id.layout_empty)
    LinearLayout mLayoutEmptyView;
    @BindView(R.id.lianxi_tiitle)
    TextView lianxi_tiitle;

    /**
     * Course read from DemoApplication's default course in initData, on a SELCET_COURSE event and
     * at the start of each smart-practice request; it is sent as the "chaCourse" extra, which
     * compiles only because Course is Serializable or Parcelable.
     */
    private Course onselcourse;
    /**
     * Reused buffer that each smart-practice response clears and refills before it is passed to
     * the test screen as a Serializable extra.
     */
    private List<QuestionLib> iproblemList;
    /**
     * Replaced on every chapter response that carries data; its row count decides whether the list
     * or the empty layout is shown.
     */
    private QuestionAllBankAdpt allBankAdpt;
    /**
     * Created in initView over load_view, so it exists only after the views are bound.
     */
    private LoadingHelper lohelper;
    private Unbinder unbinder;

    /**
     * Takes no arguments: the course comes from the application, not from fragment arguments.
     */
    public static QuestionAllBankFgmt newInstance() {
        return new QuestionAllBankFgmt();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgmt_question_all_bank, container, false);
        // Binding must run before initView and initData, because both use bound views (load_view
        // and lianxi_tiitle).
        unbinder = ButterKnife.bind(this, view);

        // initView must come first: it creates lohelper, which initData and getQuestionChapter
        // call straight away.
        initView();
        initData();
        return view;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs once the fragment is attached to its activity, which Glide.with(this) needs.
        loadLogo();
    }

    /**
     * 加载logo
     */
    private void loadLogo() {
        AppConfigModel model = DemoApplication.getInstance().getAppConfig();
        // With no app config or an empty logo link, nothing is loaded and the ImageView keeps
        // whatever the layout gives it.
        if (UrStringUtil.isObjectNotNull(model)) {
            if (UrStringUtil.isNotEmpty(model.getLogoLink())) {
                // The link is appended to the base image URL, then every "//" in the joined string
                // that does not follow ":" becomes "/". For example, a base ending in "/" plus a
                // link starting with "/" yields a single slash at the join.
                String corsorUrl = (BcdStatic.URL_UrlitemImgs + model.getLogoLink()).replaceAll("(?<!:)//", "/");
                Glide.with(this).load(corsorUrl).into(mIgvLogo);
            }
        }
    }

    /**
     * Receives clicks from the eight views wired in QuestionAllBankFgmt_ViewBinding and branches
     * on the view id.
     */
    @OnClick({R.id.question_all_zx, R.id.wodeshoucang, R.id.wodecuoti, R.id.linainzhenti, R.id.monishiti, R.id.lianxi_tiitle, R.id.question_all_list_zx, R.id.zhinenglianxi})
    void Clicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.lianxi_tiitle:
            case R.id.question_all_zx:
                // The title and question_all_zx share one action: an event with type
                // LAST_IndexPopMenu and a null payload, left for EventBus subscribers to handle.
                EventBus.getDefault().post(new MessageEvent(BcdStatic.LAST_IndexPopMenu, null));
                break;
            case R.id.wodeshoucang:
                startActivity(new Intent(getActivity(), XRSCollectioAct.class));
                break;
            case R.id.wodecuoti:
                startActivity(new Intent(getActivity(), XRSWrongAct.class));
                break;
            case R.id.linainzhenti:
                // Past papers and mock tests open the same pager and differ only by materiaProper
                // (2 here, 1 below); when no course is selected the "chaCourse" extra is null.
                startActivity(new Intent(getActivity(), QuestionTestPagerActivity_.class)
                        .putExtra("chaCourse", onselcourse)
                        .putExtra("materiaProper", 2));
                break;
            case R.id.monishiti:
                startActivity(new Intent(getActivity(), QuestionTestPagerActivity_.class)
                        .putExtra("chaCourse", onselcourse)
                        .putExtra("materiaProper", 1));
                break;
            case R.id.question_all_list_zx:
                // Opens DetailsHd_ with the customer URL and a title taken from a string resource.
                intent = new Intent(getActivity(), DetailsHd_.class)
                        .putExtra("Url", BcdStatic.URL_Customer)
                        .putExtra("Title", getActivity().getString(R.string.home_content_video_advisory_service));
                getActivity().startActivity(intent);
                break;
            case R.id.zhinenglianxi:
                getTestQuestionlib();
                break;
            default:
                break;
        }
    }

    /**
     * EventBus的接受消息方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (null != event.getEventType()) {
            if (BcdStatic.ISLOGIN.equals(event.getEventType())) {
                getQuestionChapter();
            } else if (BcdStatic.SELCET_COURSE.equals(event.getEventType())) {
                onselcourse = DemoApplication.getInstance().getXRSDeftCourse();
                if (onselcourse != null && lianxi_tiitle != null) {
                    lianxi_tiitle.setText(onselcourse.getName());
                    getQuestionChapter();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters here rather than in onDestroyView, matching the registration in initView;
        // the isRegistered guard there keeps a recreated view from registering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears all bound fields and click listeners; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    private void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A fresh buffer for each created view.
        iproblemList = new ArrayList<>();
        lohelper = new LoadingHelper(getActivity(), load_view);
    }

    private void initData() {
        onselcourse = DemoApplication.getInstance().getXRSDeftCourse();
        if (onselcourse != null) {
            lianxi_tiitle.setText(onselcourse.getName());
        }
        // Retry from the error state shows the spinner again and repeats the chapter request.
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                lohelper.ShowLoading();
                getQuestionChapter();
            }
        });
        getQuestionChapter();
    }

    /**
     * 获取章节
     */
    private void getQuestionChapter() {
        // The spinner is shown first, and every path that does not produce a list ends in
        // ShowError(""), which brings up the retry action.
        lohelper.ShowLoading();
        // onselcourse only decides whether to ask at all; the request itself reads the course id
        // again from the application.
        if (onselcourse != null) {
            boolean ret = EduolGetUtil.isNetWorkConnected(getActivity());
            if (ret) {
                DemoApplication.getGsonApiService().getCourseByCourseId(DemoApplication.getInstance().getXRSDeftCourse().getId()).enqueue(new Callback<QuestionChapterResponse>() {
                    @Override
                    public void onResponse(Call<QuestionChapterResponse> call, Response<QuestionChapterResponse> response) {
                        // The view was destroyed while the request was pending, so the response is
                        // dropped.
                        if (question_child_my_listview == null) {
                            return;
                        }
                        if (response != null && response.body() != null) {
                            QuestionChapterResponse respon = response.body();
                            if (respon != null) {
                                // Besides filling the list, the chapters are stored in
                                // DemoApplication through setXRSSubjects for use elsewhere.
                                if (respon.data != null) {
                                    final List<QuestionChapter> questionChapters = respon.data;
                                    DemoApplication.getInstance().setXRSSubjects(questionChapters);
                                    allBankAdpt = new QuestionAllBankAdpt(getActivity(), questionChapters);
                                    question_child_my_listview.setAdapter(allBankAdpt);
                                    question_child_my_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                            // The row position i indexes the captured chapter
                                            // list, so tapping row 2 sends the id of
                                            // questionChapters.get(2), with materiaProper 5 for
                                            // chapter practice.
                                            Intent intent = new Intent(getActivity(), QuestionTestPagerActivity_.class)
                                                    .putExtra("chapterid", questionChapters.get(i).getId())
                                                    .putExtra("materiaProper", 5);
                                            getActivity().startActivity(intent);
                                        }
                                    });
                                    lohelper.HideLoading(View.GONE);
                                } else {
                                    // When data is null, allBankAdpt still holds any adapter from
                                    // an earlier response, and the check below uses its count.
                                    lohelper.ShowError("");
                                }
                                // An adapter that reports zero rows, for example from an empty
                                // data list, hides the list and shows mLayoutEmptyView.
                                if (allBankAdpt != null && allBankAdpt.getCount() > 0) {
                                    mLayoutEmptyView.setVisibility(View.GONE);
                                    question_child_my_listview.setVisibility(View.VISIBLE);
                                } else {
                                    mLayoutEmptyView.setVisibility(View.VISIBLE);
                                    question_child_my_listview.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // The blocking dialog is also dismissed here as well as the error
                            // being shown.
                            DialogUtil.dismissLoadingDialog();
                            lohelper.ShowError("");
                        }
                    }

                    @Override
                    public void onFailure(Call<QuestionChapterResponse> call, Throwable t) {
                        lohelper.ShowError("");
                    }
                });
            } else {
                // No network: the error state is shown without making a request.
                lohelper.ShowError("");
            }
        } else {
            // No selected course: the same error state is shown.
            lohelper.ShowError("");
        }
    }


    // 获取智能练习
    private void getTestQuestionlib() {
        // The course is read again so the request follows the latest selection; the blocking
        // dialog opened next is dismissed on every path below.
        onselcourse = DemoApplication.getInstance().getXRSDeftCourse();
        DialogUtil.showLoadingDialog(getActivity(), "数据加载中...");
        if (onselcourse != null) {
            if (EduolGetUtil.isNetWorkConnected(getActivity())) {
                DemoApplication.getGsonApiService().getTestQuestionlib(DemoApplication.getInstance().getXRSDeftCourse().getId()).enqueue(new Callback<TestQuestionlibRespon>() {
                    @Override
                    public void onResponse(Call<TestQuestionlibRespon> call, Response<TestQuestionlibRespon> response) {
                        if (response != null && response.body() != null) {
                            TestQuestionlibRespon respon = response.body();
                            // A null data list falls through to the dismiss after this block with
                            // no toast.
                            if (respon.data != null) {
                                List<TestQuestionlib> testQuestionlibs = respon.data;
                                if (testQuestionlibs != null && testQuestionlibs.size() > 0) {
                                    // Clearing keeps questions from an earlier run out of this
                                    // session.
                                    if (iproblemList.size() > 0) {
                                        iproblemList.clear();
                                    }
                                    // Each server record becomes one QuestionLib. Numeric fields
                                    // arrive as strings and are parsed, so they must hold numbers,
                                    // e.g. "3" becomes 3; a null or non-numeric string makes
                                    // parseInt or parseDouble throw.
                                    for (TestQuestionlib testQuestionlib : testQuestionlibs) {
                                        QuestionLib lib = new QuestionLib();
                                        lib.setXrsid(testQuestionlib.getId());
                                        lib.setXrschapterId(testQuestionlib.getChapterId());
                                        QuestionType questionType = new QuestionType();
                                        // The type string is parsed twice, once for the nested
                                        // QuestionType and once for questionTypeId, so both always
                                        // carry the same value.
                                        questionType.setId(Integer.parseInt(testQuestionlib.getQuestionType()));
                                        questionType.setName(testQuestionlib.getQuestionTypeName());
                                        lib.setQuestionType(questionType);
                                        lib.setQuestionTypeId(Integer.parseInt(testQuestionlib.getQuestionType()));
                                        lib.setQuestionTypeName(testQuestionlib.getQuestionTypeName());
                                        lib.setQuestionTitle(testQuestionlib.getQuestionTitle());
                                        lib.setScore(Double.parseDouble(testQuestionlib.getScore()));
                                        lib.setIsSituation(testQuestionlib.getIsSituation());
                                        // Situation id and content are copied into a SituationData
                                        // whatever isSituation holds.
                                        SituationData situationData = new SituationData();
                                        situationData.setXrsid(testQuestionlib.getSituationId());
                                        situationData.setContent(testQuestionlib.getContent());
                                        lib.setSituationData(situationData);
                                        lib.setA(testQuestionlib.getA());
                                        lib.setB(testQuestionlib.getB());
                                        lib.setC(testQuestionlib.getC());
                                        lib.setD(testQuestionlib.getD());
                                        lib.setE(testQuestionlib.getE());
                                        lib.setObAnswer(testQuestionlib.getStringAnswer());
                                        lib.setSubAnswer(testQuestionlib.getSubjectAnswer());
                                        lib.setDifficulty(Integer.parseInt(testQuestionlib.getDifficulty()));
                                        lib.setAnsweredCount(Integer.parseInt(testQuestionlib.getDidCount()));
                                        lib.setCorrectRate(Integer.parseInt(testQuestionlib.getCorrectRate()));
                                        // A missing analysis is stored as "" rather than null.
                                        lib.setAnalyzeWord(testQuestionlib.getAnalyzeWord() == null ? "" : testQuestionlib.getAnalyzeWord());
                                        // isCollect is inverted: 0 gives a collection state of 1,
                                        // and any other value gives 0.
                                        lib.setCollectionState(testQuestionlib.getIsCollect() == 0 ? 1 : 0);
                                        iproblemList.add(lib);
                                    }
                                    // Sorts by questionTypeId ascending; Collections.sort is
                                    // stable, so questions of the same type keep the server's
                                    // order.
                                    Collections.sort(iproblemList, new Comparator<QuestionLib>() {
                                        @Override
                                        public int compare(QuestionLib o1, QuestionLib o2) {
                                            return o1.getQuestionTypeId().compareTo(o2.getQuestionTypeId());
                                        }
                                    });
                                    Intent intent = new Intent(getActivity(), QuestionTheTestActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("QuestionLibList", (Serializable) iproblemList);
                                    intent.putExtras(bundle);
                                    // IsAnwer 0, with empty chapter and subcourse ids, marks this
                                    // as a fresh practice that is not tied to a chapter.
                                    intent.putExtra("IsAnwer", 0);
                                    intent.putExtra("SelectchapterId", "");
                                    intent.putExtra("subcourseId", "");
                                    // Stores BcdStatic.QUESTION_DAY under itself as preference
                                    // file, key and value.
                                    SharedPreferencesUtil.savaString(getActivity(), BcdStatic.QUESTION_DAY, BcdStatic.QUESTION_DAY, BcdStatic.QUESTION_DAY);
                                    startActivity(intent);
                                    DialogUtil.dismissLoadingDialog();
                                } else {
                                    // The server returned an empty list: only a toast is shown,
                                    // and the dialog is dismissed right after.
                                    BUG.showToast("暂无该习题");
                                }
                            }
                            DialogUtil.dismissLoadingDialog();
                        } else {
                            DialogUtil.dismissLoadingDialog();
                        }
                    }

                    @Override
                    public void onFailure(Call<TestQuestionlibRespon> call, Throwable t) {
                        // Network failure only closes the dialog and shows no message.
                        DialogUtil.dismissLoadingDialog();
                    }
                });
            } else {
                DialogUtil.dismissLoadingDialog();
            }
        } else {
            DialogUtil.dismissLoadingDialog();
        }
    }
}
