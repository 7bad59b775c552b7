/*
 * Builds a rounded white card in code with a centred title, an optional message and a row of
 * cancel and confirm buttons, and shows it at 80% of the screen width. The setters return this so
 * calls can be chained before show(). Both buttons send clicks to this dialog's onClick, which
 * runs the matching listener or, when none is set, dismisses.
 */
package cn.pelrelin.sweetalert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示对话框（SweetAlert 改写版）：标题、内容、取消/确认两个按钮，内容视图在代码里搭建。
 * 取消按钮默认隐藏，showCancelButton(true) 后显示；按钮没有监听时点击直接关闭对话框。
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {

    private final LinearLayout mRoot;
    private final TextView mTitleTextView;
    private final TextView mContentTextView;
    private final TextView mCancelButton;
    private final TextView mConfirmButton;
    /**
     * A set listener replaces the default dismiss, so it must call dismiss itself if the dialog
     * should close.
     */
    private OnSweetClickListener mCancelClickListener;
    private OnSweetClickListener mConfirmClickListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context) {
        super(context);
        // Must run before setContentView, as Android rejects window features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        // The back key closes the dialog; taps outside the card do not.
        setCanceledOnTouchOutside(false);

        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setGravity(Gravity.CENTER_HORIZONTAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        mRoot.setBackground(bg);
        mRoot.setPadding(dp(20), dp(24), dp(20), dp(20));

        mTitleTextView = new TextView(context);
        mTitleTextView.setGravity(Gravity.CENTER);
        mTitleTextView.setTextColor(0xFF333333);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mRoot.addView(mTitleTextView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mContentTextView = new TextView(context);
        mContentTextView.setGravity(Gravity.CENTER);
        mContentTextView.setTextColor(0xFF797979);
        mContentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Hidden until setContentText gets non-empty text, so a title-only dialog leaves no blank
        // gap.
        mContentTextView.setVisibility(View.GONE);
        LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLp.topMargin = dp(12);
        mRoot.addView(mContentTextView, contentLp);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams buttonsLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonsLp.topMargin = dp(20);
        mRoot.addView(buttons, buttonsLp);

        mCancelButton = makeButton(context, "取消", 0xFF9E9E9E);
        // With the cancel button gone, the confirm button takes the whole row.
        mCancelButton.setVisibility(View.GONE);
        buttons.addView(mCancelButton, buttonParams());
        mConfirmButton = makeButton(context, "确定", 0xFFF2A501);
        buttons.addView(mConfirmButton, buttonParams());

        setContentView(mRoot);
        // Clears the window's own background so only the card's rounded background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Applied each time the dialog starts: a 1080px-wide screen gives an 864px-wide dialog.
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView makeButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setPadding(dp(8), dp(10), dp(8), dp(10));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(dp(4));
        button.setBackground(bg);
        // Both buttons share this dialog as their listener; onClick tells them apart by identity.
        button.setOnClickListener(this);
        return button;
    }

    private LinearLayout.LayoutParams buttonParams() {
        // Each button needs its own params object; zero width with weight 1 shares the row equally
        // among visible buttons, and GONE buttons take no share.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        lp.leftMargin = dp(6);
        lp.rightMargin = dp(6);
        return lp;
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: at density 2, dp(8) is 16; at density 1.5, dp(7) is 11.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public SweetAlertDialog setTitleText(CharSequence text) {
        mTitleTextView.setText(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        mContentTextView.setText(text);
        // Null or empty text hides the message view again.
        mContentTextView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        mCancelButton.setText(text);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        mConfirmButton.setText(text);
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean isShow) {
        mCancelButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    /**
     * 对话框背景（替换默认的白色圆角背景）
     */
    public SweetAlertDialog setDialogBg(Drawable drawable) {
        // Replaces the white rounded card; with the transparent window, a null drawable leaves no
        // background at all.
        mRoot.setBackground(drawable);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Any other view is ignored; only the two buttons use this listener.
        if (v == mCancelButton) {
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick(this);
            } else {
                dismiss();
            }
        } else if (v == mConfirmButton) {
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick(this);
            } else {
                dismiss();
            }
        }
    }
}
