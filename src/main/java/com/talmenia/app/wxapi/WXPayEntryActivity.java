/*
 * Receives the WeChat payment result and reports it to the rest of the app. The intent handling
 * matches the login entry: onCreate and onNewIntent pass the intent to the IWXAPI, which calls
 * onResp, and an intent the SDK cannot dispatch closes the screen. A successful payment is
 * broadcast through EventBus, a cancel or a failure only gets a toast, and every response ends in
 * finish.
 */
package com.talmenia.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talmenia.app.BuildConfig;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调. Only a payment WeChat reports as ERR_OK posts WECHAT_PAY_SUCCEED and
 * EVENTBUS_TYPE_REFRESH (DetailsHd handles both); any other result only shows a toast.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, BuildConfig.WECHATID);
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
        // Responses that are not payment results skip straight to finish without a toast.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                // The two events go out in this order, the payment success before the refresh.
                EventBus.getDefault().post(new MessageEvent(BcdStatic.WECHAT_PAY_SUCCEED, null));
                EventBus.getDefault().post(new MessageEvent(BcdStatic.EVENTBUS_TYPE_REFRESH, null));
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                BUG.showToast("支付已取消");
            } else {
                BUG.showToast("支付失败");
            }
        }
        finish();
    }
}
