/*
 * Wires HomeMainActivity through the AndroidAnnotations notifier. onCreate reads the
 * oneSelectCouseid extra, lets the base class create, then sets home_main; that setContentView
 * triggers onViewChanged, which binds five views, hooks now_wx to Clicked and only then calls
 * init. setIntent reads the extra again for a new intent. IntentBuilder_ carries the course extra
 * and starts the activity from a context, a platform fragment or a support fragment.
 */
package com.talmenia.app.activity.modular.activity.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.pelrelin.iconbottomtab.HomeViewPager;
import cn.pelrelin.iconbottomtab.IconTabPageIndicator;

import com.talmenia.app.R;
import com.talmenia.net.model.index.Course;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that does the AndroidAnnotations wiring for HomeMainActivity: extras injection, view
 * binding, the now_wx click and intent building. Start this class rather than the base class.
 */
public final class HomeMainActivity_
    extends HomeMainActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key under which the chosen Course is put by the builder and read back as a Serializable.
     */
    public final static String ONSELCOURSE_EXTRA = "oneSelectCouseid";
    /**
     * Notifier owned by this instance; setContentView notifies it even after the previous notifier
     * is restored in onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaced, so it can be put back once the base
        // class has created.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected before super.onCreate, so onselcourse is set before init runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored before setContentView; the overrides below notify onViewChangedNotifier_
        // directly, so binding still happens.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.home_main);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * All three overloads notify, so any later setContentView rebinds the views and runs init
     * again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static HomeMainActivity_.IntentBuilder_ intent(Context context) {
        return new HomeMainActivity_.IntentBuilder_(context);
    }

    public static HomeMainActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new HomeMainActivity_.IntentBuilder_(fragment);
    }

    public static HomeMainActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new HomeMainActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is assigned whatever findViewById returns, null when the layout lacks the id.
        bottom_navigation_bar = ((IconTabPageIndicator) hasViews.internalFindViewById(R.id.bottom_navigation_bar));
        view_pager = ((HomeViewPager) hasViews.internalFindViewById(R.id.view_pager));
        now_wx = ((ImageView) hasViews.internalFindViewById(R.id.now_wx));
        main_relativetop = hasViews.internalFindViewById(R.id.main_relativetop);
        main_relative = ((RelativeLayout) hasViews.internalFindViewById(R.id.main_relative));
        // Only now_wx is null-checked, because a listener is attached to it.
        if (now_wx!= null) {
            now_wx.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomeMainActivity_.this.Clicked(view);
                }

            }
            );
        }
        // Called last, so init sees every bound view and the injected course.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // Without the key the static field keeps the course an earlier instance set.
        if (extras_!= null) {
            if (extras_.containsKey(ONSELCOURSE_EXTRA)) {
                // The value must deserialize to this Course type, or the cast throws
                // ClassCastException.
                onselcourse = ((Course) extras_.getSerializable(ONSELCOURSE_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent brings its own course, replacing the one read at creation.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<HomeMainActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, HomeMainActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), HomeMainActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HomeMainActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the
                        // activity is started plainly and requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Course must be Serializable to match the builder's extra overload and the
         * getSerializable read in injectExtras_.
         */
        public HomeMainActivity_.IntentBuilder_ onselcourse(Course value) {
            return super.extra(ONSELCOURSE_EXTRA, value);
        }

    }

}
