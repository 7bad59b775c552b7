/*
 * Wires the activity's annotated fields and its click handler to views in the layout: each
 * required view is looked up by id and cast to its field's type, and four clickable views forward
 * clicks to OnClicks through a debouncing listener. The clickable views are also kept in fields so
 * unbind can detach their listeners. unbind clears every field it set, and a second call throws
 * because the target is already null.
 */
package com.talmenia.app.activity.modular.activity.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmenia.app.R;

public class XRSPersonalOfflineCenterAct_ViewBinding implements Unbinder {
  private XRSPersonalOfflineCenterAct target;

  /**
   * Held only so unbind can remove the listener set on each clickable view.
   */
  private View view2131296409;

  private View view2131296259;

  private View view2131297996;

  private View view2131297997;

  @UiThread
  public XRSPersonalOfflineCenterAct_ViewBinding(XRSPersonalOfflineCenterAct target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XRSPersonalOfflineCenterAct_ViewBinding(final XRSPersonalOfflineCenterAct target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when an id is missing, so a layout
    // lacking one of these views stops binding instead of leaving a null field.
    target.load_view = Utils.findRequiredView(source, R.id.load_view, "field 'load_view'");
    target.course_my_data = Utils.findRequiredViewAsType(source, R.id.xrs_course_my_data, "field 'course_my_data'", ListView.class);
    // This view both fills a field and takes a click listener, so it is found once, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'mBtnDelete' and method 'OnClicks'");
    target.mBtnDelete = Utils.castView(view, R.id.btnDelete, "field 'mBtnDelete'", TextView.class);
    view2131296409 = view;
    // The debouncing listener ignores a click that comes too quickly after a previous one, so a
    // quick double tap does not run OnClicks twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.AllbtnDelete, "field 'AllbtnDelete' and method 'OnClicks'");
    target.AllbtnDelete = Utils.castView(view, R.id.AllbtnDelete, "field 'AllbtnDelete'", TextView.class);
    view2131296259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xrs_lvDown_edit_delete, "field 'xrs_lvDown_edit_delete' and method 'OnClicks'");
    target.xrs_lvDown_edit_delete = Utils.castView(view, R.id.xrs_lvDown_edit_delete, "field 'xrs_lvDown_edit_delete'", TextView.class);
    view2131297996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicks(p0);
      }
    });
    target.xrs_lnlyOperation = Utils.findRequiredViewAsType(source, R.id.xrs_lnlyOperation, "field 'xrs_lnlyOperation'", LinearLayout.class);
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    // The back view only gets the click handler and has no field of its own.
    view = Utils.findRequiredView(source, R.id.xrs_main_top_back, "method 'OnClicks'");
    view2131297997 = view;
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
    XRSPersonalOfflineCenterAct target = this.target;
    // Clearing the target right after this check makes unbind single-use: a repeat call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.load_view = null;
    target.course_my_data = null;
    target.mBtnDelete = null;
    target.AllbtnDelete = null;
    target.xrs_lvDown_edit_delete = null;
    target.xrs_lnlyOperation = null;
    target.main_top_title = null;

    // Listeners are removed before the held views are dropped so those views no longer reference
    // the activity through the anonymous listeners.
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296259.setOnClickListener(null);
    view2131296259 = null;
    view2131297996.setOnClickListener(null);
    view2131297996 = null;
    view2131297997.setOnClickListener(null);
    view2131297997 = null;
  }
}
