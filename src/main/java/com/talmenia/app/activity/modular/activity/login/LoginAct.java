/*
 * Signs a user in with phone and password, or hands off to WeChat login, and links to the
 * register, forgot-password and user-agreement screens. GoLogin posts the credentials as JSON. On
 * status 200 it stores the returned user with the typed password, posts an ISLOGIN event, opens
 * the splash screen and closes itself. WeChat login shows a spinner and sends an auth request; the
 * spinner closes when a WCISLOGIN event arrives on EventBus, which this activity joins in initView
 * and leaves in onDestroy. At startup it also fetches the agreement text into questionLib.
 */
package com.talmenia.app.activity.modular.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.home.AppSplashActivity;
import com.talmenia.app.activity.web.AgreementWebView_;
import com.talmenia.app.dao.ILogin;
import com.talmenia.app.dao.impl.LoginImpl;
import com.talmenia.app.entity.QuestionLib;
import com.talmenia.app.entity.SituationData;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.talmenia.app.util.otherutil.TouchDark;
import com.talmenia.app.util.pross.SpotsDialog;
import com.talmenia.net.model.user.Agreement;
import com.talmenia.net.model.user.UserInfor;
import com.talmenia.net.response.userResponse.AgreementResponse;
import com.talmenia.net.response.userResponse.UserInforResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.personal_login_activity_2)
public class LoginAct extends FragmentActivity {

    @ViewById(R.id.login_regist)
    TextView login_regist;
    @ViewById(R.id.login_ipnumber)
    EditText login_ipnumber;//手机号
    @ViewById(R.id.login_pwd)
    EditText login_pwd;//密码
    @ViewById(R.id.btn_forget)
    TextView btn_forget;//忘记密码
    @ViewById(R.id.login)
    TextView login;//登录
    @ViewById(R.id.login_back)
    TextView login_back;
    @ViewById(R.id.login_pwd_checkbox)
    CheckBox login_pwd_checkbox;
    @ViewById(R.id.wechat_login)
    LinearLayout wechat_login;
    @ViewById(R.id.agreement_con)
    LinearLayout agreement_con;

    private Map<String, String> pMap = null;
    private ILogin ilogin = new LoginImpl();
    private SpotsDialog spdialog;
    /**
     * Filled by getUserAgreement when the agreement request returns status 200; stays null
     * otherwise.
     */
    private QuestionLib questionLib;
    /**
     * Recreated on every WeChat login tap.
     */
    private IWXAPI iwxapi;
    /**
     * App id given to both createWXAPI and registerApp.
     */
    private final String WeChatId = "YOUR_WECHAT_APP_ID";

    /**
     * Called after view binding; initView registers for events before initData starts the
     * agreement request.
     */
    @AfterViews
    void init(){
        initView();
        initData();
    }

    /**
     * Both agreement ids open the same web page and pass its address as the Url extra.
     * Forgot-password and register screens open with request code 1.
     */
    @Click({R.id.login_back,R.id.btn_forget,R.id.login_regist,R.id.login,R.id.user_agreement,R.id.user_agreement2,R.id.wechat_login})
    void Clicked(View view){
        Intent intent = null;
        switch(view.getId()){
            case R.id.user_agreement://用户协议
            case R.id.user_agreement2:
                intent = new Intent(this, AgreementWebView_.class);
                intent.putExtra("Url",BcdStatic.USER_AGREEMENT);
                startActivity(intent);
                break;
            case R.id.btn_forget:
                intent = new Intent(this, ForgetAct_.class);
                startActivityForResult(intent,1);
                break;
            case R.id.login_back:
                finish();
                break;
            case R.id.wechat_login:
                GoWeChatLogin();
                break;
            case R.id.login_regist:
                intent = new Intent(this, RegisterAct_.class);
                startActivityForResult(intent,1);
                break;
            case R.id.login:
                GoLogin();
                break;
        }
    }

