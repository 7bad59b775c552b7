/*
 * Subclass of HomeFilesFgmt that inflates fgmt_homefiles when the base class returns no view,
 * binds the four view fields once the view exists, and then calls the base class's init() to load
 * data. onCreate registers this fragment on its own notifier, and onViewCreated fires it.
 * onDestroyView clears the fields so each new view is bound from scratch. The builder creates this
 * subclass and hands it the collected arguments.
 */
package com.talmenia.app.activity.modular.fragment.home.material;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talmenia.app.R;
import com.talmenia.app.activity.indexview.MyListView;
import com.talmenia.app.util.listview.PullToRefreshLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeFilesFgmt_ extends HomeFilesFgmt implements HasViews, OnViewChangedListener {
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes init_ register with it; the previous notifier
        // is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Null until onCreateView and again after onDestroyView.
        return this.contentView_ == null ? null : this.contentView_.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView_ == null) {
            // attachToRoot is false because the fragment manager attaches the returned view.
            this.contentView_ = inflater.inflate(R.layout.fgmt_homefiles, container, false);
        }
        return this.contentView_;
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.contentView_ = null;
        this.live_list = null;
        this.loading_more_live_list = null;
        this.refresh_view = null;
        this.head_view = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        this.live_list = (MyListView) hasViews.internalFindViewById(R.id.live_list);
        this.loading_more_live_list = (LinearLayout) hasViews.internalFindViewById(R.id.loading_more_live_list);
        this.refresh_view = (PullToRefreshLayout) hasViews.internalFindViewById(R.id.refresh_view);
        this.head_view = (RelativeLayout) hasViews.internalFindViewById(R.id.head_view);
        // init() runs on every view creation, after all four fields are set, which is why the base
        // class guards its EventBus registration.
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, HomeFilesFgmt> {
        public HomeFilesFgmt build() {
            HomeFilesFgmt_ fragment_ = new HomeFilesFgmt_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
