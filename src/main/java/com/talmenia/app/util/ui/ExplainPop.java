package com.talmenia.app.util.ui;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.util.otherutil.BcdStatic;

/**
 * Explanation popup of the learning-record screen: the explanation page (URL_Explain, the page the
 * report screen opens for the same button) in a centred window. As in PopGg, the inner
 * popupWindow is what gets shown; the backdrop and the close view dismiss it.
 */
public class ExplainPop extends PopupWindow {
    Activity context;
    PopupWindow popupWindow;
    TextView explain_pop_title;
    WebView explain_pop_web;

    /**
     * A null url loads BcdStatic.URL_Explain.
     */
    public ExplainPop(Activity context, String url) {
        super(context);
        this.context = context;
        View view = View.inflate(context, R.layout.explain_pop, null);
        explain_pop_title = (TextView) view.findViewById(R.id.explain_pop_title);
        explain_pop_web = (WebView) view.findViewById(R.id.explain_pop_web);
        // Links stay inside the popup instead of opening a browser.
        explain_pop_web.setWebViewClient(new WebViewClient());
        explain_pop_web.loadUrl(url != null ? url : BcdStatic.URL_Explain);
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        };
        view.findViewById(R.id.explain_pop_close).setOnClickListener(closeListener);
        view.findViewById(R.id.explain_pop_bg).setOnClickListener(closeListener);
        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.PopXkb);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * A null title keeps the title of the layout.
     */
    public void showAsDropDown(View parent, String title) {
        if (title != null) {
            explain_pop_title.setText(title);
        }
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }
}
