/*
 * Shows a web page from the Url extra in a WebView, with a title bar, share button and back
 * navigation. The page can start course purchases because JavaScript is enabled and a
 * MyJavaScriptInterface is bound under the name "android". Setup runs in init once views are
 * bound: EventBus registration, WebView configuration, the share popup and loading helper, and
 * then the title and first load. EventBus messages decide how the screen is left. A refresh event
 * steps the WebView back or closes the activity after a delay, and a payment-success event
 * refreshes login state, closes course screens and closes this one. onDestroy clears pending
 * messages, destroys the WebView and unregisters from EventBus.
 */
package com.talmenia.app.hyprid.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.UrActivityManager;
import com.talmenia.app.activity.indexview.SharePop;
import com.talmenia.app.activity.modular.activity.course.CourseVideoDetailAct;
import com.talmenia.app.activity.modular.activity.course.CoursedetailsAct;
import com.talmenia.app.activity.modular.adapter.home.CourestjListFgmtAdt;
import com.talmenia.app.dao.OnRefreshView;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.hyprid.js.MyJavaScriptInterface;
import com.talmenia.app.hyprid.webview.MCWebViewClient;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.ui.LoadingHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("SetJavaScriptEnabled")
@EActivity(R.layout.hd_details)
public class DetailsHd extends Activity {
    private Context mContext;
    /**
     * Loaded on start and reused by the retry button and the share popup.
     */
    @Extra("Url")
    String url;
    /**
     * When non-empty, a refresh event closes the activity instead of stepping back in the page
     * history.
     */
    @Extra("wechat")
    String wechat;
    @Extra("ShareCon")
    String sharecon;
    @Extra("ShareTle")
    String sharetle;
    @Extra("Title")
    String title;
    @ViewById(R.id.hd_details_wv1)
    WebView wv1;
    @ViewById(R.id.hd_details_title)
    TextView ag_topname;
    @ViewById(R.id.ag_view)
    View ag_view;
    @ViewById(R.id.hd_details_share)
    TextView web_share;
    @ViewById(R.id.hd_details_loading)
    RelativeLayout web_loading;
    private LoadingHelper lohelper;
    private SharePop shPop;
    /**
     * Calls are ordered: the WebView is configured before anything loads, and initView creates
     * lohelper before initData reaches LoadUrl, which uses it.
     */
    @SuppressLint("JavascriptInterface")
    @AfterViews
    void init() {
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated init from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mContext = this;
        initWebView();
        initView();
        initData();

    }
    @Click({R.id.ag_back, R.id.hd_details_share})
    void Clicked(View v) {
        switch (v.getId()) {
            case R.id.hd_details_share:
                // Shares the current url with fixed title and content strings; the ShareCon and
                // ShareTle extras are not used here.
                shPop.showAsDropDown(v, getResources().getString(R.string.index_share_title),url, getResources().getString(R.string.index_share_content),null);
                break;
            case R.id.ag_back:
                this.finish();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page history; returning true consumes the key, so the default
        // handling does not run as well.
        if (keyCode == event.KEYCODE_BACK) {
            if (wv1.canGoBack()) {
                wv1.goBack();
            } else {
                this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the Umeng share SDK so share flows started from the popup receive
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed refresh message so it cannot reach the WebView after it has been
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        wv1.destroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Created during activity construction without a Looper argument, so it binds to the main
     * thread, and messages sent from the worker thread are handled on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (TextUtils.isEmpty(wechat)) {
                if (wv1.canGoBack()) {
                    wv1.goBack();
                }
            } else {
                DetailsHd.this.finish();
            }

        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getEventType() != null && BcdStatic.EVENTBUS_TYPE_REFRESH.equals(messageEvent.getEventType())) {
            // The thread only queues the message and ends; the handler's looper applies the delay.
            // An event at time t leads to handleMessage at about t plus 3000 ms.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    handler.sendMessageDelayed(new Message(), 3000);
                }
            }).start();
        } else if (messageEvent.getEventType() != null && BcdStatic.WECHAT_PAY_SUCCEED.equals(messageEvent.getEventType())) {
            // Login data is reloaded first; the course screens are closed only in the callback,
            // once that reload reports back.
            EduolGetUtil.Loaginload(this, new OnRefreshView() {
                @Override
                public void RefreshView() {
                    BUG.showToast("支付成功");
                    UrActivityManager.getInstance().finishActivity(CoursedetailsAct.class);
                    UrActivityManager.getInstance().finishActivity(CourestjListFgmtAdt.class);
                    UrActivityManager.getInstance().finishActivity(CourseVideoDetailAct.class);
                    UrActivityManager.getInstance().finishActivity(CoursedetailsAct.class);
                    finish();
                }
            });
        }

    }

    private void initWebView() {
        WebSettings settings = wv1.getSettings();
        // Passing true also clears the disk cache, so the page is fetched fresh.
        wv1.clearCache(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadsImagesAutomatically(true);//支持自动加载图片
        settings.setLoadsImagesAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        wv1.setWebChromeClient(new WebChromeClient());
        // The client receives the overlay that LoadUrl makes visible before each load.
        wv1.setWebViewClient(new MCWebViewClient(this, web_loading));
        // Page scripts reach toBuyCourse through window.android.
        wv1.addJavascriptInterface(new MyJavaScriptInterface(this), "android");
    }

    private void initView() {
        shPop = new SharePop(this);
        lohelper = new LoadingHelper(this, findViewById(R.id.load_view));
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                // Retry reloads the same url and checks the network again.
                LoadUrl(url);
            }
        });

    }

    private void initData() {
        if (TextUtils.isEmpty(title)) {
            title = DemoApplication.getContext().getString(R.string.hd_details_title);
        }
        ag_topname.setText(title);
        LoadUrl(url);
    }

    /**
     * When online, the error view is hidden, and a load starts only if url is non-empty; an empty
     * url leaves the page blank. When offline, the error view with the retry button is shown
     * instead.
     */
    public void LoadUrl(String url) {
        if (EduolGetUtil.isNetWorkConnected(this)) {
            lohelper.HideLoading(View.GONE);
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
