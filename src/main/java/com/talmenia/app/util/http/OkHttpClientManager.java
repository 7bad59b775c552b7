/*
 * Runs asynchronous HTTP calls on one shared OkHttp 2 client and hands every outcome back on the
 * main thread. The public static entry points build a Request: a plain GET, a form POST, a
 * single-file multipart POST or a download. Most pass it to deliverResult, while downloads enqueue
 * it directly. The network callback reads the body on an OkHttp worker thread and routes the
 * result through sendSuccessCallback or sendFailedCallback, which post to a main-looper Handler.
 * ResultCallback records its type argument when it is constructed, so deliverResult can choose
 * between raw text and Gson parsing. Cookies set by a server are kept and reused by later calls
 * through the same client.
 */
package com.talmenia.app.util.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Map;

/**
 * OkHttp 2 异步请求工具：GET、表单 POST、文件上传、文件下载。
 * 回调都在主线程执行；ResultCallback 的类型参数不是 String 时用 Gson 解析返回内容。
 */
public class OkHttpClientManager {

    /**
     * Created lazily by getInstance. Every static entry point goes through this one instance, so
     * the client, cookie store and handler are shared by all requests.
     */
    private static OkHttpClientManager mInstance;
    private OkHttpClient mOkHttpClient;
    private Handler mDelivery;
    private Gson mGson;

    private OkHttpClientManager() {
        // A CookieManager built with a null store keeps cookies in an in-memory store, so they
        // last only as long as the process. ACCEPT_ORIGINAL_SERVER rejects cookies whose domain
        // does not match the responding host.
        mOkHttpClient = new OkHttpClient();
        // 保存服务端 cookie（会话）
        mOkHttpClient.setCookieHandler(new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER));
        // Bound to the main looper, so posting to it from OkHttp worker threads moves callbacks
        // onto the UI thread, whichever thread issued the request.
        mDelivery = new Handler(Looper.getMainLooper());
        mGson = new Gson();
    }

    /**
     * Synchronized so two threads calling this at the same moment cannot each create an instance
     * with its own client and cookie store.
     */
    public static synchronized OkHttpClientManager getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpClientManager();
        }
        return mInstance;
    }

    /**
     * 异步 GET
     */
    public static void getAsyn(String url, ResultCallback callback) {
        Request request = new Request.Builder().url(url).build();
        getInstance().deliverResult(callback, request);
    }

    /**
     * 异步表单 POST
     */
    public static void postAsyn(String url, ResultCallback callback, Map<String, String> params) {
        // A null params map yields an empty form body, which is still sent as a POST.
        FormEncodingBuilder builder = new FormEncodingBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        getInstance().deliverResult(callback, request);
    }

    /**
     * 异步上传单个文件（multipart 表单，字段名 fileKey）
     */
    public static void postAsyn(String url, ResultCallback callback, File file, String fileKey) {
        // The file is read when the request is written, not here. The part carries the file's own
        // name as its filename and a generic binary media type.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        RequestBody body = new MultipartBuilder().type(MultipartBuilder.FORM)
                .addFormDataPart(fileKey, file.getName(), fileBody)
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        getInstance().deliverResult(callback, request);
    }

    /**
     * 异步下载到 destFileDir 目录，文件名取 url 最后一个 "/" 之后的部分；成功时回调文件的绝对路径
     */
    public static void downloadAsyn(final String url, final String destFileDir, final ResultCallback callback) {
        // Downloads bypass deliverResult because the body is streamed to disk instead of being
        // read into a String.
        final OkHttpClientManager manager = getInstance();
        Request request = new Request.Builder().url(url).build();
        manager.mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                manager.sendFailedCallback(request, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                InputStream is = null;
                FileOutputStream fos = null;
                byte[] buf = new byte[2048];
                int len;
                try {
                    // A non-2xx status becomes an IOException such as "HTTP 404", so it reaches
                    // onError through the catch below. The body is closed first because it will
                    // not be read.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        throw new IOException("HTTP " + response.code());
                    }
                    is = response.body().byteStream();
                    // The file name comes from getFileName, and an existing file with that name is
                    // overwritten. If the directory does not exist, FileOutputStream throws and
                    // onError is called.
                    File file = new File(destFileDir, getFileName(url));
                    fos = new FileOutputStream(file);
                    // Copies in 2 KB chunks until read returns -1 at the end of the stream.
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    // On success the callback receives the absolute path as a String, so a
                    // download callback should be declared as ResultCallback<String>.
                    manager.sendSuccessCallback(file.getAbsolutePath(), callback);
                } catch (IOException e) {
                    manager.sendFailedCallback(response.request(), e, callback);
                } finally {
                    // Each stream is closed in its own try, so an error closing one still lets the
                    // other close. Close errors are dropped because the result has already been
                    // posted.
                    try {
                        if (is != null) is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null) fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    private static String getFileName(String path) {
        int separatorIndex = path.lastIndexOf("/");
        return (separatorIndex < 0) ? path : path.substring(separatorIndex + 1);
    }

    /**
     * The enqueue-and-dispatch step shared by getAsyn and both postAsyn variants. It handles the
     * body on an OkHttp worker thread and never calls the ResultCallback directly.
     */
    private void deliverResult(final ResultCallback callback, Request request) {
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                sendFailedCallback(request, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    if (!response.isSuccessful()) {
                        response.body().close();
                        throw new IOException("HTTP " + response.code());
                    }
                    // string() reads the whole body into memory and closes it.
                    String string = response.body().string();
                    // With a null callback the body is still read and takes the String branch; the
                    // posted runnable then does nothing.
                    if (callback == null || callback.mType == String.class) {
                        sendSuccessCallback(string, callback);
                    } else {
                        // Gson builds an object of the recorded type, e.g. List<Item> for new
                        // ResultCallback<List<Item>>() {}. Malformed JSON raises
                        // JsonParseException, which is reported through onError instead of
                        // escaping the worker thread.
                        Object o = mGson.fromJson(string, callback.mType);
                        sendSuccessCallback(o, callback);
                    }
                } catch (IOException e) {
                    sendFailedCallback(response.request(), e, callback);
                } catch (JsonParseException e) {
                    sendFailedCallback(response.request(), e, callback);
                }
            }
        });
    }

    /**
     * Posts onError to the main thread. The exception is an IOException or a JsonParseException.
     */
    private void sendFailedCallback(final Request request, final Exception e, final ResultCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(request, e);
                }
            }
        });
    }

    /**
     * Posts onResponse to the main thread. The Object is either the String body or the Gson
     * result, and it is passed through unchecked as T.
     */
    private void sendSuccessCallback(final Object object, final ResultCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                if (callback != null) {
                    callback.onResponse(object);
                }
            }
        });
    }

    /**
     * Must be instantiated as a subclass that writes its type argument, anonymous or named,
     * because the argument is recovered from the subclass's generic superclass at construction.
     */
    public static abstract class ResultCallback<T> {
        Type mType;

        public ResultCallback() {
            // Computed once here from the runtime class, so deliverResult only reads the stored
            // value.
            mType = getSuperclassTypeParameter(getClass());
        }

        /**
         * Only the direct superclass is examined. For class A extends ResultCallback<User> this
         * yields User, while a subclass of A falls back to String because its superclass A is not
         * parameterized.
         */
        static Type getSuperclassTypeParameter(Class<?> subclass) {
            Type superclass = subclass.getGenericSuperclass();
            if (superclass instanceof ParameterizedType) {
                return ((ParameterizedType) superclass).getActualTypeArguments()[0];
            }
            // 未写类型参数时按 String 处理
            return String.class;
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
