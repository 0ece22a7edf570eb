/*
 * Implements ILocalMsgWarn without scheduling anything: both boolean methods return false and the
 * other methods do nothing. Callers therefore see every schedule fail and never find an alarm set.
 */
package com.quarinex.component.remindmsg;

import android.content.Context;

import com.quarinex.component.remindmsg.local.ILocalMsg;
import com.quarinex.component.remindmsg.local.ILocalMsgWarn;

public class SimpleLocalMsgWarn implements ILocalMsgWarn {
    @Override
    public boolean schedule(ILocalMsg iLocalMsg) {
        return false;
    }

    @Override
    public void schedule(int i, int i1, int i2, int i3, ILocalMsg localMsg) {

    }

    @Override
    public void schedule(int year, int month, int day, int hour, int minute, int second, int millis, ILocalMsg localMsg) {

    }

    @Override
    public void cancelAlarm(Context context, String aKey, String materialId) {

    }

    @Override
    public boolean hasSettingAlarm(Context context, String aKey, String materialId) {
        return false;
    }
}
