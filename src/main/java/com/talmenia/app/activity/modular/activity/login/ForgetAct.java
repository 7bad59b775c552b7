/*
 * Resets a forgotten password in two steps. The user types an 11-character phone number and
 * requests an SMS code, then enters the code and a new password and submits. Clicked routes button
 * taps. getRegisterCode asks the server for a code and, on success, starts a 60-second countdown
 * that disables the request button. updatePassword posts phone, code and password as JSON and
 * closes the screen when the server reports success. init needs the view fields already bound, and
 * onDestroy cancels any running countdown.
 */
package com.talmenia.app.activity.modular.activity.login;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.dao.ILogin;
import com.talmenia.app.dao.impl.LoginImpl;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.TouchDark;
import com.talmenia.app.util.pross.SpotsDialog;
import com.talmenia.net.response.base.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.personal_login_activity_1)
public class ForgetAct extends Activity {

    /**
     * Bound to the same view as login_ipnumber; getRegisterCode reads the phone from this field,
     * while updatePassword reads it through login_ipnumber.
     */
    @ViewById(R.id.login_ipnumber)
    EditText forget_input;//手机号
    /**
     * Same view as login_pwd; the show-password checkbox changes this field, and updatePassword
     * reads it via login_pwd.
     */
    @ViewById(R.id.login_pwd)
    EditText forget_pwd;//密码


    /**
     * Same view as regist_code; pressing Done in this field submits the reset.
     */
    @ViewById(R.id.regist_code)
    EditText forget_code;//验证码
    /**
     * Button that requests the SMS code; the countdown disables and restyles it.
     */
    @ViewById(R.id.rg_getiponenum)
    TextView forget_getiponenum;//获取验证码
    @ViewById(R.id.login)
    TextView login_view;
    @ViewById(R.id.login_back)
    TextView login_back;
    @ViewById(R.id.login_title)
    ImageView login_title;
    @ViewById(R.id.login_ipnumber)
    EditText login_ipnumber;//手机号
    @ViewById(R.id.login_pwd)
    EditText login_pwd;//密码
    @ViewById(R.id.login_pwd_checkbox)
    CheckBox login_pwd_checkbox;
    @ViewById(R.id.regist_code)
    EditText regist_code;//验证码
    @ViewById(R.id.regist_codeview)
    View regist_codeview;

    @ViewById(R.id.forget_regist)
    RelativeLayout forget_regist;

