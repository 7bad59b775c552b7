/*
 * Shows a paged list of test records (Report objects) with pull-to-refresh and load-more, and
 * loads each page from the local database or from the server. RecordList picks the source using
 * DemoApplication's offline check. Both paths fill the shared reports list behind the
 * RecordListAdt adapter: the first non-empty page creates the adapter, and later pages update it.
 * pageIndexs, reports, myadt and dotypeid are shared by the refresh handlers, the two drop-down
 * menus, the retry button and the network callback. init must run after the views are bound,
 * because initData uses the refresh layout that initView looks up.
 */
package com.talmenia.app.activity.modular.activity.question;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.indexview.MyListView;
import com.talmenia.app.adt.RecordListAdt;
import com.talmenia.app.dao.IProblem;
import com.talmenia.app.dao.impl.ProblemImpl;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.Report;
import com.talmenia.app.greendao.util.UserPaperDaoUtils;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.listview.PullToRefreshLayout;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.StaticUtils;
import com.talmenia.app.util.ui.CourseItemMenu;
import com.talmenia.app.util.ui.CourseItemMenuType;
import com.talmenia.app.util.ui.LoadingHelper;
import com.talmenia.app.util.ui.PopGg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 *    作用：测试记录
 */
@EActivity(R.layout.question_record_activity)
public class QuestionRecordActivity extends Activity{
    /**
     * Not bound by annotation: initView looks it up, so it stays null until init runs.
     */
    PullToRefreshLayout waterdrop_refresh_view_o;
    @ViewById(R.id.waterdrop_mylistview_o)
    MyListView waterdrop_mylistview_o;

    @ViewById(R.id.question_record_select_subject_img)
    ImageView question_record_select_subject_img;
    @ViewById(R.id.question_record_select_type_img)
    ImageView question_record_select_type_img;

    @Extra("SubId")
    int idCourse;         //科目id

    @Extra("Courses")
    Course course;        //章节

    /**
     * Sent to the server as doTypeId and passed to the local query; the type menu sets it to 1 or
     * 3.
     */
    @Extra("Dotypeid")
    int dotypeid;        //题类型

    @Extra("chaCourse")
    Course allCourse;

    /**
     * Must be null or a decimal integer string, because RecordList passes it through
     * Integer.parseInt for the offline check; elsewhere null becomes an empty string.
     */
    @Extra("selectSubId")
    String selectSubId;

    /**
     * Created on the first non-empty page and reused after that; whether it is null decides
     * between building a new list and updating the current one.
     */
    RecordListAdt myadt;

    //显示广告
    private PopGg popGg;

    CourseItemMenu couiItemMenu; //科目
    CourseItemMenuType courseItemMenuType; //类型

    LoadingHelper lohelper;

    @ViewById(R.id.question_record_select_type_name)
    TextView question_record_select_type_name;

    @ViewById(R.id.main_top_title)
    TextView main_top_title;

    @ViewById(R.id.main_top_advisory)
    TextView main_top_advisory;

    @ViewById(R.id.question_record_subject_name)
    TextView question_record_subject_name;

    /**
     * Rebuilt for every network request.
     */
    Map<String, String> pMap = null;

    String actionkey;
    IProblem iproblem = new ProblemImpl();

    /**
     * Runs once the views are bound; initView has to come first because initData registers
     * listeners on the layout it finds.
     */
    @AfterViews
    void init(){
        this.initView();
        this.initData();

    }
    /**
     * 事件模块
     * @param v
     */

    @Click({R.id.main_top_back,R.id.question_record_select_subject,
            R.id.question_record_select_type,R.id.main_top_advisory})
    void clicked(View v){
        if(v.getId() == R.id.main_top_back){
            this.finish();
        }//选择科目
        else if(v.getId() == R.id.question_record_select_subject){

        }//选择类别
        else if(v.getId() == R.id.question_record_select_type){
            // The type menu exists only when allCourse had children, so without it this tap does
            // nothing.
            if(this.courseItemMenuType !=null){
                this.courseItemMenuType.showAsDropDown(v);
                // Swaps the arrow icon while the menu is shown; the menu's RefreshimgState
                // callback sets it back to question_select_more.
                StaticUtils.setImageDrawabltwo(question_record_select_type_img,R.drawable.question_select_back, R.drawable.question_select_more);

            } //获取老师微信
        }else if(v.getId() == R.id.main_top_advisory){
            // initData already creates it, so this only matters for a tap before init.
            if(popGg==null){
                this.popGg =new PopGg(this,1);
            }
            popGg.showAsDropDown(v,getString(R.string.main_get_teacher_wechat));

        }
    }
    /**
     * 初始化控件
     */

