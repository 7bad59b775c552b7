// Stand-in for the Shanyan one-tap sign-in SDK's report client: no such report server exists here, every post fails.
package com.chuanglan.shanyan_sdk.net;

import java.util.Map;

public class AsyncBepHttpClient {
    private final String url;

    public AsyncBepHttpClient(String url) {
        this.url = url;
    }

    public void post(Map<String, String> params, HttpProcessor<String> processor) {
        processor.onFailure("No server for " + url + " here");
    }
}
