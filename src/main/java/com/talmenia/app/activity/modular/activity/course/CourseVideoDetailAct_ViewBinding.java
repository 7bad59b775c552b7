/*
 * Connects CourseVideoDetailAct's fields and click handler to its layout through Butterknife. The
 * constructor looks up four views and four click targets under source, failing at once if any
 * required view is missing, and every click goes to the activity's OnClicks with the clicked view.
 * unbind clears the fields and detaches the four listeners.
 */
package com.talmenia.app.activity.modular.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmenia.app.R;
import com.valnovel.library.ValnoVel;

/**
 * Binds CourseVideoDetailAct's views and routes its four buttons to OnClicks; unbind clears them.
 */
public class CourseVideoDetailAct_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already cleared.
   */
  private CourseVideoDetailAct target;

  /**
   * The four clickable views are kept so unbind can detach their listeners.
   */
  private View view2131298773;
  private View view2131297903;
  private View view2131297904;
  private View view2131298777;

  @UiThread
  public CourseVideoDetailAct_ViewBinding(CourseVideoDetailAct target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseVideoDetailAct_ViewBinding(final CourseVideoDetailAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view is not of
    // the given type; the quoted text names the field in that error.
    target.xrs_video_question_subject_name = Utils.findRequiredViewAsType(source, R.id.xrs_video_question_subject_name, "field 'xrs_video_question_subject_name'", TextView.class);
    target.xrs_live_hgu_coursegroup = Utils.findRequiredViewAsType(source, R.id.xrs_live_hgu_coursegroup, "field 'xrs_live_hgu_coursegroup'", ListView.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.xrs_video_liveback_super_player, "field 'player'", ValnoVel.class);
    target.view_superv = Utils.findRequiredView(source, R.id.xrs_view_superv, "field 'view_superv'");
    view = Utils.findRequiredView(source, R.id.igv_back, "method 'OnClicks'");
    view2131298773 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a double tap reaches OnClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vidos_ismessg, "method 'OnClicks'");
    view2131297903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vidos_listcahe, "method 'OnClicks'");
    view2131297904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xrs_zuoti_unlock, "method 'OnClicks'");
    view2131298777 = view;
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
    CourseVideoDetailAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrs_video_question_subject_name = null;
    target.xrs_live_hgu_coursegroup = null;
    target.player = null;
    target.view_superv = null;

    view2131298773.setOnClickListener(null);
    view2131298773 = null;
    view2131297903.setOnClickListener(null);
    view2131297903 = null;
    view2131297904.setOnClickListener(null);
    view2131297904 = null;
    view2131298777.setOnClickListener(null);
    view2131298777 = null;
  }
}
