/*
 * Reports whether the device currently has a usable network by asking ConnectivityManager for the
 * active network and requiring it to be both available and connected.
 */
package com.talmenia.app.util.otherutil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
* 类名：NetMonitor<br/>
* 功能：网络检测类<br/>
*/
public class NetMonitor {
    /**
     * @return true 网络可用，false 网络不可用
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }

        // Any exception while querying the service is reported as no network rather than thrown to
        // the caller.
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return false;
            }

            NetworkInfo networkinfo = manager.getActiveNetworkInfo();
            if (networkinfo == null) {
                return false;
            }

            // Available alone is not enough; a network that is still connecting yields false.
            if (networkinfo.isAvailable() && networkinfo.isConnected()) {

                return true;
            }
        } catch (Exception e) {

            return false;
        }
        return false;
    }
}//--end 类结束
