/*
 * Screen for one live room. It reads a title from the passed item, joins the room with the token
 * extra, and shows each join state in a status label, starting playback once a stream URL arrives.
 * Two connectivity receivers stay registered for the activity's lifetime, and a later network
 * change either rejoins or shows a disconnected message. Lifecycle callbacks are forwarded to the
 * player. onDestroy unregisters the receivers, leaves the room and releases the player.
 */
package com.talmenia.app.talkfun.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talkfun.sdk.HtSdk;
import com.talmenia.app.R;
import com.talmenia.app.entity.VideoTeach;
import com.talmenia.app.receiver.HtSystemBroadcastReceiver;
import com.talmenia.app.receiver.NetworkChangeReceiver;
import com.talmenia.app.util.otherutil.NetMonitor;
import com.talmenia.net.model.live.NearLive;
import com.valnovel.library.ValnoVel;

import java.io.Serializable;

/**
 * 欢拓原生直播间：用 token 进入直播间，显示直播标题和直播间状态，有直播流时用 ValnoVel 播放。
 * videoTeach 是 VideoTeach（旧列表）或 NearLive（新列表）。
 */
public class LiveNativeActivity extends Activity {

    private TextView live_native_state;
    private ValnoVel player;
    private HtSdk liveRoom;
    private NetworkChangeReceiver networkChangeReceiver;
    private HtSystemBroadcastReceiver systemBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_native_act);
        live_native_state = (TextView) findViewById(R.id.live_native_state);
        player = (ValnoVel) findViewById(R.id.live_native_player);
        findViewById(R.id.live_native_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Either entity type supplies a title. Any other or missing extra leaves title null, which
        // the TextView shows as empty.
        Serializable videoTeach = getIntent().getSerializableExtra("videoTeach");
        String title = null;
        if (videoTeach instanceof VideoTeach) {
            title = ((VideoTeach) videoTeach).getTitle();
        } else if (videoTeach instanceof NearLive) {
            title = ((NearLive) videoTeach).getTitle();
        }
        ((TextView) findViewById(R.id.live_native_title)).setText(title);
        player.setTitle(title);

        // The room is created and its listener attached before the join() at the end of onCreate,
        // so the listener is in place for the first state callback.
        liveRoom = new HtSdk(getIntent().getStringExtra("token"));
        liveRoom.setLiveListener(new HtSdk.LiveListener() {
            @Override
            public void onState(int state, String streamUrl) {
                // JOINED with a null stream URL means the room was entered but there is no picture
                // yet. Any state other than joining or joined is shown as failure.
                if (state == HtSdk.STATE_JOINING) {
                    live_native_state.setText("正在进入直播间...");
                } else if (state == HtSdk.STATE_JOINED) {
                    if (streamUrl != null) {
                        live_native_state.setText("已进入直播间");
                        player.play(streamUrl, 0);
                    } else {
                        live_native_state.setText("已进入直播间，暂无直播画面");
                    }
                } else {
                    live_native_state.setText("进入直播间失败");
                }
            }
        });

        // 两个广播只在直播间里注册：NetworkChangeReceiver 更新 MainConsts 的联网状态，
        // HtSystemBroadcastReceiver 把网络变化交给直播间（断网提示，恢复后重新进入）。
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Both receivers listen to the same connectivity action. Each must be unregistered in
        // onDestroy, or Android reports the activity as leaking it.
        networkChangeReceiver = new NetworkChangeReceiver();
        registerReceiver(networkChangeReceiver, filter);
        // The callback reads systemBroadcastReceiver. That field is already assigned when any
        // broadcast arrives, because registration follows the assignment.
        systemBroadcastReceiver = new HtSystemBroadcastReceiver(new HtSystemBroadcastReceiver.SystemMessageReceiver() {
            @Override
            public void receiverSystemMessage(Intent intent) {
                // 注册时收到的粘性广播只是当前状态，不算网络变化
                if (systemBroadcastReceiver.isInitialStickyBroadcast()) {
                    return;
                }
                // After a real change, a restored network triggers a fresh join(), which runs the
                // listener's state flow again.
                if (NetMonitor.isNetworkAvailable(LiveNativeActivity.this)) {
                    liveRoom.join();
                } else {
                    live_native_state.setText("网络已断开");
                }
            }
        });
        registerReceiver(systemBroadcastReceiver, filter);

        liveRoom.join();
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Receivers are removed before leaving the room, so a late network change cannot call
        // join() on a room that has already been left.
        unregisterReceiver(networkChangeReceiver);
        unregisterReceiver(systemBroadcastReceiver);
        liveRoom.leave();
        player.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This callback only arrives if the manifest declares that the activity handles
        // configuration changes itself, for example rotation.
        player.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // 横屏时先回到竖屏
        if (player.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
