/*
 * Mirrors network availability into the shared MainConsts connected flag on each broadcast, using
 * NetMonitor's check rather than anything in the Intent.
 */
package com.talmenia.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talmenia.app.talkfun.consts.MainConsts;
import com.talmenia.app.util.otherutil.NetMonitor;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (NetMonitor.isNetworkAvailable(context)) {//有网络
            MainConsts.setIsConnected(true);
        } else {//没网络
            MainConsts.setIsConnected(false);
        }
    }

}
