/*
 * Binds the fragment's six views by id and routes clicks on four of them to onViewClicked, then
 * undoes both in unbind. The constructor looks up each view in the inflated source, checks its
 * type and stores it into the fragment's fields, keeping the four clickable views in its own
 * fields so unbind can detach their listeners. unbind works once: a second call finds target null
 * and throws IllegalStateException.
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

import com.ruffian.library.RTextView;
import com.talmenia.app.R;

public class LoginBySMSFragment_ViewBinding implements Unbinder {
  private LoginBySMSFragment target;

  private View view7f090534;

  private View view7f090614;

  private View view7f090615;

  private View view7f0902e3;

  @UiThread
  public LoginBySMSFragment_ViewBinding(final LoginBySMSFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails at bind time.
    target.etFgLoginBySmsPhone = Utils.findRequiredViewAsType(source, R.id.et_fg_login_by_sms_phone, "field 'etFgLoginBySmsPhone'", EditText.class);
    target.etFgLoginBySmsCode = Utils.findRequiredViewAsType(source, R.id.et_fg_login_by_sms_code, "field 'etFgLoginBySmsCode'", EditText.class);
    // The description names both field and method so a lookup failure says what needed this view.
    view = Utils.findRequiredView(source, R.id.rtv_fg_login_by_sms_get_code, "field 'rtvFgLoginBySmsGetCode' and method 'onViewClicked'");
    target.rtvFgLoginBySmsGetCode = Utils.castView(view, R.id.rtv_fg_login_by_sms_get_code, "field 'rtvFgLoginBySmsGetCode'", RTextView.class);
    view7f090534 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a double tap within one frame reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fg_login_by_sms_login, "field 'tvFgLoginBySmsLogin' and method 'onViewClicked'");
    target.tvFgLoginBySmsLogin = Utils.castView(view, R.id.tv_fg_login_by_sms_login, "field 'tvFgLoginBySmsLogin'", TextView.class);
    view7f090614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fg_login_by_sms_register, "field 'tvFgLoginBySmsRegister' and method 'onViewClicked'");
    target.tvFgLoginBySmsRegister = Utils.castView(view, R.id.tv_fg_login_by_sms_register, "field 'tvFgLoginBySmsRegister'", TextView.class);
    view7f090615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fg_login_by_sms_wechat, "field 'ivFgLoginBySmsWechat' and method 'onViewClicked'");
    target.ivFgLoginBySmsWechat = Utils.castView(view, R.id.iv_fg_login_by_sms_wechat, "field 'ivFgLoginBySmsWechat'", ImageView.class);
    view7f0902e3 = view;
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
    // The target is copied to a local and the field nulled first, which is what makes a second
    // unbind throw.
    LoginBySMSFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which the null check in sendMessage's catch
    // block allows for.
    target.etFgLoginBySmsPhone = null;
    target.etFgLoginBySmsCode = null;
    target.rtvFgLoginBySmsGetCode = null;
    target.tvFgLoginBySmsLogin = null;
    target.tvFgLoginBySmsRegister = null;
    target.ivFgLoginBySmsWechat = null;

    // Removing the listeners drops the views' references to the anonymous classes that capture the
    // fragment.
    view7f090534.setOnClickListener(null);
    view7f090534 = null;
    view7f090614.setOnClickListener(null);
    view7f090614 = null;
    view7f090615.setOnClickListener(null);
    view7f090615 = null;
    view7f0902e3.setOnClickListener(null);
    view7f0902e3 = null;
  }
}
