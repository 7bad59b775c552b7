/*
 * Forwards each broadcast Intent it receives to the SystemMessageReceiver callback given at
 * construction. The Context is not passed on.
 */
package com.talmenia.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HtSystemBroadcastReceiver extends BroadcastReceiver {

    private SystemMessageReceiver mSystemMessageReceiver;

    public HtSystemBroadcastReceiver(SystemMessageReceiver receiver) {
        this.mSystemMessageReceiver = receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null callback makes the receiver ignore every broadcast.
        if (mSystemMessageReceiver!=null)
        {
            mSystemMessageReceiver.receiverSystemMessage(intent);
        }
    }

    public interface SystemMessageReceiver{
        void receiverSystemMessage(Intent intent);
    }

}
