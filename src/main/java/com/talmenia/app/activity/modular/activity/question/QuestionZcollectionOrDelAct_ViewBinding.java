/*
 * Connects QuestionZcollectionOrDelAct to its layout. The constructor finds each required view and
 * stores eight in the activity's fields. It attaches a debouncing click listener to eight views,
 * each forwarding to target.OnClicks with the clicked view. Every view that gets a listener is
 * also kept in one of this object's eight View fields. unbind may be called once; it nulls the
 * activity's fields, then detaches and drops each listener view.
 */
package com.talmenia.app.activity.modular.activity.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmenia.app.R;

public class QuestionZcollectionOrDelAct_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    private QuestionZcollectionOrDelAct target;

    /**
     * One field per click target, read only by unbind to detach its listener.
     */
    private View view2131298220;
    private View view2131298161;
    private View view2131296954;
    private View view2131296952;
    private View view2131297504;
    private View view2131298294;
    private View view2131296951;
    private View view2131296643;

    @UiThread
    public QuestionZcollectionOrDelAct_ViewBinding(QuestionZcollectionOrDelAct target) {
        // The decor view covers the whole window, so this must follow setContentView for the
        // required lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionZcollectionOrDelAct_ViewBinding(final QuestionZcollectionOrDelAct target, View source) {
        this.target = target;

        // Field-only binding: throws if question_countdown is missing or is not a LinearLayout.
        target.question_countdown = Utils.findRequiredViewAsType(source, R.id.question_countdown, "field 'question_countdown'", LinearLayout.class);
        View view;
        // The same view serves as field and click target: it is found once, cast to the field's
        // type, then saved and given its listener.
        view = Utils.findRequiredView(source, R.id.question_collection_linear, "field 'question_collection_linear' and method 'OnClicks'");
        target.question_collection_linear = Utils.castView(view, R.id.question_collection_linear, "field 'question_collection_linear'", LinearLayout.class);
        view2131298220 = view;
        // Forwards the clicked view to OnClicks; a burst of rapid clicks is filtered by the
        // debouncing listener before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClicks(p0);
            }
        });
        // The image and text parts of the collection control are plain fields; only the enclosing
        // question_collection_linear takes clicks.
        target.question_collection_linear_img = Utils.findRequiredViewAsType(source, R.id.question_collection_linear_img, "field 'question_collection_linear_img'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.question_view_resolution, "field 'question_view_resolution' and method 'OnClicks'");
        target.question_view_resolution = Utils.castView(view, R.id.question_view_resolution, "field 'question_view_resolution'", TextView.class);
        view2131298161 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.question_error_correction, "field 'question_error_correction' and method 'OnClicks'");
        target.question_error_correction = Utils.castView(view, R.id.question_error_correction, "field 'question_error_correction'", TextView.class);
        view2131296954 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.question_finish_up_job, "field 'question_finish_up_job' and method 'OnClicks'");
        target.question_finish_up_job = Utils.castView(view, R.id.question_finish_up_job, "field 'question_finish_up_job'", TextView.class);
        view2131296952 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClicks(p0);
            }
        });
        // The remove button shares OnClicks with every other target, so OnClicks must handle this
        // id alongside the rest.
        view = Utils.findRequiredView(source, R.id.question_remove_question, "field 'question_remove_question' and method 'OnClicks'");
        target.question_remove_question = Utils.castView(view, R.id.question_remove_question, "field 'question_remove_question'", TextView.class);
        view2131297504 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClicks(p0);
            }
        });
        target.question_collection_linear_text = Utils.findRequiredViewAsType(source, R.id.question_collection_linear_text, "field 'question_collection_linear_text'", TextView.class);
        // The last three targets have no activity field; this binding's View fields are their only
        // references.
        view = Utils.findRequiredView(source, R.id.test_setup, "method 'OnClicks'");
        view2131298294 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClicks(p0);
            }
        });
        // In this activity question_answer_sheet is only a click target, not a field.
        view = Utils.findRequiredView(source, R.id.question_answer_sheet, "method 'OnClicks'");
        view2131296951 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zuoti_back, "method 'OnClicks'");
        view2131296643 = view;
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
        // A local copy lets the fields be cleared after this.target is set to null.
        QuestionZcollectionOrDelAct target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first so a second unbind hits the exception above.
        this.target = null;

        // Activity fields are nulled here; listeners on the fields that are also click targets are
        // removed below through the saved View fields.
        target.question_countdown = null;
        target.question_collection_linear = null;
        target.question_collection_linear_img = null;
        target.question_view_resolution = null;
        target.question_error_correction = null;
        target.question_finish_up_job = null;
        target.question_remove_question = null;
        target.question_collection_linear_text = null;

        // Each saved view loses its listener, which ends its hold on the activity, and then the
        // field is cleared.
        view2131298220.setOnClickListener(null);
        view2131298220 = null;
        view2131298161.setOnClickListener(null);
        view2131298161 = null;
        view2131296954.setOnClickListener(null);
        view2131296954 = null;
        view2131296952.setOnClickListener(null);
        view2131296952 = null;
        view2131297504.setOnClickListener(null);
        view2131297504 = null;
        view2131298294.setOnClickListener(null);
        view2131298294 = null;
        view2131296951.setOnClickListener(null);
        view2131296951 = null;
        view2131296643.setOnClickListener(null);
        view2131296643 = null;
    }
}
