/*
 * Builds, in the constructor, a full-screen popup with one row per course and reports the chosen
 * course to SelectSubcourseListener. Each row gets a ShaiXuan that highlights that row, calls
 * RefreshSelectSub and RefreshimgState, then closes the popup through dismiss(). The window
 * actually shown is the inner popupWindow; this instance is never given content, and its
 * showAsDropDown and dismiss act on the inner one. The first course is reported as selected while
 * the object is being built, before anything is shown.
 */
package com.talmenia.app.util.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.entity.Course;

import java.util.List;

/**
 * Full-screen list of sub courses shown by the inner popupWindow. The listener must be non-null.
 */
public class CourseItemMenu extends PopupWindow {

    /**
     * Row container whose first child comes from the layout, so course row i sits at child i + 1.
     */
    LinearLayout sub_item;

    SelectSubcourseListener sesubListener;

    private List<Course> itemList;
    private PopupWindow popupWindow;

    public CourseItemMenu(Activity activit, List<Course> itemList, SelectSubcourseListener sesubListener) {
        initData(activit, itemList, sesubListener);
    }

    private void initData(Activity activit, List<Course> itemList, SelectSubcourseListener sesubListener) {
        this.itemList = itemList;
        this.sesubListener = sesubListener;
        View view = LayoutInflater.from(activit).inflate(R.layout.popmenu, null, false);
        // A tap on the popup's root, outside any row, notifies RefreshimgState and closes the
        // popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != popupWindow && popupWindow.isShowing()) {

                    sesubListener.RefreshimgState();
                    popupWindow.dismiss();
                }

            }
        });
        sub_item = (LinearLayout) view.findViewById(R.id.cat_tomitem);
        if (this.itemList != null && this.itemList.size() != 0) {
            for (int i = 0; i < this.itemList.size(); i++) {
                LayoutInflater ll = LayoutInflater.from(activit);
                LinearLayout item = (LinearLayout) ll.inflate(R.layout.pomenu_item, null);
                TextView title = (TextView) item.findViewById(R.id.cat_poptxt);
                ImageView img = (ImageView) item.findViewById(R.id.cat_poptxtnum);
                // The title's id is replaced by the row index.
                title.setId(i);
                title.setText(itemList.get(i).getName());
                // Each row's listener carries its course and index i, which ShaiXuan maps to child
                // i + 1.
                item.setOnClickListener(new ShaiXuan(this.itemList.get(i), i));
                img.setClickable(true);
                img.setVisibility(View.GONE);
                if (i == 0) {
                    // Course 0 is selected during construction, so the listener gets
                    // RefreshSelectSub for the first course before anything is shown. popupWindow
                    // is still null here, so dismiss() does nothing. This row is not added yet, so
                    // its highlight is applied after the loop.
                    new ShaiXuan(this.itemList.get(0), 0).onClick(item);
                }
                sub_item.addView(item);
            }
            // Row i is child i + 1, so child 1 is the first course row.
            if (sub_item.getChildAt(1) != null) {
                sub_item.getChildAt(1).setBackgroundResource(R.color.eduol_select_c);
            }
        }

        // Fills the screen in both directions; on API 24 and up showAsDropDown replaces the
        // height.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.Popdownmuen);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    public void showAsDropDown(View parent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            parent.getGlobalVisibleRect(visibleFrame);
            // The height is what remains below the anchor's visible bottom; for example, a 1920 px
            // screen and an anchor ending at 300 px give 1620 px.
            int height = parent.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(parent, 0, 0);
        } else {
            popupWindow.showAsDropDown(parent, 0, 0);
        }

        // These flags are set after the window is shown, and update() applies them to the window
        // already on screen.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    /**
     * Overrides PopupWindow.dismiss and calls RefreshimgState only while the inner window shows;
     * when ShaiXuan closes an open popup, the listener therefore gets RefreshimgState twice, once
     * from ShaiXuan and once here.
     */
    public void dismiss() {
        if (null != popupWindow && popupWindow.isShowing()) {
            sesubListener.RefreshimgState();
            popupWindow.dismiss();
        }
    }

    class ShaiXuan implements View.OnClickListener {
        Course item;
        int selectid = 0;

        public ShaiXuan(Course item, int selectid) {
            this.item = item;
            this.selectid = selectid;
        }

        @Override
        public void onClick(View v) {
            // Every child is repainted; for example, with selectid 2 and five children, child 3
            // gets the selection colour and children 0, 1, 2 and 4 turn white.
            for (int i = 0; i < sub_item.getChildCount(); i++) {
                if ((selectid + 1) == i) {
                    sub_item.getChildAt(selectid + 1).setBackgroundResource(R.color.eduol_select_c);
                } else {
                    sub_item.getChildAt(i).setBackgroundResource(R.color.white);
                }
            }
            sesubListener.RefreshSelectSub(item);
            sesubListener.RefreshimgState();
            dismiss();
        }
    }

    public interface SelectSubcourseListener {
        void RefreshSelectSub(Course item);

        void RefreshimgState();
    }

}
