/*
 * Builds a new Retrofit client for each download and queues the request asynchronously. The custom
 * callback executor posts every callback to the main looper, so the caller's Callback can update
 * views directly.
 */
package com.talmenia.app.util.url;

import android.os.Handler;
import android.os.Looper;

import com.talmenia.app.util.otherutil.BcdStatic;

import java.util.concurrent.Executor;

import okhttp3.ResponseBody;
import retrofit2.Callback;
import retrofit2.Retrofit;

/**
 * 通过 LoadFileApi 下载文件（url 为完整地址，baseUrl 只为满足 Retrofit 的要求），回调在主线程执行。
 */
public class LoadFileModel {

    public static void loadPdfFile(String url, Callback<ResponseBody> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BcdStatic.BASE_SERVICE_DOC)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        main.post(command);
                    }
                })
                .build();
        LoadFileApi api = retrofit.create(LoadFileApi.class);
        // enqueue returns at once; success and failure both arrive through callback on the main
        // thread.
        api.loadPdfFile(url).enqueue(callback);
    }
}
