/*
 * Lists practice material for a course in one of several modes set by the materiaProper extra,
 * then opens the answering screens. Modes other than 5 wait for a subject to be picked from the
 * drop-down menu. They then fetch that subject's paper titles, turn them into Paper objects and
 * open the exam screen for the tapped paper. Mode 5 instead fetches the chapter list for chapterid
 * at once. Tapping a chapter stores its id in SelectchapterId and opens PopChapterSelect, whose
 * confirm callback fetches that chapter's questions, converts and sorts them and hands them to
 * QuestionTheTestActivity. SelectchapterId, which starts as "-1", is the shared state linking each
 * pick to the request that follows it.
 */
package com.talmenia.app.activity.modular.activity.question;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.adapter.question.PageListAdapter;
import com.talmenia.app.entity.Paper;
import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.entity.QuestionType;
import com.talmenia.app.entity.SituationData;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.DialogUtil;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.StaticUtils;
import com.talmenia.app.util.ui.LoadingHelper;
import com.talmenia.app.util.ui.PopChapterSelect;
import com.talmenia.app.util.ui.XRSCourseItemMenu;
import com.talmenia.net.model.index.Course;
import com.talmenia.net.model.question.PaperTitleList;
import com.talmenia.net.model.question.QuestionChapter;
import com.talmenia.net.model.question.QuestionlibList;
import com.talmenia.net.response.questionResponse.PaperTitleListResponse;
import com.talmenia.net.response.questionResponse.QuestionChapterResponse;
import com.talmenia.net.response.questionResponse.QuestionlibListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.ColorRes;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述：试卷/题目 列表页
 */
@EActivity(R.layout.eduol_testpager)
public class QuestionTestPagerActivity extends Activity {

    @ViewById(R.id.main_top_title)
    TextView main_top_title;
    @ViewById(R.id.test_page_title_view)
    View test_page_title_view;
    @ViewById(R.id.test_pager_RecyclerView)
    RecyclerView test_pager_RecyclerView;

    //试卷、题目数据
    List<Paper> pagerlist;
    /**
     * Created once in initView and refilled in place by each confirmed chapter request in mode 5.
     */
    List<QuestionLib> iproblemList;

    //类型1题库2模拟考试3严选密卷
    @Extra("materiaProper")
    int materiaProper = 1;

    @Extra("chaCourse")
    Course allCourse;
    @Extra("selectSubId")
    String selectSubId;

    @ViewById(R.id.question_select_subject_img)
    ImageView question_select_subject_img;
    @ViewById(R.id.question_subject_name)
    TextView question_subject_name;
    @ViewById(R.id.question_select_subject)
    LinearLayout question_select_subject;

    /**
     * Course id sent to the chapter request in mode 5 and forwarded as subcourseId to the question
     * screen; it stays empty when the extra is absent.
     */
    @Extra("chapterid")
    String chapterid = "";

    @ColorRes(R.color.eduol_forget_txt)
    public int edutxtcl;
    @ColorRes(R.color.white)
    public int whitetxtcl;

    LoadingHelper lohelper;
    XRSCourseItemMenu couiItemMenu;
    PopChapterSelect popChapterSelect;
    PageListAdapter pageListAdapter;
    Course idCourse;
    String actionkey;
    Map<String, String> pMap = null;
    //优选试卷选择科目Id
    String SelectchapterId = "-1";

    /**
     * initView must run first, because initData registers a retry listener on the LoadingHelper
     * that initView creates, and mode 5's immediate load uses lohelper and the RecyclerView set up
     * there.
     */
    @AfterViews
    void init() {
        initView();
        initData();
    }

    @Click({R.id.main_top_back, R.id.question_select_subject})
    void clicked(View view) {
        switch (view.getId()) {
            case R.id.main_top_back:
                finish();
                break;
            case R.id.question_select_subject:
                // The menu is built only when the application held a cached subject list during
                // initData, so without one the tap does nothing.
                if (couiItemMenu != null) {
                    couiItemMenu.showAsDropDown(view);
                    StaticUtils.setImageDrawabltwo(question_select_subject_img, R.drawable.question_select_more, R.drawable.question_select_more);
                }
                break;
        }
    }