    private void initView(){
        this.waterdrop_refresh_view_o=(PullToRefreshLayout)findViewById(R.id.waterdrop_refresh_view_o);
    }

    private void initData(){
        this.popGg =new PopGg(this,1);
        this.waterdrop_refresh_view_o.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The Handler is created on the UI thread, so the reload runs there after the 1000
                // ms delay.
                new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        // Refresh restarts at page 1 and empties the list first, so the network
                        // callback's append rebuilds the list from the first page.
                        pageIndexs = 1;
                        if(reports!=null){
                            reports.clear();
                        }
                        RecordList(pageIndexs);
                        // Called right after the load starts, not when its result arrives, since
                        // the network load is asynchronous.
                        waterdrop_refresh_view_o.refreshFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        //这里加载load的更多内容，及实现刷新
                        pageIndexs++;
                        // Asks for the next page; pageIndexs has already been raised even if that
                        // page turns out empty.
                        RecordList(pageIndexs);
                        waterdrop_refresh_view_o.loadmoreFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });

        // Retry reloads the current page, not page 1.
        this.lohelper=new LoadingHelper(this,findViewById(R.id.load_view));
        this.lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                //显示Error之后，重新点击重新刷新
                lohelper.ShowLoading();
                RecordList(pageIndexs);
            }
        });

        main_top_title.setText(DemoApplication.getContext().getString(R.string.question_problem_record));
        // Type names in menu order; the type listener maps name1 to dotypeid 1 and any other name
        // to 3.
        List<String> list = new ArrayList<>();
        list.add(DemoApplication.getContext().getString(R.string.question_study_history_type_name2));
        list.add(DemoApplication.getContext().getString(R.string.question_study_history_type_name1));

        // Menus are built only when allCourse has children; in this branch no load starts here,
        // and the list is first filled by a menu choice or a pull.
        if(allCourse !=null &&allCourse.getChildrens()!=null){
        //加载科目
        this.couiItemMenu =new CourseItemMenu(this, allCourse.getChildrens(), new CourseItemMenu.SelectSubcourseListener() {
            @Override
            public void RefreshSelectSub(Course course) {

            // A new subject restarts paging from an empty list on page 1.
            if(reports!=null && reports.size()>0){
                reports.clear();
            }
            pageIndexs = 1;
            idCourse = course.getId();
            question_record_subject_name.setText(course.getName());
            lohelper.ShowLoading();
            RecordList(pageIndexs);
            }

            @Override
            public void RefreshimgState() {
                    StaticUtils.setImageDrawablone(question_record_select_subject_img,R.drawable.question_select_more);
            }
        });
        //加载类型
        this.courseItemMenuType =new CourseItemMenuType(this,list, new CourseItemMenuType.SelectTypeListener() {
            @Override
            public void RefreshSelectType(String typeName) {
                if(reports!=null && reports.size()>0){
                    reports.clear();
                }
                pageIndexs = 1;
                question_record_select_type_name.setText(typeName);
                // Example: picking the name2 entry fails the equals test, so dotypeid becomes 3.
                if(!typeName.isEmpty() && DemoApplication.getInstance().getString(R.string.question_study_history_type_name1).equals(typeName)){
                    dotypeid = 1;
                }else {
                    dotypeid = 3;
                }
                RecordList(pageIndexs);
            }

            @Override
            public void RefreshimgState() {
                    StaticUtils.setImageDrawablone(question_record_select_type_img, R.drawable.question_select_more);
            }
        });
        }else {
            // Without menus the first page loads straight away.
            lohelper.ShowLoading();

            RecordList(pageIndexs);
        }
    }

    //请求列表
    List<Report> reports;
    /**
     * One-based page number shared by refresh, load-more, retry and the network callback.
     */
    private int pageIndexs = 1;

    /**
     * The parameter hides the field, so the page asked for is whatever the caller passes; the
     * network callback later reads the field instead.
     */
    public void RecordList(int pageIndexs){
        // The offline check gets the numeric subject id, or null when none was given.
        if (DemoApplication.getInstance().isOffline(selectSubId==null?null:Integer.parseInt(selectSubId))){
            if (myadt!=null){


                // With an adapter already set, the queried page replaces the list contents rather
                // than being appended, so offline load-more shows only the newest page.
                List<Report> f2= new UserPaperDaoUtils().queryReports(selectSubId==null?"":selectSubId,course==null?0:course.getId(),dotypeid,pageIndexs);
                if (f2!=null && f2.size()>0){
                    if(reports==null){
                        reports=new ArrayList<>();
                    }
                    reports.clear();
                    reports.addAll(f2);
                    myadt.notifyDataSetChanged();
                    lohelper.HideLoading(View.GONE);
                }else {
                    // An empty later page only shows a toast; an empty first page shows the
                    // empty-data view.
                    if(pageIndexs>1){
                        BUG.showToast(getString(R.string.refresh_nomore));
                    }else {
                        // 显示空数据
                        lohelper.ShowEmptyData("oh! No,暂无数据");
                    }
                }


            }else {
                    // First offline load: the query result itself becomes reports, and a new
                    // adapter is built from it.
                    reports = new UserPaperDaoUtils().queryReports(selectSubId==null?"":selectSubId,course==null?0:course.getId(),dotypeid,pageIndexs);
                if (reports!=null && reports.size()>0){
                    myadt=new RecordListAdt(this,reports,null);
                    waterdrop_mylistview_o.setAdapter(myadt);
                    lohelper.HideLoading(View.GONE);
                }else {
                    if(pageIndexs>1){
                        BUG.showToast(getString(R.string.refresh_nomore));
                    }else {
                        // 显示空数据
                        lohelper.ShowEmptyData("oh! No,暂无数据");
                    }
                }
            }
        }else {
            this.actionkey= BcdStatic.EduGetAllBy;
            pMap = new HashMap<String, String>();
            // subcourseId is always sent, as an empty string when unset; chapterId is sent only
            // when a chapter Course was passed in.
            pMap.put("subcourseId",selectSubId==null?"":selectSubId);
            pMap.put("doTypeId",""+dotypeid);
            pMap.put("pageIndex",String.valueOf(pageIndexs));
            if(course!=null){
                pMap.put("chapterId",""+course.getId());
            }
            // Without a connection no request is made, and the error view offers retry.
            if(EduolGetUtil.isNetWorkConnected(this)){
                iproblem.ProblemMethods(BcdStatic.EdugGetPaperReport, pMap, this.resultCallback);
            }else {
                //加载错误
                lohelper.ShowError("");
            }
        }
    }

    /**
     * Handles the network reply. It reads the field pageIndexs, which matches the requested page
     * as long as callers pass the field.
     */
    OkHttpClientManager.ResultCallback resultCallback=new OkHttpClientManager.ResultCallback<String>(){

        @Override
        public void onError(Request request, Exception e) {
            //加载错误
            lohelper.ShowError("");
        }

        @Override
        public void onResponse(String response) {
            if(response!=null && !response.equals("")){
                // ReJsonStr yields a status code: 1 is handled as data and 2000 as no records; any
                // other code leaves the views as they are.
                int res= EduolGetUtil.ReJsonStr(response);
                if(res==1){
                    // An adapter already exists, so the page is appended and load-more grows the
                    // list.
                    if(myadt!=null){
                        List<Report> ls=iproblem.Reportpot(EduolGetUtil.ReJsonVtr(response),false);
                        if (ls!=null && ls.size()>0){
                            if(reports==null){
                                reports=new ArrayList<>();
                            }
                            reports.addAll(ls);
                            myadt.notifyDataSetChanged();
                        } else {
                            BUG.showToast(getString(R.string.refresh_nomore));
                        }
                        //隐藏加载
                        lohelper.HideLoading(View.GONE);
                    } else {
                        // First page: the parsed list becomes reports, and a new adapter is built
                        // from it.
                        reports=iproblem.Reportpot(EduolGetUtil.ReJsonVtr(response),false);
                        myadt=new RecordListAdt(QuestionRecordActivity.this,reports,null);
                        waterdrop_mylistview_o.setAdapter(myadt);
                        //隐藏加载
                        lohelper.HideLoading(View.GONE);
                    }

                } else if(res==2000){

                    // Reads the field, so an empty load-more page gives a toast and an empty first
                    // page shows the empty-data view.
                    if(pageIndexs>1){
                        BUG.showToast(getString(R.string.refresh_nomore));
                    }else {
                        // 显示空数据
                        lohelper.ShowEmptyData("oh! No,暂无数据");
                    }
                }
            } else {
                // A null or empty body is treated as a load error.
                lohelper.ShowError("");
            }
        }
    };




}
