/*
 * Connects a page running in a WebView to a native WeChat payment. JavaScript calls toBuyCourse,
 * and for type "0" the backend is asked for a course order. When the reply carries code 200, a
 * PayReq is filled from the returned order fields and handed to the WeChat app. A loading dialog
 * covers the request and is dismissed whether the call succeeds, is rejected or fails.
 */
package com.talmenia.app.hyprid.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.entity.HttpBaseResponse;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.DialogUtil;
import com.talmenia.net.model.user.CourseBuyWeChat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyJavaScriptInterface {
    /**
     * Activity used both as the dialog host and as the context for creating the WeChat API object.
     */
    Activity mContext;

    public MyJavaScriptInterface(Activity mContext) {
        this.mContext = mContext;
    }

    /**
     * Reachable from page scripts through the name the hosting activity registers. Only type "0"
     * starts a purchase; any other value, including null, is ignored without feedback.
     */
    @JavascriptInterface
    public void toBuyCourse(String courseId, String classId, String type) {
        if ("0".equals(type)) {
            weChatBuyCourse(courseId, classId);
        }
    }

    private void weChatBuyCourse(String courseId, String classId) {
        DialogUtil.showLoadingDialog(mContext, "数据加载中...");
        // The request runs asynchronously, and the result is handled only in the callback below.
        DemoApplication.getGsonApiServiceNormal().getCourseBuy(courseId, classId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                BUG.Log("onResponse", response.body().toString());
                String json = response.body().toString();
                // The same body is parsed twice: first as the common envelope to read code and
                // msg, then as the order type to reach the payment fields.
                HttpBaseResponse httpBaseResponse = new Gson().fromJson(json, HttpBaseResponse.class);
                if (httpBaseResponse.getCode() == 200) {
                    CourseBuyWeChat courseBuyWeChat = new Gson().fromJson(json, CourseBuyWeChat.class);
                    CourseBuyWeChat.OrderResultBean bean = courseBuyWeChat.getOrderResult();
                    PayReq req = new PayReq();
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
                    // Registers with the app id returned by the server, the same id copied into
                    // the request below.
                    msgApi.registerApp(bean.getAppId());
                    req.appId = bean.getAppId();
                    req.partnerId = bean.getPartnerId();
                    req.prepayId = bean.getPrepayId();
                    req.packageValue = bean.getPackageValue();
                    req.nonceStr = bean.getNonceStr();
                    req.timeStamp = bean.getTimeStamp();
                    req.sign = bean.getSign();
                    // Hands the request to WeChat and returns at once; the payment outcome is not
                    // reported through this call.
                    msgApi.sendReq(req);
                } else {
                    // A non-200 reply shows the server's message and starts no payment.
                    BUG.showToast(httpBaseResponse.getMsg());
                }
                DialogUtil.dismissLoadingDialog();
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Appending "" turns a null message into the text "null", so the log call always
                // receives a string.
                BUG.Log("onFailure", t.getMessage() + "");
                DialogUtil.dismissLoadingDialog();
            }
        });
    }
}
