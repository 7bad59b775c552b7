/*
 * Binds VideoLiveFgmt to the video_live_act layout. onCreate registers the fragment with its own
 * notifier, onViewCreated fires it, and onViewChanged sets the pager field, sends taps on
 * live_top_zx to Clicked and calls init, so the base class's setup always runs with the pager
 * already bound. onDestroyView drops the root and the pager, and builder makes instances that
 * carry an argument Bundle.
 */
package com.talmenia.app.activity.modular.fragment.video;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talmenia.app.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoLiveFgmt_
    extends VideoLiveFgmt
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is replaced only around init_ and super.onCreate, and then
        // restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public<T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so lookups at those times return null.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated only if the base class returned no view; passing false leaves attaching to
            // the fragment manager.
            contentView_ = inflater.inflate(R.layout.video_live_act, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        video_live_viewPager = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static VideoLiveFgmt_ .FragmentBuilder_ builder() {
        return new VideoLiveFgmt_ .FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        video_live_viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.video_live_viewPager));
        // The button has no field; it is looked up only to attach the click listener, which is
        // skipped when the id is absent from the layout.
        View view_live_top_zx = hasViews.internalFindViewById(R.id.live_top_zx);
        if (view_live_top_zx!= null) {
            view_live_top_zx.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VideoLiveFgmt_ .this.Clicked(view);
                }

            });
        }
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<VideoLiveFgmt_ .FragmentBuilder_, VideoLiveFgmt>
    {


        @Override
        public VideoLiveFgmt build() {
            VideoLiveFgmt_ fragment_ = new VideoLiveFgmt_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
