/*
 * Connects QuestionZgroupsActivity to its layout. The constructor looks up each required view,
 * fills ten activity fields, and gives seven views a debouncing click listener that forwards to
 * target.OnClicks with the clicked view. Each of the seven listener views is saved in a View field
 * so unbind can detach it. Binding must happen after the activity's content view exists, and
 * unbind may run only once, clearing fields before listeners.
 */
package com.talmenia.app.activity.modular.activity.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmenia.app.R;

public class QuestionZgroupsActivity_ViewBinding implements Unbinder {
    /**
     * Tracks whether the binding is live; unbind uses null to reject a repeated call.
     */
    private QuestionZgroupsActivity target;

    /**
     * Saved click-target views, read only by unbind to remove their listeners.
     */
    private View view2131296952;
    private View view2131298161;
    private View view2131298294;
    private View view2131296643;
    private View view2131298220;
    private View view2131296954;
    private View view2131296951;

    @UiThread
    public QuestionZgroupsActivity_ViewBinding(QuestionZgroupsActivity target) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionZgroupsActivity_ViewBinding(final QuestionZgroupsActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the view is absent, and castView throws if it is not a TextView;
        // either error names the field and method from the quoted text.
        view = Utils.findRequiredView(source, R.id.question_finish_up_job, "field 'question_finish_up_job' and method 'OnClicks'");
        target.question_finish_up_job = Utils.castView(view, R.id.question_finish_up_job, "field 'question_finish_up_job'", TextView.class);
        view2131296952 = view;
        // Every listener here calls OnClicks with the clicked view, so a new clickable id must
        // also be handled there.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.question_view_resolution, "field 'question_view_resolution' and method 'OnClicks'");
        target.question_view_resolution = Utils.castView(view, R.id.question_view_resolution, "field 'question_view_resolution'", TextView.class);
        view2131298161 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClicks(p0);
            }
        });
        target.question_collection_linear_text = Utils.findRequiredViewAsType(source, R.id.question_collection_linear_text, "field 'question_collection_linear_text'", TextView.class);
        // Unlike the other two question bindings, test_setup is also stored as a TextView field
        // here.
        view = Utils.findRequiredView(source, R.id.test_setup, "field 'test_setup' and method 'OnClicks'");
        target.test_setup = Utils.castView(view, R.id.test_setup, "field 'test_setup'", TextView.class);
        view2131298294 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClicks(p0);
            }
        });
        target.question_countdown = Utils.findRequiredViewAsType(source, R.id.question_countdown, "field 'question_countdown'", LinearLayout.class);
        // zuoti_bomtt is bound as a field only and has no click handler.
        target.zuoti_bomtt = Utils.findRequiredViewAsType(source, R.id.zuoti_bomtt, "field 'zuoti_bomtt'", RelativeLayout.class);
        // zuoti_back is both a RelativeLayout field and a click target, so it is cast to
        // RelativeLayout rather than TextView.
        view = Utils.findRequiredView(source, R.id.zuoti_back, "field 'zuoti_back' and method 'OnClicks'");
        target.zuoti_back = Utils.castView(view, R.id.zuoti_back, "field 'zuoti_back'", RelativeLayout.class);
        view2131296643 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.question_collection_linear, "field 'question_collection_linear' and method 'OnClicks'");
        target.question_collection_linear = Utils.castView(view, R.id.question_collection_linear, "field 'question_collection_linear'", LinearLayout.class);
        view2131298220 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClicks(p0);
            }
        });
        target.question_collection_linear_img = Utils.findRequiredViewAsType(source, R.id.question_collection_linear_img, "field 'question_collection_linear_img'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.question_error_correction, "field 'question_error_correction' and method 'OnClicks'");
        target.question_error_correction = Utils.castView(view, R.id.question_error_correction, "field 'question_error_correction'", TextView.class);
        view2131296954 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClicks(p0);
            }
        });
        // question_answer_sheet gets a listener but no activity field; its View field is its only
        // reference here.
        view = Utils.findRequiredView(source, R.id.question_answer_sheet, "method 'OnClicks'");
        view2131296951 = view;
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
        // Held in a local so the activity's fields remain reachable after this.target is cleared.
        QuestionZgroupsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this first makes any later unbind throw instead of running again.
        this.target = null;

        // The activity's ten view fields are nulled; listeners are detached separately from the
        // saved views.
        target.question_finish_up_job = null;
        target.question_view_resolution = null;
        target.question_collection_linear_text = null;
        target.test_setup = null;
        target.question_countdown = null;
        target.zuoti_bomtt = null;
        target.zuoti_back = null;
        target.question_collection_linear = null;
        target.question_collection_linear_img = null;
        target.question_error_correction = null;

        // Removing each listener drops its reference to the activity; the saved view is then
        // released.
        view2131296952.setOnClickListener(null);
        view2131296952 = null;
        view2131298161.setOnClickListener(null);
        view2131298161 = null;
        view2131298294.setOnClickListener(null);
        view2131298294 = null;
        view2131296643.setOnClickListener(null);
        view2131296643 = null;
        view2131298220.setOnClickListener(null);
        view2131298220 = null;
        view2131296954.setOnClickListener(null);
        view2131296954 = null;
        view2131296951.setOnClickListener(null);
        view2131296951 = null;
    }
}
