/*
 * Connects QuestionTheTestActivity to the views in its layout. The constructor looks up each
 * required view and stores eleven of them in the activity's fields. It gives ten views a
 * debouncing click listener that forwards to target.OnClicks with the clicked view. Nine of those
 * listener views are also kept in this object's own View fields, so unbind can remove their
 * listeners later. Construction must follow setting the activity's content, and unbind may run
 * only once.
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

public class QuestionTheTestActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null value is how unbind detects a
     * second call.
     */
    private QuestionTheTestActivity target;

    /**
     * Each View field below holds a view that received a click listener, so unbind can detach it
     * without searching the layout again.
     */
    private View view2131297519;
    private View view2131296952;
    private View view2131298220;
    private View view2131296951;
    private View view2131297520;
    private View view2131296643;
    private View view2131298294;
    private View view2131298257;
    private View view2131297521;

    @UiThread
    public QuestionTheTestActivity_ViewBinding(QuestionTheTestActivity target) {
        // Searches the whole window's decor view, so every id below must be present once the
        // content view is set, or the lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionTheTestActivity_ViewBinding(final QuestionTheTestActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted text only names the field in that error.
        target.zuo_toplay=Utils.findRequiredViewAsType(source, R.id.zuo_toplay, "field 'zuo_toplay'", RelativeLayout.class);
        target.question_view_resolution = Utils.findRequiredViewAsType(source, R.id.question_view_resolution, "field 'question_view_resolution'", TextView.class);
        View view;
        // Views that are both fields and click targets are found once, cast to the field type,
        // stored, and saved locally before the listener is attached.
        view = Utils.findRequiredView(source, R.id.question_finish_up_job, "field 'question_finish_up_job' and method 'OnClicks'");
        target.question_finish_up_job = Utils.castView(view, R.id.question_finish_up_job, "field 'question_finish_up_job'", TextView.class);
        view2131296952 = view;
        // All listeners call the same OnClicks, passing the clicked view, so the activity tells
        // the sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClicks(p0);
            }
        });
        target.question_collection_linear_text = Utils.findRequiredViewAsType(source, R.id.zuo_colltxt, "field 'question_collection_linear_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.question_collection_linear, "field 'question_collection_linear' and method 'OnClicks'");
        target.question_collection_linear = Utils.castView(view, R.id.question_collection_linear, "field 'question_collection_linear'", LinearLayout.class);
        view2131298220 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClicks(p0);
            }
        });
        // The field question_countdown comes from xrs_question_countdown, while the click listener
        // further down is on the separate id question_countdown.
        target.question_countdown = Utils.findRequiredViewAsType(source, R.id.xrs_question_countdown, "field 'question_countdown'", LinearLayout.class);
        target.question_countdown_time = Utils.findRequiredViewAsType(source, R.id.xrs_question_countdown_time, "field 'question_countdown_time'", Chronometer.class);

        target.question_collection_linear_img = Utils.findRequiredViewAsType(source, R.id.zuo_collection, "field 'question_collection_linear_img'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.question_error_correction, "field 'question_error_correction' and method 'OnClicks'");
        target.question_error_correction = Utils.castView(view, R.id.question_error_correction, "field 'question_error_correction'", TextView.class);
        // This view is not saved in a View field, so unbind removes its listener through
        // target.question_error_correction instead.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zuo_parsing, "field 'zuo_parsing' and method 'OnClicks'");
        target.zuo_parsing = Utils.castView(view, R.id.zuo_parsing, "field 'zuo_parsing'", TextView.class);
        view2131297520 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.question_answer_sheet, "field 'question_answer_sheet' and method 'OnClicks'");
        target.question_answer_sheet = Utils.castView(view, R.id.question_answer_sheet, "field 'question_answer_sheet'", TextView.class);
        view2131296951 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClicks(p0);
            }
        });
        // From here on, views are bound only for clicks; the activity gets no field for them, and
        // the saved View field is their only reference here.
        view = Utils.findRequiredView(source, R.id.test_setup, "method 'OnClicks'");
        view2131298294 = view;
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
        view = Utils.findRequiredView(source, R.id.zuo_collectionView, "method 'OnClicks'");
        view2131297521 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.question_countdown, "method 'OnClicks'");
        view2131298257 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zuo_jiucuo, "method 'OnClicks'");
        view2131297519 = view;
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
        // Copied to a local so the activity's fields can still be cleared after this.target is
        // nulled.
        QuestionTheTestActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before any other work, so a repeated unbind throws above instead of touching the
        // activity again.
        this.target = null;

        target.zuo_toplay = null;
        target.question_view_resolution = null;
        target.question_finish_up_job = null;
        target.question_collection_linear_text = null;
        target.question_collection_linear = null;
        target.question_countdown = null;

        target.question_countdown_time=null;

        target.question_collection_linear_img = null;
        // Must run before the next line nulls the field, since no other reference to this view
        // remains in this binding.
        target.question_error_correction.setOnClickListener(null);
        target.question_error_correction=null;
        target.zuo_parsing=null;
        target.question_answer_sheet = null;
        // Removing each saved view's listener drops the listener's reference to the activity; then
        // the field itself is cleared.
        view2131296952.setOnClickListener(null);
        view2131296952 = null;
        view2131298220.setOnClickListener(null);
        view2131298220 = null;
        view2131297520.setOnClickListener(null);
        view2131297520 = null;
        view2131296951.setOnClickListener(null);
        view2131296951 = null;
        view2131298294.setOnClickListener(null);
        view2131298294 = null;
        view2131296643.setOnClickListener(null);
        view2131296643 = null;
        view2131297521.setOnClickListener(null);
        view2131297521 = null;
        view2131298257.setOnClickListener(null);
        view2131298257 = null;
        view2131297519.setOnClickListener(null);
        view2131297519 = null;

    }
}
