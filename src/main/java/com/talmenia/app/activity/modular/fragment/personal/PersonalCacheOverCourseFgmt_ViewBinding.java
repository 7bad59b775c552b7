/*
 * Binds the fragment's views and routes its clicks, as the Unbinder that ButterKnife.bind returns.
 * The constructor looks up each view by id and fails with the quoted field description if a view
 * is missing or has the wrong type. It gives the three clickable views a debouncing listener that
 * forwards to OnClicks. unbind undoes all of this once, and the fragment calls it from
 * onDestroyView.
 */
package com.talmenia.app.activity.modular.fragment.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmenia.app.R;

public class PersonalCacheOverCourseFgmt_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so the fragment's fields can be nulled. A null value here marks the binding
   * as already cleared.
   */
  private PersonalCacheOverCourseFgmt target;

  /**
   * The clickable views are held separately so unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View learnRecordVideoBottomView;
  private View allbtnDeleteView;
  private View btnDeleteView;

  @UiThread
  public PersonalCacheOverCourseFgmt_ViewBinding(final PersonalCacheOverCourseFgmt target,
      View source) {
    this.target = target;

    View view;
    target.load_view = Utils.findRequiredView(source, R.id.load_view, "field 'load_view'");
    target.course_my_data = Utils.findRequiredViewAsType(source, R.id.course_my_data, "field 'course_my_data'", ListView.class);
    view = Utils.findRequiredView(source, R.id.learn_record_video_bottom, "field 'learn_record_video_bottom' and method 'OnClicks'");
    target.learn_record_video_bottom = Utils.castView(view, R.id.learn_record_video_bottom, "field 'learn_record_video_bottom'", RelativeLayout.class);
    learnRecordVideoBottomView = view;
    // DebouncingOnClickListener collapses rapid repeat clicks, so a double tap does not run
    // OnClicks twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicks(p0);
      }
    });
    target.learn_record_video_name = Utils.findRequiredViewAsType(source, R.id.learn_record_video_name, "field 'learn_record_video_name'", TextView.class);
    target.mLnlyOperation = Utils.findRequiredViewAsType(source, R.id.lnlyOperation, "field 'mLnlyOperation'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.AllbtnDelete, "field 'AllbtnDelete' and method 'OnClicks'");
    target.AllbtnDelete = Utils.castView(view, R.id.AllbtnDelete, "field 'AllbtnDelete'", TextView.class);
    allbtnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'mBtnDelete' and method 'OnClicks'");
    target.mBtnDelete = Utils.castView(view, R.id.btnDelete, "field 'mBtnDelete'", TextView.class);
    btnDeleteView = view;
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
    PersonalCacheOverCourseFgmt target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.load_view = null;
    target.course_my_data = null;
    target.learn_record_video_bottom = null;
    target.learn_record_video_name = null;
    target.mLnlyOperation = null;
    target.AllbtnDelete = null;
    target.mBtnDelete = null;

    // Removing the listeners stops these views from calling into the fragment after unbind.
    learnRecordVideoBottomView.setOnClickListener(null);
    learnRecordVideoBottomView = null;
    allbtnDeleteView.setOnClickListener(null);
    allbtnDeleteView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
