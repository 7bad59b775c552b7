/*
 * Runs each GET on a new background thread and reads the whole body as UTF-8. It then posts either
 * the body or the IO error message to the listener on the main thread. The listener is read when
 * the result is delivered, not when the request starts, so replacing or clearing it also affects
 * requests already in flight.
 */
package com.talmenia.app.talkfun.net;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 子线程发 GET 请求，结果在主线程回调。
 */
public class HttpRequest {

    public interface IHttpRequestListener {
        void onRequestCompleted(String response);

        void onIOError(String errorStr);
    }

    private IHttpRequestListener listener;
    /**
     * Bound to the main looper, so callbacks run on the UI thread no matter which thread created
     * this object.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public void setRequestListener(IHttpRequestListener listener) {
        this.listener = listener;
    }

    public void sendRequestWithGET(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    // For HTTP error statuses (400 and above), getInputStream throws IOException,
                    // so those responses end in onIOError rather than onRequestCompleted.
                    InputStream is = conn.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        out.write(buf, 0, len);
                    }
                    is.close();
                    final String response = out.toString("UTF-8");
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onRequestCompleted(response);
                            }
                        }
                    });
                } catch (final IOException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                // valueOf turns a null exception message into the text "null"
                                // instead of passing null on.
                                listener.onIOError(String.valueOf(e.getMessage()));
                            }
                        }
                    });
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }
}
