/*
 * Downloads an APK from the "link" extra in the background, reports progress through a
 * notification and a local broadcast, then offers the package for install. onCreate posts an
 * initial notification titled from the registered updater's resources. onStartCommand accepts only
 * the first link that a running instance receives and starts download. Progress callbacks refresh
 * the notification and broadcast a percentage. On completion the notification becomes a
 * tap-to-install entry, and the installer is launched directly or, in Wi-Fi mode,
 * WifiDownloadActivity is shown; on error an empty broadcast is sent. Both completion and error
 * stop the service.
 */
package com.quarinex.moduleupdate.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.quarinex.component.internal.KWInternal;
import com.quarinex.component.util.Utils;
import com.quarinex.moduleupdate.R;
import com.quarinex.moduleupdate.UpdateUtils;
import com.quarinex.moduleupdate.activity.WifiDownloadActivity;
import com.quarinex.moduleupdate.download.DownloadProgressListener;
import com.quarinex.moduleupdate.download.KWApkDownloader;
import com.quarinex.moduleupdate.model.ApkProgressModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class KWDownloadService extends Service {

    /**
     * A single id, so each progress update and the final state replace the same notification.
     */
    private final int NOTIFICATION_ID = 10000;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    private String mApkLink;
    private boolean isHomeWifi;

    private final int MAX_PROGRESS = 100;
    /**
     * Last percentage reported, used to skip callbacks that would not change the display.
     */
    int currentProgress = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // These stay 0 when no updater is registered with KWInternal.
        int appName = 0;
        int smallIcon = 0;
        if (KWInternal.getInstance() != null && KWInternal.getInstance().getModuleUpdater() != null) {
            appName = KWInternal.getInstance().getModuleUpdater().kwGetAppName();
            smallIcon = KWInternal.getInstance().getModuleUpdater().kwGetSmallIcon();
        }

        // From API 26 a notification must be posted to a channel, so the channel is created before
        // the builder uses its id.
        if (Build.VERSION.SDK_INT >= 26) {
            String CHANNEL_ID = "com.quarinex.moduleupdate.service";
            String CHANNEL_BUSINESS_UPDATE = getApplicationContext().getString(R.string.channel_name_version_update);
            createNotificationChannel(notificationManager, CHANNEL_ID, CHANNEL_BUSINESS_UPDATE);
            notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(smallIcon)
                    .setContentTitle(getString(appName))
                    .setAutoCancel(true);
        } else {
            notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(smallIcon)
                    .setContentTitle(getString(appName))
                    .setAutoCancel(true);
        }

        // Shows the notification with only the title as soon as the service is created, before any
        // link is known.
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // mApkLink is set only once per instance, so later starts while a download runs are
        // ignored. A null intent from a sticky restart is skipped as well.
        if (intent != null && TextUtils.isEmpty(mApkLink)) {
            mApkLink = intent.getStringExtra("link");
            isHomeWifi = intent.getBooleanExtra("wifi",false);
            download(mApkLink);
            if(isHomeWifi){
                // The toast shows only in Wi-Fi mode, which is the mode started without any
                // screen.
                KWInternal.getInstance().getToast().kwMakeToast(this,R.string.update_text_new_version_toast);
            }
        }
        // START_STICKY lets the system recreate the service; that restart comes with a null
        // intent, which the check above ignores.
        return START_STICKY;

    }

    @SuppressLint("CheckResult")
    private void download(String url) {
        DownloadProgressListener listener = new DownloadProgressListener() {
            @Override
            public void onProgressUpdate(long bytesRead, long contentLength, boolean done) {
                // The multiplication is done in long before the division. For example, 512000 of
                // 2048000 bytes gives 51200000 / 2048000 = 25.
                int newPercent = (int) (bytesRead * 100 / contentLength);
                // Updates only when the percentage changes, except that every callback passes
                // while the progress is still 0. For example, readings of 25, 25 and 26 notify
                // only at 25 and 26.
                if (currentProgress == 0 || newPercent != currentProgress) {
                    currentProgress = newPercent;
                    ApkProgressModel model = new ApkProgressModel();
                    model.setTotalFileSize(contentLength);
                    model.setCurrentFileSize(bytesRead);
                    model.setProgress(newPercent);
                    sendNotification(model);
                }
            }
        };

        // The downloader is built for the link's host.
        String host = UpdateUtils.getHostName(url);

        File dirFile = UpdateUtils.kidFetchAppFolder(this);
        // The file name is the MD5 of the URL, so the same link always maps to the same file in
        // the app folder.
        String fileName = UpdateUtils.generateMd5(url).concat(".apk");
        File file = new File(dirFile, fileName);
        // The download runs on the computation scheduler and its result is handled on the main
        // thread. The subscription is not kept, so nothing cancels it when the service stops.
        new KWApkDownloader(host, listener)
                .downloadAPK(url, file)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                               @Override
                               public void accept(File file) {
                                   downloadCompleted(file);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                kwDownloadError();
                            }
                        });
    }

    /**
     * Broadcasts 100 first, so receivers see completion before the install step.
     */
    private void downloadCompleted(File file) {
        ApkProgressModel model = new ApkProgressModel();
        model.setProgress(MAX_PROGRESS);
        sendProgressBroadcast(model, false);

        //安装包下载成功
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Builds a FileProvider Uri through Utils for the downloaded file; it is given the intent
        // before the data and type are set on it.
        Uri uri = Utils.generateFromFileProvider(getApplicationContext(), install, file);

        install.setDataAndType(uri, "application/vnd.android.package-archive");
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, install, 0);

        notificationBuilder.setContentIntent(pendingIntent);
        // Cancels the notification, then reposts it with the progress bar removed and the done
        // text. Tapping it opens the installer through the pending intent.
        notificationManager.cancel(NOTIFICATION_ID);
        notificationBuilder.setProgress(0, 0, false);
        notificationBuilder.setContentText(getString(R.string.update_text_download_done));
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());

        // In Wi-Fi mode, WifiDownloadActivity opens only when the app is in the foreground;
        // otherwise only the notification remains. In the other mode, a fresh installer intent is
        // started at once.
        if(isHomeWifi){
            if(!KWInternal.getInstance().getAppProxy().isAppOnBackground()) {
                WifiDownloadActivity.startActivity(this, file);
            }
        }else{
            install = new Intent(Intent.ACTION_VIEW);
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            uri = Utils.generateFromFileProvider(getApplicationContext(), install, file);

            install.setDataAndType(uri, "application/vnd.android.package-archive");
            startActivity(install);
        }

        // Reached on every successful path, so the service ends after a single download.
        stopSelf();
    }

    private void sendNotification(ApkProgressModel model) {
        sendProgressBroadcast(model, false);
        notificationBuilder.setProgress(MAX_PROGRESS, model.getProgress(), false);

        // The text shows the bytes received over the total size, each formatted by
        // UpdateUtils.getDataSize.
        String contextText = UpdateUtils.getDataSize(model.getCurrentFileSize()) +
                "/" +
                UpdateUtils.getDataSize(model.getTotalFileSize());

        notificationBuilder.setContentText(contextText);
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    private void sendProgressBroadcast(ApkProgressModel model, boolean error) {
        // The action is the package name followed by "_config_action_apk_progress". Error
        // broadcasts leave out the "content" extra, which is how receivers can tell an error from
        // a progress update.
        Intent localIntent = new Intent(String.format("%s_config_action_apk_progress",
                getPackageName()));
        if (!error) {
            localIntent.putExtra("content", String.valueOf(model.getProgress()));
        }
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.sendBroadcast(localIntent);
    }

    private void kwDownloadError() {
        // The model's values are unused, because the error flag suppresses the extra.
        sendProgressBroadcast(new ApkProgressModel(), true);
        stopSelf();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Only the notification is removed; the download and the service keep running.
        notificationManager.cancel(NOTIFICATION_ID);
    }

    @TargetApi(26)
    private void createNotificationChannel(NotificationManager notificationManager, String channelId, String channelName) {
        // With no manager, no channel is created.
        if (notificationManager == null) {
            return;
        }
        // Low importance keeps the progress notification from making sound or popping up.
        NotificationChannel channel = new NotificationChannel(
                channelId,
                channelName, NotificationManager.IMPORTANCE_LOW);
        //通知灯
        channel.enableLights(false);
        //震动
        channel.enableVibration(false);
        //通知灯颜色
        channel.setLightColor(Color.RED);
        //锁屏显示
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        //显示角标
        channel.setShowBadge(true);
        //绕过免打扰
        channel.setBypassDnd(true);
        //静音
        channel.setSound(null, null);
        notificationManager.createNotificationChannel(channel);
    }
}
