/*
 * Looks up the views of a QuestionChallordayZproblemAct under a given root, stores them in the
 * activity's fields and gives six of them click listeners that all forward to the activity's one
 * OnClicks(View) handler. Every lookup is required, so the constructor must run after the activity
 * has its content view, or it throws on the first missing id. unbind() undoes the work once: it
 * nulls the activity's view fields, detaches each listener and drops the kept views. A second call
 * to unbind() throws.
 */
package com.talmenia.app.activity.modular.activity.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmenia.app.R;

public class QuestionChallordayZproblemAct_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind() sets this to null, which is how a repeated
   * unbind() is detected.
   */
  private QuestionChallordayZproblemAct target;

  /**
   * Each of these six fields keeps one clickable view only so unbind() can remove its listener
   * later; one of them holds question_answer_sheet, which has no field on the activity at all.
   */
  private View view2131297483;

  private View view2131297477;

  private View view2131297727;

  private View view2131297481;

  private View view2131297448;

  private View view2131298060;

  @UiThread
  public QuestionChallordayZproblemAct_ViewBinding(QuestionChallordayZproblemAct target) {
    // Searches from the window's decor view, so the lookups cover the whole window and
    // setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionChallordayZproblemAct_ViewBinding(final QuestionChallordayZproblemAct target,
      View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws IllegalStateException when the id is not under source; the
    // quoted text names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.question_finish_up_job, "field 'question_finish_up_job' and method 'OnClicks'");
    target.question_finish_up_job = Utils.castView(view, R.id.question_finish_up_job, "field 'question_finish_up_job'", TextView.class);
    view2131297483 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has run its reset, so a
    // fast double tap reaches OnClicks once; since all six views call the same handler, OnClicks
    // has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicks(p0);
      }
    });
    // Display-only views get a typed lookup and no listener; if the layout holds a different
    // widget class than the one named, the cast throws.
    target.question_view_resolution = Utils.findRequiredViewAsType(source, R.id.question_view_resolution, "field 'question_view_resolution'", TextView.class);
    target.question_collection_linear_text = Utils.findRequiredViewAsType(source, R.id.question_collection_linear_text, "field 'question_collection_linear_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.test_setup, "field 'test_setup' and method 'OnClicks'");
    target.test_setup = Utils.castView(view, R.id.test_setup, "field 'test_setup'", TextView.class);
    view2131297727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_countdown, "field 'question_countdown' and method 'OnClicks'");
    target.question_countdown = Utils.castView(view, R.id.question_countdown, "field 'question_countdown'", LinearLayout.class);
    view2131297477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicks(p0);
      }
    });
    target.zuoti_bomtt = Utils.findRequiredViewAsType(source, R.id.zuoti_bomtt, "field 'zuoti_bomtt'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.zuoti_back, "field 'zuoti_back' and method 'OnClicks'");
    target.zuoti_back = Utils.castView(view, R.id.zuoti_back, "field 'zuoti_back'", RelativeLayout.class);
    view2131298060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicks(p0);
      }
    });
    target.question_collection_linear = Utils.findRequiredViewAsType(source, R.id.question_collection_linear, "field 'question_collection_linear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.question_error_correction, "field 'question_error_correction' and method 'OnClicks'");
    target.question_error_correction = Utils.castView(view, R.id.question_error_correction, "field 'question_error_correction'", TextView.class);
    view2131297481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicks(p0);
      }
    });
    target.question_countdown_img = Utils.findRequiredViewAsType(source, R.id.question_countdown_img, "field 'question_countdown_img'", ImageView.class);
    target.question_countdown_time = Utils.findRequiredViewAsType(source, R.id.question_countdown_time, "field 'question_countdown_time'", Chronometer.class);
    // Bound only for its click, so the view is kept here for unbind() but never stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.question_answer_sheet, "method 'OnClicks'");
    view2131297448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionChallordayZproblemAct target = this.target;
    // Calling unbind() a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object itself stays
    // alive.
    target.question_finish_up_job = null;
    target.question_view_resolution = null;
    target.question_collection_linear_text = null;
    target.test_setup = null;
    target.question_countdown = null;
    target.zuoti_bomtt = null;
    target.zuoti_back = null;
    target.question_collection_linear = null;
    target.question_error_correction = null;
    target.question_countdown_img = null;
    target.question_countdown_time = null;

    // Removing each listener also drops that listener's reference to target, so a view that
    // outlives the activity can no longer call OnClicks on it.
    view2131297483.setOnClickListener(null);
    view2131297483 = null;
    view2131297727.setOnClickListener(null);
    view2131297727 = null;
    view2131297477.setOnClickListener(null);
    view2131297477 = null;
    view2131298060.setOnClickListener(null);
    view2131298060 = null;
    view2131297481.setOnClickListener(null);
    view2131297481 = null;
    view2131297448.setOnClickListener(null);
    view2131297448 = null;
  }
}
