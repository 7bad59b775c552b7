/*
 * Fills HomeProcessAct's string fields, reads the Course it was opened with, binds its views and
 * builds the intents that open it. Before super.onCreate, init_ loads three status strings from
 * resources, registers the activity with this instance's notifier and copies the course extra into
 * idCourse. setContentView then fires onViewChanged, which binds seven views and routes three
 * clicks to Clicked. It calls init last, so init sees the strings, the course and the views.
 * IntentBuilder_.idCourse writes the extra under the same key that injectExtras_ reads.
 */
package com.talmenia.app.activity.modular.activity.home;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.entity.Course;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that does the AndroidAnnotations wiring for HomeProcessAct: string resources, extras
 * injection, view binding, click listeners and intent building.
 */
public final class HomeProcessAct_
    extends HomeProcessAct
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by IntentBuilder_.idCourse, which writes the course, and injectExtras_, which
     * reads it back.
     */
    public final static String ID_COURSE_EXTRA = "chaCourse";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier lets init_ register the activity with it; the
        // previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.eduol_process);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        Resources resources_ = this.getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Loaded before super.onCreate, so these strings are ready when init runs.
        lg_loading = resources_.getString(R.string.lg_loading);
        lgfailure = resources_.getString(R.string.lg_failure);
        lgsuccess = resources_.getString(R.string.lg_success);
        injectExtras_();
    }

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

    public static HomeProcessAct_.IntentBuilder_ intent(Context context) {
        return new HomeProcessAct_.IntentBuilder_(context);
    }

    public static HomeProcessAct_.IntentBuilder_ intent(Fragment fragment) {
        return new HomeProcessAct_.IntentBuilder_(fragment);
    }

    public static HomeProcessAct_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new HomeProcessAct_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        process_web = ((WebView) hasViews.internalFindViewById(R.id.process_web));
        // The view with id process_back is stored in the field named login_back.
        login_back = ((TextView) hasViews.internalFindViewById(R.id.process_back));
        main_top_title = ((TextView) hasViews.internalFindViewById(R.id.main_top_title));
        main_top_advisory = ((TextView) hasViews.internalFindViewById(R.id.main_top_advisory));
        process_img = ((ImageView) hasViews.internalFindViewById(R.id.process_img));
        process_zx = ((TextView) hasViews.internalFindViewById(R.id.process_zx));
        process_sexl = ((TextView) hasViews.internalFindViewById(R.id.process_sexl));
        {
            // main_top_back is looked up only to attach its listener and is not kept in a field.
            View view = hasViews.internalFindViewById(R.id.main_top_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HomeProcessAct_.this.Clicked(view);
                    }

                }
                );
            }
        }
        {
            // The back button, main_top_advisory and process_sexl all call the same Clicked method
            // with the clicked view, which is its only way to tell them apart.
            if (main_top_advisory!= null) {
                main_top_advisory.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HomeProcessAct_.this.Clicked(view);
                    }

                }
                );
            }
        }
        {
            if (process_sexl!= null) {
                process_sexl.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        HomeProcessAct_.this.Clicked(view);
                    }

                }
                );
            }
        }
        // Called last, after every field above is bound.
        init();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // With no extras or no course key, idCourse keeps whatever value it already had.
            if (extras_.containsKey(ID_COURSE_EXTRA)) {
                idCourse = ((Course) extras_.getSerializable(ID_COURSE_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so that a new intent's course replaces idCourse; an intent without
        // the key leaves the old course in place.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<HomeProcessAct_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, HomeProcessAct_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), HomeProcessAct_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), HomeProcessAct_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment, then framework fragment, then Activity context,
            // then a plain Context, which starts the activity without a result.
            if (fragmentSupport_!= null) {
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
            return new PostActivityStarter(context);
        }

        public HomeProcessAct_.IntentBuilder_ idCourse(Course value) {
            // The course goes in as a Serializable extra, the type that injectExtras_ casts it
            // back to.
            return super.extra(ID_COURSE_EXTRA, value);
        }

    }

}
