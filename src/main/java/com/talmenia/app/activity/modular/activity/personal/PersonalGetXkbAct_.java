/*
 * Extends PersonalGetXkbAct so that, on creation, it reads the Course extra, resolves two colours,
 * sets its layout, binds every view field and click listener, and then calls init(). onCreate
 * makes this instance's OnViewChangedNotifier current while init_ runs, so init_'s listener
 * registration lands on that notifier. Each setContentView overload fires the notifier, which
 * calls onViewChanged, so views are bound only after the layout is set. IntentBuilder_ writes the
 * same "chaCourse" key that injectExtras_ reads, and chooses which object starts the activity.
 */
package com.talmenia.app.activity.modular.activity.personal;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.activity.indexview.MyListView;
import com.talmenia.app.entity.Course;
import com.talmenia.app.util.listview.PullToRefreshLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonalGetXkbAct_
  extends PersonalGetXkbAct
  implements HasViews, OnViewChangedListener
{
  /**
   * Key shared by IntentBuilder_.allCourse and injectExtras_; both spell out the literal, so a
   * rename must touch all three places.
   */
  public static final String ALL_COURSE_EXTRA = "chaCourse";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
public void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier hands back the notifier that was current, and the next call but two restores
    // it. While ours is current, registerOnViewChangedListener inside init_ attaches this activity
    // to onViewChangedNotifier_.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    // Runs before super.onCreate, so the colours and allCourse are already set when the
    // superclass's onCreate executes.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set only after the old notifier is restored; the overridden setContentView
    // notifies through the instance field, so onViewChanged still fires.
    setContentView(R.layout.xrs_eduol_currencyxkb);
  }
  
  @Override
public <T extends View> T internalFindViewById(int id)
  {
    // Lets the notifier look views up through HasViews. An id missing from the current layout
    // yields null, which is why onViewChanged checks each view before adding a listener.
    return findViewById(id);
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Both colours are read once per creation; ContextCompat.getColor gives the same lookup on
    // every API level.
    this.edutxtcl = ContextCompat.getColor(this, R.color.eduol_forget_txt);
    this.whitetxtcl = ContextCompat.getColor(this, R.color.white);
    injectExtras_();
  }
  
  @Override
public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Notifying after every content change means onViewChanged, and with it init(), runs again
    // each time the content view is replaced.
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
  
  public static PersonalGetXkbAct_.IntentBuilder_ intent(Context context)
  {
    return new PersonalGetXkbAct_.IntentBuilder_(context);
  }
  
  public static PersonalGetXkbAct_.IntentBuilder_ intent(Fragment fragment)
  {
    return new PersonalGetXkbAct_.IntentBuilder_(fragment);
  }
  
  public static PersonalGetXkbAct_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment)
  {
    return new PersonalGetXkbAct_.IntentBuilder_(supportFragment);
  }
  
  @Override
