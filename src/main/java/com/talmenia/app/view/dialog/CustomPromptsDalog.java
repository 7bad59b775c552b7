/*
 * Builder-driven dialog: the Builder inflates one layout, edits that view's children by id, and
 * records size, theme and touch-outside behaviour. build() picks the themed or default Dialog
 * constructor, and the dialog copies the builder's values. Nothing reaches the window until
 * onCreate, which sets the inflated view as content and centers the window at the stored pixel
 * size.
 */
package com.talmenia.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmenia.app.util.otherutil.DensityUtil;

public class CustomPromptsDalog extends Dialog {
    private View view;
    private int resStyle;
    private int height, width;
    private boolean cancelTouchout;
    private Context context;

    private CustomPromptsDalog(Builder builder) {
        super(builder.context);
        this.context = builder.context;
        this.height = builder.height;
        this.width = builder.width;
        this.cancelTouchout = builder.cancelTouchout;
        this.view = builder.view;
    }

    private CustomPromptsDalog(Builder builder, int resStyle) {
        super(builder.context, resStyle);
        this.context = builder.context;
        this.height = builder.height;
        this.width = builder.width;
        this.cancelTouchout = builder.cancelTouchout;
        this.view = builder.view;
    }

    /**
     * Runs when the dialog is first shown, so size and gravity are applied here rather than in the
     * constructor; height and width are used as raw pixel values, whichever Builder method stored
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(view);
        setCanceledOnTouchOutside(cancelTouchout);

        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.height = this.height;
        lp.width = this.width;
        win.setAttributes(lp);
    }

    public static final class Builder {
        private Context context;
        private int height, width;
        private boolean cancelTouchout;
        private View view;
        /**
         * -1 marks that no theme was chosen and makes build() use the single-argument Dialog
         * constructor.
         */
        private int resStyle = -1;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Must be called before any method that looks up a child, because they all dereference
         * view; inflating with a null parent means the root's layout_ attributes are not applied.
         */
        public Builder view(int resView) {
            view = LayoutInflater.from(context).inflate(resView, null);
            return this;
        }

        public Builder heightpx(int val) {
            height = val;
            return this;
        }

        public Builder widthpx(int val) {
            width = val;
            return this;
        }

        /**
         * Converts dp to pixels through DensityUtil at call time, so the stored value is already
         * in pixels like heightpx.
         */
        public Builder heightdp(int val) {
            height = DensityUtil.dip2px(val);
            return this;
        }

        public Builder widthdp(int val) {
            width = DensityUtil.dip2px(val);
            return this;
        }

        public Builder heightDimenRes(int dimenRes) {
            height = dimenRes;
            return this;
        }

        public Builder widthDimenRes(int dimenRes) {
            width = dimenRes;
            return this;
        }

        public Builder style(int resStyle) {
            this.resStyle = resStyle;
            return this;
        }

        public Builder cancelTouchout(boolean val) {
            cancelTouchout = val;
            return this;
        }

        /**
         * Each child helper below finds the id inside the inflated view; an id absent from the
         * layout yields null from findViewById and a NullPointerException here.
         */
        public Builder addViewOnclick(int viewRes, View.OnClickListener listener) {
            view.findViewById(viewRes).setOnClickListener(listener);
            return this;
        }

        public Builder setTextViewText(int id, String text) {
            ((TextView) view.findViewById(id)).setText(text);
            return this;
        }

        public Builder setTextViewTextColor(int id, int textColor) {
            ((TextView) view.findViewById(id)).setTextColor(textColor);
            return this;
        }

        public Builder setTextViewTextSize(int id, float textSize) {
            ((TextView) view.findViewById(id)).setTextSize(textSize);
            return this;
        }

        public Builder setPading(int id, int left, int top, int right, int bottom) {
            view.findViewById(id).setPadding(left, top, right, bottom);
            return this;
        }

        public Builder setTotalPic(int id, Drawable drawable){
            ((ImageView) view.findViewById(id)).setImageDrawable(drawable);
            return this;
        }

        /**
         * Despite the name, all four margins are set; the cast needs the child's parent to supply
         * MarginLayoutParams, and the params object is changed in place so it takes effect at the
         * next layout.
         */
        public Builder setMarginBottom(int id, int left, int top, int right, int bottom) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) view.findViewById(id).getLayoutParams();
            marginParams.setMargins(left, top, right, bottom);
            return this;
        }

        public Builder setVisibility(int id, int visibility){
            view.findViewById(id).setVisibility(visibility);
            return this;
        }

        public Builder setBackground(int id, Drawable background) {
            view.findViewById(id).setBackground(background);
            return this;
        }

        /**
         * Branches on the -1 sentinel: any style() call with a resource id leads to the themed
         * constructor, otherwise the platform's default dialog theme is used.
         */
        public CustomPromptsDalog build() {
            if (resStyle != -1) {
                return new CustomPromptsDalog(this, resStyle);
            } else {
                return new CustomPromptsDalog(this);
            }
        }
    }
}
