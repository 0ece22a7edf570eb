package com.quarinex.component.remindmsg.local;

/**
 * A message the app reminds of itself at a time, once or every interval.
 */
public interface ILocalMsg extends IMsg {

    int getMsgId();

    long getAlarmTime();

    void setAlarmTime(long alarmTime);

    /**
     * The repeat interval in milliseconds; 0 or less for a single reminder.
     */
    long getIntervalMillis();
}
