/*
 * The constructor inflates the popmenu layout, adds one pomenu_item row per string and wraps the
 * whole view in an inner MATCH_PARENT PopupWindow; that inner window is what opens, not this
 * object. showAsDropDown opens it under an anchor. A row tap highlights that row, reports its
 * string through RefreshSelectType and closes the window. Every close that finds the window
 * showing calls RefreshimgState first.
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

import java.util.List;

/**
 * Full-screen list of type names shown by the inner popupWindow, built like CourseItemMenu. Unlike
 * that menu nothing is selected during construction, so the caller's own type stays in force
 * until a row is tapped. The listener must be non-null.
 */
public class CourseItemMenuType extends PopupWindow {

    LinearLayout sub_item;

    SelectTypeListener seTypeListener;

    private List<String> itemList;
    /**
     * Created at the end of initData, so it is non-null once the constructor returns.
     */
    private PopupWindow popupWindow;

    public CourseItemMenuType(Activity activit, List<String> itemList, SelectTypeListener seTypeListener) {
        initData(activit, itemList, seTypeListener);
    }

    private void initData(Activity activit, List<String> itemList, SelectTypeListener seTypeListener) {
        this.itemList = itemList;
        this.seTypeListener = seTypeListener;
        View view = LayoutInflater.from(activit).inflate(R.layout.popmenu, null, false);
        // Tapping the backdrop outside the rows closes the menu.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls this class's dismiss, so RefreshimgState fires only if the window was
                // showing.
                dismiss();
            }
        });
        sub_item = (LinearLayout) view.findViewById(R.id.cat_tomitem);
        // A null or empty list adds no rows.
        if (this.itemList != null && this.itemList.size() != 0) {
            for (int i = 0; i < this.itemList.size(); i++) {
                LinearLayout item = (LinearLayout) LayoutInflater.from(activit).inflate(R.layout.pomenu_item, null);
                TextView title = (TextView) item.findViewById(R.id.cat_poptxt);
                ImageView img = (ImageView) item.findViewById(R.id.cat_poptxtnum);
                // The row index replaces the layout id of the title view.
                title.setId(i);
                title.setText(this.itemList.get(i));
                // Each listener keeps its own string and index, so a tap reports that row's text.
                item.setOnClickListener(new ShaiXuan(this.itemList.get(i), i));
                img.setClickable(true);
                img.setVisibility(View.GONE);
                sub_item.addView(item);
            }
        }

        // The window starts at full width and height; showAsDropDown may shrink the height later.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.Popdownmuen);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    public void showAsDropDown(View parent) {
        // The height fills the space below the anchor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            parent.getGlobalVisibleRect(visibleFrame);
            // Example: a 2340 px screen with the anchor bottom at 400 gives 1940. Below API 24
            // this step is skipped and the height stays MATCH_PARENT.
            int height = parent.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
            popupWindow.showAsDropDown(parent, 0, 0);
        } else {
            popupWindow.showAsDropDown(parent, 0, 0);
        }

        // Set after showing, then pushed to the open window by update().
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    public void dismiss() {
        // The guard stops RefreshimgState from firing when the window is closed or was never
        // shown.
        if (null != popupWindow && popupWindow.isShowing()) {
            seTypeListener.RefreshimgState();
            popupWindow.dismiss();
        }
    }

    class ShaiXuan implements View.OnClickListener {
        String item;
        int selectid = 0;

        public ShaiXuan(String item, int selectid) {
            this.item = item;
            this.selectid = selectid;
        }

        @Override
        public void onClick(View v) {
            // Row i sits at child i + 1 of the container, as in CourseItemMenu.
            for (int i = 0; i < sub_item.getChildCount(); i++) {
                // Example: tapping row 2 highlights child 3 and turns children 0, 1, 2 and 4
                // onward white.
                if ((selectid + 1) == i) {
                    sub_item.getChildAt(i).setBackgroundResource(R.color.eduol_select_c);
                } else {
                    sub_item.getChildAt(i).setBackgroundResource(R.color.white);
                }
            }
            // Reported before dismiss, so the listener gets RefreshSelectType first and then, if
            // the window is showing, RefreshimgState.
            seTypeListener.RefreshSelectType(item);
            dismiss();
        }
    }

    public interface SelectTypeListener {
        void RefreshSelectType(String typeName);

        void RefreshimgState();
    }

}
