/*
 * Connects a fragment's view fields to the views of an inflated layout and later detaches them.
 * The constructor looks up fifteen views by resource id in the given source view and assigns each
 * to the matching field of the target fragment. unbind() reverses this by nulling those same
 * fields and dropping the reference to the fragment. Each instance can be unbound only once.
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

public class QuestionZtiAnswerFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); it is null afterwards, which is how a second unbind() call is
   * detected.
   */
  private QuestionZtiAnswerFragment target;

  /**
   * Must run on the UI thread. Butter Knife's findRequiredViewAsType throws if an id is absent
   * from source or its view is not of the requested class, and the quoted field text names the
   * field in that error.
   */
  @UiThread
  public QuestionZtiAnswerFragment_ViewBinding(QuestionZtiAnswerFragment target, View source) {
    this.target = target;

    target.question_short_answer_question_num_select = Utils.findRequiredViewAsType(source, R.id.question_short_answer_question_num_select, "field 'question_short_answer_question_num_select'", TextView.class);
    target.question_short_answer_question_num = Utils.findRequiredViewAsType(source, R.id.question_short_answer_question_num, "field 'question_short_answer_question_num'", TextView.class);
    target.question_short_answer_question = Utils.findRequiredViewAsType(source, R.id.question_short_answer_question, "field 'question_short_answer_question'", TextView.class);
    target.zuoti_review_comments = Utils.findRequiredViewAsType(source, R.id.zuoti_review_comments, "field 'zuoti_review_comments'", TextView.class);
    target.zuoti_teacher_help = Utils.findRequiredViewAsType(source, R.id.zuoti_teacher_help, "field 'zuoti_teacher_help'", TextView.class);
    target.zt_choose = Utils.findRequiredViewAsType(source, R.id.zt_choose, "field 'zt_choose'", TextView.class);
    // These two lookups ask for XRichText, so the views with these ids must be that class or a
    // subclass, unlike the plain TextView lookups around them.
    target.prepare_test_question = Utils.findRequiredViewAsType(source, R.id.prepare_test_question, "field 'prepare_test_question'", XRichText.class);
    target.zt_resolution = Utils.findRequiredViewAsType(source, R.id.zt_resolution, "field 'zt_resolution'", XRichText.class);
    target.xrs_question_reading_materials = Utils.findRequiredViewAsType(source, R.id.xrs_question_reading_materials, "field 'xrs_question_reading_materials'", TextView.class);
    target.question_reference_answer = Utils.findRequiredViewAsType(source, R.id.question_reference_answer, "field 'question_reference_answer'", RelativeLayout.class);
    target.activity_prepare_test_wrongLayout = Utils.findRequiredViewAsType(source, R.id.activity_prepare_test_wrongLayout, "field 'activity_prepare_test_wrongLayout'", LinearLayout.class);
    target.zuoti_short_answer_questions = Utils.findRequiredViewAsType(source, R.id.zuoti_short_answer_questions, "field 'zuoti_short_answer_questions'", LinearLayout.class);
    target.activity_prepare_test_radioBtnLayout = Utils.findRequiredViewAsType(source, R.id.activity_prepare_test_radioBtnLayout, "field 'activity_prepare_test_radioBtnLayout'", LinearLayout.class);
    target.question_zti_answer = Utils.findRequiredViewAsType(source, R.id.question_zti_answer, "field 'question_zti_answer'", RelativeLayout.class);
    target.zuoti_quessubmit = Utils.findRequiredViewAsType(source, R.id.zuoti_quessubmit, "field 'zuoti_quessubmit'", TextView.class);
  }

  /**
   * Subclasses that override this must call super so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    QuestionZtiAnswerFragment target = this.target;
    // A second call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer keeps the fragment reachable.
    this.target = null;

    // After unbinding, the fragment no longer holds these views, and any later use of them in the
    // fragment sees null.
    target.question_short_answer_question_num_select = null;
    target.question_short_answer_question_num = null;
    target.question_short_answer_question = null;
    target.zuoti_review_comments = null;
    target.zuoti_teacher_help = null;
    target.zt_choose = null;
    target.prepare_test_question = null;
    target.zt_resolution = null;
    target.xrs_question_reading_materials = null;
    target.question_reference_answer = null;
    target.activity_prepare_test_wrongLayout = null;
    target.zuoti_short_answer_questions = null;
    target.activity_prepare_test_radioBtnLayout = null;
    target.question_zti_answer = null;
    target.zuoti_quessubmit = null;
  }
}
