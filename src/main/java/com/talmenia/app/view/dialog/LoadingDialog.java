/*
 * Fixed-size loading dialog with its own theme: each constructor inflates a layout, converts the
 * requested width and height from dp to pixels using the display density, and writes them with a
 * gravity into the window attributes. showAnimation and setMessage then act on optional children
 * of that layout.
 */
package com.talmenia.app.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talmenia.app.R;

public class LoadingDialog extends Dialog {

    private static int default_width = 180; // 默认宽度
    private static int default_height = 180;// 默认高度

    public LoadingDialog(Context context, int layout) {
        this(context, default_width, default_height, layout);
    }

    public LoadingDialog(Context context) {
        this(context, default_width, default_height, R.layout.layout_dialog);
    }

    /**
     * Width and height are dp; e.g. the 180 default on a density-2.0 screen becomes 360 px, with
     * the int cast dropping any fraction.
     */
    public LoadingDialog(Context context, int width, int height, int layout) {

        super(context, R.style.Theme_dialogforload);

        setContentView(layout);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        float density = getDensity(context);

        int sizeWidth = (int) (width * density);
        int sizeHeight = (int) (height * density);
        lp.width = sizeWidth;

        lp.height = sizeHeight;
        lp.gravity = Gravity.CENTER;

        window.setAttributes(lp);
    }

    /**
     * Same sizing as above, but the caller's gravity replaces CENTER.
     */
    public LoadingDialog(Context context, int width, int height, int layout, int gravity) {

        super(context, R.style.Theme_dialogforload);

        setContentView(layout);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        float density = getDensity(context);

        int sizeWidth = (int) (width * density);
        int sizeHeight = (int) (height * density);
        lp.width = sizeWidth;

        lp.height = sizeHeight;
        lp.gravity = gravity;

        window.setAttributes(lp);
    }

    /**
     * Needs an img_progress child whose background is an AnimationDrawable; a missing view throws
     * before the null check, and another drawable type fails the cast.
     */
    public void showAnimation() {
        View imageView = findViewById(R.id.img_progress);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    /**
     * Does nothing when the layout has no message view.
     */
    public void setMessage(String strMessage) {
        TextView tvMsg = (TextView) findViewById(R.id.message);

        if (tvMsg != null) {
            tvMsg.setText(strMessage);
        }
    }

    // 获取当前设备的密度
    private float getDensity(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.density;
    }
}
