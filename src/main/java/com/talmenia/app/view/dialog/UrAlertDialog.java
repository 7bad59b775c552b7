/*
 * Alert dialog assembled from a fixed layout: the Builder collects title, content text or a custom
 * content view, button labels, colours, gravity and cancel flags, and create() inflates the
 * layout, applies them, wires the buttons to an OnDialogClickListener and sizes the window. The
 * buttons come in two modes, a single commit button or a left/right pair, chosen in create() from
 * which labels were set. The dialog type itself adds nothing over Dialog beyond its constructors.
 */
package com.talmenia.app.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.enumValue.DialogEnum;
import com.talmenia.app.listener.OnDialogClickListener;
import com.talmenia.app.util.ur.UrStringUtil;

public class UrAlertDialog extends Dialog {

    /**
     * Theme-aware constructor used by create(); the other one keeps the platform default theme.
     */
    public UrAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    public UrAlertDialog(Context contentViewLayoutId) {
        super(contentViewLayoutId);
    }

    public static class Builder {
        private Context mContext;
        private String mTitle;
        private String mContent;
        private boolean mContentIsBold;
        private View mContentView;
        private String mCommitText;
        private String mLeftText;
        private String mRightText;
        /**
         * Receives the DialogEnum of the pressed button; when null, left and commit clicks just
         * dismiss.
         */
        private OnDialogClickListener onDialogClickListener;
        /**
         * Applied to the content text only, and only when content text is set.
         */
        private int mGravity = Gravity.CENTER;

        // 是否可取消；透明部分能否点击消失，默认是false
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = false;

        /**
         * Colour fields hold colour resource ids resolved in create(); 0 means keep the layout's
         * own colour.
         */
        private int mTitleColor;
        private int mContentColor;
        private int mCommitTextColor;
        private int mLeftColor;
        private int mRightColor;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * Preset constructor: fixed title and commit label, so a dialog built from it shows the
         * single commit button unless left or right text is added.
         */
        public Builder(Context mContext, String mContent) {
            this.mContext = mContext;

            mTitle = "温馨提示";
            this.mContent = mContent;
            mCommitText = "确定";
        }

        /**
         * Reads the content string at construction; an unknown id throws
         * Resources.NotFoundException.
         */
        public Builder(Context mContext, int contentStringId) {
            this.mContext = mContext;

            mTitle = "温馨提示";
            mContent = mContext.getResources().getString(contentStringId);
            mCommitText = "确定";
        }

        public Builder setContent(String content) {
            this.mContent = content;
            return this;
        }

        public Builder setContent(String content, boolean contentIsBold) {
            this.mContent = content;
            this.mContentIsBold = contentIsBold;
            return this;
        }

        public Builder setContent(int contentId) {
            // The cast assumes a plain string resource; styled text comes back as a Spanned and
            // fails with ClassCastException.
            this.mContent = (String) mContext.getText(contentId);
            return this;
        }

