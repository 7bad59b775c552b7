// Stand-in for the renamed ijkplayer wrapper's player view: plays the URL in an IjkVideoView (a VideoView) with Android's MediaController.
package com.valnovel.library;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnovel.library.mediaplayer.IjkVideoView;

public class ValnoVel extends RelativeLayout {

    public interface OnNetChangeListener {
        void onWifi();

        void onMobile();

        void onDisConnect();

        void onNoAvailable();
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    public interface OnErrorListener {
        void onError(int what, int extra);
    }

    public interface IScaletupe {
        void VideoSetting();
    }

    private IjkVideoView videoView;
    private TextView titleView;
    private MediaController controller;
    private OnPreparedListener preparedListener;
    private Runnable completeListener;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private OnNetChangeListener netChangeListener;
    private IScaletupe scaletupe;
    private BroadcastReceiver netReceiver;
    /** Portrait height from setPlayerWH, restored when leaving full screen (0: the height it had before). */
    private int playerHeight;
    private int portraitHeight;
    private int pausedPosition;
    private boolean playingBeforePause;

    public ValnoVel(Context context) {
        super(context);
        init();
    }

    public ValnoVel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ValnoVel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(Color.BLACK);
        videoView = new IjkVideoView(getContext());
        LayoutParams videoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoParams.addRule(CENTER_IN_PARENT);
        addView(videoView, videoParams);

        titleView = new TextView(getContext());
        titleView.setTextColor(Color.WHITE);
        titleView.setBackgroundColor(0x66000000);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(ALIGN_PARENT_TOP);
        addView(titleView, titleParams);

        controller = new MediaController(getContext());
        videoView.setMediaController(controller);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (completeListener != null) {
                    completeListener.run();
                }
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (infoListener != null) {
                    infoListener.onInfo(what, extra);
                }
                return false;
            }
        });
        // Returning false lets VideoView show its own "can't play" message as well.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (errorListener != null) {
                    errorListener.onError(what, extra);
                }
                return false;
            }
        });
    }

    /** Plays url (web address or local file path) from position (ms). */
    public void play(String url, int position) {
        videoView.setVideoPath(url);
        if (position > 0) {
            videoView.seekTo(position);
        }
        videoView.start();
    }

    public ValnoVel setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public ValnoVel setShowTopControl(boolean show) {
        titleView.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    // Seeking is done on the MediaController's bar; there are no swipe gestures here.
    public void setSupportGesture(boolean support) {
    }

    // There is no home button on this player to hide.
    public void setHomeControl() {
    }

    // VideoView always draws on its own SurfaceView.
    public void setRender(int render) {
    }

    public void setIscaletup(IScaletupe scaletupe) {
        this.scaletupe = scaletupe;
    }

    /** "fitXY" stretches the picture to the player, anything else keeps its aspect. */
    public void setScaleType(String scaleType) {
        videoView.SettoggleAspectRatio("fitXY".equals(scaleType) ? IjkVideoView.ASPECT_FILL : IjkVideoView.ASPECT_FIT);
    }

    public void setPlayerWH(int width, int height) {
        this.playerHeight = height;
    }

    /** Hidden controls: touching the picture no longer brings up the play/pause and seek bar. */
    public void setHideControl(boolean hide) {
        videoView.setMediaController(hide ? null : controller);
    }

    public ValnoVel onPrepared(OnPreparedListener listener) {
        this.preparedListener = listener;
        return this;
    }

    public ValnoVel onComplete(Runnable listener) {
        this.completeListener = listener;
        return this;
    }

    public ValnoVel onInfo(OnInfoListener listener) {
        this.infoListener = listener;
        return this;
    }

    public ValnoVel onError(OnErrorListener listener) {
        this.errorListener = listener;
        return this;
    }

    public ValnoVel setOnNetChangeListener(OnNetChangeListener listener) {
        this.netChangeListener = listener;
        return this;
    }

    /** Starts (true) or stops (false) reporting network changes to the OnNetChangeListener. */
    public ValnoVel setNetChangeListener(boolean listen) {
        if (listen && netReceiver == null) {
            netReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (netChangeListener == null) {
                        return;
                    }
                    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                    if (info == null || !info.isConnected()) {
                        // No network when listening starts, or the network was lost while listening.
                        if (isInitialStickyBroadcast()) {
                            netChangeListener.onNoAvailable();
                        } else {
                            netChangeListener.onDisConnect();
                        }
                    } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                        netChangeListener.onWifi();
                    } else {
                        netChangeListener.onMobile();
                    }
                }
            };
            getContext().registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } else if (!listen && netReceiver != null) {
            getContext().unregisterReceiver(netReceiver);
            netReceiver = null;
        }
        return this;
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    /** Length in ms; -1 while nothing is ready to play. */
    public int getDuration() {
        return videoView.getDuration();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void onPause() {
        playingBeforePause = videoView.isPlaying();
        pausedPosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    /** Goes on where onPause left off; the surface (and so the player) may have been rebuilt meanwhile. */
    public void onResume() {
        if (pausedPosition > 0) {
            videoView.seekTo(pausedPosition);
        }
        if (playingBeforePause) {
            videoView.start();
        }
    }

    public void onDestroy() {
        setNetChangeListener(false);
        videoView.stopPlayback();
    }

    /** Landscape plays full screen; portrait goes back to the player's own height. */
    public void onConfigurationChanged(Configuration newConfig) {
        ViewGroup.LayoutParams params = getLayoutParams();
        Activity activity = getContext() instanceof Activity ? (Activity) getContext() : null;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (params != null) {
                if (params.height != ViewGroup.LayoutParams.MATCH_PARENT) {
                    portraitHeight = params.height;
                }
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            if (activity != null) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else {
            if (params != null && params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                params.height = playerHeight > 0 ? playerHeight : portraitHeight;
            }
            if (activity != null) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        requestLayout();
    }

    /** Back in full screen turns the screen to portrait and is consumed; otherwise it is left to the caller. */
    public boolean onBackPressed() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                && getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }
}
