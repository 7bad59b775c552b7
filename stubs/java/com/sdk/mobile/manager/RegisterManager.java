// Stand-in for the China Unicom one-tap sign-in SDK's registry of click listeners for custom views of its sign-in page.
package com.sdk.mobile.manager;

import com.sdk.base.api.OnCustomViewListener;

import java.util.HashMap;
import java.util.Map;

public class RegisterManager {
    private static RegisterManager instance;
    private final Map<String, OnCustomViewListener> listeners = new HashMap<String, OnCustomViewListener>();

    public static synchronized RegisterManager getInstance() {
        if (instance == null) {
            instance = new RegisterManager();
        }
        return instance;
    }

    public void setCustomViewListener(String viewId, OnCustomViewListener listener) {
        listeners.put(viewId, listener);
    }
}