    /**
     * Clears the application's saved questions whenever any screen started for a result returns,
     * whatever the request or result code.
     */
    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        //清空试题
        DemoApplication.getInstance().Clearn("SaveProblem");
    }

    private void initView() {
        lohelper = new LoadingHelper(this, findViewById(R.id.load_view));
        iproblemList = new ArrayList<>();
        // Confirm callback of the chapter pop-up; its two strings are passed unchanged, after
        // SelectchapterId, as the last arguments of the question request.
        popChapterSelect = new PopChapterSelect(this, new PopChapterSelect.ViewClickListener() {
            @Override
            public void clickYes(String yes, final String yesd) {
                //获取试题
                DialogUtil.showLoadingDialog(QuestionTestPagerActivity.this, "数据加载中...");
                // Requests questions for the current user and the chapter stored in
                // SelectchapterId by the last chapter tap; the loading dialog is dismissed at the
                // end of both callbacks.
                DemoApplication.getGsonApiService().getQuestionlibList(DemoApplication.getInstance().getUserInfo().getId(), SelectchapterId, yes, yesd).enqueue(new Callback<QuestionlibListResponse>() {
                    @Override
                    public void onResponse(Call<QuestionlibListResponse> call, Response<QuestionlibListResponse> response) {
                        QuestionlibListResponse listResp = response.body();
                        // A null body or null data list shows nothing but still dismisses the
                        // dialog; an empty list shows the server's message instead.
                        if (listResp != null && listResp.data != null) {
                            List<QuestionlibList> list = listResp.data;
                            if (list != null && list.size() > 0) {
                                // Cleared first so a second confirmation replaces the previous
                                // questions instead of appending to them.
                                if (iproblemList.size() > 0)
                                    iproblemList.clear();
                                for (QuestionlibList bean : list) {
                                    QuestionLib l = new QuestionLib();
                                    l.setXrsid(bean.getId());
                                    l.setXrschapterId(bean.getChapterId());
                                    QuestionType t = new QuestionType();
                                    // Question type, score, difficulty, answered count and correct
                                    // rate arrive as strings and must be numeric, since
                                    // Integer.parseInt and Double.parseDouble throw
                                    // NumberFormatException otherwise; a null analysis text
                                    // becomes an empty string and the collection state always
                                    // starts at 0.
                                    t.setId(Integer.parseInt(bean.getQuestionType()));
                                    t.setName(bean.getQuestionTypeName());
                                    l.setQuestionType(t);
                                    l.setQuestionTypeId(Integer.parseInt(bean.getQuestionType()));
                                    l.setQuestionTypeName(bean.getQuestionTypeName());
                                    l.setQuestionTitle(bean.getQuestionTitle());
                                    l.setScore(Double.parseDouble(bean.getScore()));
                                    l.setIsSituation(bean.getIsSituation());
                                    SituationData s = new SituationData();
                                    s.setXrsid(bean.getSituationId());
                                    s.setContent(bean.getContent());
                                    l.setSituationData(s);
                                    l.setA(bean.getA());
                                    l.setB(bean.getB());
                                    l.setC(bean.getC());
                                    l.setD(bean.getD());
                                    l.setE(bean.getE());
                                    l.setObAnswer(bean.getStringAnswer());
                                    l.setSubAnswer(bean.getSubjectAnswer());
                                    l.setDifficulty(Integer.parseInt(bean.getDifficulty()));
                                    l.setAnsweredCount(Integer.parseInt(bean.getDidCount()));
                                    l.setCorrectRate(Integer.parseInt(bean.getCorrectRate()));
                                    l.setAnalyzeWord(bean.getAnalyzeWord() == null ? "" : bean.getAnalyzeWord());
                                    l.setCollectionState(0);
                                    iproblemList.add(l);
                                }
                                // Groups questions by type id; Collections.sort is stable, so
                                // questions of one type keep the server's order, e.g. types 3, 1,
                                // 3, 1 become 1, 1, 3, 3 with each pair in its original order.
                                Collections.sort(iproblemList, new Comparator<QuestionLib>() {
                                    @Override
                                    public int compare(QuestionLib o1, QuestionLib o2) {
                                        return o1.getQuestionTypeId().compareTo(o2.getQuestionTypeId());
                                    }
                                });
                                Intent inte = new Intent(QuestionTestPagerActivity.this, QuestionTheTestActivity.class);
                                Bundle bundle = new Bundle();  //通过Bundle对象存储需要传递的数据
                                // The whole list travels to the next screen inside the intent;
                                // iproblemList is an ArrayList, which implements Serializable, so
                                // the cast holds.
                                bundle.putSerializable("QuestionLibList", (Serializable) iproblemList);
                                inte.putExtras(bundle);
                                inte.putExtra("IsAnwer", 0);
                                inte.putExtra("SelectchapterId", SelectchapterId);
                                inte.putExtra("subcourseId", chapterid);
                                startActivity(inte);
                            } else {
                                BUG.showToast(listResp.message);
                            }
                        }
                        DialogUtil.dismissLoadingDialog();
                    }

                    @Override
                    public void onFailure(Call<QuestionlibListResponse> call, Throwable t) {
                        BUG.showToast("服务器异常，请稍后重试");
                        DialogUtil.dismissLoadingDialog();
                    }
                });
            }

            @Override
            public void clickNo(String yes, String yesd) {
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置为垂直布局，这也是默认的
        manager.setOrientation(OrientationHelper.VERTICAL);
        // Item changes do not resize the RecyclerView itself, and nested scrolling is off so it
        // does not take part in a parent's nested scroll.
        test_pager_RecyclerView.setHasFixedSize(true);
        test_pager_RecyclerView.setNestedScrollingEnabled(false);
        //设置布局管理器
        test_pager_RecyclerView.setLayoutManager(manager);
    }

    /**
     * Sets up the title and subject menu. Mode 5 loads its chapter list at once; the other modes
     * fetch when a subject is picked from the menu or when retry is tapped.
     */
    private void initData() {
        // Subjects cached in the application feed the drop-down menu; if none are cached, the menu
        // is never built.
        List<QuestionChapter> xrsSubjectList = DemoApplication.getInstance().getXRSSubjects();
        // Mode 1 hides the title bar view; mode 5 hides the subject selector because its chapters
        // load without a subject being picked.
        if (materiaProper == 1) {
            main_top_title.setText(DemoApplication.getContext().getString(R.string.question_bank));
            test_page_title_view.setVisibility(View.GONE);
        } else if (materiaProper == 2) {
            main_top_title.setText(DemoApplication.getContext().getString(R.string.paper_ccviewcontext));
        } else if (materiaProper == 3) {
            main_top_title.setText(DemoApplication.getContext().getString(R.string.paper_ytviewcontext));
        } else if (materiaProper == 5) {
            main_top_title.setText(DemoApplication.getContext().getString(R.string.paper_subject_practice));
            question_select_subject.setVisibility(View.GONE);
        }
        if (xrsSubjectList != null) {
            couiItemMenu = new XRSCourseItemMenu(this, xrsSubjectList, new XRSCourseItemMenu.SelectSubcourseListener() {
                @Override
                public void RefreshSelectSub(QuestionChapter bean) {
                    // Picking a subject stores its id for the paper request and reloads, e.g.
                    // picking a subject with id 12 sends 12 instead of the default -1.
                    SelectchapterId = bean.getId();
                    question_subject_name.setText("选择科目(" + bean.getName() + ")");
                    testpagerLoading();
                }

                @Override
                public void RefreshimgState() {

                }
            });
        }
        // Retry reruns the load for the current mode and the current SelectchapterId.
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                testpagerLoading();
            }
        });
        // Only mode 5 loads on open; the other modes start no request until a subject is picked or
        // retry is tapped.
        if (materiaProper == 5) {
            testpagerLoading();
        }
    }

    /**
     * 加载试卷题目
     */
    public void testpagerLoading() {
        // Drops the previous paper list before any request, so stale papers are not kept if the
        // new request fails.
        pagerlist = null;
        lohelper.ShowLoading();
        // Mode 5 requests the chapters of chapterid and lists them; every other mode goes through
        // getCourseNumList.
        if (materiaProper == 5) {  //优选试卷
            DemoApplication.getGsonApiService().getCourseByCourseId(chapterid).enqueue(new Callback<QuestionChapterResponse>() {
                @Override
                public void onResponse(Call<QuestionChapterResponse> call, Response<QuestionChapterResponse> response) {
                    QuestionChapterResponse obj = response.body();
                    if (obj != null) {
                        // Three outcomes: chapters listed, an empty-data message, or the error
                        // view for a missing body or a failed call, whose retry calls this method
                        // again.
                        if (obj.data != null && obj.data.size() > 0) {
                            final List<QuestionChapter> checList = obj.data;
                            pageListAdapter = new PageListAdapter(QuestionTestPagerActivity.this, materiaProper, null, -1, checList);
                            pageListAdapter.setConfirmClickListener(new PageListAdapter.SelfOnItemClick() {
                                @Override
                                public void ItemClick(int position) {
                                    //显示科目，传值
                                    SelectchapterId = checList.get(position).getId();
                                    // The tapped chapter's id is stored first because the pop-up's
                                    // confirm callback reads SelectchapterId to build the question
                                    // request.
                                    if (popChapterSelect != null) {
                                        popChapterSelect.showAsDropDown(test_page_title_view, checList.get(position).getName());
                                    }
                                }
                            });
                            test_pager_RecyclerView.setAdapter(pageListAdapter);
                            lohelper.HideLoading(View.GONE);
                        } else {
                            lohelper.ShowEmptyData("暂无试题！\n" + " 我们正在召唤外星导师来帮忙！");
                        }
                    } else {
                        lohelper.ShowError("");
                    }
                }

                @Override
                public void onFailure(Call<QuestionChapterResponse> call, Throwable t) {
                    lohelper.ShowError("");
                }
            });
        } else { //非优选试卷
            // With no connection the error view shows at once; with one, the paper type goes into
            // pMap: mode 1 gives PaperTypeId 1, mode 2 gives 4, and any other mode sends its own
            // number as materiaProper.
            if (EduolGetUtil.isNetWorkConnected(this)) {
                actionkey = BcdStatic.EduGetPaperBy;
                pMap = new HashMap<>();
                pMap.put("subcourseId", selectSubId);
                if (materiaProper == 1)
                    pMap.put("PaperTypeId", "1");
                else if (materiaProper == 2)
                    pMap.put("PaperTypeId", "4");
                else
                    pMap.put("materiaProper", "" + materiaProper);
                getCourseNumList();
            } else {//无网络
                lohelper.ShowError("");
            }
        }
    }

    /**
     * Fetches paper titles for SelectchapterId and the mode number and converts each into a Paper
     * for the list; tapping a paper opens the exam screen with that Paper and the chapter id, then
     * closes this screen.
     */
    private void getCourseNumList() {
        lohelper.ShowLoading();
        if (EduolGetUtil.isNetWorkConnected(this)) {
            DemoApplication.getGsonApiService().getPaperTitleList(SelectchapterId, String.valueOf(materiaProper)).enqueue(new Callback<PaperTitleListResponse>() {
                @Override
                public void onResponse(Call<PaperTitleListResponse> call, Response<PaperTitleListResponse> response) {
                    PaperTitleListResponse obj = response.body();
                    // A missing body, missing data or an empty list all show the same empty
                    // message; only a failed call shows the error view.
                    if (obj != null && obj.data != null && obj.data.size() > 0) {
                        List<PaperTitleList> datas = obj.data;
                        pagerlist = new ArrayList<>();
                        for (PaperTitleList s : datas) {
                            Paper pp = new Paper();
                            pp.setXrsid(s.getId());
                            pp.setXrscourseId(s.getCourseId());
                            pp.setPaperName(s.getPaperName());
                            pp.setXrspaperTypeId(s.getPaperType());
                            pp.setYear(s.getYear());
                            // Exam time, pass score, total score and taker count must be numeric
                            // strings, or Integer.parseInt throws NumberFormatException.
                            pp.setAnswerTime(Integer.parseInt(s.getExamTime()));
                            pp.setPassingScore(Integer.parseInt(s.getPassScore()));
                            pp.setAllScore(Integer.parseInt(s.getAllScore()));
                            pp.setDidUserCount(Integer.parseInt(s.getDidCount()));
                            pp.setIntroduction(s.getIntroduction());
                            pp.setMateriaProper(s.getLevel());
                            pagerlist.add(pp);
                        }
                        // Here the adapter gets the paper list and the chapter id, while mode 5
                        // passes null and a chapter list instead, so one adapter class serves both
                        // kinds of list.
                        pageListAdapter = new PageListAdapter(QuestionTestPagerActivity.this, materiaProper, pagerlist, SelectchapterId, null);
                        pageListAdapter.setStartOnItemClickListener(new PageListAdapter.StartOnItemClick() {
                            @Override
                            public void ItemClick(Paper p) {
                                startActivityForResult(new Intent(QuestionTestPagerActivity.this, QuestionTestInterfaceActivity_.class).putExtra("Paper", p).putExtra("SelectchapterId", SelectchapterId), 1);
                                finish();
                            }
                        });
                        test_pager_RecyclerView.setAdapter(pageListAdapter);
                        lohelper.HideLoading(View.GONE);
                    } else
                        lohelper.ShowEmptyData("暂无题目");
                }

                @Override
                public void onFailure(Call<PaperTitleListResponse> call, Throwable t) {
                    lohelper.ShowError("");
                }
            });
        } else {
            lohelper.ShowError("");
        }
    }

}
