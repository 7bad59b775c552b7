/*
 * Subclass of the course-detail screen that does the wiring its annotations describe; this is the
 * class an Intent must target. onCreate copies the "Url" and "Id" extras into the inherited fields
 * and then sets the layout. That triggers onViewChanged, which binds the views, attaches click
 * listeners and finally calls init. IntentBuilder_ builds the launching Intent with the same two
 * keys and starts it from a Context, a framework Fragment or a support Fragment.
 */
package com.talmenia.app.activity.modular.activity.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.talmenia.app.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("SetJavaScriptEnabled")
public final class PersonalCourseDetailsHd_
    extends PersonalCourseDetailsHd
    implements HasViews, OnViewChangedListener
{

    public final static String URL_EXTRA = "Url";
    public final static String ID_EXTRA = "Id";
    /**
     * Per-instance notifier that receives the registration made in init_ and later calls
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier as the current one so the registration in init_ lands
        // here. The previous notifier is restored after super.onCreate so other instances are
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate and before the layout is set, so url is already filled when
        // init runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged, giving onCreate → onViewChanged → init, once
        // per creation.
        setContentView(R.layout.hd_course_details_prj);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three overloads notify. Setting content again therefore rebinds the fields,
        // reattaches listeners and reruns init, which loads the page again.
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

    /**
     * Entry point for launching, e.g. intent(ctx).url(pageUrl).start() puts pageUrl under "Url".
     */
    public static PersonalCourseDetailsHd_.IntentBuilder_ intent(Context context) {
        return new PersonalCourseDetailsHd_.IntentBuilder_(context);
    }

    public static PersonalCourseDetailsHd_.IntentBuilder_ intent(Fragment supportFragment) {
        return new PersonalCourseDetailsHd_.IntentBuilder_(supportFragment);
    }

    public static PersonalCourseDetailsHd_.IntentBuilder_ intent(android.support.v4.app.Fragment fragment) {
        return new PersonalCourseDetailsHd_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts require these ids to be a WebView and a RelativeLayout in the layout; any
        // other type throws ClassCastException.
        wv1 = ((WebView) hasViews.internalFindViewById(R.id.hd_course_details_wv1));
        web_loading = ((RelativeLayout) hasViews.internalFindViewById(R.id.hd_course_details_loading));
        View view_back = hasViews.internalFindViewById(R.id.hd_course_details_back);
        View view_wechat = hasViews.internalFindViewById(R.id.hd_course_details_wechat);
        View view_buy = hasViews.internalFindViewById(R.id.hd_course_details_buy);
        // The null checks let a layout without one of the buttons still bind the rest.
        if (view_back!= null) {
            view_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener forwards to Clicked, which picks the action from the view id.
                    PersonalCourseDetailsHd_.this.Clicked(v);
                }
            });
        }
        if (view_wechat!= null) {
            view_wechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonalCourseDetailsHd_.this.Clicked(v);
                }
            });
        }
        if (view_buy!= null) {
            view_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonalCourseDetailsHd_.this.Clicked(v);
                }
            });
        }
        // Called last, after every field it relies on has been assigned.
        init();
    }

    private void injectExtras_() {
        // With no extras the bundle is null, and url and Id keep their current values.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // The containsKey checks keep an existing value when the new intent lacks that key,
            // e.g. an intent carrying only "Id" leaves url unchanged.
            if (extras_.containsKey(URL_EXTRA)) {
                url = extras_.getString(URL_EXTRA);
            }
            if (extras_.containsKey(ID_EXTRA)) {
                Id = extras_.getString(ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras from a replacement intent. This only updates the fields; it does not
        // reload the page.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PersonalCourseDetailsHd_.IntentBuilder_>
    {

        /**
         * The constructor sets at most one of these two; startForResult uses it to choose who
         * launches.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PersonalCourseDetailsHd_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity is the context for the Intent, so the fragment must be
            // attached when the builder is made.
            super(fragment.getActivity(), PersonalCourseDetailsHd_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PersonalCourseDetailsHd_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch priority: support fragment, then framework fragment, then an Activity
            // context, and last any other context. The last case uses plain startActivity, so no
            // result comes back for requestCode.
            if (fragmentSupport_!= null) {
                // This branch passes no launch options, unlike the other three.
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returns a starter bound to the same context for follow-up calls after the launch.
            return new PostActivityStarter(context);
        }

        /**
         * Both setters return the builder for chaining; the value goes under the key the activity
         * reads.
         */
        public PersonalCourseDetailsHd_.IntentBuilder_ url(String url) {
            return super.extra(URL_EXTRA, url);
        }

        public PersonalCourseDetailsHd_.IntentBuilder_ Id(String Id) {
            return super.extra(ID_EXTRA, Id);
        }

    }

}
