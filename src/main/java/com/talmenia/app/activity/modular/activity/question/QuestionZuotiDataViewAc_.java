/*
 * Subclass of QuestionZuotiDataViewAc that adds the AndroidAnnotations wiring. onCreate registers
 * this activity as a view-changed listener and copies the "QuestionLib" extra into dataanwer
 * before the parent's onCreate runs, then sets the layout. Every setContentView overload fires the
 * notifier, so onViewChanged binds data_txt, attaches the close handler and calls init() once the
 * layout exists. IntentBuilder_ starts the screen from a Context, a framework Fragment or a
 * support Fragment, and stores dataanwer under the same key that injectExtras_ reads.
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

import com.talmenia.app.R;
import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.util.rictextview.XRichText;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuestionZuotiDataViewAc_
  extends QuestionZuotiDataViewAc
  implements HasViews, OnViewChangedListener
{
  /**
   * Key for the QuestionLib extra; injectExtras_ and IntentBuilder_.dataanwer repeat the same
   * literal, so all three must stay equal.
   */
  public static final String DATAANWER_EXTRA = "QuestionLib";
  /**
   * Per-instance notifier; it reaches the listeners that were registered while it was installed as
   * the current notifier.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Makes this activity's notifier the current one, so the registration in init_ lands on it;
    // the previous notifier is restored right after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after the notifier is restored; the setContentView override then fires the instance
    // notifier, which reaches onViewChanged because init_ registered this activity on it.
    setContentView(R.layout.eduol_zidata_item);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // Lets onViewChanged find views through HasViews; it returns null for an id that is not in the
    // current layout.
    return findViewById(id);
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Extras are read before super.onCreate, so dataanwer is already set when the parent's
    // onCreate runs.
    injectExtras_();
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    // The superclass call comes first so the views exist before the listener looks them up.
    super.setContentView(layoutResID);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public static IntentBuilder_ intent(Context context)
  {
    return new IntentBuilder_(context);
  }
  
  public static IntentBuilder_ intent(Fragment fragment)
  {
    return new IntentBuilder_(fragment);
  }
  
  public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment)
  {
    return new IntentBuilder_(supportFragment);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // The cast expects the view with id data_txt to be an XRichText; any other view type throws
    // ClassCastException here.
    this.data_txt = ((XRichText)hasViews.internalFindViewById(R.id.data_txt));
    View closeView = hasViews.internalFindViewById(R.id.question_reading_materials_close);
    // The close button is optional: without it no listener is attached, but init() still runs.
    if (closeView != null) {
      closeView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          QuestionZuotiDataViewAc_.this.Clicked(view);
        }
      });
    }
    // init() comes last, after data_txt is assigned and the click handler is attached.
    init();
  }
  
  private void injectExtras_()
  {
    // With no extras or no "QuestionLib" key, dataanwer keeps its current value.
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      if (extras.containsKey("QuestionLib")) {
        this.dataanwer = ((QuestionLib)extras.getSerializable("QuestionLib"));
      }
    }
  }
  
  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    // A newly delivered intent re-reads the extra, so dataanwer follows the latest intent.
    injectExtras_();
  }
  
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private android.support.v4.app.Fragment fragmentSupport_;
    private Fragment fragment_;
    
    public IntentBuilder_(Context context)
    {
      super(context, QuestionZuotiDataViewAc_.class);
    }
    
    public IntentBuilder_(Fragment fragment)
    {
      // Uses the fragment's host activity as the context and keeps the fragment so that
      // startForResult can start from it.
      super(fragment.getActivity(), QuestionZuotiDataViewAc_.class);
      this.fragment_ = fragment;
    }
    
    public IntentBuilder_(android.support.v4.app.Fragment fragment)
    {
      super(fragment.getActivity(), QuestionZuotiDataViewAc_.class);
      this.fragmentSupport_ = fragment;
    }
    
    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      // The order is support fragment, then framework fragment, then an Activity context; a plain
      // Context cannot receive a result, so it only starts the activity and requestCode is
      // dropped.
      if (this.fragmentSupport_ != null) {
        this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment_ != null) {
        this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        this.context.startActivity(this.intent, this.lastOptions);
      }
      return new PostActivityStarter(this.context);
    }
    
    public IntentBuilder_ dataanwer(QuestionLib dataanwer)
    {
      // The value is stored as an extra under "QuestionLib", and injectExtras_ reads it back with
      // getSerializable.
      return super.extra("QuestionLib", dataanwer);
    }
  }
}
