/*
 * Extends HomeFilesBrowseActivity with the AndroidAnnotations wiring that fills its "DownUrl" and
 * "title" extras, binds its title, container and loading views, hooks the back button to Clicked,
 * and then runs the parent's init. onCreate registers this instance's notifier listener and
 * injects extras before super.onCreate, and the later setContentView call triggers onViewChanged,
 * so init runs after the view fields are assigned. IntentBuilder_ is the typed way to build and
 * launch this screen with those two extras.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmenia.app.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeFilesBrowseActivity_
        extends HomeFilesBrowseActivity
        implements HasViews, OnViewChangedListener {

    public final static String TITLENAME_EXTRA = "title";
    public final static String PATH_EXTRA = "DownUrl";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceSate) {
        // Makes this instance's notifier current only while init_ registers the listener, then
        // puts the previous one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceSate);
        super.onCreate(savedInstanceSate);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged, which runs init(); the file display or download starts from this
        // call.
        setContentView(R.layout.prjv_material_files_browse);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a mismatched view class fails with ClassCastException at the caller's
        // assignment.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies, so each later setContentView call re-binds the views and runs
        // init() again, including a fresh load of the file.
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

    public static HomeFilesBrowseActivity_.IntentBuilder_ intent(Context context) {
        return new HomeFilesBrowseActivity_.IntentBuilder_(context);
    }

    public static HomeFilesBrowseActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new HomeFilesBrowseActivity_.IntentBuilder_(fragment);
    }

    public static HomeFilesBrowseActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new HomeFilesBrowseActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        title = ((TextView) hasViews.internalFindViewById(R.id.main_top_title));
        mSuperFileViewLay = ((LinearLayout) hasViews.internalFindViewById(R.id.mSuperFileViewLay));
        // Lookups return null when the layout lacks the id; ShowTbsFiles checks mSuperFileViewLay
        // for that case.
        load_view = ((LinearLayout) hasViews.internalFindViewById(R.id.load_view));
        {
            View view = hasViews.internalFindViewById(R.id.main_top_back);
            // The back button is not kept in a field; it only gets a listener, and only if it is
            // present.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HomeFilesBrowseActivity_.this.Clicked(view);
                    }
                });
            }
        }
        // Called after the three fields are assigned, so init's setup can reach them.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(PATH_EXTRA)) {
                // Bundle.getString returns null when the value under the key is not a String, so
                // path or titlename then becomes null.
                path = extras_.getString(PATH_EXTRA);
            }
            if (extras_.containsKey(TITLENAME_EXTRA)) {
                titlename = extras_.getString(TITLENAME_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A newly set intent re-reads both extras; a key it lacks keeps the earlier value.
        injectExtras_();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<HomeFilesBrowseActivity_.IntentBuilder_> {

        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, HomeFilesBrowseActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), HomeFilesBrowseActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HomeFilesBrowseActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launcher priority: support fragment, then platform fragment, then an Activity
            // context; otherwise a plain start with no result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Both setters write through the class constants, so the keys stay in step with
         * injectExtras_.
         */
        public HomeFilesBrowseActivity_.IntentBuilder_ path(String path) {
            return super.extra(PATH_EXTRA, path);
        }

        public HomeFilesBrowseActivity_.IntentBuilder_ titlename(String titlename) {
            return super.extra(TITLENAME_EXTRA, titlename);
        }
    }

}
