/*
 * Lets a user sign in with a phone number and a one-time SMS code, or start a WeChat
 * authorization, and closes the host activity once the server accepts the login. A tap on the code
 * button checks the phone, disables the button and asks the server to send a code; on success a
 * 60-second CountDownTimer relabels the button each second and re-enables it at the end. A tap on
 * login checks the code field, hides the keyboard and posts the phone, code, push registration id
 * and app tags, while the LogGo flag keeps a second login request from starting while one is
 * pending. The fragment registers with EventBus in initView and unregisters in onDestroy, and a
 * WeChat login event only closes the loading dialog.
 */
package com.talmenia.app.activity.modular.fragment.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextUtils;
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

import com.ruffian.library.RTextView;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.login.RegisterAct_;
import com.talmenia.app.dao.ILogin;
import com.talmenia.app.dao.impl.LoginImpl;
import com.talmenia.app.entity.User;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.feature.util.JsonUtils;
import com.talmenia.app.greendao.util.OffLineQuestionDataUtil;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.SharedPreferencesUtil;
import com.talmenia.app.util.pross.SpotsDialog;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginBySMSFragment extends BaseFragment {


    /**
     * The view fields below are filled by LoginBySMSFragment_ViewBinding during ButterKnife.bind
     * and set back to null by unbind, so they must not be touched after onDestroyView.
     */
    @BindView(R.id.et_fg_login_by_sms_phone)
    EditText etFgLoginBySmsPhone;
    @BindView(R.id.et_fg_login_by_sms_code)
    EditText etFgLoginBySmsCode;
    @BindView(R.id.rtv_fg_login_by_sms_get_code)
    RTextView rtvFgLoginBySmsGetCode;
    @BindView(R.id.tv_fg_login_by_sms_login)
    TextView tvFgLoginBySmsLogin;
    @BindView(R.id.tv_fg_login_by_sms_register)
    TextView tvFgLoginBySmsRegister;
    @BindView(R.id.iv_fg_login_by_sms_wechat)
    ImageView ivFgLoginBySmsWechat;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    ILogin ilogin = new LoginImpl();
    /**
     * GoLogin replaces this with a fresh key-sorted TreeMap on each attempt, so the initial empty
     * HashMap is overwritten before any use in this class.
     */
    Map<String, String> pMap = new HashMap<>();
    /**
     * True from the moment a login request is sent until its onError or onResponse runs; GoLogin
     * does nothing while it is true.
     */
    private Boolean LogGo = false;
    /**
     * Created in initView; shown while a WeChat or SMS login is in flight and closed by the
     * response handlers or by the WeChat login event.
     */
    SpotsDialog spdialog;
    private IWXAPI iwxapi;
    /**
     * Started only after a successful code request and cancelled in both onDestroyView and
     * onDestroy so it stops updating the button once the views are gone.
     */
    private CountDownTimer timer;//验证码倒计时
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_login_by_sm, container, false);
        // Binding must come before initView, which uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // EventBus throws if the same subscriber registers twice, and registration is only undone
        // in onDestroy, so this guard covers a view being created again for the same fragment
        // instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Caps the phone field at 11 characters, the same length GoLogin requires.
        etFgLoginBySmsPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        spdialog = new SpotsDialog(getActivity(), DemoApplication.getContext().getString(R.string.lg_loading));
        // Shows a Done key on the code field's soft keyboard.
        etFgLoginBySmsCode.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    //微信登录成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent ev) {
        // 登录
        if (ev.getEventType() != null && BcdStatic.WCISLOGIN.equals((ev.getEventType()))) {
            // Only a WCISLOGIN event gets here, delivered on the main thread, and it closes the
            // dialog that wxLogin showed if it is still visible.
            if (spdialog != null) {
                if (spdialog.isShowing()) {
                    spdialog.cancel();
                }
            }

        }
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before unbinding so no tick or finish callback writes to the
        // button after its field is cleared.
        super.onDestroyView();
        if (timer != null) {
            timer.cancel();
        }
        unbinder.unbind();
    }

    /**
     * One handler serves all four clickable views; the generated binding routes each click here
     * and the switch picks the action by view id.
     */
    @OnClick({R.id.rtv_fg_login_by_sms_get_code, R.id.tv_fg_login_by_sms_login, R.id.tv_fg_login_by_sms_register, R.id.iv_fg_login_by_sms_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_fg_login_by_sms_wechat:
                wxLogin();
                break;
            case R.id.rtv_fg_login_by_sms_get_code:
                // sendMessage runs only when checkIphone accepts the trimmed phone text.
                if (EduolGetUtil.checkIphone(getActivity(), etFgLoginBySmsPhone.getText().toString().trim())) {
                    sendMessage();
                }
                break;
            case R.id.tv_fg_login_by_sms_login:
                // An empty or whitespace-only code stops here with a toast; the phone number is
                // checked later inside GoLogin.
                if (TextUtils.isEmpty(etFgLoginBySmsCode.getText().toString().trim())) {
                    BUG.ShowMessage(getActivity(), "请输入验证码", 0);
                    return;
                }
                GoLogin();
                break;
            case R.id.tv_fg_login_by_sms_register:
                startActivity(new Intent(getActivity(), RegisterAct_.class));
                break;
            default:
                break;
        }
    }

    /**
     * Builds and registers the WeChat API, then sends a user-info authorization request only if
     * WeChat is available; the loading dialog shown here stays up until a WCISLOGIN event reaches
     * Event.
     */
    public void wxLogin() {
        iwxapi = WXAPIFactory.createWXAPI(getActivity(), "WECHAT_APP_ID", true);
        iwxapi.registerApp("WECHAT_APP_ID");
        if (EduolGetUtil.isWeixinAvilible(getActivity())) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_xkw_crgk";
            spdialog.show();
            iwxapi.sendReq(req);
        }
    }
    /**
     * 验证码
     */
    private void sendMessage() {
        // Disabled before the request so repeated taps send no duplicate requests. It is
        // re-enabled on error, on a non-"1" status, on an unreadable response, or when the
        // countdown ends.
        rtvFgLoginBySmsGetCode.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        map.clear();
        map.put("phone", etFgLoginBySmsPhone.getText().toString().trim());
        // The timestamp is in whole seconds, e.g. 1234567890123 ms becomes "1234567890".
        map.put("timestamp", System.currentTimeMillis() / 1000 + "");
        ilogin.RegistMethods(BcdStatic.EduLoginGetSMS, map, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                BUG.ShowMessage(getActivity(), "验证码发送失败", 0);
                rtvFgLoginBySmsGetCode.setEnabled(true);
            }

            @Override
            public void onResponse(String result) {
                try {
                    SendMessageRsBean ResultBean = JsonUtils.deserialize(result, SendMessageRsBean.class);
                    // The send counts as successful only when field s equals the string "1".
                    if ("1".equals(ResultBean.getS())) {
                        BUG.ShowMessage(getActivity(), "验证码发送成功,请注意查收", 0);
                        // The text turns black for the countdown and switches to
                        // personal_report_analysis color when it ends.
                        rtvFgLoginBySmsGetCode.setTextColor(getActivity().getResources().getColor(R.color.black));
                        // 60000 ms in 1000 ms ticks; onTick shows whole seconds left, e.g. 59400
                        // ms remaining shows "还剩59s" because integer division drops the fraction,
                        // and the button stays disabled until onFinish.
                        timer = new CountDownTimer(60000, 1000) {
                            @Override
                            public void onFinish() {
                                rtvFgLoginBySmsGetCode.setEnabled(true);
                                rtvFgLoginBySmsGetCode.setText("重新获取");
                                rtvFgLoginBySmsGetCode.setTextColor(getActivity().getResources().getColor(R.color.personal_report_analysis));
                            }

                            @Override
                            public void onTick(long millisUntilFinished) {
                                rtvFgLoginBySmsGetCode.setText("还剩" + millisUntilFinished / 1000 + "s");
                            }
                        }.start();
                    } else {
                        BUG.ShowMessage(getActivity(), "验证码发送失败", 0);
                        rtvFgLoginBySmsGetCode.setEnabled(true);
                    }
                } catch (Exception e) {
                    // A parse failure or a null bean lands here; the null check covers the view
                    // having been unbound before the response arrived.
                    e.printStackTrace();
                    if (rtvFgLoginBySmsGetCode != null) {
                        rtvFgLoginBySmsGetCode.setEnabled(true);
                    }
                }
            }
        });
    }

    /**
     * Skipped while a login is pending. With no network it returns silently; with a phone that is
     * not exactly 11 characters it shows a toast. Otherwise it sets LogGo and shows the dialog
     * before sending, so a repeated tap is ignored.
     */
    private void GoLogin() {
        if (!LogGo) {
            //隐藏键盘
            if (getActivity().getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
            final String code = etFgLoginBySmsCode.getText().toString().trim();
            final String ipone = etFgLoginBySmsPhone.getText().toString().trim();
            if (EduolGetUtil.isNetWorkConnected(getActivity())) {
                // Length is the only phone check at this point; the input filter already keeps
                // longer text out.
                if (ipone != null && ipone.length() == 11) {
                    LogGo = true;
                    if (!spdialog.isShowing()) spdialog.show();
                    // The comparator matches String's natural order, so the keys iterate
                    // alphabetically: appTag, phone, registrationId, smscode, tag.
                    pMap = new TreeMap<>(new Comparator<String>() {
                        @Override
                        public int compare(String obj1, String obj2) {
                            return obj1.compareTo(obj2);
                        }
                    });
                    pMap.put("phone", ipone);
                    pMap.put("smscode", code);
                    pMap.put("registrationId", JPushInterface.getRegistrationID(getActivity()));
                    // tag is the xkw_id string prefixed with "xkw" and appTag is the same id
                    // without it, e.g. id "12" gives tag "xkw12" and appTag "12".
                    pMap.put("tag", "xkw" + DemoApplication.getContext().getString(R.string.xkw_id));
                    pMap.put("appTag", DemoApplication.getContext().getString(R.string.xkw_id));
                    ilogin.loginMethods(BcdStatic.EduLoginMethBySMS, pMap, new OkHttpClientManager.ResultCallback<String>() {
                        @Override
                        public void onError(Request request, Exception e) {
                            // When the fragment is detached, only the flag is cleared, because the
                            // toast and the dialog need the activity.
                            if (getActivity() == null) {
                                LogGo = false;
                                return;
                            }
                            BUG.ShowMessage(getActivity(), DemoApplication.getContext().getString(R.string.logo_failure), 0);
                            spdialog.dismiss();
                            LogGo = false;
                        }

                        @Override
                        public void onResponse(String result) {
                            if (getActivity() == null) {
                                LogGo = false;
                                return;
                            }
                            // ReJsonStr yields 1000 for success, while 1002 and 2000 show
                            // different failure messages; any other code, or 1000 with a null
                            // user, shows nothing, but the dialog still closes below.
                            if (result != null && !result.equals("")) {
                                int erroCode;
                                erroCode = EduolGetUtil.ReJsonStr(result);
                                User user = ilogin.LoginDate(result);
                                if (erroCode == 1000) {
                                    if (user != null) {
                                        BUG.ShowMessage(getActivity(), DemoApplication.getContext().getString(R.string.lg_success), 0);
                                        // The account and user are stored on the application
                                        // before the ISLOGIN event is posted.
                                        DemoApplication.getInstance().setValueForApplication(BcdStatic.USER_ACCOUNT, ipone);
                                        DemoApplication.getInstance().setAccount(user);
                                        //通知登录成功
                                        EventBus.getDefault().post(new MessageEvent(BcdStatic.ISLOGIN, null));
                                        //告诉登录类型
                                        SharedPreferencesUtil.saveBoolean(getActivity(), BcdStatic.LOGIN_TYPE_PASSWORD, false);
                                        // Starts downloading this user's records for the current
                                        // course.
                                        OffLineQuestionDataUtil.getInstance().downloadUserRecord(user.getId(), EduolGetUtil.getCourseIdForApplication());
                                        // The dialog dismissal and flag reset below still run
                                        // after finish.
                                        getActivity().finish();
                                    }
                                } else if (erroCode == 1002) {
                                    BUG.ShowMessage(getActivity(), DemoApplication.getContext().getString(R.string.lg_failure), 0);
                                } else if (erroCode == 2000) {
                                    BUG.ShowMessage(getActivity(), DemoApplication.getContext().getString(R.string.logo_code_fail), 0);
                                }
                            } else {
                                BUG.ShowMessage(getActivity(), DemoApplication.getContext().getString(R.string.logo_failure), 0);
                            }
                            // Every response path with an attached activity reaches this line, so
                            // the dialog closes and another login can start.
                            spdialog.dismiss();
                            LogGo = false;
                        }
                    });
                } else {
                    // Reached only when the network is up and the phone length is wrong.
                    BUG.showToast(this.getString(R.string.eg_number_error));
                }
            }
        }

    }


    @Override
    public void onDestroy() {
        // Unregistering here rather than in onDestroyView keeps Event subscribed while the view is
        // recreated; the timer cancel repeats the one in onDestroyView.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
