/*
 * Creates and deletes notification channels by id through the system NotificationManager. It does
 * nothing when the manager is unavailable or the device runs below Android 8.0, where channels do
 * not exist.
 */
package com.talmenia.app.util.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;

public class NotificationUtil {
    public static void createNotificationChannel(String channelId, String channelName, Context context) {
        NotificationManager notificationManager = getNotificationManager(context);
        if (notificationManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance shows this channel's notifications without sound.
            NotificationChannel channel = new NotificationChannel(channelId, channelName,
                    NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public static void deleteNotificationChannel(String channelId, Context context) {
        NotificationManager notificationManager = getNotificationManager(context);
        if (notificationManager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id is passed straight to the platform; this code does not check first that such
            // a channel was ever created.
            notificationManager.deleteNotificationChannel(channelId);
        }
    }

    /**
     * getSystemService may return null, which is why both channel methods test the result before
     * using it.
     */
    @Nullable
    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
    }
}
