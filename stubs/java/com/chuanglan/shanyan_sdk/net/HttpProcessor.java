// Stand-in for the Shanyan one-tap sign-in SDK's HTTP result callback.
package com.chuanglan.shanyan_sdk.net;

public abstract class HttpProcessor<T> {
    public abstract void onSuccess(T content);

    public abstract void onFailure(String error);
}
