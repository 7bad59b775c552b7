// Stand-in for the Shanyan one-tap sign-in SDK's registry of click listeners for custom views of the China Telecom sign-in page.
package com.chuanglan.shanyan_sdk.listener;

import java.util.HashMap;
import java.util.Map;

public class ShanYanRegistListener {
    private static ShanYanRegistListener instance;
    private final Map<String, ShanYanCustomInterface> listeners = new HashMap<String, ShanYanCustomInterface>();

    public static synchronized ShanYanRegistListener getInstance() {
        if (instance == null) {
            instance = new ShanYanRegistListener();
        }
        return instance;
    }

    public void setCustomViewListener(String viewId, ShanYanCustomInterface listener) {
        listeners.put(viewId, listener);
    }
}
