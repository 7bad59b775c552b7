/*
 * Runs a per-operator pre-initialisation step before login and reports its progress through one
 * optional listener. init must come first, since the CMCC path uses the stored AuthnHelper and the
 * CUCC path the stored Context. mCMCCPre always fires a start event, then branches on the operator
 * string. CMCC and CUCC start asynchronous SDK requests whose callbacks end with success code 1022
 * or failure code 1023. CTCC succeeds at once, and a null operator fails with 1020.
 */
package com.chuanglan.shanyan_sdk.tool;

import android.content.Context;

import com.chuanglan.shanyan_sdk.utils.AuthenticationLogUtils;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.sdk.base.api.CallBack;
import com.sdk.mobile.manager.OauthManager;

import org.json.JSONObject;

public class PreInitialTool {
    private Context context;
    private static PreInitialTool preInitialTool = null;
    /**
     * Counts CMCC attempts and is only written into log lines.
     */
    private int count = 0;
    private AuthnHelper mAuthnHelper;
    /**
     * All events are dropped while this is null, so it must be set before mCMCCPre is called.
     */
    private PreInitialStatuslistener preInitialStatuslistener;

    public static PreInitialTool getInstance() {
        if (preInitialTool == null) {
            synchronized (PreInitialTool.class) {
                if (preInitialTool == null) {
                    preInitialTool = new PreInitialTool();
                }
            }
        }
        return preInitialTool;
    }

    /**
     * Both values are stored as given with no checks, so a missing AuthnHelper or Context shows up
     * only when the matching operator path runs.
     */
    public void init(Context context, AuthnHelper mAuthnHelper) {
        this.context = context;
        this.mAuthnHelper = mAuthnHelper;
    }

    public void setPreInitialStatuslistener(PreInitialStatuslistener preInitialStatuslistener) {
        this.preInitialStatuslistener = preInitialStatuslistener;
    }

    //按运营商分别进行预初始化
    public void mCMCCPre(String operatorType, String appId, String appKey) {
        // The start event fires even for a null or unrecognised operator; for a non-null string
        // other than CMCC, CUCC or CTCC, no end event follows.
        PreInitialStart();
        if (operatorType == null) {
            PreInitialFailEnd(1020, "非三大运营商，无法使用一键登录");
            return;
        }
        if (operatorType.equals("CMCC")) {
            count++;
            AuthenticationLogUtils.e("mySyTest", "mCMCCLogin--  预取号开始------》" + count);
            // The request is made with a timeout argument of 5000. Only a resultCode of 103000
            // counts as success, and success passes an empty initKey; a null reply is reported as
            // the text "null".
            mAuthnHelper.getPhoneInfo(appId, appKey, 5000, new TokenListener() {
                @Override
                public void onGetTokenComplete(JSONObject object) {
                    AuthenticationLogUtils.e("mySyTest", "mCMCCLogin--  预取号结束------》" + count);
                    if (object != null && object.has("resultCode")) {
                        int result = object.optInt("resultCode");
                        if (result == 103000)
                            PreInitialSuccessEnd(1022, "移动预初始化完成", "", operatorType);
                        else {
                            PreInitialFailEnd(1023, object.toString());
                        }
                    } else {
                        PreInitialFailEnd(1023, String.valueOf(object));
                    }
                }
            });
        } else if (operatorType.equals("CUCC")) {
            AuthenticationLogUtils.e("mySyTest", "mCUCCLogin--    预取号流程--->开始");
            OauthManager oauthManager = OauthManager.getInstance(context);
            oauthManager.preInit(0, 5, new CallBack<Object>() {
                @Override
                public void onSuccess(int i, String s, int i1, Object response, String s1) {
                    // The string form of the SDK response becomes the initKey handed to the
                    // success listener.
                    String initKey = response.toString();
                    AuthenticationLogUtils.e("mySyTest", "mCUCCLogin--    预取号流程--->成功     initKey：" + initKey);
                    PreInitialSuccessEnd(1022, "联通预初始化完成", initKey, operatorType);

                }

                @Override
                public void onFailed(int i, int i1, String s) {
                    AuthenticationLogUtils.e("mySyTest", "mCUCCLogin--    预取号流程--->失败    code:" + i + "     status:" + i1 + "      msg:" + s);
                    PreInitialFailEnd(1023, s);
                }
            });

        } else if (operatorType.equals("CTCC")) {
            //电信无需预初始化，直接回调预初始化完成时机
            PreInitialSuccessEnd(1022, "电信预初始化完成", "", operatorType);
        }
    }

    private void PreInitialStart() {
        if (preInitialStatuslistener != null) {
            preInitialStatuslistener.PreInitialStart();
        }
    }

    /**
     * 预初始化结束监听
     * int          ：预初始化结果码
     * String       ：平台错误码/电信返回描述
     */
    private void PreInitialFailEnd(final int code, final String result) {
        if (preInitialStatuslistener != null) {
            preInitialStatuslistener.PreInitialFailEnd(code, result);
        }
    }

    private void PreInitialSuccessEnd(final int code, final String result, final String initkey, final String operatorType) {
        if (preInitialStatuslistener != null) {
            preInitialStatuslistener.PreInitialSuccessEnd(code, result, initkey, operatorType);
        }
    }

    /**
     * Implementations get one start event per mCMCCPre call; the end events for CTCC and for a
     * null operator are delivered synchronously inside that call, before it returns.
     */
    public interface PreInitialStatuslistener {

        void PreInitialStart();

        void PreInitialFailEnd(int code, String result);

        void PreInitialSuccessEnd(int code, String result, String initkey, String operatorType);

    }
}
