/*
 * AndroidAnnotations subclass of CCommunityPlayVideoAct that injects the video URL extra, binds
 * the player and calls init, and builds intents to start it. onCreate swaps in its own notifier,
 * reads the extras, lets the base create, then sets the layout. Each setContentView call notifies
 * onViewChanged, which binds the player and only then calls init, so the URL is already read when
 * playback starts. Callers start this class through intent(...).videoUrl(...).start() or
 * startForResult.
 */
package com.talmenia.app.activity.modular.activity.community;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.talmenia.app.R;
import com.valnovel.library.ValnoVel;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CCommunityPlayVideoAct_
  extends CCommunityPlayVideoAct
  implements HasViews, OnViewChangedListener
{
  public static final String VIDEO_URL_EXTRA = "VideoUrl";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public void onCreate(Bundle bundle)
  {
    // registerOnViewChangedListener in init_ registers with the current notifier, so ours is put
    // in place first and the previous one is restored after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(bundle);
    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Set after super.onCreate; the overridden setContentView triggers onViewChanged.
    setContentView(R.layout.community_play_video);
  }

  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }

  private void init_(Bundle bundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras_();
  }

  public void onViewChanged(HasViews views)
  {
    this.player = ((ValnoVel)views.internalFindViewById(R.id.community_play_video_player));
    init();
  }

  private void injectExtras_()
  {
    Bundle extras = getIntent().getExtras();
    // Without the key videoUrl keeps its current value, null on a first launch.
    if ((extras != null) && (extras.containsKey(VIDEO_URL_EXTRA))) {
      this.videoUrl = extras.getString(VIDEO_URL_EXTRA);
    }
  }

  public void setContentView(int layoutResID)
  {
    // Each overload notifies after the content is set, so any way of setting content rebinds the
    // player and runs init again.
    super.setContentView(layoutResID);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  /**
   * A newly set intent replaces the URL; init is not rerun here.
   */
  public void setIntent(Intent intent)
  {
    super.setIntent(intent);
    injectExtras_();
  }

  public static IntentBuilder_ intent(Context context)
  {
    return new IntentBuilder_(context);
  }

  public static IntentBuilder_ intent(Fragment fragment)
  {
    return new IntentBuilder_(fragment);
  }

  public static IntentBuilder_ intent(android.support.v4.app.Fragment fragment)
  {
    return new IntentBuilder_(fragment);
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context)
    {
      super(context, CCommunityPlayVideoAct_.class);
    }

    public IntentBuilder_(Fragment fragment)
    {
      super(fragment.getActivity(), CCommunityPlayVideoAct_.class);
      this.fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment)
    {
      super(fragment.getActivity(), CCommunityPlayVideoAct_.class);
      this.fragmentSupport_ = fragment;
    }

    /**
     * Starts from the support fragment, else the platform fragment, else the activity so the
     * result comes back to it; a non-activity context falls back to startActivity, where
     * requestCode is not used.
     */
    public PostActivityStarter startForResult(int requestCode)
    {
      if (this.fragmentSupport_ != null)
        this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
      else if (this.fragment_ != null)
        this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
      else if ((this.context instanceof Activity))
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      else
        this.context.startActivity(this.intent, this.lastOptions);
      return new PostActivityStarter(this.context);
    }

    /**
     * Puts the URL under the key injectExtras_ reads.
     */
    public IntentBuilder_ videoUrl(String videoUrl)
    {
      return super.extra(VIDEO_URL_EXTRA, videoUrl);
    }
  }
}
