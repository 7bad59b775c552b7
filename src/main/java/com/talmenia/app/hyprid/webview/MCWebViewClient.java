/*
 * Shows a loading view while a page loads and routes navigation by URL scheme: web URLs stay in
 * the WebView, and anything else goes out as an ACTION_VIEW intent through the host activity. Both
 * views come from the constructor and are held for the client's lifetime.
 */
package com.talmenia.app.hyprid.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页加载时显示 loading 视图，加载完成后隐藏。http/https 链接留在当前 WebView 内打开，
 * 其他协议（如 weixin://、alipays://、tel:）交给系统里能处理它的应用。
 */
public class MCWebViewClient extends WebViewClient {

    private final Activity activity;
    private final View loading;

    public MCWebViewClient(Activity activity, View loading) {
        this.activity = activity;
        this.loading = loading;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        // True is returned even when no app could handle the intent, so the WebView never tries to
        // load a non-web scheme itself.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        loading.setVisibility(View.GONE);
    }
}
