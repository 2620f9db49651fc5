/*
 * Downloads one file from the "url" extra with OkGo and shows its progress in a single
 * notification, built by one builder that every callback updates in place. The "title" extra
 * becomes the notification title, and an optional "imgUrl" picture is loaded by Glide and added as
 * the large icon when it arrives. On success the notification gets an install action and the
 * installer opens; on failure it shows an error. Either way finish turns the notification into a
 * dismissable one and stops the service.
 */
package com.galdelix.yipinread.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galdelix.yipinread.utils.G;
import com.galdelix.yipinread.utils.IntentUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;

/**
 * Downloads an ad's APK (extras "url", "title", "imgUrl") with a progress notification, then opens
 * the installer; it stops when the download ends, so the next one can start.
 */
public class DownloadService extends Service {
    private static final String CHANNEL_ID = "download";
    /**
     * Every download posts under this one id, so each update replaces the last notification.
     */
    private static final int NOTIFY_ID = 1;
    /**
     * Both fields are overwritten by each onStartCommand, and all callbacks of a download read
     * them when they run.
     */
    private NotificationManager manager;
    private NotificationCompat.Builder builder;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra("url");
        // A missing intent or an empty URL starts nothing and stops the service at once.
        if (TextUtils.isEmpty(url)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist from API 26; posting to a channel that was never created shows nothing on
        // those versions.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
        }
        builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText("正在下载")
                .setProgress(100, 0, false)
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        // Posted before the download starts, so a bar at 0% shows right away.
        manager.notify(NOTIFY_ID, builder.build());
        String imgUrl = intent.getStringExtra("imgUrl");
        // The icon is optional; the notification is not held back waiting for the picture.
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(this).asBitmap().load(G.url(imgUrl))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Runs whenever the picture is ready, and posts the builder as it
                            // stands at that moment.
                            manager.notify(NOTIFY_ID, builder.setLargeIcon(resource).build());
                        }
                    });
        }
        // Tagged with the service, so the request can be cancelled by this tag.
        OkGo.<File>get(url).tag(this).execute(new FileCallback() {
            @Override
            public void downloadProgress(Progress progress) {
                // Truncates; for example, a fraction of 0.456 gives 45.
                int percent = (int) (progress.fraction * 100);
                manager.notify(NOTIFY_ID, builder.setProgress(100, percent, false).setContentText("正在下载 " + percent + "%").build());
            }

            @Override
            public void onSuccess(Response<File> response) {
                // The file path comes from the finished response and goes to the installer intent.
                Intent install = IntentUtil.getInstallAppIntent(DownloadService.this, response.body().getAbsolutePath());
                builder.setSmallIcon(android.R.drawable.stat_sys_download_done).setContentText("下载完成，点击安装")
                        .setContentIntent(PendingIntent.getActivity(DownloadService.this, 0, install, PendingIntent.FLAG_UPDATE_CURRENT));
                // finish posts the notification with the done icon and tap action set just above,
                // then stops the service; the installer opens after that.
                finish();
                startActivity(install);
            }

            @Override
            public void onError(Response<File> response) {
                // Leaves the tap action unset, so a tap only dismisses the notification.
                builder.setSmallIcon(android.R.drawable.stat_notify_error).setContentText("下载失败");
                finish();
            }
        });
        // If the process is killed, the system does not restart the service with a null intent.
        return START_NOT_STICKY;
    }

    private void finish() {
        // A progress of (0, 0, false) removes the bar; non-ongoing lets the user swipe it away;
        // auto-cancel removes it when tapped.
        manager.notify(NOTIFY_ID, builder.setProgress(0, 0, false).setOngoing(false).setAutoCancel(true).build());
        stopSelf();
    }
}
