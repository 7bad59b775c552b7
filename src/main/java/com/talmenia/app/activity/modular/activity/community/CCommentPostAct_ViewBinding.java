/*
 * Connects CCommentPostAct's annotated fields to views found by id, and routes clicks on the post
 * and back buttons to OnClicks. unbind reverses this by detaching both listeners and nulling the
 * fields, and it may be called only once.
 */
package com.talmenia.app.activity.modular.activity.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmenia.app.R;

/**
 * @explain 社区  /     ->     发表评论
 *
 */

public class CCommentPostAct_ViewBinding implements Unbinder {
  private CCommentPostAct target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View view2131297970;

  private View view2131297771;

  @UiThread
  public CCommentPostAct_ViewBinding(CCommentPostAct target) {
    // Looks views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CCommentPostAct_ViewBinding(final CCommentPostAct target, View source) {
    this.target = target;

    View view;
    target.comment_post_etxt = Utils.findRequiredViewAsType(source, R.id.comment_post_etxt, "field 'comment_post_etxt'", EditText.class);
    target.cc_contexts_image = Utils.findRequiredViewAsType(source, R.id.cc_contexts_image, "field 'cc_contexts_image'", RecyclerView.class);
    target.post_num = Utils.findRequiredViewAsType(source, R.id.post_num, "field 'post_num'", TextView.class);
    // This one lookup fills the post-button field and also receives the click handler.
    view = Utils.findRequiredView(source, R.id.xrs_comment_post, "field 'xrs_comment_post' and method 'OnClicks'");
    target.xrs_comment_post = Utils.castView(view, R.id.xrs_comment_post, "field 'xrs_comment_post'", TextView.class);
    view2131297970 = view;
    // The debouncing listener filters rapid repeated clicks before they reach OnClicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClicks(p0);
      }
    });
    // The back button has no field, only the click binding.
    view = Utils.findRequiredView(source, R.id.top_back, "method 'OnClicks'");
    view2131297771 = view;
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
    CCommentPostAct target = this.target;
    // A second call fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comment_post_etxt = null;
    target.cc_contexts_image = null;
    target.post_num = null;
    target.xrs_comment_post = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131297970.setOnClickListener(null);
    view2131297970 = null;
    view2131297771.setOnClickListener(null);
    view2131297771 = null;
  }
}
