/*
 * Schedules ILocalMsg reminders at the message's own alarm time, at a time of day, or at a full
 * date. It also cancels an alarm, or checks whether one is set, by type and id.
 */
package com.quarinex.component.remindmsg.local;

import android.content.Context;

/**
 * Schedules and cancels local message reminders.
 */
public interface ILocalMsgWarn {

    /**
     * False when nothing was scheduled.
     */
    boolean schedule(ILocalMsg iLocalMsg);

    void schedule(int hour, int minute, int second, int millis, ILocalMsg iLocalMsg);

    void schedule(int year, int month, int day, int hour, int minute, int second, int millis, ILocalMsg iLocalMsg);

    void cancelAlarm(Context context, String type, String id);

    boolean hasSettingAlarm(Context context, String type, String id);
}
