/*
 * Subclass of HomeCourseauditionFgmt that binds its six views through the AndroidAnnotations
 * notifier, using the same pattern as the other fragment. onCreate registers this object as a
 * listener, and onCreateView keeps the root view. onViewCreated triggers onViewChanged, which
 * looks up each view by id, attaches click handlers to the switch text and the bubble, and then
 * calls calledAfterViewInjection. onDestroyView nulls all bindings, so late asynchronous callbacks
 * in the parent see null views.
 */
package com.talmenia.app.activity.modular.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.pelrelin.customizeview.BubbleView;

import com.talmenia.app.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations subclass of {@link HomeCourseauditionFgmt} that binds its views.
 */
public final class HomeCourseauditionFgmt_
    extends HomeCourseauditionFgmt
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; only the listener registered while it was current is notified.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap scopes registration in init_ to this fragment; restoring the previous notifier
        // after super.onCreate leaves other components unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null whenever no root view is held, so any binding below can be null.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the superclass wins; otherwise the video layout is inflated without
        // attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.course_fgmt_video, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // After super, the root and all six bound views are cleared; the parent's null checks on
        // fgmt_course_group and fgmt_coursename depend on this.
        super.onDestroyView();
        contentView_ = null;
        fgmt_coursename = null;
        fgmt_course_qh = null;
        fgmt_course_group = null;
        load_view = null;
        kc_fgmt_id = null;
        course_video_bubble = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which onCreate has set to this fragment's
        // own notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bindings and the after-views setup run only once the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HomeCourseauditionFgmt_ .FragmentBuilder_ builder() {
        return new HomeCourseauditionFgmt_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The lookups use the held root, so all of them fail together if it is null.
        fgmt_coursename = ((TextView) hasViews.internalFindViewById(R.id.fgmt_coursename));
        fgmt_course_qh = ((TextView) hasViews.internalFindViewById(R.id.fgmt_course_qh));
        fgmt_course_group = ((ExpandableListView) hasViews.internalFindViewById(R.id.fgmt_course_group));
        load_view = hasViews.internalFindViewById(R.id.load_view);
        kc_fgmt_id = hasViews.internalFindViewById(R.id.kc_fgmt_id);
        course_video_bubble = ((BubbleView) hasViews.internalFindViewById(R.id.course_video_bubble));
        // Each handler is attached only when its view was found, and both forward to the same
        // Clicked method, which switches on the view id.
        if (fgmt_course_qh!= null) {
            fgmt_course_qh.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Clicked(view);
                }

            }
            );
        }
        if (course_video_bubble!= null) {
            course_video_bubble.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    Clicked(view);
                }

            }
            );
        }
        // Runs last, so the popup and LoadingHelper see load_view and the other fields already
        // bound.
        calledAfterViewInjection();
    }

    /**
     * Builder that creates a {@link HomeCourseauditionFgmt_} with its arguments.
     * Use like this :
     * <code><pre>
     * HomeCourseauditionFgmt newFragment =
     *         HomeCourseauditionFgmt_.builder()
     *             .build();
     * </pre></code>
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<HomeCourseauditionFgmt_.FragmentBuilder_, HomeCourseauditionFgmt>
    {

        @Override
        public HomeCourseauditionFgmt build() {
            // The instance gets the builder's argument bundle; newInstance in the parent sets its
            // values as fields instead.
            HomeCourseauditionFgmt_ fragment_ = new HomeCourseauditionFgmt_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
