/*
 * Plays one community post's video full screen in a ValnoVel player whose pause, resume, destroy
 * and configuration events follow this activity's.
 */
package com.talmenia.app.activity.modular.activity.community;

import android.app.Activity;
import android.content.res.Configuration;

import com.talmenia.app.R;
import com.valnovel.library.ValnoVel;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 社区帖子视频播放页面，返回即关闭
 */
@EActivity(R.layout.community_play_video)
public class CCommunityPlayVideoAct extends Activity {

    /**
     * Set from the VideoUrl extra before the views are bound; stays null when the intent lacks it.
     */
    @Extra("VideoUrl")
    String videoUrl;//帖子视频地址

    @ViewById(R.id.community_play_video_player)
    ValnoVel player;

    /**
     * Runs once the layout is set and player bound; playback starts at position 0 without the top
     * control bar.
     */
    @AfterViews
    void init() {
        player.setShowTopControl(false);
        player.play(videoUrl, 0);
    }

    /**
     * The player is null-checked in each callback because it is bound only after the layout is
     * set.
     */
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
            player.onDestroy();
        }
    }

    /**
     * Android calls this only when the activity handles the configuration change itself instead of
     * being recreated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
    }
}
