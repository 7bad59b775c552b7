/*
 * Finds the load view, the recycler view and the title of a MyCourseLiveAct by resource id, and
 * assigns them to the activity's @BindView fields. Clicks on the back control go to OnClicks
 * through a debouncing listener. unbind reverses this: it clears the three fields, detaches the
 * listener and forgets the back view. A second call throws IllegalStateException.
 */
package com.talmenia.app.activity.modular.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmenia.app.R;

public class MyCourseLiveAct_ViewBinding implements Unbinder {
    private MyCourseLiveAct target;

    /**
     * Kept so unbind can remove the listener from the back control, which has no field in the
     * activity.
     */
    private View view2131297196;

    @UiThread
    public MyCourseLiveAct_ViewBinding(MyCourseLiveAct target) {
        // Searches the whole window, so this constructor works only after setContentView, which
        // MyCourseLiveAct.onCreate calls before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCourseLiveAct_ViewBinding(final MyCourseLiveAct target, View source) {

        this.target = target;

        View view;
        target.load_view = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'load_view'", LinearLayout.class);
        target.superRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_recycle_super_video_recycleview, "field 'superRecyclerView'", RecyclerView.class);
        target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.main_top_back, "method 'OnClicks'");
        view2131297196 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClicks(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MyCourseLiveAct target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.load_view = null;
        target.superRecyclerView = null;
        target.main_top_title = null;

        view2131297196.setOnClickListener(null);
        view2131297196 = null;
    }
}