    /**
     * Unregisters only if registered, matching the guarded register in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Runs on the main thread. Only a WCISLOGIN event acts here, closing the spinner that
     * GoWeChatLogin opened; other types and a null type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if(event.getEventType()!=null){
            if(BcdStatic.WCISLOGIN.equals(event.getEventType())){
                if(spdialog != null && spdialog.isShowing()){
                    spdialog.cancel();
                }
            }
        }
    }

    private void initView(){
        // EventBus refuses to register the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        agreement_con.setVisibility(View.VISIBLE);
        btn_forget.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        login_regist.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        login.setOnTouchListener(new TouchDark(R.color.personal_report_analysis));
        login_regist.setOnTouchListener(new TouchDark(R.color.zt_select_text));
        // Done on the password field hides the keyboard and logs in, the same as the login button.
        login_pwd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
                    GoLogin();
                    return true;
                }
                return false;
            }
        });
    }
    private void initData(){
        // Caps the phone field at 11 characters, so the exact-length check in GoLogin passes only
        // on a full entry.
        login_ipnumber.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(11)//输入手机号长度不能超过11
        });
        // A single spinner shared by password login and WeChat login.
        spdialog = new SpotsDialog(this, DemoApplication.getContext().getString(R.string.lg_loading));
        login_pwd.setImeOptions(EditorInfo.IME_ACTION_DONE);
       login_pwd_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    login_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    login_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Keeps the cursor at the end after switching between masked and plain text.
                login_pwd.setSelection(login_pwd.getText().toString().length());
            }
        });
        getUserAgreement();
    }

    /**
     * Registers the app id, then stops without showing the spinner when the WeChat availability
     * check fails. Otherwise it shows the spinner and sends an auth request.
     */
    private void GoWeChatLogin() {
        iwxapi = WXAPIFactory.createWXAPI(this, WeChatId, true);
        iwxapi.registerApp(WeChatId);
        if (!EduolGetUtil.isWeixinAvilible(this))
            return;
        SendAuth.Req req = new SendAuth.Req();
        // The scope asks for user info. WeChat returns the state string with its reply, so the
        // response can be matched to this request.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_xkw_crgk";
        spdialog.show();
        iwxapi.sendReq(req);
    }


    /**
     * Hides the keyboard and builds the JSON body with username and password. The request is sent
     * only when the network check passes and the phone has exactly 11 characters.
     */
    private void GoLogin(){
        if (getCurrentFocus()!=null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        final String pwd = login_pwd.getText().toString().trim();
        String phone = login_ipnumber.getText().toString().trim();
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("username", phone);
        map.put("password", pwd);
        String data = gson.toJson(map);
        RequestBody bodys = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), data);
        // Without a network connection the method ends with no message and no request.
        if (EduolGetUtil.isNetWorkConnected(this)){
        if (phone != null && phone.length() == 11){
            spdialog.show();
            Call<UserInforResponse> call = DemoApplication.getGsonApiService().Login(bodys);
            call.enqueue(new Callback<UserInforResponse>() {
                @Override
                public void onResponse(Call<UserInforResponse> call, Response<UserInforResponse> response) {
                    if (response.body() != null){
                        UserInforResponse result = response.body();
                        // On success the typed password is saved into the user object before it is
                        // stored app-wide. Then ISLOGIN is posted, the splash screen started and
                        // this activity finished.
                        if (result.status == 200){
                            final UserInfor userInfor = result.data;
                            BUG.ShowMessage(LoginAct.this, DemoApplication.getContext().getString(R.string.lg_success), 0);
                            userInfor.setPwd(pwd);
                            DemoApplication.getInstance().setUserInfor(userInfor);
                            EventBus.getDefault().post(new MessageEvent(BcdStatic.ISLOGIN,null));//发送用户登录信息
                            Intent intent = new Intent(LoginAct.this, AppSplashActivity.class);
                            startActivity(intent);
                            finish();
                        }
                        // Shown for any status, including after a successful login has already
                        // called finish.
                        BUG.showToast(result.message);
                    }else{
                        BUG.ShowMessage(LoginAct.this, DemoApplication.getContext().getString(R.string.logo_failure), 0);
                    }
                    // The spinner is cancelled after every response, success or not, and also on
                    // failure below.
                    spdialog.cancel();
                }
                @Override
                public void onFailure(Call<UserInforResponse> call, Throwable t) {
                    BUG.ShowMessage(LoginAct.this, DemoApplication.getContext().getString(R.string.logo_failure), 0);
                    spdialog.cancel();
                }
            });
        }else{
            BUG.showToast(getString(R.string.eg_number_error));
        }
        }
    }

    /**
     * Loads the agreement once at startup; a non-200 status or a null body leaves questionLib
     * unchanged.
     */
    private void getUserAgreement() {
        Call<AgreementResponse> call = DemoApplication.getGsonApiService().getUserAgreement();
        call.enqueue(new Callback<AgreementResponse>() {
            @Override
            public void onResponse(Call<AgreementResponse> call, Response<AgreementResponse> response) {
                if (response.body() != null) {
                    AgreementResponse result = response.body();
                    if (result.status == 200) {
                        Agreement data = result.data;
                        questionLib = new QuestionLib();
                        SituationData situationData = new SituationData();
                        // When data is null, the content falls back to a fixed HTML heading.
                        situationData.setContent(data != null ? data.getUserAgreement() : " <p><strong>在线课堂软件用户服务协议</strong></p>");
                        questionLib.setSituationData(situationData);
                    }
                }
            }

            @Override
            public void onFailure(Call<AgreementResponse> call, Throwable t) {
                // A network failure shows the same message as a failed login.
                BUG.ShowMessage(LoginAct.this, DemoApplication.getContext().getString(R.string.logo_failure), 0);
            }
        });
    }
}
