package com.talmenia.app.util.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Full-screen image viewer. The callers pass local file paths (files in the ImageLoader disk
 * cache); each one is a page of a ViewPager on a black backdrop. A tap on any page closes it. As
 * in the other popups, the inner popupWindow is what gets shown.
 */
public class ImageDialog extends PopupWindow {
    Activity context;
    List<String> imgs;
    PopupWindow popupWindow;
    ViewPager viewPager;

    public ImageDialog(Activity context, List<String> imgs) {
        super(context);
        this.context = context;
        this.imgs = imgs;
        viewPager = new ViewPager(context);
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(new ImagePagerAdapter());
        popupWindow = new PopupWindow(viewPager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    public void showAsDropDown(View parent) {
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    public void dismiss() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgs != null ? imgs.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView img = new ImageView(context);
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The paths are plain file paths, so the file scheme is added for the loader.
            ImageLoader.getInstance().displayImage("file://" + imgs.get(position), img);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            container.addView(img, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
