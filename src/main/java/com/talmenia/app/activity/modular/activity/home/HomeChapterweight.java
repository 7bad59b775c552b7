/*
 * Screen that shows one subcourse's exam syllabus or chapter weights as HTML, chosen by the
 * "Weightoutline" extra (1 and 2 respectively). The "chaCourse" extra's child courses fill a
 * dropdown menu. Picking an entry records it, updates the label and calls Weightoutline, which
 * posts its id through IAppGuidMenu. resultCallback parses the reply, loads the matching HTML
 * field into the WebView and moves LoadingHelper between its loading, error, empty and content
 * states. The subclass HomeChapterweight_ fills in the views and extras and then calls init.
 */
package com.talmenia.app.activity.modular.activity.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.talmenia.app.R;
import com.talmenia.app.dao.IAppGuidMenu;
import com.talmenia.app.dao.impl.AppGuidMenuImpl;
import com.talmenia.app.entity.Course;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.ui.CourseItemMenu;
import com.talmenia.app.util.ui.LoadingHelper;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.eduol_weightoutline)
public class HomeChapterweight extends Activity {
    @ViewById(R.id.edu_weighweb) WebView  edu_weighweb;
    @ViewById(R.id.edu_weightxt) TextView edu_weightxt;

    @ViewById(R.id.main_top_title)TextView main_top_title;
    @ViewById(R.id.home_chapter_subject_name)TextView home_chapter_subject_name;
    @ViewById(R.id.home_chapter_select_subject)LinearLayout home_chapter_select_subject;
    /**
     * Stays null when the course or its children list is missing; Clicked checks for that before
     * opening the menu.
     */
    CourseItemMenu couiItemMenu;
    //二级子课程
    Course subidCourse;

    @Extra("chaCourse") Course idCourse;
    //1：考试大纲，2：章节权重
    @Extra("Weightoutline") int weightoutline;

    LoadingHelper lohelper;
    /**
     * Rebuilt on every Weightoutline call, so it only ever holds the current subcourseId.
     */
    Map<String,String>pMap=null;
    IAppGuidMenu iappMenu=new AppGuidMenuImpl();
    @SuppressLint("SetJavaScriptEnabled")
    @AfterViews void init(){
        // Lets the text view scroll its own content without an enclosing ScrollView.
        edu_weightxt.setMovementMethod(ScrollingMovementMethod.getInstance());
        lohelper = new LoadingHelper(this, findViewById(R.id.load_view));
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                // Retry sends the request again for the subcourse picked last from the menu.
                Weightoutline(subidCourse.getId());
            }
        });
        //设置传递过来的标题
        if(weightoutline==1){
            main_top_title.setText(getString(R.string.home_content_exam_outline));
        }else if(weightoutline==2){
            main_top_title.setText(getString(R.string.home_content_section_weights));
        }

        WebSettings webSettings = edu_weighweb.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        edu_weighweb.setWebChromeClient(new WebChromeClient());
        // DemoWebViewClient keeps followed links inside this WebView.
        edu_weighweb.setWebViewClient(new DemoWebViewClient());
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//该语句应该能够避免重排版，应该可以消除浏览器页面布局混乱的问题
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // The menu is built only when child courses exist; each pick both relabels the header and
        // requests new content.
        if(idCourse!=null&&idCourse.getChildrens()!=null){
            couiItemMenu=new CourseItemMenu(this, idCourse.getChildrens(), new CourseItemMenu.SelectSubcourseListener() {
                @Override
                public void RefreshSelectSub(Course idCourse1) {
                    subidCourse=idCourse1;
                    // A trailing space is appended to the name.
                    home_chapter_subject_name.setText(idCourse1.getName()+" ");
                    Weightoutline(idCourse1.getId());
                }
                @Override
                public void RefreshimgState() {

                }
            });
        }
    }
    @Click({R.id.main_top_back, R.id.home_chapter_select_subject})
    void Clicked(View v){
        switch (v.getId()){
            case R.id.main_top_back://返回主界面
                finish();
                break;
            case R.id.home_chapter_select_subject://点击切换课程
                if (couiItemMenu != null) {
                    couiItemMenu.showAsDropDown(home_chapter_select_subject);
                }
                break;
        }
    }
    /**
     * 根据二级科目的id请求数据，获取到相对科目大纲或者章节权重的数据
     * @param examid
     */
    public void Weightoutline(int examid){
        // Shows the error state first, which ShowLoading replaces only when a request is actually
        // sent. With id 0 or no network, the error view and its retry stay on screen.
        lohelper.ShowError("");
        pMap=new HashMap<String,String>();
        if(examid!=0) {
            pMap.put("subcourseId", "" + examid);
            if (EduolGetUtil.isNetWorkConnected(this)) {
                iappMenu.AppGuidMethods(BcdStatic.EdChapterweight, pMap, resultCallback);
                lohelper.ShowLoading();
            }
        }
    }
    OkHttpClientManager.ResultCallback<String> resultCallback=new OkHttpClientManager.ResultCallback<String>() {
        @Override
        public void onError(Request request, Exception e) {
            lohelper.ShowError("");
        }

        @Override
        public void onResponse(String response) {
            // ReJsonStr classifies the reply: 1 means data, which is parsed and shown; 2000 means
            // empty, which shows the placeholder text. Any other code leaves the loading view as
            // it is.
            if (null != response && !response.equals("")) {
                //验证服务端返回数据类型
                int rest = EduolGetUtil.ReJsonStr(response);
                if (rest == 1) {
                    try {
                        //1.解析返回数据
                        JSONObject jsds=new JSONObject(EduolGetUtil.ReJsonVtr(response));
                        //2.加载数据
                        if(weightoutline==1){
                            // A null base URL is passed, and the string under "examSyllabus" (or
                            // "chapterWeight" below) is the page. A missing key throws
                            // JSONException, which the catch turns into the error state.
                            edu_weighweb.loadDataWithBaseURL(null,jsds.getString("examSyllabus"),"text/html", "utf-8", null);
                        }else if(weightoutline==2){
                            edu_weighweb.loadDataWithBaseURL(null,jsds.getString("chapterWeight"),"text/html", "utf-8", null);
                        }
                    } catch (JSONException e) {
                        // A parse error is printed and the error state is shown with retry.
                        e.printStackTrace();
                        lohelper.ShowError("");
                        return;
                    }
                    //显示请求成功进入页面状态
                    lohelper.HideLoading(View.GONE);
                }else if(rest==2000){
                    //显示请求失败数据为空状态码
                    lohelper.ShowEmptyData("亲！我们还在完善！");
                }
            } else {
                //错误状态
                lohelper.ShowError("");
            }
        }
    };
    /**
     * Loads every clicked URL in the same view and returns true, so navigation is handled here
     * rather than handed to another app.
     */
    class DemoWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
