/*
 * Fragment for signing in with a phone number and password, with links to the forgot-password and
 * registration screens and a WeChat authorization entry. ButterKnife fills the view fields in
 * onCreateView, then initView wires the keyboard Done action and creates the progress dialog;
 * onDestroyView later unbinds and unregisters from EventBus. Both the Done key and the login
 * button call GoLogin, which validates input and sends a sorted parameter map through ILogin. On a
 * success reply it stores the credentials and user on the application, broadcasts a login event
 * and closes the host activity. The LogGo flag and the shared spdialog link the request callbacks
 * back to the UI.
 */
package com.talmenia.app.activity.modular.fragment.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;
import cn.pelrelin.iconbottomtab.BaseFragment;

import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.login.ForgetAct_;
import com.talmenia.app.activity.modular.activity.login.RegisterAct_;
import com.talmenia.app.dao.ILogin;
import com.talmenia.app.dao.impl.LoginImpl;
import com.talmenia.app.entity.User;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.greendao.util.OffLineQuestionDataUtil;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.SharedPreferencesUtil;
import com.talmenia.app.util.pross.SpotsDialog;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 密码登录
 */

public class LoginByPwdFragment extends BaseFragment {
    /**
     * Phone number input; initView caps it at 11 characters, the exact length GoLogin demands.
     */
    @BindView(R.id.et_fg_login_by_pwd_phone)
    EditText etFgLoginByPwdPhone;
    /**
     * Password input; its Done action triggers a login just as the login button does.
     */
    @BindView(R.id.et_fg_login_by_pwd_pwd)
    EditText etFgLoginByPwdPwd;
    @BindView(R.id.tv_fg_login_by_pwd_login)
    TextView tvFgLoginByPwdLogin;
    @BindView(R.id.tv_fg_login_by_pwd_forget)
    TextView tvFgLoginByPwdForget;
    @BindView(R.id.tv_fg_login_by_pwd_register)
    TextView tvFgLoginByPwdRegister;
    @BindView(R.id.iv_fg_login_by_pwd_wechat)
    ImageView ivFgLoginByPwdWechat;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView, which clears the view fields and
     * the click listeners set at bind time.
     */
    Unbinder unbinder;
    /**
     * True while a password login request is in flight. GoLogin ignores calls while it is set, and
     * both request callbacks reset it, so a tap on the button plus the Done key sends only one
     * request.
     */
    private Boolean LogGo = false;
    /**
     * Request parameters of the latest login attempt, rebuilt on each attempt that passes
     * validation.
     */
    Map<String, String> pMap = null;
    ILogin ilogin = new LoginImpl();
    private IWXAPI iwxapi;//微信操作类
    /**
     * Progress dialog shared by password and WeChat login; created in initView, so Event checks it
     * for null before cancelling.
     */
    SpotsDialog spdialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_by_pwd, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initView uses the bound fields, so it must run after ButterKnife.bind.
        initView();
        return view;
    }

    private void initView() {
        // Guarded because the view can be recreated while the fragment instance stays, and
        // EventBus throws when an already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        etFgLoginByPwdPwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is consumed; returning false for other actions leaves them
                // to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context
                            .INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    GoLogin();
                    return true;
                }
                return false;
            }
        });
        // The cap of 11 matches the exact-length check in GoLogin, so the field cannot hold more
        // than login accepts.
        etFgLoginByPwdPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});//限制长度
        spdialog = new SpotsDialog(getActivity(), DemoApplication.getContext().getString(R.string.lg_loading));
        // Makes the keyboard show the Done action that the listener above waits for.
        etFgLoginByPwdPwd.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Only WCISLOGIN events matter here; they close the progress dialog that wxLogin opened
        // before sending the auth request. Events of other types, or with a null type, are
        // ignored.
        if (event.getEventType() != null) {
            if (BcdStatic.WCISLOGIN.equals(event.getEventType())) {
                if (spdialog != null && spdialog.isShowing()) {
                    spdialog.cancel();
                }
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, so nothing after this may touch them; unregistering
        // pairs with the register in initView.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @OnClick({R.id.tv_fg_login_by_pwd_login, R.id.tv_fg_login_by_pwd_forget, R.id.tv_fg_login_by_pwd_register,
            R.id.iv_fg_login_by_pwd_wechat})
    public void onViewClicked(View view) {
        // All four clickable views share this handler; forget and register only open their
        // activities and leave this fragment in place.
        switch (view.getId()) {
            case R.id.tv_fg_login_by_pwd_login://登录
                GoLogin();
                break;
            case R.id.tv_fg_login_by_pwd_forget://忘记密码
                startActivity(new Intent(getActivity(), ForgetAct_.class));
                break;
            case R.id.tv_fg_login_by_pwd_register://注册
                startActivity(new Intent(getActivity(), RegisterAct_.class));
                break;
            case R.id.iv_fg_login_by_pwd_wechat://微信登录
                wxLogin();
                break;
        }
    }

    /**
     * 微信登录
     */
    public void wxLogin() {
        // The API object is created anew on each tap and registered with the same app id before
        // use.
        iwxapi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        // If the availability check fails, nothing is shown and no request is sent; otherwise the
        // dialog opens first and stays until a WCISLOGIN event reaches Event.
        if (EduolGetUtil.isWeixinAvilible(getActivity())) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_xkw_crgk";
            spdialog.show();
            iwxapi.sendReq(req);
        }
    }

    private void GoLogin() {//登录
        // Returns without doing anything while an earlier request is pending.
        if (LogGo == false) {
            // Hides the keyboard from whichever view has focus; skipped when nothing has focus,
            // since there is no window token to use.
            if (getActivity().getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager
                        .HIDE_NOT_ALWAYS);
            }
            // Both values are trimmed, so surrounding spaces neither count toward the 11-character
            // rule nor reach the server.
            final String pwd = etFgLoginByPwdPwd.getText().toString().trim();
            final String ipone = etFgLoginByPwdPhone.getText().toString().trim();
            // With no network connection the method returns silently, with no message and without
            // setting LogGo.
            if (EduolGetUtil.isNetWorkConnected(getActivity())) {
                // The phone must be exactly 11 characters after trimming; for example "12345"
                // shows the eg_number_error toast and sends nothing. If checkPwd rejects the
                // password, this method does nothing further.
                if (ipone != null && ipone.length() == 11) {
                    if (EduolGetUtil.checkPwd(getActivity(), pwd)) {
                        // Set only after validation passes, so failed checks never block a later
                        // attempt.
                        LogGo = true;
                        if (!spdialog.isShowing()) {
                            spdialog.show();
                        }

                        // The comparator gives plain String order, so the map iterates as account,
                        // appTag, password, registrationId, tag, whatever the insertion order.
                        pMap = new TreeMap<>(new Comparator<String>() {
                            @Override
                            public int compare(final String str1, final String str2) {
                                return str1.compareTo(str2);
                            }
                        });
                        pMap.put("account", ipone);
                        pMap.put("password", pwd);
                        // Sends this device's JPush registration id along with the credentials.
                        pMap.put("registrationId", JPushInterface.getRegistrationID(getActivity()));
                        // tag is the xkw_id string resource prefixed with "xkw", while appTag is
                        // the bare resource value.
                        pMap.put("tag", "xkw" + DemoApplication.getContext().getString(R.string.xkw_id));
                        pMap.put("appTag", DemoApplication.getContext().getString(R.string.xkw_id));
                        ilogin.loginMethods(BcdStatic.EduLoginMeth, pMap, new OkHttpClientManager.ResultCallback<String>() {
                            @Override
                            public void onError(Request request, Exception e) {
                                // The fragment may be detached by the time the reply arrives; then
                                // only the flag is cleared and no UI is touched.
                                if (getActivity() == null) {
                                    LogGo = false;
                                    return;
                                }
                                BUG.ShowMessage(getActivity(), DemoApplication.getContext().getString(R.string.logo_failure), 0);
                                LogGo = false;
                                spdialog.dismiss();
                            }

                            @Override
                            public void onResponse(String response) {
                                if (getActivity() == null) {
                                    LogGo = false;
                                    return;
                                }
                                // A null or empty body counts as failure and shows logo_failure.
                                if (response != null && !response.equals("")) {
                                    // The status code and the User are both parsed from the same
                                    // response body.
                                    int code = EduolGetUtil.ReJsonStr(response);
                                    User user = ilogin.LoginDate(response);
                                    // Only code 1000 with a parsed user completes login. Code 1000
                                    // with a null user, or any code other than 1000 or 1002, ends
                                    // without a message, though the flag and dialog are still
                                    // reset below.
                                    if (code == 1000) {
                                        if (user != null) {
                                            BUG.ShowMessage(getActivity(), DemoApplication.getContext().getString(R.string.lg_success), 0);
                                            // Account, password and user are already stored on the
                                            // application when ISLOGIN is posted, and the activity
                                            // is finished last.
                                            DemoApplication.getInstance().setValueForApplication(BcdStatic.USER_ACCOUNT, ipone);
                                            DemoApplication.getInstance().setValueForApplication(BcdStatic.USER_PASSWORDT, pwd);
                                            DemoApplication.getInstance().setAccount(user);
                                            EventBus.getDefault().post(new MessageEvent(BcdStatic.ISLOGIN, null));
                                            SharedPreferencesUtil.saveBoolean(getActivity(), BcdStatic.LOGIN_TYPE_PASSWORD, true);
                                            // Starts loading this user's records for the course id
                                            // held by the application.
                                            OffLineQuestionDataUtil.getInstance().downloadUserRecord(user.getId(), EduolGetUtil.getCourseIdForApplication());
                                            getActivity().finish();
                                        }
                                    } else if (code == 1002) {
                                        BUG.ShowMessage(getActivity(), DemoApplication.getContext().getString(R.string.lg_failure), 0);
                                    }
                                } else {
                                    BUG.ShowMessage(getActivity(), DemoApplication.getContext().getString(R.string.logo_failure), 0);
                                }
                                // Reached on every reply while the fragment is attached, so the
                                // next attempt is allowed and the dialog closes even after
                                // finish() was called.
                                LogGo = false;
                                spdialog.dismiss();
                            }
                        });
                    }
                } else {
                    BUG.showToast(getString(R.string.eg_number_error));
                }
            }
        }

    }
}
