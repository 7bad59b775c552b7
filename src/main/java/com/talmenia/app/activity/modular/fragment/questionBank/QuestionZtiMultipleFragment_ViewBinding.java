/*
 * Binds eleven views of an inflated layout to fields of a QuestionZtiMultipleFragment through
 * ButterKnife, then releases them. The constructor looks up each id under source and assigns the
 * view, cast to the field's type, to the fragment. unbind nulls the same fields and drops the
 * binding's reference to the fragment. A second unbind throws IllegalStateException, so each
 * binding must be unbound exactly once.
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

public class QuestionZtiMultipleFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private QuestionZtiMultipleFragment target;

  /**
   * Runs on the UI thread; each lookup fails with an exception naming the quoted field when the id
   * is missing under source or the view has another class.
   */
  @UiThread
  public QuestionZtiMultipleFragment_ViewBinding(QuestionZtiMultipleFragment target,
      View source) {
    this.target = target;

    target.question_short_answer_question_num_select = Utils.findRequiredViewAsType(source, R.id.question_short_answer_question_num_select, "field 'question_short_answer_question_num_select'", TextView.class);
    target.question_short_answer_question_num = Utils.findRequiredViewAsType(source, R.id.question_short_answer_question_num, "field 'question_short_answer_question_num'", TextView.class);
    target.question_short_answer_question = Utils.findRequiredViewAsType(source, R.id.question_short_answer_question, "field 'question_short_answer_question'", TextView.class);
    target.zuoti_review_comments = Utils.findRequiredViewAsType(source, R.id.zuoti_review_comments, "field 'zuoti_review_comments'", TextView.class);
    target.zuoti_teacher_help = Utils.findRequiredViewAsType(source, R.id.zuoti_teacher_help, "field 'zuoti_teacher_help'", TextView.class);
    target.zt_choose = Utils.findRequiredViewAsType(source, R.id.zt_choose, "field 'zt_choose'", TextView.class);
    // Both of these views are bound as XRichText, so the fragment fields must accept that type.
    target.prepare_test_question = Utils.findRequiredViewAsType(source, R.id.prepare_test_question, "field 'prepare_test_question'", XRichText.class);
    target.zt_resolution = Utils.findRequiredViewAsType(source, R.id.zt_resolution, "field 'zt_resolution'", XRichText.class);
    target.xrs_question_reading_materials = Utils.findRequiredViewAsType(source, R.id.xrs_question_reading_materials, "field 'xrs_question_reading_materials'", TextView.class);
    target.activity_prepare_test_radioBtnLayout = Utils.findRequiredViewAsType(source, R.id.activity_prepare_test_radioBtnLayout, "field 'activity_prepare_test_radioBtnLayout'", LinearLayout.class);
    target.question_zti_answer = Utils.findRequiredViewAsType(source, R.id.question_zti_answer, "field 'question_zti_answer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the member is cleared, so its fields can still be set
    // to null below.
    QuestionZtiMultipleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first means any later unbind meets the null check and throws.
    this.target = null;

    // Each binding from the constructor is undone here, so the fragment holds no view from the old
    // layout.
    target.question_short_answer_question_num_select = null;
    target.question_short_answer_question_num = null;
    target.question_short_answer_question = null;
    target.zuoti_review_comments = null;
    target.zuoti_teacher_help = null;
    target.zt_choose = null;
    target.prepare_test_question = null;
    target.zt_resolution = null;
    target.xrs_question_reading_materials = null;
    target.activity_prepare_test_radioBtnLayout = null;
    target.question_zti_answer = null;
  }
}
