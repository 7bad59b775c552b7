// Stand-in for the China Unicom one-tap sign-in SDK's sign-in page settings.
package com.sdk.mobile.manager;

public class UiConfig {
    private int timeOut;
    private int mode;
    private String starMessage;
    private boolean adapterSystemBar;
    private boolean showLoading;

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setStarMessage(String starMessage) {
        this.starMessage = starMessage;
    }

    public void setAdapterSystemBar(boolean adapterSystemBar) {
        this.adapterSystemBar = adapterSystemBar;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }
}
