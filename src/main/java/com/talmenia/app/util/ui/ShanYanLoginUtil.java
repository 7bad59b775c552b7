/*
 * Runs a one-tap phone-number login. shanYanLogin asks for READ_PHONE_STATE, then registers a
 * result listener and extra views on the SDK's authorization page, then starts the flow. A result
 * of 1000 carries token fields that dataProcessing parses and getPhone sends through
 * RequestExample; a 200000 reply yields the DES-decrypted number, passed to the caller's
 * ShanYanCallBack with true. Other failures report false, except result 1011, which is ignored.
 * loginAndRegisterWithPhonenum is a separate step that posts an 11-character number to the app's
 * login endpoint and, on success, stores the user and broadcasts a login event.
 */
package com.talmenia.app.util.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.CtOauthHandler;
import com.chuanglan.shanyan_sdk.listener.OnClickFinishListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.listener.ShanYanRegistListener;
import com.chuanglan.shanyan_sdk.utils.DES;
import com.sdk.base.api.OnCustomViewListener;
import com.sdk.mobile.handler.UiOauthHandler;
import com.sdk.mobile.manager.RegisterManager;
import com.squareup.okhttp.Request;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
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

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShanYanLoginUtil{

    /**
     * Supplies the Retrofit Call that getPhone enqueues to exchange the SDK's token fields for an
     * encrypted phone number.
     */
    private RequestExample example = new RequestExample();
    private static ShanYanLoginUtil instance;
    /**
     * Replaced on every shanYanLogin call and read later by dataProcessing and getPhone, so a
     * second login started before the first reply arrives redirects that reply to the newer
     * caller.
     */
    private ShanYanCallBack callBack;
    /**
     * Created lazily on first use; every later call returns the same object, so callBack and
     * example are shared by all callers.
     */
    public static ShanYanLoginUtil getInstance(){
        if(instance == null){
            instance = new ShanYanLoginUtil();
        }
        return instance;
    }

    private ILogin ilogin;
    {
        // Set in an instance initializer so it exists before any method runs;
        // loginAndRegisterWithPhonenum uses it both to send the request and to parse the reply
        // into a User.
        ilogin = new LoginImpl();
    }

    /**
     * Nothing is configured until READ_PHONE_STATE is granted; only then are listeners and views
     * registered and LoginStart called. Inside the anonymous listeners callBack is this method's
     * parameter, while dataProcessing reads the field set on the first line; both refer to the
     * same object for this call.
     */
    public void shanYanLogin(final Activity activity, ShanYanCallBack callBack){
        this.callBack = callBack;
        try {
            AndPermission.with(activity)
                    .permission(Manifest.permission.READ_PHONE_STATE)
                    .onGranted(new Action() {
                        @TargetApi(23)
                        @Override
                        public void onAction(List<String> permissions) {
                            //透传状态码为1000时，才调用请求接口
                            OneKeyLoginManager.getInstance().setOneKeyLoginListener(10, new OneKeyLoginListener() {
                                @Override
                                public void getPhoneCode(int result,String message) {
                                    dataProcessing(result,message);
                                }
                            });


                            /**************************添加自定义控件***********************/

                            TextView tv = new TextView(DemoApplication.getContext());
                            // The three added views are all centered horizontally and pinned to
                            // the page bottom, so only their bottom margins, in pixels, stack
                            // them: 360 for the text, 460 for the image above it, 755 for the
                            // third view.
                            RelativeLayout.LayoutParams _lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                            _lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            _lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            _lp.setMargins(0,0,0,360);
                            tv.setLayoutParams(_lp);
                            tv.setText("账号登录");
                            tv.setTextColor(DemoApplication.getContext().getResources().getColor(R.color.edu_fbu_message));



                            ImageView iv = new ImageView(DemoApplication.getContext());
                            RelativeLayout.LayoutParams _ilp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                            _ilp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            _ilp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            _ilp.setMargins(0,0,0,460);
                            iv.setImageResource(R.drawable.one_key_login_img);
                            iv.setLayoutParams(_ilp);


                            TextView third = new TextView(DemoApplication.getContext());
                            RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                            tlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            tlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            tlp.setMargins(0,0,0,755);
                            third.setLayoutParams(tlp);
                            third.setText("其他方式登录");
                            third.setTextColor(DemoApplication.getContext().getResources().getColor(R.color.edu_prj_txt));
                            // Registered below but set to GONE, so it takes no space and receives
                            // no clicks while hidden.
                            third.setVisibility(View.GONE);




                            /**
                             * 控件添加完毕后添加到授权页
                             */
                            OneKeyLoginManager.getInstance().setAuthRegisterViewConfig(
                                    tv,"login_tv_umcskd_authority_finish",false);

                            // Each view is registered under the same ID string that the click
                            // listener below compares against, so an ID changed here must be
                            // changed there too.
                            OneKeyLoginManager.getInstance().setAuthRegisterViewConfig(
                                    iv,"login_iv_umcskd_authority_finish",false);

                            OneKeyLoginManager.getInstance().setAuthRegisterViewConfig(
                                    third,"other_login_iv_umcskd_authority_finish",false);



                            // Each of the three known IDs gives the same callback(false, null); an
                            // empty or unknown ID does nothing, and this listener does not itself
                            // finish the page.
                            OneKeyLoginManager.getInstance().setOnClickFinishListener(new OnClickFinishListener() {
                                @Override
                                public void onClick(View view, String id) {
                                    if(!TextUtils.isEmpty(id)){
                                        if("login_tv_umcskd_authority_finish".equals(id)){
                                            callBack.callback(false,null);
                                        }else if("login_iv_umcskd_authority_finish".equals(id)){
                                            callBack.callback(false,null);
                                        }else if("other_login_iv_umcskd_authority_finish".equals(id)){
                                            callBack.callback(false,null);
                                        }
                                    }
                                }
                            });

                            // Handlers for the custom views "test_image" and "login_other_way" on
                            // RegisterManager's page: each reports false first and then finishes
                            // the page through the UiOauthHandler it is given.
                            RegisterManager.getInstance().setCustomViewListener("test_image", new OnCustomViewListener() {
                                @Override
                                public void onClick(View view, UiOauthHandler uiOauthHandler) {
                                    callBack.callback(false,null);
                                    uiOauthHandler.finish();
                                }
                            });
                            RegisterManager.getInstance().setCustomViewListener("login_other_way", new OnCustomViewListener() {
                                @Override
                                public void onClick(View view, UiOauthHandler uiOauthHandler) {
                                    callBack.callback(false,null);
                                    uiOauthHandler.finish();
                                }
                            });



                            // Same pattern for ShanYanRegistListener's page with
                            // "sysdk_title_switch_button" and "login_other_way": report false,
                            // then close the page via the CtOauthHandler.
                            ShanYanRegistListener listener = ShanYanRegistListener.getInstance();
                            listener.setCustomViewListener("sysdk_title_switch_button", new ShanYanCustomInterface() {
                                @Override
                                public void onClick(View view, CtOauthHandler ctOauthHandler) {
                                    callBack.callback(false,null);
                                    ctOauthHandler.finish();
                                }
                            });
                            listener.setCustomViewListener("login_other_way", new ShanYanCustomInterface() {
                                @Override
                                public void onClick(View view, CtOauthHandler ctOauthHandler) {
                                    callBack.callback(false,null);
                                    ctOauthHandler.finish();
                                }
                            });


                            /********************************************************/


                            OneKeyLoginManager.getInstance().LoginStart();
                        }
                    }).onDenied(new Action() {
                @Override
                public void onAction(@NonNull List<String> permissions) {
                    // Denial ends the flow with callback(false, null) before this call registers
                    // any listener or starts the SDK.
                    if(callBack!=null){
                        callBack.callback(false,null);
                    }
                }
            }).start();

        }catch (Throwable e){
            // Catching Throwable means errors while building the permission request also end in
            // callback(false, null) instead of propagating to the activity.
            if(callBack!=null){
                callBack.callback(false,null);
            }
        }

    }
    /**
     * 统一处理闪验一键登录返回结果
     * @param result
     */
    private void dataProcessing(int result,String data) {

        // Only 1000 leads to a server request. 1011 returns with no callback at all. Any other
        // code passes the SDK's message text through, e.g. result 1001 with message m gives
        // callback(false, m).
        if(result == 1000){
            try {
                // optString does not throw on missing keys, so absent fields are still forwarded
                // to getPhone; only text that is not valid JSON reaches the catch.
                JSONObject json = new JSONObject(data);
                String appId = json.optString("appId");
                String accessToken = json.optString("accessToken");
                String telecom = json.optString("telecom");
                String timestamp = json.optString("timestamp");
                String randoms = json.optString("randoms");
                String sign = json.optString("sign");
                String version = json.optString("version");
                String device = json.optString("device");

                getPhone(appId,accessToken,telecom,timestamp,randoms,sign,version,device);
            }catch (Exception e){
                callBack.callback(false,null);
            }
        }else if(result == 1011){

        }else {
            callBack.callback(false,data);
        }
    }

    /**
     * 获取手机号
     */
    private void getPhone(String appId, String accessToken, String telecom, String timestamp, String randoms, String sign, String version,String device) {

        // All eight token fields are sent unchanged; enqueue makes this asynchronous, so the
        // outcome reaches the caller only through the Callback below.
        example.getPhoneCode(appId, accessToken, telecom, timestamp, randoms, sign, version, device).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // body() is null for a non-success HTTP status; the exception that follows is
                    // caught by the Throwable handler and reported as callback(false, null).
                    String s = new String(response.body().bytes());
                    JSONObject json = new JSONObject(s);
                    int code = json.optInt("code");
                    // 200000 is the reply's own code, independent of the HTTP status. Only then is
                    // data.mobileName decrypted and returned with true; any other code forwards
                    // the reply's message field with false.
                    if(code == 200000){
                        JSONObject data = json.getJSONObject("data");
                        //解密后的手机号
                        String des = DES.decryptDES(data.optString("mobileName"), "YOUR_DES_KEY");
                        callBack.callback(true,des);
                    }else {
                        String message = json.optString("message");
                        callBack.callback(false,message);
                    }
                }catch (Throwable e){
                    callBack.callback(false,null);
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures such as no connection or a timeout report false with a fixed
                // network-error text instead of null.
                callBack.callback(false,"网络异常");
            }
        });
    }







    /**
     * Returns without any message when there is no network. Otherwise number must be non-null and
     * exactly 11 characters, or the invalid-number toast is shown. All outcomes appear as messages
     * on phoneLoginActivity; nothing is returned.
     */
    public void loginAndRegisterWithPhonenum(Activity phoneLoginActivity,String number){
        if(!EduolGetUtil.isNetWorkConnected(phoneLoginActivity)){
            return;
        }

        if (null != number && 11 == number.length()) {
            // The comparator matches String natural order, so parameters are held sorted by key:
            // account, appTag, hobby, registrationId, state, tag.
            Map<String, String> map = new TreeMap<String, String>(new Comparator<String>() {
                public int compare(String obj1, String obj2) {
                    // 升序排序
                    return obj1.compareTo(obj2);
                }
            });
            map.put("account", number);
            map.put("state", "4");
            map.put("hobby", EduolGetUtil.getShrotName());
            map.put("registrationId", JPushInterface.getRegistrationID(phoneLoginActivity));
            // tag is the channel id prefixed with "xkw" while appTag is the bare id, e.g. id "12"
            // gives tag "xkw12" and appTag "12".
            map.put("tag","xkw"+DemoApplication.getContext().getString(R.string.xkw_id));
            //渠道标
            map.put("appTag",DemoApplication.getContext().getString(R.string.xkw_id));
            ilogin.loginMethods(BcdStatic.EduLoginShanYan, map, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    BUG.ShowMessage(phoneLoginActivity, DemoApplication.getContext().getString(R.string.logo_failure), 0);
                }

                @Override
                public void onResponse(String response) {
                    // A null or empty body is treated like a request error and shows the same
                    // login-failure text.
                    if (null == response || response.equals("")) {
                        BUG.ShowMessage(phoneLoginActivity, DemoApplication.getContext().getString(R.string.logo_failure), 0);
                        return;
                    }
                    // Code and User come from the same response text. A user is stored only when
                    // code is 1000 and parsing gave a non-null User. 1002 shows the login-failed
                    // message; any other code, or 1000 with a null user, shows nothing.
                    int code = EduolGetUtil.ReJsonStr(response);
                    User user = ilogin.LoginDate(response);
                    if (code == 1000) {
                        if (user != null) {
                            BUG.ShowMessage(phoneLoginActivity, DemoApplication.getContext().getString(R.string.lg_success), 0);
                            // Account and User are stored in the application before ISLOGIN is
                            // posted, so subscribers already see the new user; afterwards the
                            // login is marked as not password-based and that user's records for
                            // the current course start downloading.
                            DemoApplication.getInstance().setValueForApplication(BcdStatic.USER_ACCOUNT, user.getAccount());
                            DemoApplication.getInstance().setAccount(user);
                            EventBus.getDefault().post(new MessageEvent(BcdStatic.ISLOGIN, null));
                            SharedPreferencesUtil.SaveBoolean(phoneLoginActivity, BcdStatic.LOGIN_TYPE_PASSWORD, false);
                            OffLineQuestionDataUtil.getInstance().downloadUserRecord(user.getId(), EduolGetUtil.getCourseIdForApplication());
                        }
                    } else if (code == 1002) {
                        BUG.ShowMessage(phoneLoginActivity, DemoApplication.getContext().getString(R.string.lg_failure), 0);
                    }

                }
            });

        }else {
            BUG.showToast(phoneLoginActivity.getString(R.string.eg_number_error));
        }
    }


    /**
     * With isSuccess true, result holds the decrypted phone number; with false it holds an error
     * text or null.
     */
    public interface ShanYanCallBack {
        void callback(boolean isSuccess,String result);
    }

}
