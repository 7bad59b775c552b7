/*
 * Binds MyCourseFgmt to its layout. Four views are looked up and stored on the fragment, and the
 * resume-video bar also forwards its clicks to OnClicks. unbind nulls the fields and detaches that
 * listener; calling it a second time throws.
 */
package com.talmenia.app.activity.modular.fragment.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmenia.app.R;

public class MyCourseFgmt_ViewBinding implements Unbinder {
    private MyCourseFgmt target;

    private View view2131297025;

    @UiThread
    public MyCourseFgmt_ViewBinding(final MyCourseFgmt target, View source) {
        this.target = target;

        target.load_view_all = Utils.findRequiredViewAsType(source, R.id.load_view_all, "field 'load_view_all'", LinearLayout.class);
        target.course_my_data = Utils.findRequiredViewAsType(source, R.id.course_my_data, "field 'course_my_data'", ListView.class);
        // The resume bar is both a field and a click target, so it is found once as a plain View
        // and then cast to RelativeLayout for the field.
        View view;view = Utils.findRequiredView(source, R.id.learn_record_video_bottom, "field 'learn_record_video_bottom' and method 'OnClicks'");
        target.learn_record_video_bottom = Utils.castView(view, R.id.learn_record_video_bottom, "field 'learn_record_video_bottom'", RelativeLayout.class);
        // The raw view is kept separately so that unbind can remove the listener after the
        // fragment's field has been cleared.
        view2131297025 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClicks(p0);
            }
        });
        target.learn_record_video_name = Utils.findRequiredViewAsType(source, R.id.learn_record_video_name, "field 'learn_record_video_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCourseFgmt target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.load_view_all = null;
        target.course_my_data = null;
        target.learn_record_video_bottom = null;
        target.learn_record_video_name = null;

        view2131297025.setOnClickListener(null);
        view2131297025 = null;
    }
}
