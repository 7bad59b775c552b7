/*
 * Fills three view fields of an XRSWrongAct from a source view and attaches a debounced click to
 * main_top_back that calls OnClicks. unbind reverses both, and a second unbind throws
 * IllegalStateException.
 */
package com.talmenia.app.activity.modular.activity.question;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmenia.app.R;
import com.talmenia.app.activity.indexview.MyListView;

/**
 * Binds XRSWrongAct's views and back button; unbind clears them.
 */
public class XRSWrongAct_ViewBinding implements Unbinder {
  private XRSWrongAct target;

  private View view2131297196;

  @UiThread
  public XRSWrongAct_ViewBinding(XRSWrongAct target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XRSWrongAct_ViewBinding(final XRSWrongAct target, View source) {
    this.target = target;

    View view;
    target.load_view = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'load_view'", LinearLayout.class);
    target.xrs_collection = Utils.findRequiredViewAsType(source, R.id.xrs_collection, "field 'xrs_collection'", MyListView.class);
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    // The back view is kept in view2131297196 only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'OnClicks'");
    view2131297196 = view;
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
    XRSWrongAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated call fails at the check above.
    this.target = null;

    target.load_view = null;
    target.xrs_collection = null;
    target.main_top_title = null;

    view2131297196.setOnClickListener(null);
    view2131297196 = null;
  }
}
