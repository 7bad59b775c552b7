/*
 * Binds VideoLiveCurriculumFgmt to the prjv_material_files_browse layout. onCreate registers this
 * fragment with its own notifier, onViewCreated fires it, and onViewChanged fills the three
 * LinearLayout fields, routes taps on load_view to Clicked and then calls init. Because init runs
 * from onViewChanged, the base class starts its request again each time the view is recreated.
 * onDestroyView clears the root and the bound fields, and builder creates instances that carry an
 * argument Bundle.
 */
package com.talmenia.app.activity.modular.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talmenia.app.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoLiveCurriculumFgmt_
    extends VideoLiveCurriculumFgmt
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // This notifier is swapped in only for init_ and super.onCreate, and then the previous
        // notifier is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public<T extends View> T internalFindViewById(int id) {
        // Null while no root is held, so every lookup before onCreateView or after onDestroyView
        // gives null.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.prjv_material_files_browse, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Nulling these lets the base class's null checks on mSuperFileViewLay see that the view
        // is gone.
        mSuperFileViewLay = null;
        load_view = null;
        main_top = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static VideoLiveCurriculumFgmt_ .FragmentBuilder_ builder() {
        return new VideoLiveCurriculumFgmt_ .FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        mSuperFileViewLay = ((LinearLayout) hasViews.internalFindViewById(R.id.mSuperFileViewLay));
        load_view = ((LinearLayout) hasViews.internalFindViewById(R.id.load_view));
        main_top = ((LinearLayout) hasViews.internalFindViewById(R.id.main_top));
        // The listener is attached only if the layout has a view with this id.
        if (load_view!= null) {
            load_view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VideoLiveCurriculumFgmt_ .this.Clicked(view);
                }

            });
        }
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<VideoLiveCurriculumFgmt_ .FragmentBuilder_, VideoLiveCurriculumFgmt>
    {


        @Override
        public VideoLiveCurriculumFgmt build() {
            VideoLiveCurriculumFgmt_ fragment_ = new VideoLiveCurriculumFgmt_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
