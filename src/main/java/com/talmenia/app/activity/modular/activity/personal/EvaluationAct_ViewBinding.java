/*
 * Connects the views in EvaluationAct's layout to its fields and click handler. The constructor
 * looks up each required view by id under a root view and assigns the six view fields. It attaches
 * a debouncing listener to four clickable views, each forwarding to OnClicks. It keeps references
 * to those clickable views so that unbind can detach their listeners and clear every field.
 */
package com.talmenia.app.activity.modular.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.db.chart.view.LineChartView;
import com.talmenia.app.R;

public class EvaluationAct_ViewBinding implements Unbinder {
  private EvaluationAct target;

  /**
   * These four fields hold the clickable views only so that unbind can remove their listeners
   * later.
   */
  private View view2131297997;

  private View view2131298008;

  private View view2131298001;

  private View view2131298000;

  @UiThread
  public EvaluationAct_ViewBinding(EvaluationAct target) {
    // Searches the window's decor view, so the content view must already be set, as onCreate does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationAct_ViewBinding(final EvaluationAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.load_view = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'load_view'", LinearLayout.class);
    target.xrs_question_subject_name = Utils.findRequiredViewAsType(source, R.id.xrs_question_subject_name, "field 'xrs_question_subject_name'", TextView.class);
    target.xrs_lr_cr_chart = Utils.findRequiredViewAsType(source, R.id.xrs_lr_cr_chart, "field 'xrs_lr_cr_chart'", LineChartView.class);
    target.xrs_lr_cr_scroll = Utils.findRequiredViewAsType(source, R.id.xrs_lr_cr_scroll, "field 'xrs_lr_cr_scroll'", HorizontalScrollView.class);
    target.xrs_correctRate = Utils.findRequiredViewAsType(source, R.id.xrs_correctRate, "field 'xrs_correctRate'", TextView.class);
    target.xrs_mouth_name = Utils.findRequiredViewAsType(source, R.id.xrs_mouth_name, "field 'xrs_mouth_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xrs_main_top_back, "method 'OnClicks'");
    view2131297997 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding, so OnClicks sees one
    // call for a burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xrs_question_select_subject, "method 'OnClicks'");
    view2131298008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xrs_mouth_clean, "method 'OnClicks'");
    view2131298001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xrs_mouth_add, "method 'OnClicks'");
    view2131298000 = view;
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
    EvaluationAct target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.load_view = null;
    target.xrs_question_subject_name = null;
    target.xrs_lr_cr_chart = null;
    target.xrs_lr_cr_scroll = null;
    target.xrs_correctRate = null;
    target.xrs_mouth_name = null;

    // Detaching the listeners drops their references to the activity along with the field
    // references cleared above.
    view2131297997.setOnClickListener(null);
    view2131297997 = null;
    view2131298008.setOnClickListener(null);
    view2131298008 = null;
    view2131298001.setOnClickListener(null);
    view2131298001 = null;
    view2131298000.setOnClickListener(null);
    view2131298000 = null;
  }
}
