/*
 * Carries out the list row actions that CourseVideoDetailAdt reports (play, download and buy),
 * reaching the activity through the VideoListCallback that created it. play needs a connection; it
 * closes the open study record, opens one for the clicked video if none exists, sets the
 * activity's current-video fields and calls StartPlayer. downLoad starts startServiceDownLoad at
 * once on Wi-Fi or when the Wi-Fi-only preference is off, and asks first otherwise. Without a
 * connection both show a notice and change nothing else, except that downLoad has already set
 * videoByProduct.
 */
package com.talmenia.app.activity.modular.activity.course;

import com.ta.utdid2.android.utils.NetworkUtils;
import com.talmenia.app.activity.modular.adapter.video.CourseVideoDetailAdt;
import com.talmenia.app.entity.SyncStudyLogModel;
import com.talmenia.app.enumValue.DialogEnum;
import com.talmenia.app.util.otherutil.BcdStatic;
import com.talmenia.app.util.otherutil.SharedPreferencesUtil;
import com.talmenia.app.view.dialog.UrAlertDialog;
import com.talmenia.net.model.index.VideoByProductId;

class PlayClickListener implements CourseVideoDetailAdt.PlayClick {
    /**
     * Only its activity field is used, to reach the screen's shared fields and methods.
     */
    final VideoListCallback callback;

    PlayClickListener(VideoListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void play(VideoByProductId videoByProductId) {
        if (NetworkUtils.isConnected(this.callback.activity)) {
            // These fields feed StartPlayer below, and later onStop, which stores the position
            // under VideoTitle.
            callback.activity.videoByProduct = videoByProductId;
            callback.activity.itemId = videoByProductId.getId();
            callback.activity.VideoUrl = BcdStatic.BASE_VIDEO_URL_FILEs + videoByProductId.getVideoUrl();
            callback.activity.VideoTitle = videoByProductId.getTitle();
            // The video playing at the click gets its record's end time and progress, while a
            // clicked video without a record gets a new one with a start time. Progress is read
            // before StartPlayer switches videos, so it is the player's state at the moment of the
            // click, e.g. 45 of 60 gives 75.
            if (callback.activity.hashMap.containsKey(callback.activity.mCurVideoId)) {
                SyncStudyLogModel model = callback.activity.hashMap.get(callback.activity.mCurVideoId);
                model.setEndTime(callback.activity.getNowTime());
                model.setDuration(callback.activity.player.getDuration() > 0 ? callback.activity.player.getCurrentPosition() * 100 / callback.activity.player.getDuration() : 0);
                callback.activity.hashMap.put(callback.activity.mCurVideoId, model);
            }
            // Switching mCurVideoId after the old record is closed makes the clicked video the one
            // finish() will close; clicking the video already playing only moves its end time and
            // progress and keeps its first start time.
            callback.activity.mCurVideoId = videoByProductId.getId();
            if (!callback.activity.hashMap.containsKey(callback.activity.mCurVideoId)) {
                SyncStudyLogModel model = new SyncStudyLogModel();
                model.setChapterId(videoByProductId.getCourseChapterId());
                model.setProductId(callback.activity.courseId);
                model.setSubjectId(videoByProductId.getSubcourseId());
                model.setVideoId(videoByProductId.getId());
                model.setStartTime(callback.activity.getNowTime());
                model.setDuration(callback.activity.player.getDuration() > 0 ? callback.activity.player.getCurrentPosition() * 100 / callback.activity.player.getDuration() : 0);
                callback.activity.hashMap.put(callback.activity.mCurVideoId, model);
            }

            callback.activity.StartPlayer(callback.activity.VideoUrl, callback.activity.VideoTitle);
        } else {
            // Offline, nothing is changed and only a notice shows; its commit button dismisses it.
            new UrAlertDialog.Builder(callback.activity)
                    .setTitleText("温馨提示")
                    .setContent("您当前网络异常，请检查网络连接")
                    .setCommitText("知道了")
                    .setOnDialogClickListener((dialogEnum, dialog) -> {
                        if (dialogEnum.equals(DialogEnum.COMMIT)) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        }
    }

    @Override
    public void downLoad(VideoByProductId videoByProductId) {
        // Set before the network check because InsertVideoCacheT reads it during
        // startServiceDownLoad.
        callback.activity.videoByProduct = videoByProductId;
        if (NetworkUtils.isConnected(this.callback.activity)) {
            boolean wifiAuto = SharedPreferencesUtil.getBoolean(this.callback.activity, BcdStatic.DOWNLOAD_WIFI);
            // On Wi-Fi the download starts at once. On other networks it starts directly only when
            // the DOWNLOAD_WIFI (Wi-Fi only) preference is false; otherwise the user must confirm with "继续".
            if (NetworkUtils.isWifi(this.callback.activity)) {
                callback.activity.startServiceDownLoad(videoByProductId);
            } else {
                if (!wifiAuto) {
                    callback.activity.startServiceDownLoad(videoByProductId);
                } else {
                    new UrAlertDialog.Builder(callback.activity)
                            .setTitleText("温馨提示")
                            .setContent("您当前处于非wifi网络环境下，继续使用可能产生流量，是否继续缓存？")
                            .setLeftText("取消")
                            .setRightText("继续")
                            .setOnDialogClickListener((dialogEnum, dialog) -> {
                                // Only the right button starts the download; the left one just
                                // closes the dialog.
                                if (dialogEnum.equals(DialogEnum.LEFT)) {
                                    dialog.dismiss();
                                } else if (dialogEnum.equals(DialogEnum.RIGHT)) {
                                    callback.activity.startServiceDownLoad(videoByProductId);
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();
                }
            }
        } else {
            new UrAlertDialog.Builder(callback.activity)
                    .setTitleText("温馨提示")
                    .setContent("您当前网络异常，请检查网络连接")
                    .setCommitText("知道了")
                    .setOnDialogClickListener((dialogEnum, dialog) -> {
                        if (dialogEnum.equals(DialogEnum.COMMIT)) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        }
    }

    @Override
    public void toBuy() {
        // Delegates to the activity's purchase prompt.
        callback.activity.ToBuy();
    }
}
