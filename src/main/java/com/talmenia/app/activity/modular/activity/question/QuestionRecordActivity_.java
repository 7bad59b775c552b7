/*
 * Does the wiring that the annotations on QuestionRecordActivity ask for. It copies intent extras
 * into the annotated fields, looks up the @ViewById views, attaches the @Click handler and then
 * calls init. onCreate registers this object for view-change events and injects extras before the
 * superclass runs. Each setContentView overload fires the notifier, so onViewChanged runs once the
 * layout exists. IntentBuilder_ builds launch intents under the same extra keys that the fields
 * read.
 */
package com.talmenia.app.activity.modular.activity.question;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.activity.indexview.MyListView;
import com.talmenia.app.entity.Course;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuestionRecordActivity_
    extends QuestionRecordActivity
    implements HasViews, OnViewChangedListener
{

    public final static String SELECT_SUB_ID_EXTRA = "selectSubId";
    public final static String DOTYPEID_EXTRA = "Dotypeid";
    public final static String ID_COURSE_EXTRA = "SubId";
    public final static String COURSE_EXTRA = "Courses";
    public final static String ALL_COURSE_EXTRA = "chaCourse";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance notifier is installed only around init_ and super.onCreate, then the
        // previous one is restored, so the listener registration in init_ lands on this activity's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which ends by calling init, so the extras are
        // already in place when init reads them.
        setContentView(R.layout.question_record_activity);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's T must match the view's real type, or the assignment that
        // receives it throws ClassCastException.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate and before any view work.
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id; an id missing from the layout leaves the field null.
        question_record_select_subject_img = ((ImageView) hasViews.internalFindViewById(R.id.question_record_select_subject_img));
        question_record_select_type_img = ((ImageView) hasViews.internalFindViewById(R.id.question_record_select_type_img));
        waterdrop_mylistview_o = ((MyListView) hasViews.internalFindViewById(R.id.waterdrop_mylistview_o));
        question_record_select_type_name = ((TextView) hasViews.internalFindViewById(R.id.question_record_select_type_name));
        main_top_title = ((TextView) hasViews.internalFindViewById(R.id.main_top_title));
        main_top_advisory = ((TextView) hasViews.internalFindViewById(R.id.main_top_advisory));
        question_record_subject_name = ((TextView) hasViews.internalFindViewById(R.id.question_record_subject_name));
        View view_main_top_back = hasViews.internalFindViewById(R.id.main_top_back);
        View view_question_record_select_subject = hasViews.internalFindViewById(R.id.question_record_select_subject);
        View view_question_record_select_type = hasViews.internalFindViewById(R.id.question_record_select_type);
        // Each click target is wired only if it is in the layout; all four route to clicked, which
        // tells them apart by id.
        if (view_main_top_back!= null) {
            view_main_top_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionRecordActivity_.this.clicked(view);
                }

            }
            );
        }
        if (view_question_record_select_subject!= null) {
            view_question_record_select_subject.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionRecordActivity_.this.clicked(view);
                }

            }
            );
        }
        if (view_question_record_select_type!= null) {
            view_question_record_select_type.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionRecordActivity_.this.clicked(view);
                }

            }
            );
        }
        if (main_top_advisory!= null) {
            main_top_advisory.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuestionRecordActivity_.this.clicked(view);
                }

            }
            );
        }
        // init runs last, so every bound field and click listener is set before it.
        init();
    }

    private void injectExtras_() {
        // With no extras bundle every field keeps its default; each key is also checked, so an
        // absent key does not overwrite its field with 0 or null.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(ID_COURSE_EXTRA)) {
                idCourse = ((int) extras_.getInt(ID_COURSE_EXTRA));
            }
            if (extras_.containsKey(COURSE_EXTRA)) {
                course = ((Course) extras_.getSerializable(COURSE_EXTRA));
            }
            if (extras_.containsKey(DOTYPEID_EXTRA)) {
                dotypeid = ((int) extras_.getInt(DOTYPEID_EXTRA));
            }
            if (extras_.containsKey(ALL_COURSE_EXTRA)) {
                allCourse = ((Course) extras_.getSerializable(ALL_COURSE_EXTRA));
            }
            if (extras_.containsKey(SELECT_SUB_ID_EXTRA)) {
                selectSubId = ((String) extras_.getString(SELECT_SUB_ID_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent re-reads the extras into the fields, but init is not run again, so the list
        // is not reloaded here.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Collects extras into an intent that starts QuestionRecordActivity_; when built from a
     * fragment, that fragment starts the activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, QuestionRecordActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // getActivity must be non-null here, so the fragment has to be attached.
            super(fragment.getActivity(), QuestionRecordActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), QuestionRecordActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment first, then the framework fragment, then an Activity
            // context; a plain Context can only start the activity without a request code, so no
            // result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores its value under the key the activity reads and returns the builder
         * for chaining.
         */
        public IntentBuilder_ idCourse(int idCourse) {
            return super.extra(ID_COURSE_EXTRA, idCourse);
        }

        public IntentBuilder_ course(Course course) {
            return super.extra(COURSE_EXTRA, course);
        }

        public IntentBuilder_ dotypeid(int dotypeid) {
            return super.extra(DOTYPEID_EXTRA, dotypeid);
        }

        public IntentBuilder_ allCourse(Course allCourse) {
            return super.extra(ALL_COURSE_EXTRA, allCourse);
        }

        public IntentBuilder_ selectSubId(String selectSubId) {
            return super.extra(SELECT_SUB_ID_EXTRA, selectSubId);
        }

    }

}
