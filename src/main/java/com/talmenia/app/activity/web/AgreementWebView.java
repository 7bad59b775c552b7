/*
 * Shows a web page in a WebView and handles its back and share buttons. The URL comes from the
 * "Url" extra, or from a string resource when that extra is null. The views and the extras are
 * injected into the annotated fields before init runs, so init can read url. The web_share click
 * fills the Title, TargetUrl and Mediaurl fields from an AppNews or a JPush extra. The
 * ag_live_share click asks LookLive for a live URL and stores it in url.
 */
package com.talmenia.app.activity.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.umeng.socialize.UMShareAPI;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.entity.AppNews;
import com.talmenia.app.entity.JPush;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * The subclass sets this layout as the content view and fills the annotated fields below before
 * init is called.
 */
@EActivity(R.layout.eduol_agreement_view)
@SuppressLint("SetJavaScriptEnabled")
public class AgreementWebView extends Activity {
	@ViewById(R.id.ag_back)
	View ag_back;
	@ViewById(R.id.ag_topname)
	TextView ag_topname;
	@ViewById(R.id.ag_view)
	View ag_view;
	@ViewById(R.id.web_share)
	TextView web_share;
	@ViewById(R.id.myProgressBar)
	View myProgressBar;

	@ViewById(R.id.web_loading)
	View web_loading;

	@ViewById(R.id.ag_live_view)
	View ag_live_view;
	@ViewById(R.id.ag_live_back)
	View ag_live_back;
	@ViewById(R.id.ag_live_share)
	TextView ag_live_share;

	@Extra("Url")
	String url;
	@Extra("TypeWebTopName")
	int typeid;
	@Extra("RoomId")
	String roomid;
	@Extra("Livetitle")
	String livestr;
	@Extra("AppShare")
	AppNews appshare;

	@Extra("Jpush")
	JPush jpush;

	/**
	 * Written only by the web_share click; they keep their earlier values when neither share extra
	 * is present.
	 */
	String Title;
	String TargetUrl;
	String Mediaurl;

	/**
	 * Found by id in init rather than injected, and set back to null by onDestroy.
	 */
	WebView wv1;

	@AfterViews
	void init() {
		myProgressBar.setVisibility(View.GONE);
		wv1 = (WebView) findViewById(R.id.wv1);
		WebSettings webSettings = wv1.getSettings();
		// The cache is cleared before every load, so each open fetches the page again.
		wv1.clearCache(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过js打开新窗口
		wv1.setWebChromeClient(new WebChromeClient());// 辅助 WebView
		// With DemoWebViewClient, links stay inside this WebView and web_loading is hidden once a
		// page finishes.
		wv1.setWebViewClient(new DemoWebViewClient());
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 图片自适应
		webSettings.setLoadsImagesAutomatically(true);// 两个都要加上
		webSettings.setLoadsImagesAutomatically(true);// 没加上不显示图片
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setMediaPlaybackRequiresUserGesture(false);
		// A non-empty url shows the share button and a fixed title. A null url falls back to the
		// about page. An empty string passes neither test, so "" is loaded as it is.
		if (url != null && !url.equals("")) {
			web_share.setVisibility(View.VISIBLE);
			ag_topname.setText("详情页");
		} else {
			if (url == null) {
				url = DemoApplication.getContext().getString(R.string.about_web_url);
			}
		}
		wv1.loadUrl(url);
	}

	class DemoWebViewClient extends WebViewClient {
		/**
		 * Loading the URL here and returning true keeps every clicked link inside this WebView.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			web_loading.setVisibility(View.GONE);
			super.onPageFinished(view, url);
		}
	};

	@Click({ R.id.ag_back, R.id.web_share, R.id.ag_live_back, R.id.ag_live_share })
	void Clicked(View v) {
		switch (v.getId()) {
		case R.id.ag_back:
			if (wv1.canGoBack()) {
				wv1.goBack();
			}
			wv1.destroy();
			finish();
			break;
		case R.id.web_share:
			// AppNews wins when both extras are set, and its thumb path is appended to
			// BcdStatic.URL_UrlImgs. JPush supplies a full image URL as it is.
			if (appshare != null) {
				Title = appshare.getTitle();
				TargetUrl = this.url;
				Mediaurl = BcdStatic.URL_UrlImgs + appshare.getThumb();
			} else if (jpush != null) {
				Title = jpush.getContent();
				TargetUrl = jpush.getUrl();
				Mediaurl = jpush.getImgUrl();
			}
			break;
		case R.id.ag_live_back:
			if (wv1.canGoBack()) {
				wv1.goBack();
			}
			wv1.destroy();
			finish();
			break;
		case R.id.ag_live_share: // 向slp请求实时url
			// Passes roomid with the other arguments fixed. Because onError is empty, a failed
			// request leaves url unchanged.
			EduolGetUtil.LookLive(AgreementWebView.this, "", roomid, "", "guest", 0, new OkHttpClientManager.ResultCallback<String>() {
				@Override
				public void onError(Request request, Exception e) {

				}

				@Override
				public void onResponse(String data) {
					// Only a non-empty reply replaces url.
					if (data != null && !data.equals("")) {
						url = data;
					}
				}
			});

			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen at once instead of stepping back through the WebView
		// history. Other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			wv1.destroy();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// The null check covers a WebView that was never found, and nulling it stops a second
		// destroy.
		if (wv1 != null) {
			wv1.destroy();
			wv1 = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes every result this activity receives on to UMShareAPI.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

}
