/*
 * Splits a raw payment result on semicolons and keeps the brace-wrapped values of the resultStatus
 * and result entries. Other entries, such as memo, are ignored.
 */
package com.talmenia.app.pay;

import android.text.TextUtils;

/**
 * 解析支付宝同步返回的字符串：resultStatus={9000};memo={...};result={...}
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        // On null or empty input, both fields stay null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String param : rawResult.split(";")) {
            if (param.startsWith("resultStatus=")) {
                resultStatus = getValue(param, "resultStatus");
            } else if (param.startsWith("result=")) {
                result = getValue(param, "result");
            }
        }
    }

    private static String getValue(String content, String key) {
        String prefix = key + "={";
        // Strips the "key={" prefix and everything from the last closing brace. For example,
        // "resultStatus={9000}" gives "9000".
        return content.substring(prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
