// Stand-in for OnCancelListener of the versionchecklib library (com.allenliu.versionchecklib, v2 API).
package com.allenliu.versionchecklib.v2.callback;

public interface OnCancelListener {
    void onCancel();
}
