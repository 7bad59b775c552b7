// Stand-in for RequestVersionBuilder of the versionchecklib library (com.allenliu.versionchecklib, v2 API).
package com.allenliu.versionchecklib.v2.builder;

import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

public class RequestVersionBuilder {
    private String requestUrl;

    public RequestVersionBuilder setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
        return this;
    }

    public DownloadBuilder request(RequestVersionListener requestVersionListener) {
        return new DownloadBuilder(requestUrl, requestVersionListener);
    }
}
