/*
 * Binds nineteen views of an inflated layout to fields of a QuestionZtiSingleFragment through
 * ButterKnife, then releases them. Besides the text views and layouts, it binds five
 * CheckXRichText views named check_a to check_e and two XRichText views. The constructor finds
 * each id under source and assigns the view, cast to the field's type. unbind nulls every field it
 * set and drops the fragment reference, and a second unbind throws IllegalStateException.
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
import com.talmenia.app.util.rictextview.CheckXRichText;
import com.talmenia.app.util.rictextview.XRichText;

public class QuestionZtiSingleFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views; it is set to null by unbind, which guards against
   * unbinding twice.
   */
  private QuestionZtiSingleFragment target;

  /**
   * Must run on the UI thread after inflation. findRequiredViewAsType fails with an exception
   * naming the quoted field when an id is absent under source or the view is of the wrong class.
   */
  @UiThread
  public QuestionZtiSingleFragment_ViewBinding(QuestionZtiSingleFragment target, View source) {
    this.target = target;

    target.question_short_answer_question_num_select = Utils.findRequiredViewAsType(source, R.id.question_short_answer_question_num_select, "field 'question_short_answer_question_num_select'", TextView.class);
    target.question_short_answer_question_num = Utils.findRequiredViewAsType(source, R.id.question_short_answer_question_num, "field 'question_short_answer_question_num'", TextView.class);
    target.question_short_answer_question = Utils.findRequiredViewAsType(source, R.id.question_short_answer_question, "field 'question_short_answer_question'", TextView.class);
    target.zuoti_review_comments = Utils.findRequiredViewAsType(source, R.id.zuoti_review_comments, "field 'zuoti_review_comments'", TextView.class);
    target.zuoti_teacher_help = Utils.findRequiredViewAsType(source, R.id.zuoti_teacher_help, "field 'zuoti_teacher_help'", TextView.class);
    target.zt_choose = Utils.findRequiredViewAsType(source, R.id.zt_choose, "field 'zt_choose'", TextView.class);
    target.zt_reference = Utils.findRequiredViewAsType(source, R.id.zt_reference, "field 'zt_reference'", TextView.class);
    // These two are looked up as XRichText rather than TextView, so the fragment fields must
    // accept that type.
    target.prepare_test_question = Utils.findRequiredViewAsType(source, R.id.prepare_test_question, "field 'prepare_test_question'", XRichText.class);
    target.zt_resolution = Utils.findRequiredViewAsType(source, R.id.zt_resolution, "field 'zt_resolution'", XRichText.class);
    target.xrs_question_reading_materials = Utils.findRequiredViewAsType(source, R.id.xrs_question_reading_materials, "field 'xrs_question_reading_materials'", TextView.class);
    // question_reference_answer is a RelativeLayout and activity_prepare_test_wrongLayout is a
    // LinearLayout; the fragment's declared field types have to match these casts.
    target.question_reference_answer = Utils.findRequiredViewAsType(source, R.id.question_reference_answer, "field 'question_reference_answer'", RelativeLayout.class);
    target.activity_prepare_test_wrongLayout = Utils.findRequiredViewAsType(source, R.id.activity_prepare_test_wrongLayout, "field 'activity_prepare_test_wrongLayout'", LinearLayout.class);
    target.activity_prepare_test_radioBtnLayout = Utils.findRequiredViewAsType(source, R.id.activity_prepare_test_radioBtnLayout, "field 'activity_prepare_test_radioBtnLayout'", LinearLayout.class);
    target.question_zti_answer = Utils.findRequiredViewAsType(source, R.id.question_zti_answer, "field 'question_zti_answer'", RelativeLayout.class);
    // The five option views check_a to check_e are bound as CheckXRichText. The layout must hold
    // all five ids, or binding fails before the fragment can use any of them.
    target.check_a = Utils.findRequiredViewAsType(source, R.id.check_a, "field 'check_a'", CheckXRichText.class);
    target.check_b = Utils.findRequiredViewAsType(source, R.id.check_b, "field 'check_b'", CheckXRichText.class);
    target.check_c = Utils.findRequiredViewAsType(source, R.id.check_c, "field 'check_c'", CheckXRichText.class);
    target.check_d = Utils.findRequiredViewAsType(source, R.id.check_d, "field 'check_d'", CheckXRichText.class);
    target.check_e = Utils.findRequiredViewAsType(source, R.id.check_e, "field 'check_e'", CheckXRichText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the fragment reachable after the member is cleared on the next lines.
    QuestionZtiSingleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any repeat call is stopped by the null check above.
    this.target = null;

    // All nineteen fields set in the constructor are nulled here, including the five option views,
    // so no view outlives the layout through the fragment.
    target.question_short_answer_question_num_select = null;
    target.question_short_answer_question_num = null;
    target.question_short_answer_question = null;
    target.zuoti_review_comments = null;
    target.zuoti_teacher_help = null;
    target.zt_choose = null;
    target.zt_reference = null;
    target.prepare_test_question = null;
    target.zt_resolution = null;
    target.xrs_question_reading_materials = null;
    target.question_reference_answer = null;
    target.activity_prepare_test_wrongLayout = null;
    target.activity_prepare_test_radioBtnLayout = null;
    target.question_zti_answer = null;
    target.check_a = null;
    target.check_b = null;
    target.check_c = null;
    target.check_d = null;
    target.check_e = null;
  }
}
