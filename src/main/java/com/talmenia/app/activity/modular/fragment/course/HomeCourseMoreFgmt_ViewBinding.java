/*
 * Connects HomeCourseMoreFgmt to its inflated layout. The constructor looks up three views, writes
 * them into the fragment's fields, and sends clicks on the add-group view to the fragment's
 * Onclicks method. unbind clears all of these, and it may run only once.
 */
package com.talmenia.app.activity.modular.fragment.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmenia.app.R;

public class HomeCourseMoreFgmt_ViewBinding implements Unbinder {
    private HomeCourseMoreFgmt target;

    /**
     * Kept only so that unbind can detach the click listener, since the fragment has no field for
     * this view.
     */
    private View mycourseAddGroupView;

    @UiThread
    public HomeCourseMoreFgmt_ViewBinding(final HomeCourseMoreFgmt target, View source) {
        this.target = target;

        target.home_files_list = Utils.findRequiredViewAsType(source, R.id.home_files_list, "field 'home_files_list'", ListView.class);
        target.load_view = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'load_view'", LinearLayout.class);
        target.course_more_view_line = Utils.findRequiredView(source, R.id.course_more_view_line, "field 'course_more_view_line'");
        View view;
        // A required lookup throws at once if the id is missing from the layout, and the quoted
        // text names the field or method in that error.
        mycourseAddGroupView = Utils.findRequiredView(source, R.id.mycourse_add_group, "method 'Onclicks'");
        view = mycourseAddGroupView;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclicks(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeCourseMoreFgmt target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.home_files_list = null;
        target.load_view = null;
        target.course_more_view_line = null;

        mycourseAddGroupView.setOnClickListener(null);
        mycourseAddGroupView = null;
    }
}
