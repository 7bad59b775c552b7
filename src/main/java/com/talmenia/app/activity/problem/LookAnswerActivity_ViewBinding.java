/*
 * Looks up six views of LookAnswerActivity by id and assigns them to its annotated fields, then
 * clears them on unbind. A constructor finds each view in a source view and stores the target, and
 * unbind nulls the same fields and drops the target.
 */
package com.talmenia.app.activity.problem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmenia.app.R;

public class LookAnswerActivity_ViewBinding implements Unbinder {
  private LookAnswerActivity target;

  /**
   * Uses the activity's window decor view as the source, so it needs the layout already set.
   */
  @UiThread
  public LookAnswerActivity_ViewBinding(LookAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookAnswerActivity_ViewBinding(LookAnswerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or has another type, and puts the quoted
    // field name in that error.
    target.question_finish_up_job = Utils.findRequiredViewAsType(source, R.id.question_finish_up_job, "field 'question_finish_up_job'", TextView.class);
    target.question_answer_sheet = Utils.findRequiredViewAsType(source, R.id.question_answer_sheet, "field 'question_answer_sheet'", TextView.class);
    target.question_view_resolution = Utils.findRequiredViewAsType(source, R.id.question_view_resolution, "field 'question_view_resolution'", TextView.class);
    target.question_error_correction = Utils.findRequiredViewAsType(source, R.id.question_error_correction, "field 'question_error_correction'", TextView.class);
    target.question_countdown = Utils.findRequiredViewAsType(source, R.id.question_countdown, "field 'question_countdown'", LinearLayout.class);
    target.question_collection_linear = Utils.findRequiredViewAsType(source, R.id.question_collection_linear, "field 'question_collection_linear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookAnswerActivity target = this.target;
    // Because the target is dropped on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question_finish_up_job = null;
    target.question_answer_sheet = null;
    target.question_view_resolution = null;
    target.question_error_correction = null;
    target.question_countdown = null;
    target.question_collection_linear = null;
  }
}
