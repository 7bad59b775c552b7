/*
 * Wires QuestionTestInterfaceActivity's annotations: it injects the string resource and the three
 * extras, binds the views and clicks, and supplies an intent builder. onCreate registers this
 * object with its own OnViewChangedNotifier around super.onCreate. setContentView then triggers
 * onViewChanged, which finds the views, attaches click listeners that call clicked, and finally
 * calls init. IntentBuilder_ stores Paper, Filter and SelectchapterId under the same keys
 * injectExtras_ reads, and starts the activity from a context, a platform fragment or a support
 * fragment.
 */
package com.talmenia.app.activity.modular.activity.question;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmenia.app.R;
import com.talmenia.app.entity.Filter;
import com.talmenia.app.entity.Paper;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuestionTestInterfaceActivity_ extends QuestionTestInterfaceActivity implements HasViews, OnViewChangedListener {

  public static final String PAPER_EXTRA = "Paper";
  public static final String FILTER_EXTRA = "Filter";
  public static final String SELECTCHAPTER_ID_EXTRA = "SelectchapterId";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * init_ runs before super.onCreate so the extras and all_loading are set before any view work.
   * The notifier swap sends the listener registration made in init_ to this instance's notifier,
   * and it is undone before setContentView, whose override then fires onViewChanged and so init.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.eduol_textinterface);
  }

  /**
   * The cast is unchecked, so a view of another type fails only where onViewChanged casts it to
   * TextView.
   */
  @Override public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  private void init_(Bundle savedInstanceState) {
    Resources resources_ = this.getResources();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    all_loading = resources_.getString(R.string.all_loading);
    injectExtras_();
  }

  /**
   * Every setContentView variant notifies, so each call rebinds the views and runs init again.
   */
  @Override public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static QuestionTestInterfaceActivity_.IntentBuilder_ intent(Context context) {
    return new QuestionTestInterfaceActivity_.IntentBuilder_(context);
  }

  public static QuestionTestInterfaceActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new QuestionTestInterfaceActivity_.IntentBuilder_(fragment);
  }

  public static QuestionTestInterfaceActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new QuestionTestInterfaceActivity_.IntentBuilder_(supportFragment);
  }

  /**
   * Views missing from the layout stay null and their click bindings are skipped. init runs last
   * so it sees the bound views.
   */
  @Override public void onViewChanged(HasViews hasViews) {
    main_top_title = (TextView) hasViews.internalFindViewById(R.id.main_top_title);
    tif_back = (TextView) hasViews.internalFindViewById(R.id.tif_back);
    tif_num = (TextView) hasViews.internalFindViewById(R.id.tif_num);
    tif_time = (TextView) hasViews.internalFindViewById(R.id.tif_time);
    tif_standard = (TextView) hasViews.internalFindViewById(R.id.tif_standard);
    tif_instructions = (TextView) hasViews.internalFindViewById(R.id.tif_instructions);
    tif_name = (TextView) hasViews.internalFindViewById(R.id.tif_name);
    tif_istest = (TextView) hasViews.internalFindViewById(R.id.tif_istest);
    tif_btstart = (TextView) hasViews.internalFindViewById(R.id.tif_btstart);
    {
      View view = hasViews.internalFindViewById(R.id.main_top_back);
      if (view != null) {
        view.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View view) {
            QuestionTestInterfaceActivity_.this.clicked(view);
          }
        });
      }
    }
    if (tif_btstart != null) {
      tif_btstart.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          QuestionTestInterfaceActivity_.this.clicked(view);
        }
      });
    }
    if (tif_istest != null) {
      tif_istest.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          QuestionTestInterfaceActivity_.this.clicked(view);
        }
      });
    }
    init();
  }

  /**
   * Only keys that are present overwrite a field; absent keys keep the current value, which is
   * null on first entry.
   */
  private void injectExtras_() {
    Bundle extras_ = this.getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(PAPER_EXTRA)) {
        paper = ((Paper) extras_.getSerializable(PAPER_EXTRA));
      }
      if (extras_.containsKey(FILTER_EXTRA)) {
        filter = ((Filter) extras_.getSerializable(FILTER_EXTRA));
      }
      if (extras_.containsKey(SELECTCHAPTER_ID_EXTRA)) {
        SelectchapterId = extras_.getString(SELECTCHAPTER_ID_EXTRA);
      }
    }
  }

  /**
   * A new intent refreshes the extra fields but does not run init again, so the displayed paper
   * details keep their earlier values until the views are rebound.
   */
  @Override public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    injectExtras_();
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<QuestionTestInterfaceActivity_.IntentBuilder_> {

    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, QuestionTestInterfaceActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), QuestionTestInterfaceActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), QuestionTestInterfaceActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * Chooses the launcher in this order: support fragment (without lastOptions), platform
     * fragment, an Activity context through ActivityCompat, and otherwise a plain startActivity
     * that drops the request code, so no result comes back.
     */
    @Override public PostActivityStarter startForResult(int requestCode) {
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
     * Each setter stores its value under the key that injectExtras_ reads back.
     */
    public QuestionTestInterfaceActivity_.IntentBuilder_ paper(Paper paper) {
      return super.extra(PAPER_EXTRA, paper);
    }

    public QuestionTestInterfaceActivity_.IntentBuilder_ filter(Filter filter) {
      return super.extra(FILTER_EXTRA, filter);
    }

    public QuestionTestInterfaceActivity_.IntentBuilder_ SelectchapterId(String SelectchapterId) {
      return super.extra(SELECTCHAPTER_ID_EXTRA, SelectchapterId);
    }
  }
}
