/*
 * Wires up QuestionTestPagerActivity. In onCreate it reads colours and intent extras into the
 * inherited fields, and setting the content view then notifies onViewChanged, which finds the
 * views, attaches the click handlers and finally calls init. The order matters because init reads
 * materiaProper and the views, so both must be filled first. The static intent methods return a
 * builder that puts extras under the same keys the fields are read from and starts this class.
 */
package com.talmenia.app.activity.modular.activity.question;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.net.model.index.Course;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuestionTestPagerActivity_
    extends QuestionTestPagerActivity
    implements HasViews, OnViewChangedListener
{

    public final static String ALL_COURSE_EXTRA = "chaCourse";
    public final static String SELECT_SUB_ID_EXTRA = "selectSubId";
    public final static String MATERIA_PROPER_EXTRA = "materiaProper";
    public final static String CHAPTERID_EXTRA = "chapterid";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in so that the registration in init_ attaches this
        // activity to its own notifier; the previous one is restored after super.onCreate so other
        // activities being created are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate; the override below fires onViewChanged, which binds the
        // views and runs init.
        setContentView(R.layout.eduol_testpager);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's declared type must match the real view, or a
        // ClassCastException occurs where the result is assigned.
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        // Colours and extras are set here, before any view work, so init sees the intent's mode
        // and ids.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        edutxtcl = ContextCompat.getColor(this,R.color.eduol_forget_txt);
        whitetxtcl = ContextCompat.getColor(this,R.color.white);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView variant notifies the listener, so views are bound whichever variant
        // is used.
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

    public static QuestionTestPagerActivity_.IntentBuilder_ intent(Context context) {
        return new QuestionTestPagerActivity_.IntentBuilder_(context);
    }

    public static QuestionTestPagerActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new QuestionTestPagerActivity_.IntentBuilder_(fragment);
    }

    public static QuestionTestPagerActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new QuestionTestPagerActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looks each view up by id; clicks are attached only to views that exist, and both buttons
        // go to the shared clicked method, which switches on the view id.
        main_top_title = ((TextView) hasViews.internalFindViewById(R.id.main_top_title));
        test_page_title_view = hasViews.internalFindViewById(R.id.test_page_title_view);
        test_pager_RecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.test_pager_RecyclerView));
        question_select_subject_img = ((ImageView) hasViews.internalFindViewById(R.id.question_select_subject_img));
        question_subject_name = ((TextView) hasViews.internalFindViewById(R.id.question_subject_name));
        question_select_subject = ((LinearLayout) hasViews.internalFindViewById(R.id.question_select_subject));
          View view = hasViews.internalFindViewById(R.id.main_top_back);
          if (view!= null) {
              view.setOnClickListener(new View.OnClickListener() {


                  @Override
                  public void onClick(View view) {
                      QuestionTestPagerActivity_.this.clicked(view);
                  }

              });
          }
          if (question_select_subject!= null) {
              question_select_subject.setOnClickListener(new View.OnClickListener() {


                  @Override
                  public void onClick(View view) {
                      QuestionTestPagerActivity_.this.clicked(view);
                  }

              });
          }
        // init runs last, after every field it reads has been assigned.
        init();
    }

    /**
     * Only keys present in the intent overwrite fields, so a missing key keeps the parent's
     * default, e.g. no materiaProper extra leaves mode 1 and no chapterid leaves an empty string;
     * a null bundle changes nothing.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(ALL_COURSE_EXTRA)) {
                allCourse = ((Course) extras_.getSerializable(ALL_COURSE_EXTRA));
            }
            if (extras_.containsKey(SELECT_SUB_ID_EXTRA)) {
                selectSubId = extras_.getString(SELECT_SUB_ID_EXTRA);
            }
            if (extras_.containsKey(MATERIA_PROPER_EXTRA)) {
                materiaProper = extras_.getInt(MATERIA_PROPER_EXTRA);
            }
            if (extras_.containsKey(CHAPTERID_EXTRA)) {
                chapterid = extras_.getString(CHAPTERID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<QuestionTestPagerActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, QuestionTestPagerActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), QuestionTestPagerActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), QuestionTestPagerActivity_.class);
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
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Read back in injectExtras_ with getSerializable under the same key, so the Course must
         * be Serializable.
         */
        public QuestionTestPagerActivity_.IntentBuilder_ allCourse(Course allCourse) {
            return super.extra("chaCourse", allCourse);
        }

        public QuestionTestPagerActivity_.IntentBuilder_ selectSubId(String selectSubId) {
            return super.extra("selectSubId", selectSubId);
        }

        public QuestionTestPagerActivity_.IntentBuilder_ materiaProper(int materiaProper) {
            return super.extra("materiaProper", materiaProper);
        }

        public QuestionTestPagerActivity_.IntentBuilder_ chapterid(String chapterid) {
            return super.extra("chapterid", chapterid);
        }

    }

}
