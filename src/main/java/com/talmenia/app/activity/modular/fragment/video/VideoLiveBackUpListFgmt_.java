/*
 * Wraps the list fragment so that its view fields are filled from the fgmt_live_hg layout before
 * its init method runs. onCreate makes this fragment's own notifier the current one just long
 * enough for init_ to register the fragment as its listener. onViewCreated then fires that
 * notifier, which calls onViewChanged to look up each view by id and then call init. onDestroyView
 * drops the root and all bound views, and the static builder creates instances that carry a
 * prepared argument Bundle.
 */
package com.talmenia.app.activity.modular.fragment.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.pay.PinnedHeaderExpandableListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoLiveBackUpListFgmt_
    extends VideoLiveBackUpListFgmt
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // The returned notifier is restored after super.onCreate, so the registration in init_
        // lands on this instance's notifier and any outer notifier is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has stored a root and after onDestroyView has cleared
        // it, so lookups at those times yield null views.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The layout is inflated only when the base class gave no view, and passing false
            // leaves attaching to the container to the fragment manager.
            contentView_ = inflater.inflate(R.layout.fgmt_live_hg, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mycourse_explist = null;
        load_view = null;
        view_superv = null;
        live_hgu_id = null;
        vidos_listcahe = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static VideoLiveBackUpListFgmt_ .FragmentBuilder_ builder() {
        return new VideoLiveBackUpListFgmt_ .FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        mycourse_explist = ((PinnedHeaderExpandableListView) hasViews.internalFindViewById(R.id.live_hgu_coursegroup));
        load_view = ((View) hasViews.internalFindViewById(R.id.load_view));
        view_superv = ((View) hasViews.internalFindViewById(R.id.view_superv));
        live_hgu_id = ((View) hasViews.internalFindViewById(R.id.live_hgu_id));
        vidos_listcahe = ((TextView) hasViews.internalFindViewById(R.id.vidos_listcahe));
        // Runs last so that init sees every field above already bound; a view missing from the
        // layout stays null.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<VideoLiveBackUpListFgmt_ .FragmentBuilder_, VideoLiveBackUpListFgmt>
    {


        @Override
        public VideoLiveBackUpListFgmt build() {
            VideoLiveBackUpListFgmt_ fragment_ = new VideoLiveBackUpListFgmt_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
