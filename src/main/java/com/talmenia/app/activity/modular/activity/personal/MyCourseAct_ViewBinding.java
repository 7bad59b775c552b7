/*
 * Looks up the views of a MyCourseAct screen by resource id, stores them in the activity's fields,
 * and routes clicks on three of them to the activity's OnClicks method through debouncing
 * listeners. The constructor fills the fields and keeps its own references to the clickable views.
 * unbind then nulls the activity fields, removes the listeners and drops those references, and it
 * can succeed only once.
 */
package com.talmenia.app.activity.modular.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmenia.app.R;

public class MyCourseAct_ViewBinding implements Unbinder {
    private MyCourseAct target;

    /**
     * Held only so unbind can later detach the click listener from the same view; the three fields
     * cover the name label, the live label and the back control.
     */
    private View view2131297975;
    private View view2131297977;
    private View view2131297973;

    @UiThread
    public MyCourseAct_ViewBinding(MyCourseAct target) {
        // Uses the window's decor view as the search root, so the activity must already have its
        // content view set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCourseAct_ViewBinding(final MyCourseAct target, View source) {

        this.target = target;

        View view;
        target.my_course_viewpager = Utils.findRequiredViewAsType(source, R.id.xrs_my_course_viewpager, "field 'my_course_viewpager'", ViewPager.class);
        // One lookup both fills coureslist_lbname and gets a click listener; the description
        // string names both uses for the error raised when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.xrs_coureslist_lbname, "field 'coureslist_lbname' and method 'OnClicks'");
        target.coureslist_lbname = Utils.castView(view, R.id.xrs_coureslist_lbname, "field 'coureslist_lbname'", TextView.class);
        view2131297975 = view;
        // DebouncingOnClickListener drops further clicks until it resets, so a burst of rapid taps
        // does not call OnClicks several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClicks(p0);
            }
        });
        target.coureslist_lbbutbg = Utils.findRequiredViewAsType(source, R.id.xrs_coureslist_lbbutbg, "field 'coureslist_lbbutbg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.xrs_coureslist_livename, "field 'coureslist_livename' and method 'OnClicks'");
        target.coureslist_livename = Utils.castView(view, R.id.xrs_coureslist_livename, "field 'coureslist_livename'", TextView.class);
        view2131297977 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClicks(p0);
            }
        });
        target.coureslist_livebutbg = Utils.findRequiredViewAsType(source, R.id.xrs_coureslist_livebutbg, "field 'coureslist_livebutbg'", TextView.class);
        // The back control is bound only for clicks, and no activity field receives it.
        view = Utils.findRequiredView(source, R.id.xrs_coureslist_back, "method 'OnClicks'");
        view2131297973 = view;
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
        MyCourseAct target = this.target;
        // A second unbind finds target already null and throws here, before it would call
        // setOnClickListener on the view fields that are already null.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.my_course_viewpager = null;
        target.coureslist_lbname = null;
        target.coureslist_lbbutbg = null;
        target.coureslist_livename = null;
        target.coureslist_livebutbg = null;

        view2131297975.setOnClickListener(null);
        view2131297975 = null;
        view2131297977.setOnClickListener(null);
        view2131297977 = null;
        view2131297973.setOnClickListener(null);
        view2131297973 = null;
    }
}
