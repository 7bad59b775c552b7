/*
 * Plays one video full screen, starting from the progress saved for sectionId in the cache table.
 * It writes the player's position back to that table when the activity is destroyed. init runs
 * once the player view is bound, and the pause, resume and destroy callbacks are passed on to the
 * player.
 */
package com.talmenia.app.activity.modular.activity.video;

import android.app.Activity;
import android.text.TextUtils;
import android.view.WindowManager;

import com.talmenia.app.R;
import com.talmenia.app.db.database.DBManager;
import com.talmenia.app.db.table.VideoCacheT;
import com.valnovel.library.ValnoVel;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 横屏视频播放页面（回放、试听、缓存视频），返回即关闭
 */
@EActivity(R.layout.video_play_black)
public class VideoPlayBlackAct extends Activity {

    @Extra("Videotitle")
    String videoTitle;//标题

    @Extra("VideoUrl")
    String videoUrl;//网络地址或本地文件

    @Extra("sectionid")
    String sectionId;//视讲ID，缓存表里记播放进度

    @Extra("Videoid")
    String videoId;

    @ViewById(R.id.video_play_black_player)
    ValnoVel player;

    private DBManager dbManager;

    @AfterViews
    void init() {
        // Hides the status bar and keeps the screen on while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        int position = 0;
        if (!TextUtils.isEmpty(sectionId)) {
            // 从缓存表记下的进度接着播
            dbManager = new DBManager(this);
            dbManager.Open();
            VideoCacheT vct = dbManager.SelectBySectionId(sectionId);
            if (!TextUtils.isEmpty(vct.getSection_paly_time())) {
                // The stored time must be decimal text. Integer.parseInt throws
                // NumberFormatException on anything else.
                position = Integer.parseInt(vct.getSection_paly_time());
            }
        }
        player.setTitle(videoTitle);
        // position stays 0, so playback starts from the beginning, when sectionId or the stored
        // time is empty.
        player.play(videoUrl, position);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // dbManager is created only when sectionId was non-empty, so progress is saved only in
            // that case. It is stored as the decimal text that init parses.
            if (dbManager != null) {
                dbManager.UpdataBySectionId(sectionId, String.valueOf(player.getCurrentPosition()));
                dbManager.Close();
            }
            player.onDestroy();
        }
    }
}
