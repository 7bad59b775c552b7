/*
 * Subclass that binds the tab layout and pager into the parent's fields, wires four click targets
 * to Clicked, and then runs init(). onCreate swaps in this instance's notifier and registers the
 * instance with it. onCreateView inflates course_list_fgmt when the parent returns no view.
 * onViewCreated fires the notifier, which leads to the binding in onViewChanged. onDestroyView
 * clears the view references, so later lookups return null and the parent's null checks on the
 * pager take effect.
 */
package com.talmenia.app.activity.modular.fragment.course;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talmenia.app.R;
import com.talmenia.app.view.tablelayout.TabLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ElectiveCourseFgmt_ extends ElectiveCourseFgmt
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapped only for the span of super.onCreate so that init_ registers with this instance's
        // notifier; the earlier notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // No content view exists before onCreateView or after onDestroyView, so each lookup
        // returns null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.course_list_fgmt, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The parent's event handler checks course_list_viewPager for null, and this clearing is
        // what makes that check meaningful after the view is gone.
        course_list_tablayout = null;
        course_list_viewPager = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged once for each created view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ElectiveCourseFgmt_.FragmentBuilder_ builder() {
        return new ElectiveCourseFgmt_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        course_list_tablayout = ((TabLayout) hasViews.internalFindViewById(R.id.course_list_tablayout));
        course_list_viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.course_list_viewPager));
        View view_my_course = hasViews.internalFindViewById(R.id.my_course);
        View view_course_list_zx = hasViews.internalFindViewById(R.id.course_list_zx);
        View view_question_zx = hasViews.internalFindViewById(R.id.question_zx);
        View view_applets_image = hasViews.internalFindViewById(R.id.applets_image);
        // Each target is optional; a layout missing one simply leaves it without a handler, and
        // all present targets share the parent's Clicked switch.
        if (view_my_course!= null) {
            view_my_course.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ElectiveCourseFgmt_.this.Clicked(view);
                }

            });
        }
        if (view_course_list_zx!= null) {
            view_course_list_zx.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ElectiveCourseFgmt_.this.Clicked(view);
                }

            });
        }
        if (view_question_zx!= null) {
            view_question_zx.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ElectiveCourseFgmt_.this.Clicked(view);
                }

            });
        }
        if (view_applets_image!= null) {
            view_applets_image.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ElectiveCourseFgmt_.this.Clicked(view);
                }

            });
        }
        // init runs after all the fields and listeners are set, because it uses the pager and tab
        // layout at once.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ElectiveCourseFgmt_.FragmentBuilder_, ElectiveCourseFgmt> {


        @Override
        public ElectiveCourseFgmt build() {
            // Builds the subclass and attaches only the builder's arguments; this fragment reads
            // none of them.
            ElectiveCourseFgmt_ fragment_ = new ElectiveCourseFgmt_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
