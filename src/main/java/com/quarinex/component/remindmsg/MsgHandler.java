package com.quarinex.component.remindmsg;

import com.quarinex.component.remindmsg.local.IMsg;
import com.quarinex.main.splash.activity.SplashActivity;

/**
 * How the app handles the messages it is reminded of: which they pass, the icon of their
 * notification and the screen a tap on it opens (the app's start).
 */
public class MsgHandler {

    private static final MsgHandler INSTANCE = new MsgHandler();

    public static MsgHandler getInstance() {
        return INSTANCE;
    }

    /**
     * A message with a type and a text is shown.
     */
    public boolean filter(IMsg msg) {
        return msg.getType() != null && msg.getPushContent() != null;
    }

    public int getNotificationIcon() {
        return com.quarinex.component.R.mipmap.ic_launcher;
    }

    public Class<?> getJumpActivityClass() {
        return SplashActivity.class;
    }
}
