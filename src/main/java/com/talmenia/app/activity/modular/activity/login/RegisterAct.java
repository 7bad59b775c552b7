/*
 * Registers a new account by phone and then signs it in. Tapping the code button sends an 11-digit
 * phone number to getRegisterCode; a successful reply locks that button for 60 seconds. Tapping
 * the submit button posts the phone, SMS code and password through registerUser. A 200 reply hands
 * the same phone and password to GoLogin, which stores the returned user, announces the login on
 * the EventBus and opens the splash screen. spdialog is shown by registerUser and stays up until
 * registration fails or GoLogin gets its reply, and codeTimer is cancelled in onDestroy.
 */
package com.talmenia.app.activity.modular.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.home.AppSplashActivity;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.TouchDark;
import com.talmenia.app.util.pross.SpotsDialog;
import com.talmenia.net.model.user.UserInfor;
import com.talmenia.net.response.base.BaseResponse;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 用户注册. Shares personal_login_activity_1 with ForgetAct: phone, SMS code, password. A new
 * account is signed in the same way LoginAct signs in.
 */
@EActivity(R.layout.personal_login_activity_1)
public class RegisterAct extends Activity {

    @ViewById(R.id.login_ipnumber)
    EditText login_ipnumber;//手机号
    @ViewById(R.id.login_pwd)
    EditText login_pwd;//密码
    @ViewById(R.id.regist_code)
    EditText regist_code;//验证码
    @ViewById(R.id.rg_getiponenum)
    TextView rg_getiponenum;//获取验证码
    @ViewById(R.id.login)
    TextView login_view;//注册
    @ViewById(R.id.login_pwd_checkbox)
    CheckBox login_pwd_checkbox;
    @ViewById(R.id.regist_codeview)
    View regist_codeview;
    @ViewById(R.id.forget_regist)
    RelativeLayout forget_regist;

    /**
     * Progress dialog that spans both the register request and the follow-up login request.
     */
    SpotsDialog spdialog;
    /**
     * Only the most recent countdown is kept, so that onDestroy can cancel it.
     */
    CountDownTimer codeTimer;

