/*
 * Shows one course's web page in a WebView, loading the address passed in the "Url" extra once the
 * views are bound. init configures the WebView, creates the LoadingHelper and then loads the page.
 * LoadUrl is the single loading path, used both for the first load and for the helper's retry
 * button. The back, teacher-contact and buy buttons are routed through Clicked by view id.
 */
package com.talmenia.app.activity.modular.activity.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.home.HomePrjectCourseMoreAct_;
import com.talmenia.app.hyprid.webview.MCWebViewClient;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.ui.LoadingHelper;
import com.talmenia.app.util.ui.PopGg;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@SuppressLint("SetJavaScriptEnabled")
@EActivity(R.layout.hd_course_details_prj)
public class PersonalCourseDetailsHd extends Activity {

    /**
     * Both fields are bound by view id before init runs, so they are null until the layout has
     * been set.
     */
    @ViewById(R.id.hd_course_details_wv1) WebView wv1;
    @ViewById(R.id.hd_course_details_loading) RelativeLayout web_loading;

    /**
     * Filled from the "Url" extra; if the extra is absent it stays null and LoadUrl skips loading.
     */
    @Extra("Url") String url;
    @Extra("Id") String Id;

    private LoadingHelper lohelper;
    private PopGg popGg;


    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @AfterViews
    void init() {
        // Order matters: initView must create lohelper before initData calls LoadUrl, which uses
        // it, and the client must be installed before the first load.
        initWebView();
        initView();
        initData();
    }

    @Click({R.id.hd_course_details_back, R.id.hd_course_details_buy, R.id.hd_course_details_wechat})
    void Clicked(View v) {
        switch (v.getId()) {
            case R.id.hd_course_details_back:
                finish();
                break;
            case R.id.hd_course_details_wechat:
                // A new popup is built on each tap and dropped down under the tapped button.
                popGg = new PopGg(PersonalCourseDetailsHd.this, 0);
                popGg.showAsDropDown(v, getString(R.string.main_get_teacher_wechat));
                break;
            case R.id.hd_course_details_buy:
                startActivity(new Intent(this, HomePrjectCourseMoreAct_.class));
                break;
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView after the activity is torn down; nothing may call wv1 afterwards,
        // including a late retry.
        wv1.destroy();
    }

    private void initWebView() {

        WebSettings webSettings = wv1.getSettings();
        // Clearing with true also drops disk-cached files, so every opening of the screen fetches
        // the page fresh.
        wv1.clearCache(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);

        // Lets page media start playing without a user tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);

        wv1.setWebChromeClient(new WebChromeClient());
        // The client receives the web_loading overlay, which LoadUrl makes visible just before
        // each load.
        wv1.setWebViewClient(new MCWebViewClient(PersonalCourseDetailsHd.this, web_loading));

    }

    private void initView() {

        lohelper = new LoadingHelper(PersonalCourseDetailsHd.this, findViewById(R.id.load_view));

        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                LoadUrl(url);
            }
        });
    }


    private void initData() {
        LoadUrl(url);
    }


    /**
     * 加载url的方法
     *
     * @param url
     */
    public void LoadUrl(String url) {
        // Online, the helper's error view is hidden and the page loads. Offline, the helper shows
        // the no-internet message, whose retry calls LoadUrl again.
        if (EduolGetUtil.isNetWorkConnected(this)) {
            lohelper.HideLoading(View.GONE);
            // A null WebView or a null or empty url loads nothing and leaves the overlay hidden.
            if (wv1 != null && !TextUtils.isEmpty(url)) {
                web_loading.setVisibility(View.VISIBLE);
                wv1.loadUrl(url);
            }
        } else {
            lohelper.ShowLoading();
            lohelper.ShowErrors(getString(R.string.main_no_internet));
        }

    }

}
