/*
 * Binds thirteen views of an inflated layout to fields of a QuestionZtiJudgeFragment through
 * ButterKnife, then releases them. The constructor finds each view by resource id under source and
 * assigns it, cast to the field's type, to the matching fragment field. unbind nulls those same
 * fields and drops the binding's own reference to the fragment. Each binding is meant to be bound
 * once and unbound once: a second unbind throws IllegalStateException.
 */
package com.talmenia.app.activity.modular.fragment.questionBank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmenia.app.R;
import com.talmenia.app.util.rictextview.XRichText;

public class QuestionZtiJudgeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it is set to null by unbind, and that null is how a repeated
   * unbind is detected.
   */
  private QuestionZtiJudgeFragment target;

  /**
   * Must run on the UI thread after the layout is inflated, because every id is looked up under
   * source. findRequiredViewAsType fails with an exception when an id is absent or of the wrong
   * class, and it puts the quoted field description in that message.
   */
  @UiThread
  public QuestionZtiJudgeFragment_ViewBinding(QuestionZtiJudgeFragment target, View source) {
    this.target = target;

    target.question_short_answer_question_num_select = Utils.findRequiredViewAsType(source, R.id.question_short_answer_question_num_select, "field 'question_short_answer_question_num_select'", TextView.class);
    target.question_short_answer_question_num = Utils.findRequiredViewAsType(source, R.id.question_short_answer_question_num, "field 'question_short_answer_question_num'", TextView.class);
    target.question_short_answer_question = Utils.findRequiredViewAsType(source, R.id.question_short_answer_question, "field 'question_short_answer_question'", TextView.class);
    target.zuoti_review_comments = Utils.findRequiredViewAsType(source, R.id.zuoti_review_comments, "field 'zuoti_review_comments'", TextView.class);
    target.zuoti_teacher_help = Utils.findRequiredViewAsType(source, R.id.zuoti_teacher_help, "field 'zuoti_teacher_help'", TextView.class);
    target.zt_choose = Utils.findRequiredViewAsType(source, R.id.zt_choose, "field 'zt_choose'", TextView.class);
    // These two views are bound as XRichText, not TextView, so the fragment fields must accept an
    // XRichText.
    target.prepare_test_question = Utils.findRequiredViewAsType(source, R.id.prepare_test_question, "field 'prepare_test_question'", XRichText.class);
    target.zt_resolution = Utils.findRequiredViewAsType(source, R.id.zt_resolution, "field 'zt_resolution'", XRichText.class);
    target.xrs_question_reading_materials = Utils.findRequiredViewAsType(source, R.id.xrs_question_reading_materials, "field 'xrs_question_reading_materials'", TextView.class);
    target.zuoti_short_answer_questions = Utils.findRequiredViewAsType(source, R.id.zuoti_short_answer_questions, "field 'zuoti_short_answer_questions'", LinearLayout.class);
    target.activity_prepare_test_radioBtnLayout = Utils.findRequiredViewAsType(source, R.id.activity_prepare_test_radioBtnLayout, "field 'activity_prepare_test_radioBtnLayout'", LinearLayout.class);
    target.question_zti_answer = Utils.findRequiredViewAsType(source, R.id.question_zti_answer, "field 'question_zti_answer'", RelativeLayout.class);
    target.zt_reference = Utils.findRequiredViewAsType(source, R.id.zt_reference, "field 'zt_reference'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local before the member is cleared, so the fields below can
    // still be reached.
    QuestionZtiJudgeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so any later call fails the null check above.
    this.target = null;

    // Every view reference is released so the fragment keeps no views from the layout once it is
    // unbound.
    target.question_short_answer_question_num_select = null;
    target.question_short_answer_question_num = null;
    target.question_short_answer_question = null;
    target.zuoti_review_comments = null;
    target.zuoti_teacher_help = null;
    target.zt_choose = null;
    target.prepare_test_question = null;
    target.zt_resolution = null;
    target.xrs_question_reading_materials = null;
    target.zuoti_short_answer_questions = null;
    target.activity_prepare_test_radioBtnLayout = null;
    target.question_zti_answer = null;
    target.zt_reference = null;
  }
}
