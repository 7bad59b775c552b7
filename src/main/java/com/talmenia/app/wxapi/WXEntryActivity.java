/*
 * Finishes a WeChat login that the SDK hands back to this activity. onCreate and onNewIntent pass
 * each incoming intent to the IWXAPI, which calls onReq or onResp here. A denied, cancelled or
 * unrecognised result closes the screen with at most a toast. A granted result sends its auth code
 * to the server through LoginWeChat, and the activity stays open until the reply arrives, then
 * posts WCISLOGIN and finishes from the callback.
 */
package com.talmenia.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.talmenia.app.BuildConfig;
import com.talmenia.app.activity.modular.activity.login.WCLgoinAct_;
import com.talmenia.app.dao.impl.LoginImpl;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.util.http.OkHttpClientManager;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.EduolGetUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信登录回调. WeChat opens this screen with the SendAuth result of LoginAct / LoginByPwdFragment /
 * LoginBySMSFragment; a granted login exchanges the auth code at BcdStatic.LoginWeChat and opens WCLgoinAct_.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, BuildConfig.WECHATID, true);
        // The activity never sets a content view, so an intent the SDK cannot dispatch closes it
        // at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest delivery when the running instance is reused.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Any other response type skips both branches and goes straight to finish.
        if (baseResp instanceof SendAuth.Resp) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                LoginWeChat(((SendAuth.Resp) baseResp).code);
                // Returns before finish so the activity outlives the request and can still start
                // WCLgoinAct_; each network callback finishes it instead.
                return;
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                BUG.showToast("取消登录");
            } else {
                BUG.showToast("微信登录失败");
            }
        }
        finish();
    }

    /**
     * 用授权 code 换 openId/unionid，再去 WCLgoinAct_ 绑定手机号；有回复后发 WCISLOGIN 关闭登录页的等待框
     */
    private void LoginWeChat(String code) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("code", code);
        new LoginImpl().loginMethods(BcdStatic.LoginWeChat, map, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                BUG.showToast("微信登录失败");
                // Posted on failure as well, so a screen waiting on WCISLOGIN is released on every
                // outcome.
                EventBus.getDefault().post(new MessageEvent(BcdStatic.WCISLOGIN, null));
                finish();
            }

            @Override
            public void onResponse(String response) {
                if (EduolGetUtil.ReJsonStr(response) == 1) {
                    // The payload is parsed into an untyped Map and each value is cast to String
                    // per key; a missing openId or unionid becomes a null extra.
                    Map<?, ?> v = new Gson().fromJson(EduolGetUtil.ReJsonVtr(response), Map.class);
                    startActivity(new Intent(WXEntryActivity.this, WCLgoinAct_.class)
                            .putExtra("OpenId", (String) v.get("openId")).putExtra("unionid", (String) v.get("unionid")));
                } else {
                    BUG.showToast("微信登录失败");
                }
                EventBus.getDefault().post(new MessageEvent(BcdStatic.WCISLOGIN, null));
                finish();
            }
        });
    }
}
