/*
 * Subclass that binds the layout's views into the parent's fields and then runs the parent's
 * init(). During onCreate it swaps in its own notifier and registers itself with it. onCreateView
 * inflates eduol_cache_course_voides when the parent returns no view. onViewCreated fires the
 * notifier, and onViewChanged then finds the list and loading view, attaches the click handler and
 * calls init(). onDestroyView drops the view references, so lookups return null until a new view
 * exists.
 */
package com.talmenia.app.activity.modular.fragment.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talmenia.app.R;
import com.talmenia.app.pay.PinnedHeaderExpandableListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CacheCourseVideosFgmt_ extends CacheCourseVideosFgmt
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only around super.onCreate, so the registration in init_ goes to
        // this instance's notifier; the previous notifier is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView, or after onDestroyView, there is no view, so every lookup returns
        // null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.eduol_cache_course_voides, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Cleared so that the fragment holds no views past their lifetime; they are bound again
        // when a new view is created.
        mycourse_explist = null;
        load_view = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged once for each created view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CacheCourseVideosFgmt_.FragmentBuilder_ builder() {
        return new CacheCourseVideosFgmt_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mycourse_explist = ((PinnedHeaderExpandableListView) hasViews.internalFindViewById(R.id.mycourse_explist));
        load_view = hasViews.internalFindViewById(R.id.load_view);
        View view_mycourse_now_wx = hasViews.internalFindViewById(R.id.mycourse_now_wx);
        // The button is optional; a layout without it simply gets no handler.
        if (view_mycourse_now_wx!= null) {
            view_mycourse_now_wx.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CacheCourseVideosFgmt_.this.Clicked(view);
                }

            });
        }
        // init runs only after the fields are bound, so it can use them.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CacheCourseVideosFgmt_.FragmentBuilder_, CacheCourseVideosFgmt> {


        @Override
        public CacheCourseVideosFgmt build() {
            // Only the builder's arguments are attached and no fields are set, so click stays null
            // and init restores the values from the arguments.
            CacheCourseVideosFgmt_ fragment_ = new CacheCourseVideosFgmt_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
