/*
 * A popup that changes the phone number bound to the account. The constructor prefills the current
 * number from the stored user info, wires the back, get-code and submit views, and wraps the
 * layout in an inner PopupWindow sized to the screen minus the status bar. The get-code view asks
 * the Retrofit API service to send a code to the new number; on status 200 it starts a 90-second
 * countdown that locks the view. Submit sends the old number, the new number and the code as a
 * JSON body, and the window closes only when the server answers with status 200.
 */
package com.talmenia.app.activity.modular.activity.personal;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.util.message.BUG;
import com.talmenia.net.response.base.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReplacePhonePopMenu extends PopupWindow implements View.OnClickListener {
    Map<String, String> pMap = null;
    TextView error_back;
    TextView main_top_title;
    /**
     * Holds the current number, filled from the stored account when the popup is built.
     */
    EditText yan_phone_input;
    /**
     * New number; it must be exactly 11 characters after trimming before a code request or a
     * submit.
     */
    EditText new_phone_input;
    /**
     * The code is sent as typed, with no length or empty check.
     */
    EditText regist_code;
    TextView xrs_error_post;
    Activity context;
    PopupWindow popupWindow;
    /**
     * Requests a code and then shows the countdown in place of its label.
     */
    TextView rg_getiponenum;

    public ReplacePhonePopMenu(Activity context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);// 把xml智能转化成view
        View view = inflater.inflate(R.layout.xrs_replace_phone, null);
        // 获取xml的控件对象
        error_back = view.findViewById(R.id.main_top_back);
        main_top_title = view.findViewById(R.id.main_top_title);

        yan_phone_input = view.findViewById(R.id.yan_phone_input);
        new_phone_input = view.findViewById(R.id.new_phone_input);
        regist_code = view.findViewById(R.id.regist_code);
        xrs_error_post = view.findViewById(R.id.xrs_error_post);
        rg_getiponenum = view.findViewById(R.id.rg_getiponenum);

        main_top_title.setText("更换手机号");
        // The account value is taken as the current phone number.
        yan_phone_input.setText(DemoApplication.getInstance().getUserInfo().getAccount());


        error_back.setOnClickListener(this);
        rg_getiponenum.setOnClickListener(this);
        xrs_error_post.setOnClickListener(this);
        // 获取屏幕对象
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // 创建窗口，指定宽度和高度
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, (windowManager.getDefaultDisplay().getHeight() - getStatusBarHeight()));
        // 设置动画效果
        popupWindow.setAnimationStyle(R.style.PopupAnimation);

        // The color resource is loaded as a drawable to fill the window background.
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.color.eduol_select_teach));
    }


    public int getStatusBarHeight() {
        int result = 0;
        // Returns 0 when the platform dimen is missing, which leaves the window at full display
        // height.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_top_back:
                // Hides the keyboard before closing; the null check guards a missing input
                // service.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                dismiss();
                break;
            case R.id.rg_getiponenum: {
                String phone = new_phone_input.getText().toString().trim();
                // Only exactly 11 characters pass; for example, a 10-digit entry shows the number
                // error toast and sends nothing.
                if (phone != null && phone.length() == 11) {
                    getRegisterCode(phone);
                } else {
                    BUG.showToast(context.getString(R.string.eg_number_error));
                }
            }
            break;
            case R.id.xrs_error_post: {
                String oldPhone = yan_phone_input.getText().toString().trim();
                String newPhone = new_phone_input.getText().toString().trim();
                String mobiecode = regist_code.getText().toString().trim();
                // The old number is checked first, then the new one; either failure shows the same
                // toast, and the code field is never checked.
                if (oldPhone != null && oldPhone.length() == 11) {
                    if (newPhone != null && newPhone.length() == 11) {
                        //执行换绑定操作
                        updateMyPhone(oldPhone, newPhone, mobiecode);
                    } else {
                        BUG.showToast(context.getString(R.string.eg_number_error));
                    }
                } else {
                    BUG.showToast(context.getString(R.string.eg_number_error));
                }
            }
            break;
        }

    }

    @Override
    public void dismiss() {
        // Closes the inner window only while it is showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void showAsDropDown(View parent) {
        // 设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        popupWindow.setFocusable(true);
        // Focus lets the EditTexts take input, and outside touches dismiss the window.
        popupWindow.setTouchable(true);
        // 设置窗口显示的位置
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // 刷新状态
        popupWindow.update();
        super.showAsDropDown(parent);
    }

    /**
     * 获取验证码
     */
    private void getRegisterCode(String phone) {
        // The call is enqueued asynchronously, so the view stays usable until a successful reply
        // starts the countdown.
        Call<BaseResponse> callGetCode = DemoApplication
                .getGsonApiService()
                .getRegisterCode(phone);
        callGetCode.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                BaseResponse checkCodeBean = response.body();
                // Only status 200 shows the server message and starts the timer; a null body or
                // any other status does nothing visible.
                if (checkCodeBean != null && checkCodeBean.status == 200) {
                    //定时设置
                    BUG.showToast(checkCodeBean.message);
                    // Runs for 90000 ms with one tick every 1000 ms; at 45000 ms left the label
                    // ends in "45S".
                    CountDownTimer countDownTimer = new CountDownTimer(90 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            //计时过程显示
                            rg_getiponenum.setClickable(false);
                            // Each tick keeps the view unclickable and restyles it with the
                            // smaller text and the countdown background.
                            rg_getiponenum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                            rg_getiponenum.setTextColor(context.getResources().getColor(R.color.edu_fbu_text));
                            rg_getiponenum.setBackground(context.getResources().getDrawable(R.drawable.rf_get_ver_code_bg));
                            rg_getiponenum.setText(context.getString(R.string.forget_sent_again_time) + millisUntilFinished / 1000 + "S");
                        }

                        @Override
                        public void onFinish() {
                            //计时完毕时触发
                            rg_getiponenum.setClickable(true);
                            // When the countdown ends, the view becomes clickable again and gets
                            // its original size, color and label back.
                            rg_getiponenum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                            rg_getiponenum.setTextColor(context.getResources().getColor(R.color.personal_report_analysis));
                            rg_getiponenum.setBackground(null);
                            rg_getiponenum.setText(DemoApplication.getContext().getString(R.string.rgs_code));
                        }
                    };
                    countDownTimer.start();
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Network or parsing failures only show a fixed message.
                BUG.showToast("服务器异常，获取验证码失败");
            }
        });
    }

    /**
     * 请求去更改绑定手机号
     */
    private void updateMyPhone(String oldPhone, String newPhone, String mobiecode) {
        // Gson writes the map as a flat JSON object with the keys oldPhone, phone and mobiecode.
        Gson gson = new Gson();
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("oldPhone", oldPhone);
        dataMap.put("phone", newPhone);
        dataMap.put("mobiecode", mobiecode);
        String dataJson = gson.toJson(dataMap);
        // The body is sent as UTF-8 JSON.
        RequestBody data = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), dataJson);
        Call<BaseResponse> callUpdateEmail = DemoApplication
                .getGsonApiService()
                .updateMyPhone(data);
        callUpdateEmail.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse mySgwList = response.body();
                // The window closes only on status 200, but the server message is shown for any
                // non-null body, so failures also display the server's reason.
                if (mySgwList != null && mySgwList.status == 200) {
                    dismiss();
                }
                if (mySgwList != null) {
                    BUG.showToast(mySgwList.message);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Transport failures keep the window open and show a fixed message.
                BUG.showToast("服务器异常，修改失败");
            }
        });
    }

}
