/*
 * Lets a user link a phone account to the identity passed in through the OpenId and unionid
 * extras. A new user must request and enter a verification code, while an existing user gives only
 * a phone number and password. The subclass fills the view fields and extras, then init builds the
 * data-access objects, the progress dialog and the checkbox listener, and Clicked routes every
 * tap. A code request goes through login.RegistMethods to iponenumCallback, which may start a
 * 90-second countdown on the request button. The bind request goes from BindPhoneOldUser to
 * RequestMethod, whose callback on success stores the credentials and user data in the
 * application, posts login events and opens the home screen.
 */
package com.talmenia.app.activity.modular.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ruffian.library.RTextView;
import com.squareup.okhttp.Request;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.home.HomeMainActivity_;
import com.talmenia.app.dao.ICourse;
import com.talmenia.app.dao.ILogin;
import com.talmenia.app.dao.impl.CourseImpl;
import com.talmenia.app.dao.impl.LoginImpl;
import com.talmenia.app.entity.User;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.json.JsonData;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.pross.SpotsDialog;
import com.talmenia.net.model.user.UserInfor;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * 微信注册 申请绑定手机号
 */
@EActivity(R.layout.personal_login_wc_activity)
public class WCLgoinAct extends Activity {
    @ViewById(R.id.login_wc_code)
    TextView login_wc_code;
    @ViewById(R.id.btn_old_user)
    TextView btn_old_user;
    @ViewById(R.id.rg_getiponenum)
    RTextView rg_getiponenum;
    @ViewById(R.id.login_wc_pwd_edit)
    EditText login_wc_pwd_edit;
    @ViewById(R.id.login_wc_phone_edit)
    EditText login_wc_phone_edit;
    @ViewById(R.id.login_wc_code_edit)
    EditText login_wc_code_edit;
    /**
     * Row holding the code input; it is hidden together with login_wc_code in old-user mode and by
     * the 1003 reply of a code request.
     */
    @ViewById(R.id.regist_codeview)
    LinearLayout regist_codeview;
    @ViewById(R.id.login_pwd_checkbox)
    CheckBox login_pwd_checkbox;

    /**
     * Filled from the intent extras by the subclass before init runs; RequestMethod sends nothing
     * while it is null or empty.
     */
    @Extra("OpenId")
    String OpenId;
    /**
     * Sent as-is in the bind request and not checked for empty.
     */
    @Extra("unionid")
    String unionid;

    /**
     * Both data-access objects are created in initView, so nothing may call them before init has
     * run.
     */
    private ICourse courseimpl;
    private ILogin login;
    private SpotsDialog spdialog;
    /**
     * false is new-user mode, where the code is shown and required; true is old-user mode. It is
     * toggled by btn_old_user and read both when validating and when choosing error texts.
     */
    private boolean oldUser = false;
    /**
     * Set only after a successful code request; cancelled in onDestroy so its ticks stop touching
     * the button once the screen is gone.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onDestroy() {
        // Null when no code was requested or the timer was already cleared.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Runs from the subclass's onViewChanged once the layout is set, so every view field is
     * already bound.
     */
    @AfterViews
    void init() {
        initView();

        initData();
    }



