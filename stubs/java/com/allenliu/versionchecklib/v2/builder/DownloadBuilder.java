// Stand-in for DownloadBuilder of the versionchecklib library (com.allenliu.versionchecklib, v2 API): requests the version URL, shows the app's dialog, downloads and installs the APK.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;

import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadBuilder {
    private static final String TAG = "AllenVersionChecker";
    private static final String CHANNEL_ID = "version_check_download";
    private static final int NOTIFICATION_ID = 1;

    private final String requestUrl;
    private final RequestVersionListener requestVersionListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private boolean forceRedownload = false;
    private NotificationBuilder notificationBuilder = NotificationBuilder.create();
    private CustomVersionDialogListener customVersionDialogListener;
    private OnCancelListener onCancelListener;

    DownloadBuilder(String requestUrl, RequestVersionListener requestVersionListener) {
        this.requestUrl = requestUrl;
        this.requestVersionListener = requestVersionListener;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public DownloadBuilder setNotificationBuilder(NotificationBuilder notificationBuilder) {
        this.notificationBuilder = notificationBuilder;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener customVersionDialogListener) {
        this.customVersionDialogListener = customVersionDialogListener;
        return this;
    }

    public DownloadBuilder setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    /** Requests the version URL off the main thread; the listener and the dialog run on the main thread. */
    public void excuteMission(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                String error = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(requestUrl).openConnection();
                    try {
                        int code = conn.getResponseCode();
                        if (code >= 200 && code < 300) {
                            body = readAll(conn.getInputStream());
                        } else {
                            error = "HTTP " + code;
                        }
                    } finally {
                        conn.disconnect();
                    }
                } catch (IOException e) {
                    error = e.toString();
                }
                final String result = body;
                final String message = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            requestVersionListener.onRequestVersionFailure(message);
                            return;
                        }
                        UIData uiData = requestVersionListener.onRequestVersionSuccess(result);
                        if (uiData != null) {
                            showVersionDialog(context, uiData);
                        }
                    }
                });
            }
        }).start();
    }

    private void showVersionDialog(final Context context, final UIData uiData) {
        // No built-in dialog exists here, so a custom dialog listener must be set before
        // excuteMission; the library falls back to its own dialog when none is set.
        final Dialog dialog = customVersionDialogListener.getCustomVersionDialog(context, uiData);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (onCancelListener != null) {
                    onCancelListener.onCancel();
                }
            }
        });
        // 自定义界面中约定的按钮 id：versionchecklib_version_dialog_commit / versionchecklib_version_dialog_cancel
        View commit = dialog.findViewById(idOf(context, "versionchecklib_version_dialog_commit"));
        View cancel = dialog.findViewById(idOf(context, "versionchecklib_version_dialog_cancel"));
        if (commit != null) {
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    startDownload(context.getApplicationContext(), uiData);
                }
            });
        }
        if (cancel != null) {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
        }
        // Shown on the context given to excuteMission, so that context must be an Activity still
        // on screen; the library shows its dialog from an activity of its own.
        dialog.show();
    }

    private static int idOf(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private void startDownload(final Context context, final UIData uiData) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        final File apk = new File(dir, context.getPackageName() + ".apk");
        if (!forceRedownload && apk.exists()) {
            install(context, apk);
            return;
        }
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, TAG, NotificationManager.IMPORTANCE_LOW));
        }
        final NotificationCompat.Builder notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(notificationBuilder.getIcon())
                .setContentTitle(uiData.getTitle())
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setProgress(100, 0, false);
        manager.notify(NOTIFICATION_ID, notification.build());
        // Downloads on a plain background thread, unlike the library, which runs the download in
        // its own service.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(uiData.getDownloadUrl()).openConnection();
                    try {
                        long total = conn.getContentLength();
                        InputStream in = conn.getInputStream();
                        OutputStream out = new FileOutputStream(apk);
                        try {
                            byte[] buf = new byte[8192];
                            long done = 0;
                            int lastPercent = 0;
                            int n;
                            while ((n = in.read(buf)) != -1) {
                                out.write(buf, 0, n);
                                done += n;
                                int percent = total > 0 ? (int) (done * 100 / total) : 0;
                                if (percent != lastPercent) {
                                    lastPercent = percent;
                                    manager.notify(NOTIFICATION_ID, notification.setProgress(100, percent, false)
                                            .setContentText(percent + "%").build());
                                }
                            }
                        } finally {
                            out.close();
                            in.close();
                        }
                        ok = true;
                    } finally {
                        conn.disconnect();
                    }
                } catch (IOException e) {
                    // A failure is only logged and the partial file deleted, with no notice to the
                    // user; the library shows a download-failed dialog by default.
                    Log.e(TAG, "download failed", e);
                    apk.delete();
                }
                manager.cancel(NOTIFICATION_ID);
                if (ok) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            install(context, apk);
                        }
                    });
                }
            }
        }).start();
    }

    private static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
