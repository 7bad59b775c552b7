/*
 * Adds view binding to the fragment. onCreate makes the fragment's own notifier current while it
 * registers itself, onCreateView inflates video_live_list_fgmt when the base class returns no
 * view, and onViewCreated fires that notifier. onViewChanged then looks up each view, attaches
 * click listeners that forward to Clicked, and finally calls init. onDestroyView sets every bound
 * reference to null. FragmentBuilder_ creates instances with arguments.
 */
package com.talmenia.app.activity.modular.fragment.video;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmenia.app.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoLiveListFgmttwo_
        extends VideoLiveListFgmttwo
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier makes registerOnViewChangedListener in init_ attach
        // to it. The previous notifier is restored afterwards, so other fragments are not
        // affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView. Lookups for ids missing from
        // the layout also give null, so callers check for null.
        return (contentView_ == null)?null:((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is used when there is one. Otherwise the layout is inflated without
        // attaching, and the fragment framework adds it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.video_live_list_fgmt, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every bound field is null until the next onViewCreated binds them again.
        contentView_ = null;
        mIgvLogo = null;
        load_view = null;
        question_cousename = null;
        superRecyclerView = null;
        mLayoutEmptyView = null;
        fullScreen = null;
        act_recycle_super_video_refresh = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, and this triggers onViewChanged with this fragment as the view source.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns a builder whose build method sets the collected arguments on a new instance.
     */
    public static VideoLiveListFgmttwo_.FragmentBuilder_ builder() {
        return new VideoLiveListFgmttwo_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mIgvLogo = ((ImageView) hasViews.internalFindViewById(R.id.igv_logo));
        load_view = ((LinearLayout) hasViews.internalFindViewById(R.id.load_view));
        question_cousename = ((TextView) hasViews.internalFindViewById(R.id.question_cousename));
        superRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.act_recycle_super_video_recycleview));
        mLayoutEmptyView = ((LinearLayout) hasViews.internalFindViewById(R.id.layout_empty));
        fullScreen = ((RelativeLayout) hasViews.internalFindViewById(R.id.full_screen));
        act_recycle_super_video_refresh = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.act_recycle_super_video_refresh));
        // These three views only take clicks, so they are looked up locally and not kept in
        // fields.
        View view_video_zixun = hasViews.internalFindViewById(R.id.video_zixun);
        View view_video_course_qh = hasViews.internalFindViewById(R.id.video_course_qh);
        View view_xrs_live_back = hasViews.internalFindViewById(R.id.xrs_xrs_live_back);
        if (view_video_zixun!= null) {
            view_video_zixun.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VideoLiveListFgmttwo_. this.Clicked(view);
                }
            }
            );
        }
        // The course label is both a bound field and a click target handled by Clicked.
        if (question_cousename!= null) {
            question_cousename.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VideoLiveListFgmttwo_. this.Clicked(view);
                }
            }
            );
        }
        if (view_video_course_qh!= null) {
            view_video_course_qh.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VideoLiveListFgmttwo_. this.Clicked(view);
                }
            }
            );
        }
        if (view_xrs_live_back!= null) {
            view_xrs_live_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VideoLiveListFgmttwo_. this.Clicked(view);
                }
            }
            );
        }
        // init runs only after every view and click listener is bound. It runs again whenever the
        // view is recreated.
        init();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<VideoLiveListFgmttwo_.FragmentBuilder_, VideoLiveListFgmttwo> {


        @Override
        public VideoLiveListFgmttwo build() {
            // The builder's args are set on a new subclass instance, so binding still happens for
            // fragments created this way.
            VideoLiveListFgmttwo_ fragment_ = new VideoLiveListFgmttwo_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
