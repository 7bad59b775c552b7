/*
 * ButterKnife binding for XRSCollectioAct. The constructor sets load_view, xrs_collection and
 * main_top_title from the source view and routes main_top_back clicks to OnClicks. unbind reverses
 * this once by clearing the fields and the listener; a second call throws.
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

public class XRSCollectioAct_ViewBinding implements Unbinder {
  private XRSCollectioAct target;

  private View mainTopBackView;

  @UiThread
  public XRSCollectioAct_ViewBinding(XRSCollectioAct target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XRSCollectioAct_ViewBinding(final XRSCollectioAct target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.load_view = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'load_view'", LinearLayout.class);
    target.xrs_collection = Utils.findRequiredViewAsType(source, R.id.xrs_collection, "field 'xrs_collection'", MyListView.class);
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'OnClicks'");
    mainTopBackView = view;
    // The debouncing listener filters out repeat clicks that arrive in quick succession.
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
    XRSCollectioAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails the null check above.
    this.target = null;

    target.load_view = null;
    target.xrs_collection = null;
    target.main_top_title = null;

    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;
  }
}
