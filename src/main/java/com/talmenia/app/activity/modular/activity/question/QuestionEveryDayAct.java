/*
 * Daily practice screen: once views are bound it sets the title and shows the advisory button.
 * When a course with children was passed in, it also requests the day's questions for that course
 * id. ChallengepagerLoading shows the loading view and sends the request. resultCallback then
 * fills the list through EverydayListAdt or switches the loading helper to an error or empty
 * state. The same load is rerun from the retry button and when a result with request code 9
 * returns.
 */
package com.talmenia.app.activity.modular.activity.question;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.umeng.socialize.UMShareAPI;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.challenge.EverydayListAdt;
import com.talmenia.app.dao.IProblem;
import com.talmenia.app.dao.impl.ProblemImpl;
import com.talmenia.app.entity.AppDailyPractice;
import com.talmenia.app.entity.Course;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.ui.LoadingHelper;
import com.talmenia.app.util.ui.PopGg;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 每日一练页面
 */
@EActivity(R.layout.eduol_everday)
public class QuestionEveryDayAct extends Activity {

    /**
     * Read from the chaCourse extra; it is null when absent, which blocks the initial load and
     * makes any later request use course id 0.
     */
    @Extra("chaCourse")
    Course allCourse;//课程

    @ViewById(R.id.main_top_title)
    TextView main_top_title;//标题内容

    @ViewById(R.id.main_top_advisory)
    TextView every_shamain_top_advisoryre;//点击浮窗

    @ViewById(R.id.every_listview)
    ListView every_listview;//ListView列表

    /**
     * Request parameters, rebuilt on every load.
     */
    Map<String, String> pMap = null;

    /**
     * Cleared at the start of each load and filled only by a parsed response.
     */
    List<AppDailyPractice> dPractslist;

    IProblem iproblem = new ProblemImpl();

    /**
     * Created in initData; every load and callback path uses it, so no load may start before
     * initData has run.
     */
    LoadingHelper lohelper;

    /**
     * Created on the first advisory tap and reused afterwards.
     */
    private PopGg popGg;//微信弹出框

    @AfterViews
    void init() {
        // initView runs before initData; both rely on view fields that are already bound.
        initView();
        initData();
    }

    @Click({R.id.main_top_back, R.id.main_top_advisory})
    void clicked(View view) {
        switch (view.getId()) {
            case R.id.main_top_back:
                finish();
                break;
            case R.id.main_top_advisory:
                if (popGg == null) {
                    popGg = new PopGg(this, 1);
                }
                // Shows the popup anchored below the tapped view, passing it the teacher WeChat
                // string.
                popGg.showAsDropDown(view, getString(R.string.main_get_teacher_wechat));
                break;
            default:
                break;
        }
    }

    private void initView() {
        main_top_title.setText(R.string.everyday_exercise);
    }

    private void initData() {
        lohelper = new LoadingHelper(this, findViewById(R.id.load_view));
        every_shamain_top_advisoryre.setVisibility(View.VISIBLE);
        // Retry reruns the same load with the current course.
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                ChallengepagerLoading();
            }
        });
        // The initial load starts only when a course with a non-null child list was passed;
        // otherwise no request is made here.
        if (allCourse != null && allCourse.getChildrens() != null) {
            ChallengepagerLoading();
        }
    }

    /**
     * 每日一练
     */
    public void ChallengepagerLoading() {
        pMap = new HashMap<>();
        dPractslist = null;
        // The course id is sent as text and defaults to 0 when there is no course: id 15 gives
        // courseId=15, and no course gives courseId=0.
        int vctemp=0;
        if(allCourse!=null){
            vctemp=allCourse.getId();
        }
        pMap.put("courseId", vctemp+"");
        lohelper.ShowLoading();
        // When offline, the request is skipped and the error view is shown with an empty message;
        // the loading view was shown just before in either case.
        if (EduolGetUtil.isNetWorkConnected(this))
            iproblem.ProblemMethods(BcdStatic.EduDayList, pMap, resultCallback);
        else
            lohelper.ShowError("");
    }

    OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>() {
        @Override
        public void onError(Request request, Exception e) {
            lohelper.ShowError("");
        }
        // Outcome by case: a null or empty body gives the error view. A body whose ReJsonStr code
        // is not 1 gives the empty-data message, and so does code 1 with a list that parses to
        // null. A non-null list, even an empty one, is set as the adapter and the loading view is
        // hidden.
        @Override
        public void onResponse(String response) {
            if (response != null && !response.equals("")) {
                String ResponseStr = response + "";
                int retype = EduolGetUtil.ReJsonStr(ResponseStr);
                if (retype == 1) {
                    dPractslist = iproblem.AppDayslist(response, true);
                    if (dPractslist != null) {
                        EverydayListAdt dayadt = new EverydayListAdt(QuestionEveryDayAct.this, dPractslist);
                        every_listview.setAdapter(dayadt);
                        every_listview.setDividerHeight(0);
                        lohelper.HideLoading(View.GONE);
                    } else {
                        lohelper.ShowEmptyData("暂无试题！\n 我们正在召唤外星导师来帮忙！");
                    }
                } else {
                    lohelper.ShowEmptyData("暂无试题！\n 我们正在召唤外星导师来帮忙！");
                }
            } else {
                lohelper.ShowError("");
            }
        }
    };

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SaveProblem entry is cleared on every result, whatever the request code.
        DemoApplication.getInstance().Clearn("SaveProblem");
        if (requestCode == 9) {
            ChallengepagerLoading();
        }
        // Results are also passed to the share library so its own flows can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
