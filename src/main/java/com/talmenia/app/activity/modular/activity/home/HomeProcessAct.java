/*
 * Shows the registration steps of the course passed in the "chaCourse" extra. init sets up the
 * WebView, loading helper and pop-up, then Prcocess requests the steps. The callback inflates one
 * numbered row per step, highlights the first row and loads its HTML into the WebView. A
 * ProcessClick on another row moves the highlight and loads that step's HTML. selperview holds the
 * highlighted row, and appSignFlows holds the step content, indexed by each row's id.
 */
package com.talmenia.app.activity.modular.activity.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.talmenia.app.R;
import com.talmenia.app.dao.IAppGuidMenu;
import com.talmenia.app.dao.impl.AppGuidMenuImpl;
import com.talmenia.app.entity.AppSignFlow;
import com.talmenia.app.entity.Course;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.ui.LoadingHelper;
import com.talmenia.app.util.ui.PopGg;
import com.talmenia.app.util.ui.XuePopWindows;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EActivity(R.layout.eduol_process)
public class HomeProcessAct extends Activity{
    @ViewById(R.id.process_web)WebView process_web;
    @ViewById(R.id.process_back)TextView login_back;
    @ViewById(R.id.main_top_title)          TextView main_top_title;
    @ViewById(R.id.main_top_advisory)       TextView main_top_advisory;
    @ViewById(R.id.process_img)             ImageView process_img;
    @ViewById(R.id.process_zx)TextView process_zx;
    @ViewById(R.id.process_sexl)TextView process_sexl;
    /**
     * Injected from the launching intent. Without it, Prcocess never sends a request.
     */
    @Extra("chaCourse")Course idCourse;

    WindowManager windowManager;
    LoadingHelper lohelper;
    LinearLayout process_item;
    /**
     * The highlighted step row. It stays null until the first successful response.
     */
    View selperview;
    private PopGg popGg;
    @StringRes(R.string.lg_loading)       String lg_loading;
    @StringRes(R.string.lg_failure)         String lgfailure;
    @StringRes(R.string.lg_success)         String lgsuccess;
    List<AppSignFlow> appSignFlows;
    Map<String,String> pMap = null;
    IAppGuidMenu iappMenu = new AppGuidMenuImpl();

    /**
     * Status 1 builds the step rows, 2000 shows an empty-data message, and anything else shows the
     * error view.
     */
    OkHttpClientManager.ResultCallback<String> resultCallback = new OkHttpClientManager.ResultCallback<String>(){
        @Override
        public void onError(Request request, Exception e) {
            lohelper.ShowError("");
        }

        @Override
        public void onResponse(String response) {
            if (response != null && !response.equals("")) {
                int r = EduolGetUtil.ReJsonStr(response);
                if (r==1){
                    appSignFlows =iappMenu.AppSignFlowList(EduolGetUtil.ReJsonVstr(response,"V"));
                    // Clears earlier rows so that a retry does not duplicate them, and so child
                    // positions again equal step indexes.
                    process_item.removeAllViews();
                    for (int i = 0; i < appSignFlows.size(); i++) {
                        LinearLayout process =  (LinearLayout) getLayoutInflater().inflate(R.layout.process_item,null);
                        TextView proitem_name = (TextView) process.findViewById(R.id.pcitem_name);
                        TextView pcitem_num= (TextView) process.findViewById(R.id.pcitem_num);
                        // Step numbers are 1-based: i = 0 shows "1".
                        pcitem_num.setText(""+(i+1));
                        proitem_name.setText(appSignFlows.get(i).getName());
                        // Weight 1.0 gives every row an equal share of the container's space.
                        LinearLayout.LayoutParams lp =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
                        process.setLayoutParams(lp);
                        // The first row starts highlighted, becomes selperview, and its content is
                        // shown at once.
                        if (i==0){
                            ((TextView) process.findViewById(R.id.pcitem_name)).setTextColor(getResources().getColor(R.color.edu_process_text));
                            ((TextView) process.findViewById(R.id.pcitem_num)).setTextColor(getResources().getColor(R.color.edu_process_text));
                            process.setBackgroundResource(R.drawable.process_item_delful);
                            selperview = process;
                            // Loads the step's HTML string with no base URL.
                            process_web.loadDataWithBaseURL(null, appSignFlows.get(i).getContent(), "text/html", "utf-8", null);
                        }
                        // The id equals the child position, which ProcessClick relies on to find
                        // and compare rows.
                        process.setId(i);
                        ProcessClick processClick = new ProcessClick(i);
                        process.setOnClickListener(processClick);
                        process_item.addView(process);
                    }
                    lohelper.HideLoading(View.GONE);
                } else if(r==2000){
                    lohelper.ShowEmptyData("即将发布");
                } else {
                    lohelper.ShowError("");
                }
            }else {
                lohelper.ShowError("");
            }
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    @AfterViews
    void init(){
        main_top_title.setText(R.string.home_content_registration_guide);
        main_top_advisory.setText(getString(R.string.course_slogan));
        main_top_advisory.setVisibility(View.VISIBLE);
        WebSettings webSettings = process_web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Lets step HTML run scripts and open windows. The custom client keeps link navigation
        // inside this WebView.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        process_web.setWebChromeClient(new WebChromeClient());
        process_web.setWebViewClient(new DemoWebViewClient());
        // 排版算法
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadsImagesAutomatically(true);

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        process_item = (LinearLayout) findViewById(R.id.process_item);
        lohelper = new LoadingHelper(this, findViewById(R.id.load_view));
        popGg = new PopGg(this,0);
        // A retry reruns the full request.
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                Prcocess();
            }
        });

