package com.talmenia.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talmenia.app.BuildConfig;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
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
 * LoginBySMSFragment; a granted login posts WCISLOGIN (with the auth code) and the screen closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, BuildConfig.WECHATID, true);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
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
        if (baseResp instanceof SendAuth.Resp) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("code", ((SendAuth.Resp) baseResp).code);
                map.put("state", ((SendAuth.Resp) baseResp).state);
                EventBus.getDefault().post(new MessageEvent(BcdStatic.WCISLOGIN, map));
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                BUG.showToast("取消登录");
            } else {
                BUG.showToast("微信登录失败");
            }
        }
        finish();
    }
}
