/*
 * Binds the views of HomeCoursedetailsFgmt and starts its init. During onCreate it swaps in its
 * own notifier, registers itself as listener, then restores the previous notifier; after
 * onViewCreated its notifier calls onViewChanged, which looks up the WebView and the loading
 * container in the held content view and calls init. onDestroyView drops the content view and both
 * view fields, so lookups made afterwards return null.
 */
package com.talmenia.app.activity.modular.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.talmenia.app.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations subclass of {@link HomeCoursedetailsFgmt} that binds its views.
 */
public final class HomeCoursedetailsFgmt_
    extends HomeCoursedetailsFgmt
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The global notifier is replaced before init_ so the registration lands in this
        // fragment's own notifier, then restored so other objects see the previous one.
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
        // Returns null before onCreateView or after onDestroyView, when no content view is held.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the parent class supplies no view, the fragment's layout is inflated here.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.home_coursedetails_fgmt, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        coursedetails_web = null;
        load_view = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // contentView_ is already set at this point, so the lookups in onViewChanged find the
        // views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HomeCoursedetailsFgmt_.FragmentBuilder_ builder() {
        return new HomeCoursedetailsFgmt_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        coursedetails_web = ((WebView) hasViews.internalFindViewById(R.id.coursedetails_web));
        load_view = ((LinearLayout) hasViews.internalFindViewById(R.id.load_view));
        // init runs after both fields are assigned, and again each time a new view is created.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<HomeCoursedetailsFgmt_.FragmentBuilder_, HomeCoursedetailsFgmt>
    {


        /**
         * Creates this subclass and attaches the argument bundle collected by the builder.
         */
        @Override
        public HomeCoursedetailsFgmt build() {
            HomeCoursedetailsFgmt_ fragment_ = new HomeCoursedetailsFgmt_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