    /**
     * Single handler for the back area, the bind button, the mode toggle and the code button; the
     * subclass attaches it to each of these ids.
     */
    @Click({R.id.bind_wc, R.id.btn_old_user,R.id.login_top_view,R.id.rg_getiponenum})
    void Clicked(View v) {
        switch (v.getId()) {
            case R.id.login_top_view:
                finish();
                break;
            case R.id.bind_wc:
                if(oldUser) {
                    BindPhoneOldUser();
                } else {
                    BindPhoneOldUser();
                }
                break;
            case R.id.btn_old_user://老用户输入
                // Switching to new-user mode shows the code label and row again, and switching to
                // old-user mode hides them so no code is asked for.
                if(oldUser) {
                    oldUser = false;
                    login_wc_code.setVisibility(View.VISIBLE);
                    regist_codeview.setVisibility(View.VISIBLE);
                    btn_old_user.setText(R.string.login_input_old_user);
                } else {
                    oldUser = true;
                    login_wc_code.setVisibility(View.GONE);
                    regist_codeview.setVisibility(View.GONE);
                    btn_old_user.setText(R.string.login_input_new_user);
                }
                break;
            case R.id.rg_getiponenum:
                String ipone = login_wc_phone_edit.getText().toString().trim();
                // Only the length is checked, not whether the characters are digits. For example,
                // any 11 characters pass, and any other length shows the number-error toast.
                if (ipone != null && ipone.length() == 11) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("phone", ipone);
                    // Timestamp in whole seconds, e.g. 12345678 ms becomes "12345".
                    map.put("timestamp", "" + System.currentTimeMillis() / 1000);
                    // The reply arrives in iponenumCallback, which owns the countdown and the
                    // auto-bind case.
                    login.RegistMethods(getString(R.string.interface_verification_code), map, iponenumCallback);
                } else {
                    BUG.showToast(getString(R.string.eg_number_error));
                }
                break;
        }
    }


    /**
     * Must run before any click or callback, since it creates courseimpl, login and the progress
     * dialog used by RequestMethod.
     */
    private void initView() {
        courseimpl = new CourseImpl();
        login = new LoginImpl();
        //监听CheckBox
        login_pwd_checkbox.setOnCheckedChangeListener(changeListener);
        spdialog = new SpotsDialog(this,
                DemoApplication.getContext().getString(R.string.main_data_commit));
    }
    /**
     * 绑定手机号
     */
    private void BindPhoneOldUser() {
        // Validates the input for the current mode and hands it to RequestMethod; the password
        // itself is not checked here.
        String pwd = login_wc_pwd_edit.getText().toString().trim();
        String iphone = login_wc_phone_edit.getText().toString().trim();
        // Stays empty in old-user mode, so the request still carries a checksms key with an empty
        // value.
        String checkcode="";
        if (!oldUser) {
            checkcode = login_wc_code_edit.getText().toString().trim();
        }
        // Same 11-character rule as the code request.
        if (iphone.length() != 11) {//判断手机是否正确
            BUG.showToast(getString(R.string.eg_number_error));
        } else if (!oldUser) {//新用户需要验证码
            if (TextUtils.isEmpty(checkcode)) {
                BUG.showToast("验证码不能为空");
            } else {
                RequestMethod(pwd, iphone, checkcode);
            }
        } else {
            RequestMethod(pwd, iphone, checkcode);
        }
    }
    /**
     * Does nothing, with no message, when OpenId is empty or the network check fails. Otherwise it
     * shows the dialog and posts openId, account, unionid, checksms and password to the bind
     * endpoint.
     */
    private void RequestMethod(final String pwd, final String iphone, String checkcode) {
        if (!TextUtils.isEmpty(OpenId)) {
            if (EduolGetUtil.isNetWorkConnected(this)) {
                spdialog.show();
                Map<String, String> map = new HashMap<String, String>();
                map.put("openId", OpenId);
                map.put("account", iphone);
                map.put("unionid", unionid);
                map.put("checksms", checkcode);
                map.put("password", pwd);
                courseimpl.CallPostAsyn(BcdStatic.BindPhone, map, new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // The dialog is cancelled on both the error path and the response path
                        // before any toast, so it does not stay over the screen.
                        spdialog.cancel();
                        BUG.showToast(getString(R.string.crash_toast));
                    }

                    @Override
                    public void onResponse(String response) {
                        BUG.LOG("response ========" + response,0);
                        spdialog.cancel();
                        if (response != null) {
                            // ReJsonStr turns the reply into a status code; any code not listed
                            // below leaves the screen as it is.
                            int re = EduolGetUtil.ReJsonStr(response);
                            switch (re) {
                                case -1://服务器异常
                                    BUG.showToast("服务器异常，请重新注册");
                                    startActivity(new Intent(WCLgoinAct.this, RegisterAct_.class));
                                    WCLgoinAct.this.finish();
                                    break;
                                case 1002://密码错误
                                    // The text depends on oldUser: for an old user 1002 reads as a
                                    // wrong account or password, for a new user as an existing
                                    // account with a wrong password.
                                    BUG.showToast(oldUser ? "账号或密码错误！" : "账号已存在，但密码错误！");
                                    break;
                                case 1003://验证码错误
                                    BUG.showToast("验证码与手机号码不匹配！");
                                    break;
                                case 1004:
                                    BUG.showToast("验证码与手机号码不匹配！");
                                    break;
                                case 1005://账号不存在
                                    BUG.showToast(oldUser ? "账号不存在,请使用新用户验证绑定！" : "验证码不匹配");
                                    break;
                                case 1://绑定成功
                                    BUG.showToast("绑定成功");
                                    // The same payload from ReJsonVtr is parsed twice, once as
                                    // User for the account and once as UserInfor, which also
                                    // receives the typed password.
                                    User user = (User) new JsonData().jsonToBean(EduolGetUtil.
                                            ReJsonVtr(response), User.class);
                                    // If parsing yields null, nothing is stored and the screen
                                    // stays open after the success toast.
                                    if (user != null) {
                                        DemoApplication.getInstance().setValueForApplication(
                                                BcdStatic.USER_ACCOUNT, iphone);
                                        DemoApplication.getInstance().setValueForApplication(
                                                BcdStatic.USER_PASSWORDT, pwd);
                                        // WCISLOGIN is posted before the account is set, while
                                        // ISLOGIN is posted only after both setAccount and
                                        // setUserInfor have run.
                                        EventBus.getDefault().post(new MessageEvent(BcdStatic.WCISLOGIN, null));
                                        DemoApplication.getInstance().setAccount(user);
                                        UserInfor userInfor = (UserInfor) new JsonData().jsonToBean(EduolGetUtil.ReJsonVtr(response), UserInfor.class);
                                        userInfor.setPwd(pwd);
                                        DemoApplication.getInstance().setUserInfor(userInfor);
                                        EventBus.getDefault().post(new MessageEvent(BcdStatic.ISLOGIN, null));
                                        startActivity(new Intent(WCLgoinAct.this, HomeMainActivity_.class));
                                        finish();
                                    }
                                    break;
                                case 2000://服务器异常
                                    // Like -1 this opens RegisterAct_, but this screen is not
                                    // finished here.
                                    BUG.showToast("服务器异常，请重新注册！");
                                    startActivity(new Intent(WCLgoinAct.this, RegisterAct_.class));
                                    break;
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 密码是否可以显示
     */
    CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                // 如果选中，显示密码
                login_wc_pwd_edit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                // 否则隐藏密码
                login_wc_pwd_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Puts the cursor back at the end after the switch, so typing continues after the last
            // character.
            login_wc_pwd_edit.setSelection(login_wc_pwd_edit.getText().toString().length());

        }
    };
    /**
     * Handles the code-request reply; failures of the request itself produce no message.
     */
    OkHttpClientManager.ResultCallback iponenumCallback = new OkHttpClientManager.ResultCallback<String>() {
        @Override
        public void onError(Request request, Exception e) {
        }

        @Override
        public void onResponse(String response) {
            // Null or empty replies are skipped without a message.
            if (response != null && !response.equals("")) {
                int re = EduolGetUtil.ReJsonStr(response);
                if (re == 1) {
                    // Blocked from further taps until onFinish makes it clickable again.
                    rg_getiponenum.setClickable(false);
                    BUG.ShowMessage(WCLgoinAct.this,
                            getString(R.string.forget_sent_success), 0);
                    //倒计时
                    countDownTimer = new CountDownTimer(90000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // 90000 ms in 1000 ms ticks; for example, with 45500 ms left the
                            // integer division gives 45, so the label reads the retrieve text
                            // followed by "45)".
                            rg_getiponenum.setText(getString(R.string.forget_retrieve_ver) + millisUntilFinished
                                    / 1000 + ")");
                        }

                        @Override
                        public void onFinish() {
                            // Restores the button text and click so a new code can be requested.
                            rg_getiponenum.setClickable(true);
                            rg_getiponenum.setText(DemoApplication.getContext().getString(R.string.rgs_code));
                        }
                    }.start();
                } else if (re == 1003) {//自动绑定
                    // Status 1003 hides the code row and fills the code field, so a later bind in
                    // new-user mode passes the empty-code check without the user typing a code.
                    regist_codeview.setVisibility(View.GONE);
                    login_wc_code_edit.setText("666666");
                    BUG.ShowMessage(WCLgoinAct.this,
                            getString(R.string.forget_automatic_binding), 0);
                } else if (re == 1004) {//发送过于频繁
                    // Made clickable again at once so the user can retry later.
                    rg_getiponenum.setClickable(true);
                    BUG.showToast(WCLgoinAct.this, getString(R.string.forget_sent_often));
                } else if (re == 0) {
                    BUG.showToast(WCLgoinAct.this, getString(R.string.forget_sent_failed));
                }
            }
        }
    };

    /**
     * Empty; init calls it last, after initView.
     */
    private void initData() {

    }
}
