/*
 * Shows messages as status-bar notifications through one shared NotificationCompat.Builder, and
 * tracks the ids it posts so they can be cancelled by type. getInstance creates the single
 * instance, which on Android O and later registers the channel the builder posts to.
 * notifyMsg(IMsg) wraps the message in an activity PendingIntent and delegates to the synchronized
 * notifyMsg, which posts under the type as tag with an id from createNotificationID. Two maps hold
 * state between calls: mNotificationIdMap lists the ids posted per type for cancelNotification,
 * and mTimestampMap marks types shown in the last 30 seconds.
 */
package com.quarinex.component.remindmsg;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.quarinex.component.R;
import com.quarinex.component.remindmsg.local.IMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgNotifier {
    private static final String CHANNEL_ID_SUFFIX = ".msg.notifier";

    /**
     * Minimum gap in milliseconds since the last beep-worthy notification; see needBeep.
     */
    private final static int NOTIFICATION_SOUND_TIME_SPAN = 2000;

    private static MsgNotifier instance;

    private Context mContext;

    private long lastShowTime;

    /**
     * Bound to the main looper, so the 30-second timestamp removals run on the main thread.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    private Map<String, Long> mTimestampMap = new HashMap<>();

    private NotificationCompat.Builder mNotifyBuilder;

    private NotificationManager mNotificationManager;

    private Map<String, List<Integer>> mNotificationIdMap = new HashMap<>();

    private MsgNotifier(Context ctx) {
        this.mContext = ctx.getApplicationContext();
        this.mNotificationManager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
        setNotificationChannel(mNotificationManager, mContext);
    }

    public static MsgNotifier getInstance(Context context) {
        synchronized (MsgNotifier.class) {
            if (instance == null) {
                instance = new MsgNotifier(context);
            }
        }
        return instance;
    }

    public int notifyMsg(IMsg iMsg) {
        Intent intent = new Intent(mContext, MsgHandler.getInstance().getJumpActivityClass());
        intent.putExtra("msg_object", iMsg);
        // Using uptime as the request code gives each call its own PendingIntent, so
        // FLAG_UPDATE_CURRENT does not overwrite the message of an earlier notification still on
        // screen. The push content is passed as both ticker and body text.
        int requestCode = (int) SystemClock.uptimeMillis();
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return notifyMsg(iMsg.getType(), iMsg.getPushTitle(),
                iMsg.getPushContent(), iMsg.getPushContent(), iMsg.isReplace(),
                contentIntent);
    }

    public synchronized int notifyMsg(String type, String title,
                                      String tickerText, String content, boolean isShowSingle,
                                      PendingIntent contentIntent) {
        if (TextUtils.isEmpty(type)) {
            return 0;
        }
        // The builder is created once and reused. Every call overwrites its title, ticker, text,
        // time, defaults and content intent, and synchronized keeps two calls from mixing those
        // fields.
        if (mNotifyBuilder == null) {
            int smallIconId = MsgHandler.getInstance().getNotificationIcon();
            // This must equal the id created in setNotificationChannel; otherwise, on Android O
            // and later, notifications go to a channel that was never registered.
            String channelId = mContext.getPackageName() + CHANNEL_ID_SUFFIX;
            mNotifyBuilder = new NotificationCompat.Builder(mContext, channelId);

            mNotifyBuilder.setSmallIcon(smallIconId);
            mNotifyBuilder.setPriority(Notification.PRIORITY_MAX);
            mNotifyBuilder.setLights(Color.GREEN, 300, 1000);
            mNotifyBuilder.setAutoCancel(true);
        }

        long currentTime = System.currentTimeMillis();
        mNotifyBuilder.setContentTitle(TextUtils.isEmpty(title) ? mContext
                .getString(R.string.app_name) : title);
        mNotifyBuilder.setTicker(tickerText);
        mNotifyBuilder.setContentText(content);
        mNotifyBuilder.setWhen(currentTime);

        // lastShowTime moves only when this is true. Shows at 0, 1500 and 2500 ms give true,
        // false, true, because both later times are measured from 0.
        boolean needBeep = currentTime - lastShowTime > NOTIFICATION_SOUND_TIME_SPAN;
        boolean exist = mTimestampMap.containsKey(type);
        setDefaults(needBeep, exist);

        mNotifyBuilder.setContentIntent(contentIntent);
        Notification notification = mNotifyBuilder.build();

        final int notificationId = createNotificationID(type, isShowSingle);
        // Tag plus id identify a notification, so per-type ids that each start at 0 do not clash
        // across types.
        mNotificationManager.notify(type, notificationId, notification);

        if (needBeep) {
            lastShowTime = currentTime;
        }
        if (!exist) {
            saveTimeStamp(type);
        }
        return notificationId;
    }

    private void setNotificationChannel(NotificationManager notificationManager, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = context.getPackageName() + CHANNEL_ID_SUFFIX;
            // Creating a channel whose id already exists leaves the user's settings for it
            // unchanged, so running this for each new instance does not reset them.
            String channelName = context.getString(R.string.kw_notification_channel_name);
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_DEFAULT);
            // 配置通知渠道的属性
            notificationChannel.canBypassDnd();//可否绕过，请勿打扰模式
            notificationChannel.canShowBadge();//桌面launcher消息角标
            notificationChannel.enableLights(true);//是否允许呼吸灯闪烁
            notificationChannel.enableVibration(true);//是否允许震动
            notificationChannel.setBypassDnd(true);//设置可以绕过 请勿打扰模式
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);//设置是否可以在锁屏显示
            notificationChannel.setLightColor(Color.BLUE);//指示灯颜色为蓝色
            long[] pattern = {100, 200, 100};
            notificationChannel.setVibrationPattern(pattern);//传入震动格式
            notificationChannel.shouldShowLights();

            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    private void setDefaults(boolean needBeep, boolean exist) {
        if (needBeep && !exist) {
            mNotifyBuilder.setDefaults(0);
        } else {
            mNotifyBuilder.setDefaults(0);
        }
    }

    private void saveTimeStamp(final String notificationKey) {
        if (mTimestampMap.containsKey(notificationKey)) {
            return;
        }
        mTimestampMap.put(notificationKey, System.currentTimeMillis());
        // The entry expires 30 seconds later, so exist in notifyMsg is true only for a type first
        // shown within that window. The containsKey check above keeps one pending removal per key.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                mTimestampMap.remove(notificationKey);
            }
        }, 30 * 1000);
    }

    /**
     * With showOnlyOne the id is always 0, so each post replaces the previous notification of that
     * type. Otherwise the id is the list size, giving 0, 1, 2 for three posts. The list keeps
     * every id handed out, repeated zeros included, for cancelNotification.
     */
    private int createNotificationID(String notificationKey, boolean showOnlyOne) {
        if (TextUtils.isEmpty(notificationKey)) {
            return 0;
        }
        List<Integer> idList = mNotificationIdMap.get(notificationKey);
        if (idList == null) {
            idList = new ArrayList<>();
            mNotificationIdMap.put(notificationKey, idList);
        }

        int notificationId = showOnlyOne ? 0 : idList.size();
        idList.add(notificationId);
        return notificationId;
    }

    public void cancelNotification(String notificationKey) {
        if (TextUtils.isEmpty(notificationKey)) {
            return;
        }
        List<Integer> idList = mNotificationIdMap.get(notificationKey);
        if (idList != null) {
            for (int id : idList) {
                mNotificationManager.cancel(notificationKey, id);
            }
        }
        // Dropping the list restarts this type's ids at 0.
        mNotificationIdMap.remove(notificationKey);
    }

    public void cancelAllNotification() {
        // mTimestampMap is left as it is, so a type shown in the last 30 seconds still counts as
        // existing.
        mNotificationManager.cancelAll();
        mNotificationIdMap.clear();
    }

}