        public Builder setTitleText(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder setTitleText(int titleId) {
            this.mTitle = (String) mContext.getText(titleId);
            return this;
        }

        /**
         * Left and right colours, like the others, are resource ids, not ARGB values.
         */
        public Builder setLeftColor(int leftColor){
            this.mLeftColor = leftColor;
            return this;
        }
        public Builder setRightColor(int rightColor){
            this.mRightColor = rightColor;
            return this;
        }

        /**
         * A view given here replaces the layout's default content children in create(), and is
         * detached from any current parent first.
         */
        public Builder setContentView(View contentView) {
            this.mContentView = contentView;
            return this;
        }

        /**
         * Inflated with a null parent, so the root's layout_ attributes are dropped and create()
         * supplies WRAP_CONTENT on both axes.
         */
        public Builder setContentView(int layoutId) {
            this.mContentView = LayoutInflater.from(mContext).inflate(layoutId, null);
            return this;
        }

        public Builder setLeftText(int textId) {
            this.mLeftText = (String) mContext.getText(textId);
            return this;
        }

        public Builder setLeftText(String commitText) {
            this.mLeftText = commitText;
            return this;
        }

        public Builder setRightText(int textId) {
            this.mRightText = (String) mContext.getText(textId);
            return this;
        }

        public Builder setRightText(String commitText) {
            this.mRightText = commitText;
            return this;
        }

        public Builder setCommitText(int textId) {
            this.mCommitText = (String) mContext.getText(textId);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCommitText(String commitText) {
            this.mCommitText = commitText;
            return this;
        }

        public Builder setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
            this.onDialogClickListener = onDialogClickListener;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.mGravity = gravity;
            return this;
        }

        /**
         * 设置标题颜色
         */
        public Builder setTitleTextColor(int color){
            this.mTitleColor = color;
            return this;
        }

        /**
         * 设置内容颜色
         */
        public Builder setContentColor(int color){
            this.mContentColor = color;
            return this;
        }

        /**
         * 设置确定按钮颜色
         */
        public Builder setCommitTextColor(int color){
            this.mCommitTextColor = color;
            return this;
        }

        /**
         * Order matters: flags and layout go on the dialog first, then each child is filled, then
         * the optional custom view is swapped in, and the window width is set last, after
         * setContentView.
         */
        public UrAlertDialog create() {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final UrAlertDialog dialog = new UrAlertDialog(mContext, R.style.ur_dialog_style);
            // Dialog.setCanceledOnTouchOutside(true) also turns cancelable on, so calling
            // setCancelable afterwards lets a false cancelable win.
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(cancelable);
            View layout = inflater.inflate(R.layout.ur_layout_dialog, null);

            dialog.addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

            final LinearLayout layoutContent = (LinearLayout) layout.findViewById(R.id.layout_content);
            final LinearLayout layoutBottom = (LinearLayout) layout.findViewById(R.id.ur_layout_bottom);

            final TextView tvTitle = (TextView) layout.findViewById(R.id.ur_dialog_title);
            final TextView tvContent = (TextView) layout.findViewById(R.id.ur_dialog_content);
            final TextView tvLeftCommit = (TextView) layout.findViewById(R.id.ur_left_commit);
            final TextView tvRightCommit = (TextView) layout.findViewById(R.id.ur_right_commit);
            final TextView tvCommit = (TextView) layout.findViewById(R.id.ur_tv_commit);

            // A colour id that fails to resolve is swallowed by the empty catch, leaving the
            // layout's colour.
            if(this.mTitleColor != 0){
                try {
                    tvTitle.setTextColor(mContext.getResources().getColor(this.mTitleColor));
                }catch (Exception e){
                }
            }
            if(this.mContentColor != 0){
                try {
                    tvContent.setTextColor(mContext.getResources().getColor(this.mContentColor));
                }catch (Exception e){
                }
            }
            if(this.mCommitTextColor != 0){
                try {
                    tvCommit.setTextColor(mContext.getResources().getColor(this.mCommitTextColor));
                }catch (Exception e){
                }
            }

            // When UrStringUtil reports the title empty, the whole title view is hidden.
            if (UrStringUtil.isNotEmpty(mTitle)) {
                tvTitle.setText(mTitle);
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
            }

            // Without content text, the layout's own text and gravity stay; the typeface below is
            // set either way.
            if (UrStringUtil.isNotEmpty(mContent)) {
                tvContent.setText(mContent);
                tvContent.setGravity(mGravity);
            }

            if(mContentIsBold){
                tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }else{
                tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            // Left and right labels only replace the layout text when set; which button row shows
            // is decided further down.
            if (UrStringUtil.isNotEmpty(mLeftText)) {
                tvLeftCommit.setText(mLeftText);
            }

            // With a listener, the left button only reports LEFT and the listener must dismiss;
            // without one it just dismisses.
            tvLeftCommit.setOnClickListener(v -> {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onClick(DialogEnum.LEFT, dialog);
                } else {
                    dialog.dismiss();
                }
            });
            if (UrStringUtil.isNotEmpty(mRightText)) {
                tvRightCommit.setText(mRightText);
            }

            if(this.mTitleColor != 0){
                try {
                    tvTitle.setTextColor(mContext.getResources().getColor(this.mTitleColor));
                }catch (Exception e){
                }
            }
            if(this.mLeftColor != 0){
                try {
                    tvLeftCommit.setTextColor(mContext.getResources().getColor(this.mLeftColor));
                }catch (Exception e){
                }
            }
            if(this.mRightColor != 0){
                try {
                    tvRightCommit.setTextColor(mContext.getResources().getColor(this.mRightColor));
                }catch (Exception e){
                }
            }

            // Unlike left and commit, the right button always dismisses, after reporting RIGHT to
            // any listener.
            tvRightCommit.setOnClickListener(v -> {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onClick(DialogEnum.RIGHT, dialog);
                }

                dialog.dismiss();
            });

            // Mode choice: e.g. left and right both empty with commit "OK" shows only the commit
            // button and hides the pair; setting either side label, or leaving commit empty too,
            // shows the pair instead.
            if (UrStringUtil.isEmpty(mLeftText) && UrStringUtil.isEmpty(mRightText) && UrStringUtil.isNotEmpty(mCommitText)) {
                tvCommit.setText(mCommitText);
                tvCommit.setVisibility(View.VISIBLE);
                layoutBottom.setVisibility(View.GONE);
            } else {
                tvCommit.setVisibility(View.GONE);
                layoutBottom.setVisibility(View.VISIBLE);
            }

            // Same contract as the left button: a listener replaces the default dismiss.
            tvCommit.setOnClickListener(v -> {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onClick(DialogEnum.COMMIT, dialog);
                } else {
                    dialog.dismiss();
                }
            });

            // Clears the default children of the content area; the parent check keeps addView from
            // throwing when the view is reused and still attached elsewhere.
            if (mContentView != null) {
                layoutContent.removeAllViews();
                if (mContentView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mContentView.getParent()).removeView(mContentView);
                }
                layoutContent.addView(mContentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }

            dialog.setContentView(layout);

            // Requires an Activity context for the cast; the width becomes 80% of the default
            // display, e.g. 1080 px gives 864.
            Activity activity = (Activity) mContext;
            WindowManager windowManager = activity.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = (int) (display.getWidth() * 0.8);
            dialog.getWindow().setAttributes(params);

            return dialog;
        }
    }
}
