// Stand-in for the TalkFun live-streaming SDK's room: joins with the access token and reports the room's state (no live server behind it, so no stream).
package com.talkfun.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class HtSdk {
    public static final int STATE_JOINING = 0;
    public static final int STATE_JOINED = 1;
    public static final int STATE_FAILED = 2;

    public interface LiveListener {
        /** Called on the main thread; streamUrl is the room's stream once joined, null when there is none. */
        void onState(int state, String streamUrl);
    }

    private final String token;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LiveListener listener;

    public HtSdk(String token) {
        this.token = token;
    }

    public void setLiveListener(LiveListener listener) {
        this.listener = listener;
    }

    /** Joins the room with the token: JOINING now, then JOINED, or FAILED for an empty token. */
    public void join() {
        report(STATE_JOINING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                report(TextUtils.isEmpty(token) ? STATE_FAILED : STATE_JOINED);
            }
        });
    }

    /** Leaves the room; nothing is reported after this. */
    public void leave() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    private void report(int state) {
        if (listener != null) {
            // The stand-in has no live server to hand out the room's stream.
            listener.onState(state, null);
        }
    }
}
