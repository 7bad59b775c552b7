/*
 * Wraps a Retrofit interface for one form-encoded POST. The request carries an app id, a
 * one-click-login access token, the carrier, a timestamp, a random value, a signature, a version
 * and the device, and the raw response body comes back. The constructor builds the client once per
 * instance. Callers get an unexecuted Call and choose execute or enqueue themselves.
 */
package com.talmenia.app.util.ui;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 闪验：用一键登录的 token 向闪验服务端换取（加密的）手机号。
 */
public class RequestExample {

    private static final String BASE_URL = "https://shanyan.example/";

    private PhoneApi api;

    interface PhoneApi {
        @FormUrlEncoded
        @POST("flashsdk/mobile-query")
        Call<ResponseBody> getPhoneCode(@Field("appId") String appId,
                                        @Field("accessToken") String accessToken,
                                        @Field("telecom") String telecom,
                                        @Field("timestamp") String timestamp,
                                        @Field("randoms") String randoms,
                                        @Field("sign") String sign,
                                        @Field("version") String version,
                                        @Field("device") String device);
    }

    public RequestExample() {
        // ResponseBody needs no converter, so none is added to the builder.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL).build();
        api = retrofit.create(PhoneApi.class);
    }

    public Call<ResponseBody> getPhoneCode(String appId, String accessToken, String telecom,
                                           String timestamp, String randoms, String sign,
                                           String version, String device) {
        return api.getPhoneCode(appId, accessToken, telecom, timestamp, randoms, sign, version, device);
    }
}