    Map<String, String> pMap = null;
    ILogin login = new LoginImpl();
    SpotsDialog spdialog;
    /**
     * Holds the countdown started after a successful code request, so onDestroy can cancel it;
     * null until a request succeeds.
     */
    CountDownTimer timer;
    /**
     * Called after view binding; both steps dereference the bound fields, so an earlier call would
     * hit nulls.
     */
    @AfterViews
    void init(){
        initView();
        initData();
    }
    private void initView(){
        login_view.setOnTouchListener(new TouchDark(R.color.eduol_bgcolor));
        // Pressing Done on the code field hides the keyboard and submits. Returning true consumes
        // the action; any other action returns false and falls through to the default handling.
        forget_code.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
                    updatePassword();
                    return true;
                }
                return false;
            }
        });
    }
    private void initData(){
        // Shows the code row and hides forget_regist, so the shared-looking form becomes the reset
        // form.
        regist_codeview.setVisibility(View.VISIBLE);
        forget_regist.setVisibility(View.GONE);

        login_view.setText(getString(R.string.forget_btn_1));
        // Done is the action that the code field listener set in initView reacts to.
        forget_code.setImeOptions(EditorInfo.IME_ACTION_DONE);
        spdialog = new SpotsDialog(this, DemoApplication.getContext().getString(R.string.rgs_loading));

        // Checked shows the password as plain text; unchecked masks it again.
        login_pwd_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    forget_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    forget_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation can move the cursor, so it is put back at the end of
                // the text.
                forget_pwd.setSelection(forget_pwd.getText().toString().length());
            }
        });
    }
    /**
     * Taps on btn_old_user reach this method but match no case, so nothing happens.
     */
    @Click({R.id.login_back,R.id.login,R.id.rg_getiponenum,R.id.btn_old_user})
    void Clicked(View view){
        switch(view.getId()){
            case R.id.rg_getiponenum:
                // Trimming drops only outer spaces. Inner spaces count, so digits typed in three
                // groups with two spaces make 13 characters and are rejected. A code is requested
                // only for exactly 11 characters.
                String username = forget_input.getText().toString().trim();
                if (username != null && username.length() == 11){
                    getRegisterCode(username);
                }else{
                    BUG.showToast(getString(R.string.eg_number_error));
                }
                break;
            case R.id.login_back:
                finish();
                break;
            case R.id.login:
                updatePassword();
                break;
        }
    }
    /**
     * Requests an SMS code for the phone asynchronously. Retrofit runs these callbacks on the
     * Android main thread, which the view updates below rely on.
     */
    private void getRegisterCode(String phone){
        Call<BaseResponse> call = DemoApplication.getGsonApiService().getRegisterCode(phone);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse result = response.body();
                // The countdown starts only on status 200. A null body or another status leaves
                // the button clickable with no message; a network failure shows a message.
                if (result != null && result.status == 200){
                    BUG.showToast(result.message);
                    // Counts down 60000 ms in 1000 ms steps. With 42500 ms left, integer division
                    // gives 42, so the button reads the sent-again text followed by 42S.
                    timer = new CountDownTimer(60000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Every tick reapplies the disabled look, so the button stays
                            // unclickable for the whole minute.
                            forget_getiponenum.setClickable(false);
                            forget_getiponenum.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
                            forget_getiponenum.setTextColor(getResources().getColor(R.color.edu_fbu_text));
                            forget_getiponenum.setBackground(getResources().getDrawable(R.drawable.rf_get_ver_code_bg));
                            forget_getiponenum.setText(getString(R.string.forget_sent_again_time) + millisUntilFinished / 1000 + "S");
                        }
                        @Override
                        public void onFinish() {
                            // Restores a clickable button with larger text, the normal colour, no
                            // background and the request-code label.
                            forget_getiponenum.setClickable(true);
                            forget_getiponenum.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                            forget_getiponenum.setTextColor(getResources().getColor(R.color.personal_report_analysis));
                            forget_getiponenum.setBackground(null);
                            forget_getiponenum.setText(DemoApplication.getContext().getString(R.string.rgs_code));
                        }
                    }.start();
                }
            }

            // Failures show a message.
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                BUG.showToast("网络异常，请稍后重试");
            }
        });
    }
    /**
     * 忘记密码
     */
    private void updatePassword(){
        // Hides the keyboard first, whether submission came from the button or the Done key.
        if (getCurrentFocus()!=null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // These fields alias forget_input, forget_pwd and forget_code; the subclass sets them
        // after binding.
        final String phone = login_ipnumber.getText().toString().trim();
        final String password = login_pwd.getText().toString().trim();
        String mobile_code = regist_code.getText().toString().trim();
        // Only the phone is checked, for exactly 11 characters after trimming. Code and password
        // go to the server as typed, even when empty.
        if (phone != null && phone.length() == 11){
            Gson gson = new Gson();
            Map<String, Object> map = new HashMap<String, Object>();
            // These keys, including mobiecode and an empty oldPhone, become the JSON object Gson
            // writes from the map.
            map.put("mobiecode", mobile_code);
            map.put("password", password);
            map.put("phone", phone);
            map.put("oldPhone", "");
            String data = gson.toJson(map);
            RequestBody bodys = RequestBody.create(
                    MediaType.parse("application/json;charset=UTF-8"), data);

            Call<BaseResponse> call = DemoApplication.getGsonApiService().updatePassword(bodys);
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    BaseResponse result = response.body();
                    // Retrofit gives a null body for non-2xx responses, and those end here with no
                    // message.
                    if (result == null) {
                        return;
                    }
                    // Closes the screen only when the status is 200 and the message contains the
                    // Chinese word for success. The message is shown as a toast in every case, so
                    // it still appears after finish.
                    if (result.status == 200 && result.message.contains("成功")){
                       finish();
                    }
                    BUG.showToast(result.message);
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    BUG.showToast("网络异常，请稍后重试");
                }
            });
        }else{
            BUG.showToast(getString(R.string.eg_number_error));
        }

    }

    /**
     * Cancelling stops further onTick and onFinish calls from touching the views of a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
