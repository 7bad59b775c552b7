/*
 * Runs one-key phone-number login through one of three carrier SDKs and reports the outcome to a
 * single listener. init must be called first to supply the context, the CMCC helper, and the app
 * id and key. start then runs on a single background thread, fires LoginStart, and picks a carrier
 * branch by operatorType. Each branch moves its SDK call onto the main thread via execute. A
 * successful branch ends in getMobileNum, which builds a signed JSON token and reports success.
 * Most failure paths report a numeric code, and many also wipe the cached carrier keys via
 * cleanCache.
 */
package com.chuanglan.shanyan_sdk.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.api.ResultListener;

import com.chuanglan.shanyan_sdk.utils.AbActivityUtils;
import com.chuanglan.shanyan_sdk.utils.AbObtainUtil;
import com.chuanglan.shanyan_sdk.utils.AbUniqueCodeUtil;
import com.chuanglan.shanyan_sdk.utils.AppNetworkMgr;
import com.chuanglan.shanyan_sdk.utils.AppSharePreferenceMgr;
import com.chuanglan.shanyan_sdk.utils.AppStringUtils;
import com.chuanglan.shanyan_sdk.utils.AppSysMgr;
import com.chuanglan.shanyan_sdk.utils.AuthenticationLogUtils;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.sdk.base.api.OauthListener;
import com.sdk.base.framework.bean.OauthResultMode;
import com.sdk.mobile.handler.UiOauthHandler;
import com.sdk.mobile.manager.OauthManager;
import com.sdk.mobile.manager.UiConfig;
import com.sdk.mobile.manager.UiOauthManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：登录过程工具类
 */
public class LoginTool
{
    /**
     * Signing key for the token built in getMobileNum. It is never sent itself; only the signature
     * derived from it is.
     */
    private String appKey;
    private String appId;
    /**
     * Context stored by init and used by every carrier branch, the preference writes and the
     * activity launch; start depends on init having run.
     */
    private Context context;
    /**
     * Helper supplied through init; only the CMCC branch uses it, calling loginAuth on it.
     */
    private AuthnHelper mAuthnHelper;
    private LoginStatuslistener loginStatuslistener;
    /**
     * volatile so that the unsynchronized first null check in getInstance sees a fully built
     * instance published by another thread.
     */
    private static volatile LoginTool loginTool;
    /**
     * Single worker thread, so the dispatch runnables queued by start run one after another in
     * submission order.
     */
    private ExecutorService executorService1 = Executors.newSingleThreadExecutor();
    /**
     * Replaced with a new main-looper Handler on every execute call rather than built once.
     */
    private Handler mainHandler;
    /**
     * Written by the CTCC callback together with number and read later by the runnable that opens
     * the login activity.
     */
    private String accessCode;
    private String number;
    /**
     * Timeout base, default 10. CUCC receives it unchanged; CTCC scales it, so the default gives
     * CtSetting(5000, 5000, 10000).
     */
    private int timeOut = 10;

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check inside stops two racing threads from each creating one.
     */
    public static LoginTool getInstance()
    {
        if (loginTool == null)
        {

            synchronized (LoginTool.class)
            {
                if (loginTool == null)
                {
                    loginTool = new LoginTool();
                }
            }
        }
        return loginTool;
    }

    /**
     * Overwrites all four values on each call; no check is made for null or empty arguments.
     */
    public void init(Context context, String appid, String appkey, AuthnHelper mAuthnHelper)
    {
        this.context = context;
        this.mAuthnHelper = mAuthnHelper;
        this.appId = appid;
        this.appKey = appkey;
    }

    /**
     * Affects only logins started afterwards, because each branch reads timeOut when it builds its
     * config.
     */
    public void setTimeOut(int time){
        timeOut = time;
    }

