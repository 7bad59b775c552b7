// Stand-in for the China Telecom one-tap sign-in SDK: not available here, every request reports a failure result.
package cn.com.chinatelecom.account.api;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class CtAuth {
    private static CtAuth instance;
    private Context context;
    private String appId;
    private String appSecret;

    public static synchronized CtAuth getInstance() {
        if (instance == null) {
            instance = new CtAuth();
        }
        return instance;
    }

    public void init(Context context, String appId, String appSecret, Object logger) {
        this.context = context;
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public void requestPreCode(CtSetting setting, ResultListener listener) {
        JSONObject result = new JSONObject();
        try {
            result.put("result", -1);
            result.put("msg", "China Telecom one-tap sign-in is not available here");
        } catch (JSONException e) {
            // plain values
        }
        // Answers at once on the calling thread without any network request, unlike the real SDK.
        listener.onResult(result.toString());
    }
}
