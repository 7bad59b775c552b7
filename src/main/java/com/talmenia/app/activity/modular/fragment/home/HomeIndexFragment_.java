/*
 * Subclass of HomeIndexFragment that supplies its view plumbing. onCreateView inflates the
 * hd_mycourse layout when the base class returns no view. onViewChanged then looks up each widget
 * by id into the base class's fields and routes taps on nine views to the base class's
 * Clicked(view). The call order matters: onCreate registers this fragment with its own notifier,
 * onViewCreated fires that notifier, and only then are fields bound and init() run. onDestroyView
 * nulls the same fields so the next onViewCreated binds them again against the fresh view.
 */
package com.talmenia.app.activity.modular.fragment.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.util.ui.ImageCycleView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 首页
 */
@SuppressLint({"SetJavaScriptEnabled"})
public final class HomeIndexFragment_ extends HomeIndexFragment implements HasViews, OnViewChangedListener {

    // Root view from onCreateView; every id lookup goes through it, and it is null before creation
    // and after onDestroyView.
    private View contentView_;
    // Notifier private to this instance; it holds this fragment as its listener once init_ has
    // run.
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one while init_ runs, so
        // registerOnViewChangedListener attaches to it and not to whatever notifier was active
        // before; the previous one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        // Returns null for any id while no view exists, and the null checks in onViewChanged then
        // skip those views.
        if (this.contentView_ == null) {
            return null;
        }
        return (T) this.contentView_.findViewById(id);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class wins; the layout below is only a fallback.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            this.contentView_ = inflater.inflate(R.layout.hd_mycourse, container, false);
        }
        return this.contentView_;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Dropping every view reference here keeps the destroyed hierarchy from being held by the
        // fragment; the next onViewCreated binds fresh ones.
        this.contentView_ = null;
        this.mIgvLogo = null;
        this.home_index_morecourse = null;

        this.home_index_top_imgs = null;
        this.index_course_qh = null;

        this.question_cousename = null;
        this.home_index_questions = null;

        this.index_live_item = null;
        this.index_tj_item = null;
        this.index_jp_item = null;

        this.details_refresh_view = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this fragment, which is where fields are bound and init()
        // runs.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        // Each lookup uses an id of the inflated layout; any id absent from it leaves its field
        // null.
        this.mIgvLogo = (ImageView) hasViews.internalFindViewById(R.id.igv_logo);
        this.home_index_morecourse = (LinearLayout) hasViews.internalFindViewById( R.id.home_index_morecourse);
        this.home_index_top_imgs = (ImageCycleView) hasViews.internalFindViewById( R.id.home_index_top_imgs);
        this.index_course_qh = (ImageView) hasViews.internalFindViewById( R.id.index_course_qh);

        this.question_cousename = (TextView) hasViews.internalFindViewById(R.id.question_cousename);
        this.home_index_questions = (LinearLayout) hasViews.internalFindViewById( R.id.home_index_questions);

        this.index_live_item = (RecyclerView) hasViews.internalFindViewById( R.id.index_live_item);
        this.index_tj_item = (RecyclerView) hasViews.internalFindViewById( R.id.index_tj_item);
        this.index_jp_item = (RecyclerView) hasViews.internalFindViewById( R.id.index_jp_item);

        this.details_refresh_view = (SwipeRefreshLayout) hasViews.internalFindViewById( R.id.details_refresh_view);

        // These five views are kept only as locals because they need a click handler but no field.
        View view_tv_index_process_more = hasViews.internalFindViewById( R.id.tv_index_process_more);
        View view_zx = hasViews.internalFindViewById(R.id.question_zx);
        View view_wz = hasViews.internalFindViewById( R.id.material_details);
        View view_tj = hasViews.internalFindViewById( R.id.index_tj_more);
        View view_jx = hasViews.internalFindViewById( R.id.index_jx_more);

        // Each handler is set only when its view exists, and all of them pass the tapped view to
        // Clicked, which can tell them apart by id.
        if (this.home_index_questions != null) {
            this.home_index_questions.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    HomeIndexFragment_.this.Clicked(view);
                }
            });
        }
        if (view_tv_index_process_more != null) {
            view_tv_index_process_more.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    HomeIndexFragment_.this.Clicked(view);
                }
            });
        }
        if (this.question_cousename != null) {
            this.question_cousename.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    HomeIndexFragment_.this.Clicked(view);
                }
            });
        }
        if (this.index_course_qh != null) {
            this.index_course_qh.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    HomeIndexFragment_.this.Clicked(view);
                }
            });
        }
        if (this.home_index_morecourse != null) {
            this.home_index_morecourse.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    HomeIndexFragment_.this.Clicked(view);
                }
            });
        }

        if (view_zx != null) {
            view_zx.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    HomeIndexFragment_.this.Clicked(view);
                }
            });
        }
        if (view_wz != null) {
            view_wz.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    HomeIndexFragment_.this.Clicked(view);
                }
            });
        }
        if (view_tj != null) {
            view_tj.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    HomeIndexFragment_.this.Clicked(view);
                }
            });
        }

        if (view_jx != null) {
            view_jx.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    HomeIndexFragment_.this.Clicked(view);
                }
            });
        }
        // Runs last so the base class's setup sees every field already bound.
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, HomeIndexFragment> {
        public HomeIndexFragment build() {
            HomeIndexFragment_ fragment_ = new HomeIndexFragment_();
            // Hands over the arguments collected by the builder, so getArguments() in the new
            // fragment returns them.
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