        Prcocess();
    }

    @Click({R.id.main_top_back,R.id.main_top_advisory,R.id.process_sexl})
    void Clicked(View view){
        switch (view.getId()){
            case R.id.process_sexl:
                Popwind();
                break;
            case R.id.main_top_advisory:
                // Recreated if missing, so the contact pop-up is available even if init did not
                // create it.
                if (popGg==null){
                    popGg = new PopGg(this, 0);
                }
                popGg.showAsDropDown(view,getString(R.string.main_get_teacher_wechat));
                break;
            case R.id.main_top_back:
                finish();
                break;
        }
    }

    /**
     * Builds an XuePopWindows, anchored on the step row container.
     */
    public void Popwind(){
        new XuePopWindows(this , findViewById(R.id.process_item));
    }


    /**
     * Shows the error view first, so without a course or a network connection the screen stays in
     * that state. With both, it sends the request and switches to loading.
     */
    public void Prcocess( ){
        lohelper.ShowError("");
        pMap = new HashMap<>();
        if (idCourse!=null) {
            // For example, a course id of 7 is sent as courseId "7".
            pMap.put("courseId", idCourse.getId() + "");
            if (EduolGetUtil.isNetWorkConnected(this)) {
                iappMenu.AppGuidMethods(BcdStatic.EdProcess, pMap, resultCallback);
                lohelper.ShowLoading();
            }
        }
    }

    /**
     * Routes every link click back into the same WebView by loading it and returning true.
     */
    class  DemoWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
    /**
     * Bound to one row index, which is both the child position and the index into appSignFlows.
     */
    public class ProcessClick implements View.OnClickListener {
        int id = -1;
        public ProcessClick(int id) {
            this.id = id;
        }

        @Override
        public void onClick(View view) {
            // Does nothing until a response has highlighted the first row.
            if(selperview!=null){
                View views = HomeProcessAct.this.process_item.getChildAt(id);
                // Clicking the row that is already highlighted changes nothing.
                if(selperview.getId()!=views.getId()){
                    ((TextView)selperview.findViewById(R.id.pcitem_name)).setTextColor(getResources().getColor(R.color.white));
                    ((TextView)selperview.findViewById(R.id.pcitem_num)).setTextColor(getResources().getColor(R.color.white));
                    // Resets the old row to white text and the unselected background before the
                    // new row is highlighted.
                    selperview.setBackgroundResource(R.drawable.process_item_true);
                    // Shows the clicked step's HTML. appSignFlows must still match the current
                    // rows, which holds because rows are rebuilt on each response.
                    process_web.loadDataWithBaseURL(null, appSignFlows.get(id).getContent(), "text/html", "utf-8", null);
                    ((TextView)views.findViewById(R.id.pcitem_name)).setTextColor(getResources().getColor(R.color.edu_process_text));
                    ((TextView)views.findViewById(R.id.pcitem_num)).setTextColor(getResources().getColor(R.color.edu_process_text));
                    views.setBackgroundResource(R.drawable.process_item_delful);
                    selperview = views;

                }
            }
        }
    }






}
