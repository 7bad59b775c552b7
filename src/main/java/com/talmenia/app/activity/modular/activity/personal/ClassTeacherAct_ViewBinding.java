/*
 * Binds ClassTeacherAct's fields to views in its window and routes back-button clicks to OnClicks.
 * unbind clears both.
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

public class ClassTeacherAct_ViewBinding implements Unbinder {
  private ClassTeacherAct target;

  private View view2131297196;

  @UiThread
  public ClassTeacherAct_ViewBinding(ClassTeacherAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassTeacherAct_ViewBinding(final ClassTeacherAct target, View source) {
    this.target = target;

    View view;
    target.load_view = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'load_view'", LinearLayout.class);
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    target.teacher_listview = Utils.findRequiredViewAsType(source, R.id.teacher_listview, "field 'teacher_listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'OnClicks'");
    // Kept so that unbind can remove the listener.
    view2131297196 = view;
    // The debouncing listener drops repeat clicks that arrive while one is being handled.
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
    ClassTeacherAct target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.load_view = null;
    target.main_top_title = null;
    target.teacher_listview = null;

    view2131297196.setOnClickListener(null);
    view2131297196 = null;
  }
}