    /**
     * Returns at once; the work runs on executorService1. LoginStart is always reported before any
     * outcome, even when operatorType is null.
     */
    public void start(final String operatorType, final String operatorAppId, final String operatorAppKey, final String initKey)
    {
        Runnable runnable = new Runnable()
        {
            @Override
            public void run()
            {
                LoginStart();
                try
                {
                    // A null operator type ends at once with code 1020 and no SDK is touched.
                    if (operatorType == null)
                    {
                        LoginFailEnd(1020,"非三大运营商，无法使用一键登录");
                    }
                    else
                    {
                        // Operator names must match exactly and are case-sensitive. Any other
                        // value leaves the switch without a further callback after LoginStart.
                        switch (operatorType)
                        {
                            case "CMCC":
                                mCMCCLogin(operatorAppId, operatorAppKey);
                                break;
                            case "CUCC":
                                mCUCCLogin(operatorAppId, operatorAppKey, initKey);
                                break;
                            case "CTCC":
                                mCTCCLogin(operatorAppId, operatorAppKey);
                                break;
                            default:
                                break;
                        }
                    }
                }
                catch (Exception e){}

            }
        };
        executorService1.execute(runnable);
    }

    /**
     * Requires mobile data, since the CTCC pre-code request is made only when it is on. Success
     * here does not report LoginSuccessEnd; it opens the one-key activity with the returned number
     * and access code.
     */
    private void mCTCCLogin(final String operatorAppId, final String operatorAppKey)
    {
        execute(new Runnable()
        {
            @Override
            public void run()
            {
                // 是否打开移动网络
                boolean mobileDataState = AppNetworkMgr.getMobileDataState(context, null);
                // Without mobile data, the login ends with 1008 before the CTCC SDK is
                // initialised.
                if (!mobileDataState)
                {
                    LoginFailEnd(1008,"请打开蜂窝移动网络");
                    return;
                }
                // Initialised on every login with the keys passed to start, just before requesting
                // the pre-code.
                CtAuth.getInstance().init(context, operatorAppId, operatorAppKey, null);
                CtSetting ctSetting = new CtSetting(timeOut*500, timeOut*500, timeOut*1000);
                CtAuth.getInstance().requestPreCode(ctSetting, new ResultListener()
                {
                    @Override
                    public void onResult(String result)
                    {
                        try
                        {
                            AuthenticationLogUtils.e("mySyTest","mCTCCLogin----->onResult:"+result);
                            if(result != null && !result.equals("")){
                                JSONObject jsonObject = new JSONObject(result);
                                // Only result 0 reaches the data block. getJSONObject throws
                                // JSONException when "data" is absent, and that lands in the catch
                                // below as a 1003 parse failure.
                                if(jsonObject.optInt("result") == 0){
                                    JSONObject object = jsonObject.getJSONObject("data");
                                    if(object != null){
                                        number = object.optString("number");
                                        accessCode = object.optString("accessCode");
                                        // Both fields must be non-empty. For example, a number
                                        // with an empty accessCode fails with 1003 and the raw
                                        // result string.
                                        if(!AppStringUtils.isEmpty(number) && !AppStringUtils.isEmpty(accessCode)){
                                            // The activity launch is routed through execute, so it
                                            // runs on the main thread whatever thread delivers the
                                            // SDK callback.
                                            execute(new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    // Reads the accessCode and number fields when the
                                                    // runnable runs, not when it was posted.
                                                    AbActivityUtils.startShanYanOneKeyActivity(context,accessCode, number);
                                                }
                                            });
                                        }else {
                                            LoginFailEnd(1003,result);
                                        }
                                    }else {
                                        LoginFailEnd(1003,result);
                                    }
                                }else {
                                    LoginFailEnd(1003,result);
                                }
                            }else {
                                LoginFailEnd(1003,"电信SDK未知异常");
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                            LoginFailEnd(1003,"电信本地数据解析异常");
                        }
                    }
                });
            }
        });
    }

    /**
     * Flattens an OauthResultMode into JSON for failure reports. code and status are always
     * present as strings, while msg, obj and seq appear only when non-null. For example, code 1
     * and status 0 with no msg gives {"code":"1","status":"0"}. A failing put is printed and the
     * partly built object is still returned.
     */
    private String toJsonString(OauthResultMode result)
    {
        org.json.JSONObject jObject = new org.json.JSONObject();
        try
        {
            jObject.put("code", "" + result.getCode());
            jObject.put("status", "" + result.getStatus());
            if (result.getMsg() != null)
            {
                jObject.put("msg", result.getMsg());
            }
            if (result.getObject() != null)
            {
                jObject.put("obj", result.getObject());
            }
            if (result.getSeq() != null)
            {
                jObject.put("seq", result.getSeq());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return jObject.toString();
    }

    /**
     * Unlike the other two branches, no mobile-data check is made. The CUCC SDK shows its own
     * loading UI with the given timeout, and the handler from a successful callback is passed on
     * so getMobileNum can close that UI.
     */
    private void mCUCCLogin(String operatorAppId, String operatorAppKey, final String initKey)
    {
        execute(new Runnable()
        {
            @Override
            public void run()
            {
                UiConfig uiConfig = new UiConfig();
                uiConfig.setTimeOut(timeOut);
                uiConfig.setMode(0);
                uiConfig.setStarMessage("正在登陆...");
                uiConfig.setAdapterSystemBar(true);
                uiConfig.setShowLoading(true);

                AuthenticationLogUtils.e("mySyTest","mCUCCLogin----->" + "initKey:"+initKey+"       "+"时长："+OauthManager.getInstance(context).checkInit(initKey));
                // The pre-open call that takes initKey is used only when checkInit(initKey)
                // returns more than 3000. Otherwise the plain openOauthActivityForCode call is
                // used.
                if (OauthManager.getInstance(context).checkInit(initKey)>3000)
                {
                    UiOauthManager.getInstance(context).preOpenOauthActivityForCode(initKey, uiConfig, new OauthListener()
                    {
                        @Override
                        public void onFailed(OauthResultMode result, UiOauthHandler handler)
                        {
                            cleanCache();
                            FalseReportTool.getInstance().errorTest("LOGIN", "1003",result.toString());
                            // Each CUCC failure path runs the same three steps: clear cached keys,
                            // send an error report tagged 1003, and report 1003 with the JSON form
                            // of the result.
                            LoginFailEnd(1003,toJsonString(result));
                        }

                        @Override
                        public void onSuccess(OauthResultMode result, UiOauthHandler handler)
                        {
                            try
                            {
                                AuthenticationLogUtils.e("mySyTest","mCUCCLogin--    预取号流程--->onSuccess:"+result);
                                // A null result object is checked here explicitly. In the else
                                // branch below the same case throws on toString and reaches the
                                // catch, which gives the same 1003 outcome.
                                if (result.getObject() != null)
                                {
                                    String accessToken = result.getObject().toString();
                                    int code = result.getCode();
                                    // Success needs both a non-empty token and code 0. A token
                                    // with code 1, for example, still fails with 1003.
                                    if (!AppStringUtils.isEmpty(accessToken) && code == 0)
                                    {
                                        // The handler is passed on so the CUCC UI is dismissed and
                                        // finished before success is reported.
                                        getMobileNum("CUCC", accessToken, handler);
                                    }
                                    else
                                    {
                                        cleanCache();
                                        FalseReportTool.getInstance().errorTest("LOGIN", "1003",result.toString());
                                        LoginFailEnd(1003,toJsonString(result));
                                    }

                                }
                                else
                                {
                                    cleanCache();
                                    FalseReportTool.getInstance().errorTest("LOGIN", "1003",result.toString());
                                    LoginFailEnd(1003,toJsonString(result));
                                }
                            }
                            catch (Exception e)
                            {
                                cleanCache();
                                FalseReportTool.getInstance().errorTest("LOGIN", "1003",result.toString());
                                LoginFailEnd(1003,toJsonString(result));
                            }
                        }
                    });
                }
                else
                {
                    // Same success and failure handling as the pre-open path above, but this call
                    // takes no initKey.
                    UiOauthManager.getInstance().openOauthActivityForCode(uiConfig, new OauthListener()
                    {
                        @Override
                        public void onFailed(OauthResultMode result, UiOauthHandler handler)
                        {
                            AuthenticationLogUtils.e("mySyTest","mCUCCLogin----->onFailed:"+result);
                            cleanCache();
                            FalseReportTool.getInstance().errorTest("LOGIN", "1003",result.toString());
                            LoginFailEnd(1003,toJsonString(result));
                        }

                        @Override
                        public void onSuccess(OauthResultMode result, UiOauthHandler handler)
                        {
                            try
                            {
                                AuthenticationLogUtils.e("mySyTest","mCUCCLogin----->onSuccess:"+result);
                                String accessToken = result.getObject().toString();
                                int code = result.getCode();
                                if (!AppStringUtils.isEmpty(accessToken) && code == 0)
                                {
                                    getMobileNum("CUCC", accessToken, handler);
                                }
                                else
                                {
                                    cleanCache();
                                    FalseReportTool.getInstance().errorTest("LOGIN", "1003",result.toString());
                                    LoginFailEnd(1003,toJsonString(result));
                                }
                            }
                            catch (Exception e)
                            {
                                cleanCache();
                                FalseReportTool.getInstance().errorTest("LOGIN", "1003",result.toString());
                                LoginFailEnd(1003,toJsonString(result));
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Like CTCC, requires mobile data before calling loginAuth. Carrier result codes are mapped to
     * SDK codes in the callback, and only resultCode 103000 with a token present leads to
     * getMobileNum.
     */
    private void mCMCCLogin(final String operatorAppId, final String operatorAppKey)
    {
        execute(new Runnable()
        {
            @Override
            public void run()
            {
                // 是否打开移动网络
                boolean mobileDataState = AppNetworkMgr.getMobileDataState(context, null);
                if (!mobileDataState)
                {
                    LoginFailEnd(1008,"请打开蜂窝移动网络");
                    return;
                }
                // The keys passed to start are used here; the helper itself comes from init.
                mAuthnHelper.loginAuth(operatorAppId, operatorAppKey, new TokenListener()
                {
                    @Override
                    public void onGetTokenComplete(JSONObject result)
                    {
                        AuthenticationLogUtils.e("mySyTest","mCMCCLogin----->onGetTokenComplete:"+result);
                        if (result != null)
                        {
                            // Success needs both keys present and resultCode 103000. Any other
                            // code with a token still fails with 1015 and an error report.
                            if (result.has("token") && result.has("resultCode"))
                            {

                                String mToken = result.optString("token");
                                int resultCode = result.optInt("resultCode");
                                if (resultCode == 103000)
                                {
                                    getMobileNum("CMCC", mToken,null);
                                }
                                else
                                {
                                    cleanCache();
                                    FalseReportTool.getInstance().errorTest("LOGIN", "1015",result.toString());
                                    LoginFailEnd(1015,result.toString());
                                }
                            }
                            else
                            {
                                if (result.has("resultCode"))
                                {
                                    int resultCode = result.optInt("resultCode");
                                    // These four codes map to 1007 and clear the cache, but send
                                    // no error report.
                                    if(resultCode == 102101 || resultCode == 102102 || resultCode == 102103 || resultCode == 200025){
                                        cleanCache();
                                        LoginFailEnd(1007,result.toString());
                                        return;
                                    }
                                    // Codes 102121 and 200020 both map to 1011, and neither clears
                                    // the cache nor sends a report.
                                    if(resultCode == 102121){
                                        LoginFailEnd(1011, result.toString());
                                        return;
                                    }
                                    if(resultCode == 200020){
                                        LoginFailEnd(1011, result.toString());
                                        return;
                                    }
                                    // Every other carrier code falls to 1015 with cache clearing
                                    // and an error report.
                                    cleanCache();
                                    FalseReportTool.getInstance().errorTest("LOGIN", "1015",result.toString());
                                    LoginFailEnd(1015,result.toString());
                                }
                                else
                                {
                                    // A result with neither key is treated as 1007 after clearing
                                    // the cache.
                                    cleanCache();
                                    LoginFailEnd(1007,result.toString());
                                }
                            }
                        }
                        else
                        {
                            // A null result from the helper is the only CMCC path reported as
                            // 1003.
                            cleanCache();
                            FalseReportTool.getInstance().errorTest("LOGIN", "1003","SDK获取token失败");
                            LoginFailEnd(1003,"SDK获取token失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs the task inline when already on the main looper and otherwise posts it there. Because
     * start calls the branches from the executor thread, the branch bodies are normally posted
     * rather than run inline.
     */
    private void execute(Runnable runnable)
    {
        mainHandler = new Handler(Looper.getMainLooper());
        if (Looper.getMainLooper() == Looper.myLooper())
        {
            runnable.run();
        }
        else
        {
            mainHandler.post(runnable);
        }
    }

    /**
     * Builds the final login token. The seven request fields are signed with appKey through
     * AbObtainUtil.getSign, and the same fields plus "sign" are put into a JSON object whose
     * string form is the token. The raw carrier accessToken is passed to the listener alongside
     * it.
     */
    private void getMobileNum(final String operatorType, final String accessToken, final UiOauthHandler handler)
    {
        // Timestamp and random values are made once and shared by the signed map and the JSON, so
        // the signature covers exactly the values that are sent.
        final String Timestamp = AbUniqueCodeUtil.getNetworkTime();
        final String Randoms = AbUniqueCodeUtil.getUUID();
        final String device = AppSysMgr.getManufacturer();
        Map<String, Object> parentsMap = new HashMap<>();
        parentsMap.put("appId", appId);
        parentsMap.put("accessToken", accessToken);
        parentsMap.put("telecom", operatorType);
        parentsMap.put("timestamp", Timestamp);
        parentsMap.put("randoms", Randoms);
        // The version string is a fixed literal and must match the one put into the JSON below, or
        // the signature will not cover the sent value.
        parentsMap.put("version", "2.0.6");
        parentsMap.put("device", device);
        String sign = AbObtainUtil.getSign(parentsMap, appKey);
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("appId", appId);
            jsonObject.put("accessToken", accessToken);
            jsonObject.put("telecom", operatorType);
            jsonObject.put("timestamp", Timestamp);
            jsonObject.put("randoms", Randoms);
            jsonObject.put("device", device);
            jsonObject.put("version", "2.0.6");
            jsonObject.put("sign", sign);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        String token = jsonObject.toString();
        // Only the CUCC path reaches here with a handler; CMCC passes null, so this guard keeps
        // the null handler from being dereferenced.
        if (operatorType.equals("CUCC"))
        {
            handler.disMiss();
            handler.finish();
        }
        // Code 1000 marks success. If a JSON put failed above, the token holds only the fields
        // added before the failure.
        LoginSuccessEnd(1000,token,accessToken);
    }

    /**
     * 清除缓存的运营商配置
     */
    private void cleanCache()
    {
        // Each key is overwritten with an empty string rather than removed.
        AppSharePreferenceMgr.put(context, "cmccAppid", "");
        AppSharePreferenceMgr.put(context, "cmccAppkey", "");
        AppSharePreferenceMgr.put(context, "ctccAppid", "");
        AppSharePreferenceMgr.put(context, "ctccAppkey", "");
        AppSharePreferenceMgr.put(context, "cuccAppid", "");
        AppSharePreferenceMgr.put(context, "cuccAppkey", "");

        AppSharePreferenceMgr.put(context, "ctccGeneralAppId", "");
        AppSharePreferenceMgr.put(context, "ctccGeneralAppKey", "");
    }



    /**
     * A single listener is held; setting a new one replaces the old, and null silences all
     * callbacks.
     */
    public void setLoginStatuslistener(LoginStatuslistener loginStatuslistener)
    {
        this.loginStatuslistener = loginStatuslistener;
    }

    /**
     * The three report methods each forward to the listener only when one is set, and otherwise
     * drop the event. They run on whatever thread calls them, which may be the executor thread,
     * the main thread or an SDK callback thread.
     */
    public void LoginStart()
    {
        if (loginStatuslistener != null)
        {
            loginStatuslistener.LoginStart();
        }
    }

    public void LoginFailEnd(int code,String result){
        if (loginStatuslistener != null)
        {
            loginStatuslistener.LoginFailEnd(code,result);
        }
    }

    public void LoginSuccessEnd(int code, String token,String accessToken){
        if (loginStatuslistener != null)
        {
            loginStatuslistener.LoginSuccessEnd(code, token,accessToken);
        }
    }

    /**
     * Callback contract: LoginStart once per start, then at most one of LoginFailEnd (carrying an
     * SDK code and message) or LoginSuccessEnd (carrying code 1000, the signed JSON token and the
     * carrier access token). A successful CTCC branch reports neither of the two, because it opens
     * an activity instead.
     */
    public interface LoginStatuslistener
    {
        void LoginStart();

        void LoginFailEnd(int code,String result);

        void LoginSuccessEnd(int code, String token,String accessToken);
    }
}
