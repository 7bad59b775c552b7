/*
 * Shows a course's description page in a WebView, at a URL built from a base constant and the id
 * of the Item handed to newInstance. The views are bound by the HomeCoursedetailsFgmt_ subclass,
 * which calls init once they exist; init sets up the loading overlay and the WebView, then starts
 * the load. WebView callbacks then drive the overlay: a finished page hides it, and a load error
 * shows the error state, whose retry loads the page again.
 */
package com.talmenia.app.activity.modular.fragment.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.talmenia.app.R;
import com.talmenia.app.entity.Item;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.ui.LoadingHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 课程详情页“详情”：以网页显示课程套餐介绍
 */
@EFragment(R.layout.home_coursedetails_fgmt)
public class HomeCoursedetailsFgmt extends Fragment {
    /**
     * Bound by the subclass once the view exists and set to null in its onDestroyView.
     */
    @ViewById(R.id.coursedetails_web)
    WebView coursedetails_web;
    @ViewById(R.id.load_view)
    LinearLayout load_view;

    private Item item;
    private LoadingHelper lohelper;

    /**
     * Creates the HomeCoursedetailsFgmt_ subclass so that view binding and init happen; the item
     * is kept only in the field.
     */
    public Fragment newInstance(Item item) {
        HomeCoursedetailsFgmt homeCoursedetailsFgmt = new HomeCoursedetailsFgmt_();
        homeCoursedetailsFgmt.item = item;
        return homeCoursedetailsFgmt;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // item 只存在字段里，保留实例
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @AfterViews
    void init() {
        lohelper = new LoadingHelper(getActivity(), load_view);
        lohelper.SetListener(new LoadingHelper.LoadingListener() {
            @Override
            public void OnRetryClick() {
                loadDetails();
            }
        });
        WebSettings webSettings = coursedetails_web.getSettings();
        // JavaScript is enabled for the page; wide viewport together with overview mode fits the
        // page width to the screen.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        coursedetails_web.setWebChromeClient(new WebChromeClient());
        coursedetails_web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded inside this same WebView rather than handed to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page can finish or fail after onDestroyView has cleared the view fields, so
                // the overlay is only touched while they are set.
                if (lohelper != null && load_view != null) {
                    lohelper.HideLoading(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (lohelper != null && load_view != null) {
                    lohelper.ShowError("");
                }
            }
        });
        loadDetails();
    }

    private void loadDetails() {
        // Without an item there is no id for the URL, so the error state is shown; its retry
        // reaches this same branch again.
        if (item == null) {
            lohelper.ShowError("");
            return;
        }
        lohelper.ShowLoading();
        // The URL is the base constant followed directly by the item's id.
        coursedetails_web.loadUrl(BcdStatic.COURSE_DETAILS + item.getId());
    }
}
