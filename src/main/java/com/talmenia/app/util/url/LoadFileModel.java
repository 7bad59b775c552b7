package com.talmenia.app.util.url;

import com.talmenia.app.util.otherutil.BcdStatic;

import okhttp3.ResponseBody;
import retrofit2.Callback;
import retrofit2.Retrofit;

/**
 * 通过 LoadFileApi 下载文件（url 为完整地址，baseUrl 只为满足 Retrofit 的要求）。
 */
public class LoadFileModel {

    public static void loadPdfFile(String url, Callback<ResponseBody> callback) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BcdStatic.BASE_SERVICE_DOC)
                .build();
        LoadFileApi api = retrofit.create(LoadFileApi.class);
        api.loadPdfFile(url).enqueue(callback);
    }
}