public void onViewChanged(HasViews hasViews)
  {
    // Fields are assigned even when the lookup returns null; only the listener wiring below is
    // guarded.
    this.currency_back = hasViews.internalFindViewById(R.id.currency_back);
    this.currency_xkbnum = ((TextView)hasViews.internalFindViewById(R.id.currency_xkbnum));
    this.currency_xkbtask = ((LinearLayout)hasViews.internalFindViewById(R.id.currency_xkbtask));
    this.currency_xkbdetail = ((LinearLayout)hasViews.internalFindViewById(R.id.currency_xkbdetail));
    this.mylistview = ((ListView)hasViews.internalFindViewById(R.id.mylistview));
    this.waterdrop_mylistview_o = ((MyListView)hasViews.internalFindViewById(R.id.waterdrop_mylistview_o));
    this.refresh_view = ((PullToRefreshLayout)hasViews.internalFindViewById(R.id.waterdrop_refresh_view_o));
    this.head_view = ((RelativeLayout)hasViews.internalFindViewById(R.id.head_view));
    this.include_pull = hasViews.internalFindViewById(R.id.include_pull_xk);
    this.xrs_xrb_sr = ((TextView)hasViews.internalFindViewById(R.id.xrs_xrb_sr));
    this.xrs_xrb_sr_index = ((TextView)hasViews.internalFindViewById(R.id.xrs_xrb_sr_index));
    this.xrs_xrb_zc = ((TextView)hasViews.internalFindViewById(R.id.xrs_xrb_zc));
    this.xrs_xrb_zc_index = ((TextView)hasViews.internalFindViewById(R.id.xrs_xrb_zc_index));
    this.main_top_title = ((TextView)hasViews.internalFindViewById(R.id.main_top_title));
    this.xrs_correctRate = ((TextView)hasViews.internalFindViewById(R.id.xrs_correctRate));
    // These three views need only a click listener, so they are kept as locals rather than fields.
    View view1 = hasViews.internalFindViewById(R.id.currency_get_xkb);
    View view2 = hasViews.internalFindViewById(R.id.title_top);
    View view3 = hasViews.internalFindViewById(R.id.main_top_back);
    // All six views route to the one clicked(view) handler, which has to tell them apart by view
    // id.
    if (this.currency_back != null) {
      this.currency_back.setOnClickListener(new View.OnClickListener()
      {
        @Override
		public void onClick(View view)
        {
          PersonalGetXkbAct_.this.clicked(view);
        }
      });
    }
    if (this.currency_xkbtask != null) {
      this.currency_xkbtask.setOnClickListener(new View.OnClickListener()
      {
        @Override
		public void onClick(View view)
        {
          PersonalGetXkbAct_.this.clicked(view);
        }
      });
    }
    if (view1 != null) {
      view1.setOnClickListener(new View.OnClickListener()
      {
        @Override
		public void onClick(View view)
        {
          PersonalGetXkbAct_.this.clicked(view);
        }
      });
    }
    if (this.currency_xkbdetail != null) {
      this.currency_xkbdetail.setOnClickListener(new View.OnClickListener()
      {
        @Override
		public void onClick(View view)
        {
          PersonalGetXkbAct_.this.clicked(view);
        }
      });
    }
    if (view2 != null) {
      view2.setOnClickListener(new View.OnClickListener()
      {
        @Override
		public void onClick(View view)
        {
          PersonalGetXkbAct_.this.clicked(view);
        }
      });
    }
    if (view3 != null) {
      view3.setOnClickListener(new View.OnClickListener()
      {
        @Override
		public void onClick(View view)
        {
          PersonalGetXkbAct_.this.clicked(view);
        }
      });
    }
    // Called last so init() sees every bound field and listener.
    init();
  }
  
  private void injectExtras_()
  {
    // With no Bundle, or no "chaCourse" key, allCourse is left unchanged.
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null)
    {
      if (extras_.containsKey("chaCourse")) {
        // The value is cast to Course; anything else stored under this key throws
        // ClassCastException.
        this.allCourse = ((Course)extras_.getSerializable("chaCourse"));
      }
    }
  }
  
  @Override
public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    // Re-reads the extras so allCourse follows the new intent; views are not rebound and init() is
    // not rerun.
    injectExtras_();
  }
  
  /**
   * Builds the launch intent for this activity and remembers a fragment, if one was given, so that
   * results return to that fragment.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<PersonalGetXkbAct_.IntentBuilder_>
  {
    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;
    
    public IntentBuilder_(Context context)
    {
      super(context, PersonalGetXkbAct_.class);
    }
    
    public IntentBuilder_(Fragment fragment)
    {
      super(fragment.getActivity(), PersonalGetXkbAct_.class);
      this.fragment_ = fragment;
    }
    
    public IntentBuilder_(android.support.v4.app.Fragment fragment)
    {
      super(fragment.getActivity(), PersonalGetXkbAct_.class);
      this.fragmentSupport_ = fragment;
    }
    
    @Override
public PostActivityStarter startForResult(int requestCode)
    {
      // Precedence: support fragment, then platform fragment, then an Activity context. Only the
      // support-fragment branch passes no options bundle.
      if (this.fragmentSupport_ != null) {
        this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
      } else {
        if (this.fragment_ != null) {
          this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
        } else if ((this.context instanceof Activity)) {
          ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
        } else {
          // A plain Context such as an Application cannot receive results, so requestCode is
          // dropped and the activity is simply started.
          this.context.startActivity(this.intent, this.lastOptions);
        }
      }
      // Lets the caller chain follow-up calls on the same context.
      return new PostActivityStarter(this.context);
    }
    
    public PersonalGetXkbAct_.IntentBuilder_ allCourse(Course course)
    {
      // The Course travels as a Serializable extra and is read back by injectExtras_ with
      // getSerializable.
      return (PersonalGetXkbAct_.IntentBuilder_)super.extra("chaCourse", course);
    }
  }
}
