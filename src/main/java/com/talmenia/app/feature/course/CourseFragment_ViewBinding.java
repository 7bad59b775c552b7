/*
 * Connects CourseFragment's two header icons, tab strip and pager to its layout and sends clicks
 * on the icons to onViewClicked through debouncing listeners. unbind undoes all of this, and
 * CourseFragment calls it from onDestroyView.
 */
package com.talmenia.app.feature.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmenia.app.R;
import com.talmenia.app.view.tablelayout.TabLayout;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  /**
   * Keeps the service icon's view so unbind can remove its click listener, and the field below
   * does the same for the share icon.
   */
  private View view2131296996;

  private View view2131296997;

  @UiThread
  public CourseFragment_ViewBinding(final CourseFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_fg_service, "field 'ivFgService' and method 'onViewClicked'");
    target.ivFgService = Utils.castView(view, R.id.iv_fg_service, "field 'ivFgService'", ImageView.class);
    view2131296996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fg_share, "field 'ivFgShare' and method 'onViewClicked'");
    target.ivFgShare = Utils.castView(view, R.id.iv_fg_share, "field 'ivFgShare'", ImageView.class);
    view2131296997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tab strip and pager get typed references only, since neither has a click handler.
    target.tlFgCourse = Utils.findRequiredViewAsType(source, R.id.tl_fg_course, "field 'tlFgCourse'", TabLayout.class);
    target.vpFgCourse = Utils.findRequiredViewAsType(source, R.id.vp_fg_course, "field 'vpFgCourse'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    // Unbinding twice throws. The target field is nulled right after this check, so any later call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFgService = null;
    target.ivFgShare = null;
    target.tlFgCourse = null;
    target.vpFgCourse = null;

    view2131296996.setOnClickListener(null);
    view2131296996 = null;
    view2131296997.setOnClickListener(null);
    view2131296997 = null;
  }
}
