/*
 * Progress dialog built in code. onCreate lays out a spinner and a message side by side and makes
 * that layout the dialog's content. The message can be given to the constructor or changed later
 * with setTitlestr. setTitlestr stores the text for onCreate and also updates the text view once
 * it exists.
 */
package com.talmenia.app.util.pross;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 进度对话框：转圈 + 提示文字。
 */
public class SpotsDialog extends AlertDialog {

    private CharSequence message;
    private TextView messageView;

    public SpotsDialog(Context context) {
        this(context, null);
    }

    public SpotsDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // Sizes are converted from dp, so 20 dp padding is 60 px at density 3.
        int padding = dp(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        ProgressBar progressBar = new ProgressBar(context);
        layout.addView(progressBar, new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));

        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        messageView.setPadding(padding, 0, 0, 0);
        // A null message from the one-argument constructor leaves the text empty.
        messageView.setText(message);
        layout.addView(messageView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // Setting the content view here means the window shows only this layout.
        setContentView(layout);
    }

    /**
     * 修改提示文字（显示前后都可调用）
     */
    public void setTitlestr(String title) {
        this.message = title;
        if (messageView != null) {
            messageView.setText(title);
        }
    }

    /**
     * applyDimension returns a float, and the cast truncates it, so 2.5 px becomes 2.
     */
    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
