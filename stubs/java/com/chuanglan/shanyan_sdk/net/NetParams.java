// Stand-in for the Shanyan one-tap sign-in SDK's request parameter builder: the form fields of its two reports.
package com.chuanglan.shanyan_sdk.net;

import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the form fields of the SDK's error report and full-data report as maps sorted by key; the
 * full-data map always carries the fixed action field.
 */
public class NetParams {
    private static NetParams instance;

    public static synchronized NetParams getInstance() {
        if (instance == null) {
            instance = new NetParams();
        }
        return instance;
    }

    public Map<String, String> putIerror(String appId, String randoms, String timestamp, String sequenceNum, String device,
                                         String tradeType, String telecom, String mobile, String code, String msg,
                                         String errorTime, String sign) {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("appId", appId);
        map.put("randoms", randoms);
        map.put("timestamp", timestamp);
        map.put("sequenceNum", sequenceNum);
        map.put("device", device);
        map.put("tradeType", tradeType);
        map.put("telecom", telecom);
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("msg", msg);
        map.put("errorTime", errorTime);
        map.put("sign", sign);
        return map;
    }

    // The signed fields of FullReportTool, including the fixed action it signs with.
    public Map<String, String> fullReportDataSorting(String version, String wsAppId, String randoms, String timestamp,
                                                     String content, String sign) {
        Map<String, String> map = new TreeMap<String, String>();
        map.put("action", "flash_fullData_report");
        map.put("version", version);
        map.put("wsAppId", wsAppId);
        map.put("randoms", randoms);
        map.put("timestamp", timestamp);
        map.put("content", content);
        map.put("sign", sign);
        return map;
    }
}
