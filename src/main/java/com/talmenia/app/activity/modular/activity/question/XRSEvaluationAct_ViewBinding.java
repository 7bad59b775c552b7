/*
 * ButterKnife binding for XRSEvaluationAct. The constructor assigns the four view fields and sends
 * clicks on itl_back, chakandaan and chongxinlianxi to OnClicks, keeping each clicked view so
 * unbind can detach its listener. unbind may run only once: it nulls the target, the fields and
 * the three listeners, and a second call throws IllegalStateException.
 */
package com.talmenia.app.activity.modular.activity.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmenia.app.R;
import com.talmenia.app.activity.indexview.HZGridView;

public class XRSEvaluationAct_ViewBinding implements Unbinder {
  private XRSEvaluationAct target;

  private View itlBackView;

  private View chakandaanView;

  private View chongxinlianxiView;

  @UiThread
  public XRSEvaluationAct_ViewBinding(XRSEvaluationAct target) {
    // Searches from the decor view, which holds the layout set in onCreate, so this must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XRSEvaluationAct_ViewBinding(final XRSEvaluationAct target, View source) {
    this.target = target;

    View view;
    // itl_back is both a field and a click target, so a single lookup serves both, followed by
    // castView to TextView.
    view = Utils.findRequiredView(source, R.id.itl_back, "field 'itl_back' and method 'OnClicks'");
    target.itl_back = Utils.castView(view, R.id.itl_back, "field 'itl_back'", TextView.class);
    itlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicks(p0);
      }
    });
    target.zuotishu = Utils.findRequiredViewAsType(source, R.id.zuotishu, "field 'zuotishu'", TextView.class);
    target.xrs_correctRate = Utils.findRequiredViewAsType(source, R.id.xrs_correctRate, "field 'xrs_correctRate'", TextView.class);
    target.xrs_channel_item_child_gridView = Utils.findRequiredViewAsType(source, R.id.xrs_channel_item_child_gridView, "field 'xrs_channel_item_child_gridView'", HZGridView.class);
    // chakandaan and chongxinlianxi are click-only; their views are kept here for unbind but are
    // not set on the activity.
    view = Utils.findRequiredView(source, R.id.chakandaan, "method 'OnClicks'");
    chakandaanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chongxinlianxi, "method 'OnClicks'");
    chongxinlianxiView = view;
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
    XRSEvaluationAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check.
    this.target = null;

    target.itl_back = null;
    target.zuotishu = null;
    target.xrs_correctRate = null;
    target.xrs_channel_item_child_gridView = null;

    // Removing the listeners stops these views from calling OnClicks on an unbound activity.
    itlBackView.setOnClickListener(null);
    itlBackView = null;
    chakandaanView.setOnClickListener(null);
    chakandaanView = null;
    chongxinlianxiView.setOnClickListener(null);
    chongxinlianxiView = null;
  }
}
