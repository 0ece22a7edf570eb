/*
 * Schedules local messages as broadcast alarms through AlarmManager, and cancels or looks them up
 * again. The calendar overloads turn a date and time into an alarm time on the message and pass it
 * to schedule(ILocalMsg). That method builds a broadcast PendingIntent carrying the message under
 * "msg_object" and sets a one-shot or repeating RTC_WAKEUP alarm. The intent's action comes from
 * MsgWarnReceiver.getAction, so the firing reaches MsgWarnReceiver. Cancel and lookup rebuild the
 * same action and request code from type and id with FLAG_NO_CREATE, which finds only alarms set
 * with a numeric type and a nonzero id.
 */
package com.quarinex.component.remindmsg;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.quarinex.component.remindmsg.local.ILocalMsg;
import com.quarinex.component.remindmsg.local.ILocalMsgWarn;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 本地消息定时器，目前支持单次、循环2种形式
 */
class LocalMsgWarn implements ILocalMsgWarn {

    private AlarmManager mAlarmManager; // 闹钟管理
    private Context mContext; // 上下文

    protected LocalMsgWarn(Context context) {
        if (context == null) {
            throw new IllegalStateException("LocalMsgWarn.context can not be null");
        }

        // The application context is kept because this object outlives its callers and builds
        // every PendingIntent from it.
        this.mContext = context.getApplicationContext();
        this.mAlarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * 直接使用传入的触发时间或间隔，设置定时器。 1，触发时间小于当前时间，但设置了间隔，则会将触发时间向后推一次间隔。 2，触发间隔大于0，则会按重复触发方式设置定时器。
     */
    @Override
    public boolean schedule(ILocalMsg iLocalMsg) {
        long triggerAtMillis = iLocalMsg.getAlarmTime();
        long intervalMillis = iLocalMsg.getIntervalMillis();
        // A past time is pushed back by exactly one interval: alarm 08:00, interval 1 hour, now
        // 08:30 gives 09:00. A one-shot time in the past is not set, and false is returned.
        if (triggerAtMillis < System.currentTimeMillis()) {
            if (intervalMillis > 0) {
                triggerAtMillis += intervalMillis;
            } else {
                return false;
            }
        }

        PendingIntent operation = getPendingIntent(mContext, iLocalMsg);
        // Null when the type is not a number, because parseInt throws and getPendingIntent catches
        // it.
        if (operation == null) {
            return false;
        }

        if (intervalMillis > 0) {
            mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, intervalMillis, operation);
        } else {
            // Below KitKat, set is already exact. From KitKat on, set may be deferred, so setExact
            // keeps the given time.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                mAlarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation);
            } else {
                mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation);
            }
        }
        return true;
    }

    @Override
    public void schedule(int hour, int minute, int second, int millis, ILocalMsg iLocalMsg) {
        // Year 0, month -1 and day 0 keep today's date, so only the time of day is replaced. A
        // time already past today is not set unless the message repeats.
        schedule(0, -1, 0, hour, minute, second, millis, iLocalMsg);
    }

    @Override
    public void schedule(int year, int month, int day, int hour, int minute, int second, int millis, ILocalMsg iLocalMsg) {
        long now = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        // Setting the zone after the time recomputes the fields, so the date and time set below
        // are read as GMT+8 wall-clock values whatever the device zone is. Month is zero-based, as
        // in Calendar.
        c.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        if (year > 0) {
            c.set(Calendar.YEAR, year);
        }
        if (month >= 0) {
            c.set(Calendar.MONTH, month);
        }
        if (day > 0) {
            c.set(Calendar.DAY_OF_MONTH, day);
        }

        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, second);
        c.set(Calendar.MILLISECOND, millis);

        // The alarm time is stored on the message itself, so it travels inside the broadcast
        // extra.
        iLocalMsg.setAlarmTime(c.getTimeInMillis());
        schedule(iLocalMsg);
    }

    @Override
    public void cancelAlarm(Context context, String type, String id) {
        PendingIntent operation = getCancelPendingIntent(context, type, id);
        if (operation != null) {
            mAlarmManager.cancel(operation);
        }
    }

    @Override
    public boolean hasSettingAlarm(Context context, String type, String id) {
        PendingIntent operation = getCancelPendingIntent(context, type, id);
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so a non-null result
        // means the system still holds one for this type and id.
        return operation != null;
    }

    private static PendingIntent getPendingIntent(Context context, ILocalMsg iLocalMsg) {
        if (context == null) {
            return null;
        }
        PendingIntent operation = null;
        try {
            String type = iLocalMsg.getType();
            int msgId = iLocalMsg.getMsgId();
            int requestCode = 0;
            // The request code is the hash of the parsed type and msgId, e.g. "2_5" for type "2"
            // and msgId 5, so type "1" with msgId 6 gets a PendingIntent of its own. Without a
            // type or id, the code is the alarm time plus msgId instead.
            if (TextUtils.isEmpty(type) || msgId == 0) {
                // With no type or a zero id, the request code comes from the low 32 bits of the
                // alarm time. Such alarms therefore differ by time and cannot be found again by
                // getCancelPendingIntent.
                requestCode = Math.abs((int) iLocalMsg.getAlarmTime()) + msgId;
            } else {
                requestCode = (Integer.parseInt(type) + "_" + msgId).hashCode();
            }

            String action = MsgWarnReceiver.getAction(context, MsgWarnReceiver.ACTION_LOCAL_MSG);
            Intent intent = new Intent(action);
            intent.setPackage(context.getPackageName());
            intent.putExtra("msg_object", iLocalMsg);
            // FLAG_UPDATE_CURRENT swaps the extras of an existing match, and an alarm set with an
            // equal PendingIntent replaces the earlier one. Rescheduling the same type and id
            // therefore keeps a single alarm.
            operation = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } catch (Exception e) {
        }
        return operation;
    }

    /**
     * 获取要取消的Pending
     *
     * @param context
     * @return
     */
    private static PendingIntent getCancelPendingIntent(Context context, String type, String id) {
        if (context == null) {
            return null;
        }

        PendingIntent operation = null;
        try {
            String actionName = MsgWarnReceiver.getAction(context, MsgWarnReceiver.ACTION_LOCAL_MSG);
            Intent intent = new Intent(actionName);
            intent.setPackage(context.getPackageName());
            int requestCode = Integer.parseInt(type);
            int idCode = Integer.parseInt(id);
            // This must match the request code built in getPendingIntent. Matching compares
            // action, package and request code but not extras, so the extra-less intent here still
            // finds the scheduled one.
            requestCode = (requestCode + "_" + idCode).hashCode();
            operation = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_NO_CREATE);
        } catch (Exception e) {
        }
        return operation;
    }

}
