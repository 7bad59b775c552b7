/*
 * Sends an SDK error report to the error endpoint on a background thread. One shared instance
 * takes the context, app credentials and executor through init. Each errorTest call then queues a
 * task that gathers device and carrier details, signs them with the app key and posts them. init
 * must run first, because the task uses the stored executor, context and credentials.
 */
package com.chuanglan.shanyan_sdk.tool;

import android.content.Context;

import com.chuanglan.shanyan_sdk.Constant;
import com.chuanglan.shanyan_sdk.net.AsyncBepHttpClient;
import com.chuanglan.shanyan_sdk.net.HttpProcessor;
import com.chuanglan.shanyan_sdk.net.NetParams;
import com.chuanglan.shanyan_sdk.utils.AbObtainUtil;
import com.chuanglan.shanyan_sdk.utils.AbUniqueCodeUtil;
import com.chuanglan.shanyan_sdk.utils.AppStringUtils;
import com.chuanglan.shanyan_sdk.utils.AppSysMgr;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class FalseReportTool {
    /**
     * Supplied by init; errorTest calls execute on it directly, so a call before init throws
     * NullPointerException.
     */
    private ExecutorService executorService;
    private String appId;
    private String appKey;
    private Context context;

    private static FalseReportTool falseReportTool;

    /**
     * Creates the instance lazily; the second null check inside the lock makes a thread that
     * waited on the lock reuse the instance the first thread built.
     */
    public static FalseReportTool getInstance() {
        if (falseReportTool == null) {
            synchronized (FalseReportTool.class) {
                if (falseReportTool == null) {
                    falseReportTool = new FalseReportTool();
                }
            }
        }
        return falseReportTool;
    }

    public void init(Context context, String appId, String appKey, ExecutorService executorService) {
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
        this.executorService = executorService;
    }

    /**
     * 错误信息上报
     */
    public void errorTest(String tradeType,String code, String msg) {
        // The caller returns at once; gathering, signing and posting all happen later on the
        // executor thread.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                String uuid = AbUniqueCodeUtil.getUUID();
                String timestamp = AbUniqueCodeUtil.getNetworkTime();
                // The UUID with the timestamp appended, e.g. "abc" and "123" give "abc123".
                String sequenceNum = uuid + timestamp;
                String device = AppSysMgr.failGetManufacturer();
                String telecom = AppSysMgr.getSysCarrier(context);
                String mobile = AppSysMgr.getMNC(context);
                // Comes from a second time lookup, so it can differ from timestamp.
                String errorTime = AbUniqueCodeUtil.getNetworkTime();
                Map<String, Object> mapUnsign = new HashMap<String, Object>();
                mapUnsign.put("appId", appId);
                mapUnsign.put("randoms", uuid);
                mapUnsign.put("timestamp", timestamp);
                mapUnsign.put("sequenceNum", sequenceNum);
                mapUnsign.put("device", device);
                mapUnsign.put("tradeType", tradeType);
                mapUnsign.put("telecom", telecom);
                mapUnsign.put("mobile", mobile);
                mapUnsign.put("code", code);
                mapUnsign.put("msg", msg);
                mapUnsign.put("errorTime",errorTime);
                // The signature covers every field in mapUnsign and is computed even when the
                // check below then drops the report.
                String sign = AbObtainUtil.getSign(mapUnsign, appKey);
                // A blank carrier name, app id, app key, UUID or timestamp silently drops the
                // report, since there is no else branch.
                if (!AppStringUtils.isEmpty(appId) && !AppStringUtils.isEmpty(appKey) && !AppStringUtils.isEmpty(uuid) && !AppStringUtils.isEmpty(timestamp) && !AppStringUtils.isEmpty(telecom)) {
                    Map<String, String> map = NetParams.getInstance().putIerror(appId, uuid, timestamp, sequenceNum, device, tradeType, telecom,mobile,code,msg,errorTime, sign);
                    AsyncBepHttpClient abHttpClient = new AsyncBepHttpClient(Constant.ERROR_URL);
                    // Both callbacks are empty, so the result is ignored and nothing is retried.
                    abHttpClient.post(map, new HttpProcessor<String>() {

                        @Override
                        public void onSuccess(String content) {

                        }

                        @Override
                        public void onFailure(String error) {

                        }
                    });
                }
            }
        });
    }

}
