/*
 * Subclass the activity runs as: it copies the three extras into the parent's fields, binds the
 * views by id, routes both click targets to clicked, and then calls init. onCreate makes this
 * instance's notifier current, registers with it and reads the extras before super.onCreate, then
 * restores the previous notifier. Any setContentView call fires the notifier, which runs
 * onViewChanged. IntentBuilder_ puts the same extra keys on an intent and starts the activity from
 * a Context, a platform Fragment or a support Fragment.
 */
package com.talmenia.app.activity.modular.activity.question;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.activity.indexview.MyListView;
import com.talmenia.app.entity.Topic;
import com.talmenia.app.util.img.RoundImageView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuestionReplyActivity_
  extends QuestionReplyActivity
  implements HasViews, OnViewChangedListener
{

  public static final String TOPIC_EXTRA = "Topic";
  public static final String SOCIAL_TYPE_EXTRA = "SocialType";
  public static final String TEACHER_TYPE_EXTRA = "TeacherType";
  /**
   * Fired by each setContentView override, so onViewChanged runs after every content change.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Only while this instance's notifier is current does init_ register this activity with it;
    // restoring the previous one afterwards keeps registrations per instance.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout fires the notifier, then onViewChanged, then init, so extras and views
    // are both ready when init runs.
    setContentView(R.layout.eduol_reply);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: a view of the wrong type fails with ClassCastException where the result is
    // used.
    return ((T) findViewById(id));
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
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

  public static IntentBuilder_ intent(Fragment fragment) {
    return new IntentBuilder_(fragment);
  }

  public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new IntentBuilder_(supportFragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A view id missing from the layout leaves its field null.
    main_top_title = ((TextView) hasViews.internalFindViewById(R.id.main_top_title));
    reply_back = hasViews.internalFindViewById(R.id.reply_back);
    reply_ques = ((EditText) hasViews.internalFindViewById(R.id.reply_ques));
    reply_rp = ((TextView) hasViews.internalFindViewById(R.id.reply_rp));
    reply_name = ((TextView) hasViews.internalFindViewById(R.id.ccommt_uname));
    reply_image = ((RoundImageView) hasViews.internalFindViewById(R.id.ccommt_perimg));
    reply_context = ((TextView) hasViews.internalFindViewById(R.id.ccommt_context));
    reply_time = ((TextView) hasViews.internalFindViewById(R.id.ccommt_date));
    waterdrop_listviewo = ((MyListView) hasViews.internalFindViewById(R.id.waterdrop_mylistview_o));
    like = ((LinearLayout) hasViews.internalFindViewById(R.id.like));
    // The back button has no field; it only gets a click listener, skipped when the layout lacks
    // that view.
    View view_main_top_back = hasViews.internalFindViewById(R.id.main_top_back);
    if (view_main_top_back != null) {
      view_main_top_back.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          QuestionReplyActivity_.this.clicked(view);
        }
      });
    }
    if (reply_rp!= null) {
      reply_rp.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          QuestionReplyActivity_.this.clicked(view);
        }
      });
    }
    // Runs after every field is assigned, because init uses reply_image, reply_ques, like and
    // main_top_title directly.
    init();
  }

  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    // A missing key keeps the field default: null topic or socialType, false teacherType.
    if (extras_!= null) {
      if (extras_.containsKey("Topic")) {
        topic = ((Topic) extras_.getSerializable("Topic"));
      }
      if (extras_.containsKey("SocialType")) {
        socialType = extras_.getString("SocialType");
      }
      if (extras_.containsKey("TeacherType")) {
        teacherType = extras_.getBoolean("TeacherType");
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reads the extras when the intent is replaced; views already filled are not reloaded by
    // this.
    injectExtras_();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<QuestionReplyActivity_.IntentBuilder_> {

    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, QuestionReplyActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // Uses the fragment's activity as the context, so the fragment must be attached when the
      // builder is created.
      super(fragment.getActivity(), QuestionReplyActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), QuestionReplyActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Order of preference: support fragment, then platform fragment, then an Activity context;
      // any other context falls back to startActivity, which delivers no result.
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
     * Same keys as the constants above and injectExtras_, so values set here reach the activity's
     * fields.
     */
    public QuestionReplyActivity_.IntentBuilder_ topic(Topic topic) {
      return super.extra("Topic", topic);
    }

    public QuestionReplyActivity_.IntentBuilder_ socialType(String socialType) {
      return super.extra("SocialType", socialType);
    }

    public QuestionReplyActivity_.IntentBuilder_ teacherType(boolean teacherType) {
      return super.extra("TeacherType", teacherType);
    }

  }

}
