// Stand-in for XPopupCallback of the XPopup library (com.lxj.xpopup, 1.x).
package com.lxj.xpopup.interfaces;

public interface XPopupCallback {
    void onShow();

    void onDismiss();
}
