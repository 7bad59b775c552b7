/*
 * Bridges FileDownloader task progress to status-bar notifications. The library asks create() for
 * one item per task, finished and failed notifications are kept, and each completed task also
 * posts a completion event on the default EventBus. The channel id given at construction goes into
 * every item.
 */
package com.talmenia.app.listener;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener;
import com.talmenia.app.entity.NotificationItem;
import com.talmenia.app.event.MessageEvent;
import com.talmenia.app.util.otherutil.BcdStatic;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频下载的通知栏监听: 每个任务一条 NotificationItem (任务的 tag 是视频标题)
 */
public class NotificationListener extends FileDownloadNotificationListener {
    private final String channelId;

    public NotificationListener(FileDownloadNotificationHelper<NotificationItem> helper, String channelId) {
        super(helper);
        this.channelId = channelId;
    }

    @Override
    protected BaseNotificationItem create(BaseDownloadTask task) {
        // Each item gets the task id and URL, the tag turned into text as its title (a task
        // without a tag shows "null"), an empty string for the next field, and the stored channel.
        return new NotificationItem(task.getId(), task.getUrl(), String.valueOf(task.getTag()), "", channelId);
    }

    @Override
    protected boolean interceptCancel(BaseDownloadTask task, BaseNotificationItem n) {
        // 保留完成/失败的通知
        return true;
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        // Base handling runs first. The event carries null data, so subscribers learn only that
        // some download finished, not which one.
        super.completed(task);
        // 通知缓存列表和首页刷新
        EventBus.getDefault().post(new MessageEvent(BcdStatic.DOWN_VIDEO_COMPLETED, null));
    }
}
