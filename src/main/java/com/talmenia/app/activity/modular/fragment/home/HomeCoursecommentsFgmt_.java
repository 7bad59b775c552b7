/*
 * Subclass that binds the views and drives the setup order for HomeCoursecommentsFgmt. onCreate
 * registers it with a notifier, onCreateView inflates the layout when the parent returns none, and
 * onViewCreated fires onViewChanged. onViewChanged looks up the views, wires the post button and
 * then calls calledAfterViewInjection. onDestroyView clears every view field so the retained
 * instance holds no stale views.
 */
package com.talmenia.app.activity.modular.fragment.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmenia.app.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeCoursecommentsFgmt_ extends HomeCoursecommentsFgmt
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped so that the registration in init_ goes to this instance's
        // notifier, and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view is created or after it is destroyed.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fragment's default onCreateView returns null, so the layout is inflated here without
        // attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.eduol_search_lsitview, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The null checks in the parent's callbacks rely on these fields being cleared, since the
        // instance itself is retained.
        srlCourseComment = null;
        rvCourseComment = null;
        edu_ccmt_postview = null;
        edu_ccmt_txt = null;
        edu_ccmt_post = null;
        load_view = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        calledAfterInjection();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers the view lookups once the content view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HomeCoursecommentsFgmt_.FragmentBuilder_ builder() {
        return new HomeCoursecommentsFgmt_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        srlCourseComment = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.srl_course_comment));
        rvCourseComment = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_course_comment));
        edu_ccmt_postview = hasViews.internalFindViewById(R.id.edu_ccmt_postview);
        edu_ccmt_txt = ((TextView) hasViews.internalFindViewById(R.id.edu_ccmt_txt));
        edu_ccmt_post = ((TextView) hasViews.internalFindViewById(R.id.edu_ccmt_post));
        load_view = hasViews.internalFindViewById(R.id.load_view);
        // The click handler is attached only if the button is in the layout.
        if (edu_ccmt_post!= null) {
            edu_ccmt_post.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomeCoursecommentsFgmt_ .this.Clicked(view);
                }

            }
            );
        }
        // Runs last so that every view field is assigned before loading starts.
        calledAfterViewInjection();
    }

    @Override
    void uiThread() {
        // Runs the parent's method on the main thread with no delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                HomeCoursecommentsFgmt_.super.uiThread();
            }

        }
        , 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<HomeCoursecommentsFgmt_.FragmentBuilder_, HomeCoursecommentsFgmt>
    {


        @Override
        public HomeCoursecommentsFgmt build() {
            // Passes the builder's arguments to the new instance but leaves selCourse and item
            // unset.
            HomeCoursecommentsFgmt_ fragment_ = new HomeCoursecommentsFgmt_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
