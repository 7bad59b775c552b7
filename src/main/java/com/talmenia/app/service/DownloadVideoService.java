/*
 * Queues a batch of video downloads on the IntentService worker thread and stores each download id
 * in the local video cache table. onCreate builds the database helper and a main-looper Handler.
 * onHandleIntent reads the serialized list, builds one notification listener for the batch, makes
 * sure the notification channel exists, then startDownload walks the list. Toasts go through the
 * Handler because the loop runs off the UI thread.
 */
package com.talmenia.app.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.talmenia.app.db.database.DBManager;
import com.talmenia.app.db.table.XrsVideoCacheT;
import com.talmenia.app.entity.DownLoadVideoModel;
import com.talmenia.app.entity.NotificationItem;
import com.talmenia.app.listener.NotificationListener;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.notification.NotificationUtil;
import com.talmenia.app.util.otherutil.BcdStatic;

import java.util.List;

public class DownloadVideoService extends IntentService {
    private DBManager dbManager;
    private Handler handler;
    private NotificationListener listener;
    private final FileDownloadNotificationHelper<NotificationItem> notificationHelper = new FileDownloadNotificationHelper<>();
    private final String channelId = "filedownloader_channel";

    public DownloadVideoService() {
        super("DownloadVideoService");
    }

    public DownloadVideoService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        dbManager = new DBManager(this);
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        // The intent and its VIDEO_LISTS extra must be non-null, since startDownload calls size()
        // on the list without a check.
        List<DownLoadVideoModel> models = (List<DownLoadVideoModel>) intent.getSerializableExtra("VIDEO_LISTS");
        // A new listener replaces the field's earlier value on each intent, and every download in
        // this batch reports to it.
        listener = new NotificationListener(notificationHelper,channelId);
        NotificationUtil.createNotificationChannel(channelId,"Filedownloader",getApplicationContext());
        startDownload(models);
    }

    private void startDownload(List<DownLoadVideoModel> models) {
        dbManager.Open();
        for (int i = 0; i < models.size(); i++) {
            DownLoadVideoModel model = models.get(i);
            XrsVideoCacheT cacheT = dbManager.XrsSelectAllCacheOverCourseItemId(model.getItemId());
            // Only status "1" counts as cached. Such items get a toast and are skipped, while any
            // other status or a missing row goes on to a new download.
            if (cacheT != null && "1".equals(cacheT.getSection_down_status())) {
                handler.post(()->BUG.showToast("已缓存"));
                continue;
            }
            // The cache row is read before the download starts, so a cached video is not queued
            // again. False means the path is a file, not a directory. Progress is reported at
            // most 500 times and no more than once per second.
            int id = FileDownloader.getImpl().create(model.getVideoUrl())
                    .setTag(model.getVideoTitle())

                    .setPath(BcdStatic.savePathString2 +model.getVideoTitle(), false)
                    .setAutoRetryTimes(1)
                    .setCallbackProgressTimes(500)
                    .setMinIntervalUpdateSpeed(1000)
                    .setCallbackProgressMinInterval(1000)
                    .setListener(listener)
                    .start();
            // Both branches store the id. Only an existing row also gets the toast.
            if(cacheT != null) {
                // A row that isn't cached yet, like no row, stores this download's id.
                dbManager.xrsUpdateVideoCacheTLoadId(model.getItemId(), id + "");
                handler.post(()->BUG.showToast("添加成功"));
            }else{
                dbManager.xrsUpdateVideoCacheTLoadId(model.getItemId(), id + "");
            }
        }
    }
}