    @AfterViews
    void init(){
        // Shows the SMS-code row and the forget_regist row for the registration form.
        regist_codeview.setVisibility(View.VISIBLE);
        forget_regist.setVisibility(View.VISIBLE);
        login_view.setText(getString(R.string.login_input_new_user));
        login_view.setOnTouchListener(new TouchDark(R.color.eduol_bgcolor));
        // Caps typed input at 11 characters; the code request and registration still each check
        // for exactly 11 after trimming.
        login_ipnumber.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(11)
        });
        spdialog = new SpotsDialog(this, DemoApplication.getContext().getString(R.string.rgs_loading));
        login_pwd_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    login_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    login_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation change.
                login_pwd.setSelection(login_pwd.getText().toString().length());
            }
        });
    }

    @Click({R.id.login_back,R.id.login,R.id.rg_getiponenum,R.id.btn_old_user})
    void Clicked(View view){
        switch(view.getId()){
            case R.id.rg_getiponenum:
                String phone = login_ipnumber.getText().toString().trim();
                // Only the trimmed length is checked, so surrounding spaces are ignored and a
                // 10-digit entry just shows eg_number_error.
                if (phone.length() == 11){
                    getRegisterCode(phone);
                }else{
                    BUG.showToast(getString(R.string.eg_number_error));
                }
                break;
            // 已有账号登录: back to the login screen that opened this one.
            case R.id.btn_old_user:
            case R.id.login_back:
                finish();
                break;
            case R.id.login:
                registerUser();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks don't touch this activity's views after it is
        // destroyed.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Retrofit delivers these callbacks on the main thread, which is why the toasts and the timer
     * can be created inside them.
     */
    private void getRegisterCode(String phone){
        Call<BaseResponse> call = DemoApplication.getGsonApiService().getRegisterCode(phone);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse result = response.body();
                // A null body or any status other than 200 leaves the button as it is and shows no
                // message.
                if (result != null && result.status == 200){
                    BUG.showToast(result.message);
                    // 60 s countdown, as in ForgetAct.
                    codeTimer = new CountDownTimer(60000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Disabling the button on each tick blocks a second code request until
                            // onFinish re-enables it.
                            rg_getiponenum.setClickable(false);
                            rg_getiponenum.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
                            rg_getiponenum.setTextColor(getResources().getColor(R.color.edu_fbu_text));
                            rg_getiponenum.setBackground(getResources().getDrawable(R.drawable.rf_get_ver_code_bg));
                            // Shows whole seconds left through integer division, e.g. 42500 ms
                            // remaining gives 42S.
                            rg_getiponenum.setText(getString(R.string.forget_sent_again_time) + millisUntilFinished / 1000 + "S");
                        }
                        @Override
                        public void onFinish() {
                            rg_getiponenum.setClickable(true);
                            rg_getiponenum.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                            rg_getiponenum.setTextColor(getResources().getColor(R.color.personal_report_analysis));
                            // Clears the countdown background and returns the label to its normal
                            // text, colour and size.
                            rg_getiponenum.setBackground(null);
                            rg_getiponenum.setText(DemoApplication.getContext().getString(R.string.rgs_code));
                        }
                    }.start();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                BUG.showToast("网络异常，请稍后重试");
            }
        });
    }

    /**
     * 注册: phone, SMS code and password go to registerUser; on status 200 the new account logs in.
     */
    private void registerUser(){
        // Hides the soft keyboard before submitting, when some view has focus.
        if (getCurrentFocus()!=null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        final String phone = login_ipnumber.getText().toString().trim();
        final String password = login_pwd.getText().toString().trim();
        String mobile_code = regist_code.getText().toString().trim();
        // Only the phone length is checked here; an empty code or password is still sent.
        if (phone.length() != 11){
            BUG.showToast(getString(R.string.eg_number_error));
            return;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("phone", phone);
        // The map becomes the JSON body, so these key names are sent exactly as written.
        map.put("mobiecode", mobile_code);
        map.put("password", password);
        RequestBody bodys = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(map));
        // Shown before the request. Every path except a 200 reply cancels it in this callback; on
        // 200, GoLogin cancels it instead.
        spdialog.show();
        DemoApplication.getGsonApiService().registerUser(bodys).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse result = response.body();
                // A null body, as Retrofit gives for an HTTP error response, closes the dialog
                // without a message.
                if (result == null) {
                    spdialog.cancel();
                    return;
                }
                BUG.showToast(result.message);
                if (result.status == 200){
                    GoLogin(phone, password);
                }else{
                    spdialog.cancel();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                spdialog.cancel();
            }
        });
    }

    /**
     * Same login as LoginAct.GoLogin: stores the user with the password, posts ISLOGIN, opens the
     * splash screen and closes.
     */
    private void GoLogin(String phone, final String pwd){
        // The login endpoint takes the phone number as the username.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("username", phone);
        map.put("password", pwd);
        RequestBody bodys = RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"), new Gson().toJson(map));
        DemoApplication.getGsonApiService().Login(bodys).enqueue(new Callback<UserInforResponse>() {
            @Override
            public void onResponse(Call<UserInforResponse> call, Response<UserInforResponse> response) {
                if (response.body() != null){
                    UserInforResponse result = response.body();
                    if (result.status == 200){
                        UserInfor userInfor = result.data;
                        BUG.ShowMessage(RegisterAct.this, DemoApplication.getContext().getString(R.string.lg_success), 0);
                        // The password is set on the user object before that object is stored in
                        // the application instance.
                        userInfor.setPwd(pwd);
                        DemoApplication.getInstance().setUserInfor(userInfor);
                        // ISLOGIN subscribers learn of the login; then the splash screen is opened
                        // and this screen is closed.
                        EventBus.getDefault().post(new MessageEvent(BcdStatic.ISLOGIN,null));
                        startActivity(new Intent(RegisterAct.this, AppSplashActivity.class));
                        finish();
                    }else{
                        BUG.showToast(result.message);
                    }
                }else{
                    // A null body shows logo_failure, the same message that a network failure
                    // shows.
                    BUG.ShowMessage(RegisterAct.this, DemoApplication.getContext().getString(R.string.logo_failure), 0);
                }
                // Cancelled on every reply path, including after finish() on success.
                spdialog.cancel();
            }

            @Override
            public void onFailure(Call<UserInforResponse> call, Throwable t) {
                BUG.ShowMessage(RegisterAct.this, DemoApplication.getContext().getString(R.string.logo_failure), 0);
                spdialog.cancel();
            }
        });
    }
}
