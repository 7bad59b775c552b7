/*
 * Subclasses QuestionChaptersActivity to fill its fields before the base code uses them: string
 * and colour resources and intent extras during onCreate, then the layout's views and click
 * listeners each time a content view is set. The order is init_() before super.onCreate(), then
 * setContentView(), whose override fires onViewChanged(), which binds views, wires clicks to
 * clicked() and finally calls init(). IntentBuilder_ writes the same extra keys that
 * injectExtras_() reads back, and starts the activity from an Activity, a framework Fragment or a
 * support Fragment.
 */
package com.talmenia.app.activity.modular.activity.question;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.entity.Course;
import com.talmenia.app.entity.CourseList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuestionChaptersActivity_ extends QuestionChaptersActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Extra keys shared by injectExtras_() and IntentBuilder_; a sender using any other key leaves
   * the matching field at its default. ID_COURSE_EXTRA is the same key
   * QuestionCollectionOrDelActivity reads for its course.
   */
  public static final String COURSE_LIST_EXTRA = "AllCourse";

  public static final String ID_COURSE_EXTRA = "chaCourse";

  public static final String IS_COURSETRUE_EXTRA = "isCoursetrue";

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // registerOnViewChangedListener in init_ adds to whichever notifier is current, so this
    // instance's notifier is swapped in first and the previous one is restored after
    // super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate so resources and extras are already set when the base onCreate
    // runs.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout triggers onViewChanged and therefore init(), so init() only runs once
    // views, resources and extras are all in place.
    setContentView(R.layout.eduol_chapter);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    Resources resources_ = this.getResources();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    all_loading = resources_.getString(R.string.all_loading);
    // ContextCompat.getColor resolves the colour on old and new API levels alike.
    edutxtcl = ContextCompat.getColor(this, R.color.edu_prj_txt);
    whitetxtcl = ContextCompat.getColor(this, R.color.white);
    injectExtras_();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each setContentView variant notifies, so swapping the content view again rebinds every field
    // and calls init() again.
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

  public static QuestionChaptersActivity_.IntentBuilder_ intent(Context context) {
    return new QuestionChaptersActivity_.IntentBuilder_(context);
  }

  public static QuestionChaptersActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new QuestionChaptersActivity_.IntentBuilder_(fragment);
  }

  public static QuestionChaptersActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new QuestionChaptersActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A view missing from the layout gives null here, and the casts pass null through, so these
    // fields can be null.
    question_chapter_select_subject = (LinearLayout) hasViews.internalFindViewById(R.id.question_chapter_select_subject);
    question_chapter_subject_name = (TextView) hasViews.internalFindViewById(R.id.question_chapter_subject_name);
    question_chapter_select_subject_img = (ImageView) hasViews.internalFindViewById(R.id.question_chapter_select_subject_img);
    main_top_title = (TextView) hasViews.internalFindViewById(R.id.main_top_title);
    cha_num20 = (TextView) hasViews.internalFindViewById(R.id.cha_num20);
    cha_num30 = (TextView) hasViews.internalFindViewById(R.id.cha_num30);
    cha_num50 = (TextView) hasViews.internalFindViewById(R.id.cha_num50);
    cha_num100 = (TextView) hasViews.internalFindViewById(R.id.cha_num100);
    chap_subname = (TextView) hasViews.internalFindViewById(R.id.chap_subname);
    chapter_view = hasViews.internalFindViewById(R.id.chapter_view);
    chapter_contview = hasViews.internalFindViewById(R.id.chapter_contview);
    chap_pop_close = (TextView) hasViews.internalFindViewById(R.id.chap_pop_close);
    chap_pop_test = (TextView) hasViews.internalFindViewById(R.id.chap_pop_test);
    chap_pop_exe = (TextView) hasViews.internalFindViewById(R.id.chap_pop_exe);
    {
      // The back button has no field; it is looked up only to attach its listener.
      View view = hasViews.internalFindViewById(R.id.main_top_back);
      // These null checks skip listeners for views absent from the layout instead of throwing.
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            QuestionChaptersActivity_.this.clicked(view);
          }
        }
        );
      }
    }
    if (chap_pop_close!= null) {
      chap_pop_close.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          QuestionChaptersActivity_.this.clicked(view);
        }
      }
      );
    }
    if (chapter_view!= null) {
      chapter_view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          QuestionChaptersActivity_.this.clicked(view);
        }
      }
      );
    }
    if (question_chapter_select_subject!= null) {
      question_chapter_select_subject.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          QuestionChaptersActivity_.this.clicked(view);
        }
      }
      );
    }
    // qitem_messamgtxt becomes a second reference to the same view as chap_pop_exe, not a separate
    // view.
    qitem_messamgtxt = chap_pop_exe;
    // Called last, after every field and listener is set.
    init();
  }

  private void injectExtras_() {
    // An intent with no extras leaves all three fields at their defaults.
    Bundle extras_ = this.getIntent().getExtras();
    if (extras_!= null) {
      // containsKey keeps the current value when a key is absent; a value of another type under a
      // key throws ClassCastException on the cast.
      if (extras_.containsKey(COURSE_LIST_EXTRA)) {
        courseList = (CourseList) extras_.getSerializable(COURSE_LIST_EXTRA);
      }
      if (extras_.containsKey(ID_COURSE_EXTRA)) {
        idCourse = (Course) extras_.getSerializable(ID_COURSE_EXTRA);
      }
      if (extras_.containsKey(IS_COURSETRUE_EXTRA)) {
        isCoursetrue = extras_.getBoolean(IS_COURSETRUE_EXTRA);
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    // A new intent re-reads the extras into the fields, but views are not rebound and init() is
    // not called again.
    super.setIntent(newIntent);
    injectExtras_();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_> {

    private android.support.v4.app.Fragment fragmentSupport_;

    private Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, QuestionChaptersActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), QuestionChaptersActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), QuestionChaptersActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Chooses how to start: support fragment first, then framework fragment, then an Activity
      // context; only these three can get the result back.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A non-Activity context cannot receive results, so requestCode is not used on this
            // path.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

    public QuestionChaptersActivity_.IntentBuilder_ courseList(CourseList courseList) {
      // super.extra returns the builder itself, so calls can be chained, e.g.
      // intent(ctx).courseList(l).isCoursetrue(true).start().
      return super.extra(COURSE_LIST_EXTRA, courseList);
    }

    public QuestionChaptersActivity_.IntentBuilder_ idCourse(Course idCourse) {
      return super.extra(ID_COURSE_EXTRA, idCourse);
    }

    public QuestionChaptersActivity_.IntentBuilder_ isCoursetrue(boolean isCoursetrue) {
      return super.extra(IS_COURSETRUE_EXTRA, isCoursetrue);
    }
  }
}
