/*
 * Connects LoginByPwdFragment to its layout. The constructor looks up each annotated view by id
 * and stores it in the fragment's field, and for the four clickable views it installs a debouncing
 * listener that forwards to onViewClicked. The clickable views are also kept here so unbind can
 * detach their listeners. unbind must run after construction and only once: it nulls the
 * fragment's view fields and listeners, and a second call throws IllegalStateException.
 */
package com.talmenia.app.activity.modular.fragment.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmenia.app.R;

public class LoginByPwdFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there is what rejects a second call.
   */
  private LoginByPwdFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View loginClickView;

  private View forgetClickView;

  private View registerClickView;

  private View wechatClickView;

  @UiThread
  public LoginByPwdFragment_ViewBinding(final LoginByPwdFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; each block copies it into its own field before the
    // next lookup overwrites it.
    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the quoted description appears in the message.
    target.etFgLoginByPwdPhone = Utils.findRequiredViewAsType(source, R.id.et_fg_login_by_pwd_phone, "field 'etFgLoginByPwdPhone'", EditText.class);
    target.etFgLoginByPwdPwd = Utils.findRequiredViewAsType(source, R.id.et_fg_login_by_pwd_pwd, "field 'etFgLoginByPwdPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_fg_login_by_pwd_login, "field 'tvFgLoginByPwdLogin' and method 'onViewClicked'");
    target.tvFgLoginByPwdLogin = Utils.castView(view, R.id.tv_fg_login_by_pwd_login, "field 'tvFgLoginByPwdLogin'", TextView.class);
    loginClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding, so a quick
    // double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fg_login_by_pwd_forget, "field 'tvFgLoginByPwdForget' and method 'onViewClicked'");
    target.tvFgLoginByPwdForget = Utils.castView(view, R.id.tv_fg_login_by_pwd_forget, "field 'tvFgLoginByPwdForget'", TextView.class);
    forgetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fg_login_by_pwd_register, "field 'tvFgLoginByPwdRegister' and method 'onViewClicked'");
    target.tvFgLoginByPwdRegister = Utils.castView(view, R.id.tv_fg_login_by_pwd_register, "field 'tvFgLoginByPwdRegister'", TextView.class);
    registerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fg_login_by_pwd_wechat, "field 'ivFgLoginByPwdWechat' and method 'onViewClicked'");
    target.ivFgLoginByPwdWechat = Utils.castView(view, R.id.iv_fg_login_by_pwd_wechat, "field 'ivFgLoginByPwdWechat'", ImageView.class);
    wechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the fragment's fields can still be nulled
    // below.
    LoginByPwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFgLoginByPwdPhone = null;
    target.etFgLoginByPwdPwd = null;
    target.tvFgLoginByPwdLogin = null;
    target.tvFgLoginByPwdForget = null;
    target.tvFgLoginByPwdRegister = null;
    target.ivFgLoginByPwdWechat = null;

    // Clearing the listeners drops their references to the fragment, which each anonymous listener
    // holds through the captured target.
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    forgetClickView.setOnClickListener(null);
    forgetClickView = null;
    registerClickView.setOnClickListener(null);
    registerClickView = null;
    wechatClickView.setOnClickListener(null);
    wechatClickView = null;
  }
}
