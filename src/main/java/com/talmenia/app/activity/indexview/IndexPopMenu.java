/*
 * Shows a full-screen popup with a grid of courses taken from the application-wide course list and
 * lets the user pick one. Tapping an item stores the course and its contact info in the
 * application object, tells the SelectCouseListener, posts a course-selected event and closes the
 * popup. A tap on the popup's root view closes it too. The window that is actually shown is the
 * inner popupWindow, and show and dismiss both act on it.
 */
package com.talmenia.app.activity.indexview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.adt.GridBigAdapter;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.net.model.index.Course;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("InflateParams")
public class IndexPopMenu extends PopupWindow {
    /**
     * Holds the inflated layout. It is created once in the constructor, and every show and dismiss
     * goes through it.
     */
    private PopupWindow popupWindow;
    SelectCouseListener seListener;
    Activity context;
    RelativeLayout layout;
    HZGridView index_gridimg;
    /**
     * Shared by the adapter and the click handler, so a grid position indexes straight into this
     * list.
     */
    List<Course> liscoutchid;
    GridBigAdapter grid;

    public IndexPopMenu(final Activity context, SelectCouseListener seListener) {
        this.context = context;
        this.seListener = seListener;
        View view = LayoutInflater.from(context).inflate(R.layout.eduol_indexpop, null);
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        layout = (RelativeLayout) view.findViewById(R.id.pop_course_id);
        index_gridimg = (HZGridView) view.findViewById(R.id.index_pop_gridview);
        index_gridimg.setFocusable(false);

        // If the cached list is empty, a fetch is asked for and the list is read again. If it is
        // still empty, the grid gets no adapter and no click listener, and the popup shows an
        // empty grid.
        liscoutchid = DemoApplication.getInstance().getXRSCouseList();
        if (liscoutchid == null || liscoutchid.size() == 0) {
            new EduolGetUtil().GetCouseList(context);
            liscoutchid = DemoApplication.getInstance().getXRSCouseList();
            if (liscoutchid != null && liscoutchid.size() != 0) {
                grid = new GridBigAdapter(context, liscoutchid);
                index_gridimg.setAdapter(grid);
                index_gridimg.setOnItemClickListener(new SelectCouse());
            }
        } else {
            grid = new GridBigAdapter(context, liscoutchid);
            index_gridimg.setAdapter(grid);
            index_gridimg.setOnItemClickListener(new SelectCouse());
        }

        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        popupWindow.setAnimationStyle(R.style.Popdownmuen);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        index_gridimg.setFocusable(true);
    }

    @Override
    public void showAsDropDown(View anchor) {
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
        super.showAsDropDown(anchor);
    }

    /**
     * Does nothing when the inner window is absent or hidden, so the item handler and the
     * root-view click can both call it.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Called with the chosen course after it has been stored as the application's default course.
     */
    public interface SelectCouseListener {
        void RefreshSelect(Course course);
    }

    class SelectCouse implements AdapterView.OnItemClickListener {
        public SelectCouse() {
        }

        /**
         * Runs only when the list has an entry at the tapped position. The adapter highlight and
         * contact info are set only when the grid adapter exists. The listener and event fire for
         * any non-null course.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (liscoutchid != null && liscoutchid.size() != 0) {
                if (liscoutchid.get(position) != null) {
                    if (grid != null) {
                        String ContactInfo = liscoutchid.get(position).getContactInfo();
                        DemoApplication.getInstance().setContactInfo(ContactInfo);
                        grid.setSelection(position);
                        grid.notifyDataSetChanged();
                    }
                    DemoApplication.getInstance().setXRSDeftCourse(liscoutchid.get(position));
                    seListener.RefreshSelect(liscoutchid.get(position));
                    EventBus.getDefault().post(new MessageEvent(BcdStatic.SELCET_COURSE, null));
                }
            }
            // Runs even when the guards fail, so any tap on an item closes the popup.
            dismiss();
        }
    }
}
