/*
 * A FileDownloader notification item for one video download. The constructor builds a notification
 * whose tap opens the home screen with the offline centre on top of it. Each status update passed
 * to show rewrites the text and progress bar and posts an app event. The notification is then
 * re-posted under the item's id, so it replaces the earlier one. When the completed status
 * arrives, it shows a toast and marks the matching database record as downloaded.
 */
package com.talmenia.app.entity;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.talmenia.app.DemoApplication;
import com.talmenia.app.R;
import com.talmenia.app.activity.modular.activity.home.HomeMainActivity_;
import com.talmenia.app.activity.modular.activity.personal.XRSPersonalOfflineCenterAct;
import com.talmenia.app.db.database.DBManager;
import com.talmenia.app.talkfun.entity.Event;
import com.talmenia.app.talkfun.utils.EventBusUtil;
import com.talmenia.app.util.message.BUG;
import com.talmenia.app.util.otherutil.LogUtil;

public class NotificationItem extends BaseNotificationItem {

    private final NotificationCompat.Builder builder;
    private DBManager dbManager;
    private String videoUrl;
    private String videoTitle;

    public NotificationItem(int id, String videoUrl, String videoTitle, String desc,
                            String channelId) {
        super(id, videoTitle, desc);
        this.videoUrl=videoUrl;
        this.videoTitle=videoTitle;
        dbManager = new DBManager(DemoApplication.getContext());
        // getActivities starts every intent in this array, and the last one ends up in front. A
        // tap therefore shows the offline centre, and the home activity sits behind it in the back
        // stack.
        Intent[] makeMainSelectorActivity = new Intent[]{
                Intent.makeMainActivity(new ComponentName(DemoApplication.getContext(), HomeMainActivity_.class)),
                new Intent(DemoApplication.getContext(), XRSPersonalOfflineCenterAct.class)
        };
        PendingIntent pendingIntent = PendingIntent.getActivities(DemoApplication.getContext(),
                0, makeMainSelectorActivity, PendingIntent.FLAG_UPDATE_CURRENT);
        // From Android O on, a notification must name a channel, so channelId must refer to a
        // channel that already exists. Older versions use the legacy builder with default lights
        // and minimum priority instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.builder = new NotificationCompat.Builder(FileDownloadHelper.getAppContext(), channelId);
        } else {
            this.builder = new NotificationCompat.Builder(FileDownloadHelper.getAppContext())
                    .setDefaults(Notification.DEFAULT_LIGHTS)
                    .setPriority(Notification.PRIORITY_MIN);
        }
        builder.setContentTitle(getTitle())
                .setContentText(desc)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.round_logo);
    }

    @Override
    public void cancel() {
        super.cancel();
        LogUtil.i("VideoDownService","cancel");
    }

    // 更新状态
    @Override
    public void show(boolean isStart, int type, boolean isShowProgress) {
        // Starts out empty, so states without their own text (and the progress state before the
        // total is known) show a blank line.
        String desc = "";
        switch (type) {
            case FileDownloadStatus.warn:
                desc += " warn";
                builder.setProgress(0, 0, true);
                break;
            case FileDownloadStatus.completed:
                desc += " 完成";
                builder.setProgress(getTotal(), getTotal(), false);

                BUG.showToast(videoTitle+ DemoApplication.getContext().getString(R.string.main__download_completed));
                // 下载完成后,更新数据库中的信息
                dbManager.Open();
                // The notification id is passed as the database key, so the id given to the
                // constructor must be the same id the database uses for this section's download.
                dbManager.XRSUpdateBySectionDownUrlComplete(getId());
                break;
            case FileDownloadStatus.error:
                desc += " 下载失败";
                builder.setProgress(getTotal(), getSofar(), false);
                break;
            case FileDownloadStatus.started:
                desc += " 等待中";
                builder.setProgress(getTotal(), getSofar(), true);
                break;
            case FileDownloadStatus.progress:
                if (getTotal() > 0) {
                    // The percentage is truncated, not rounded. For example, 512 of 2048 bytes
                    // gives 0.25, which shows as "25%", and 2047 of 2048 shows as "99%". An
                    // unknown total (0 or less) makes the bar indeterminate.
                    double aDouble = getSofar() * 1.0 / getTotal();
                    desc = (int) ((float) (aDouble * 1.0) * 100f) + "%";
                }
                builder.setProgress(getTotal(), getSofar(), getTotal() > 0 ? false : true);
                break;
            case FileDownloadStatus.pending:
                desc += " 正在缓存";
                builder.setProgress(getTotal(), getSofar(), true);
                break;
            case FileDownloadStatus.retry:
                desc += " 等待重试";
                break;
            case FileDownloadStatus.paused:
                desc += " 已暂停";
                builder.setProgress(getTotal(), getSofar(), false);
                break;
            default:
                break;
        }
        // This event is posted on every status update, whatever the type.
        EventBusUtil.postEvent(new Event<>(2131034118, ""));
        builder.setContentTitle(getTitle())
                .setContentText(desc);
        // Notifying with the same id replaces the notification already on screen. The retry state
        // therefore keeps the previous progress bar and changes only its text.
        getManager().notify(getId(), builder.build());
    }
}
