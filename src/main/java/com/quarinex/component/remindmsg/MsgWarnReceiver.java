/*
 * Receives the app-scoped broadcasts that local-message alarms fire. For the local-message action
 * it reads the serialized "msg_object" extra, passes it to MsgHandler's filter, and posts it
 * through MsgNotifier only when the filter returns true.
 */
package com.quarinex.component.remindmsg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quarinex.component.remindmsg.local.IMsg;

import java.io.Serializable;

/**
 * 消息接收器。
 */
public class MsgWarnReceiver extends BroadcastReceiver {

    public final static String ACTION_LOCAL_MSG = ".action.LOCAL_MSG_WARN"; // 本地消息
    public final static String ACTION_MSG_NOTIFICATION = ".action.MSG_NOTIFICATION"; // 消息推送过滤

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // 本地消息
        if (TextUtils.equals(getAction(context, ACTION_LOCAL_MSG), action)) {
            try {
                Serializable serializable = intent.getSerializableExtra("msg_object");
                // A missing extra, or one that is not an IMsg, is dropped without a notification.
                if (!(serializable instanceof IMsg)) {
                    return;
                }
                IMsg iMsg = (IMsg) serializable;
                boolean result = MsgHandler.getInstance().filter(iMsg); // 做过滤处理，若通过，则弹通知栏。应用可根据过滤结果做其他操作
                if (result) {
                    MsgNotifier.getInstance(context).notifyMsg(iMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 消息推送
        else if (TextUtils.equals(getAction(context, ACTION_MSG_NOTIFICATION), action)) {
        }
    }

    /**
     * 统一消息action
     *
     * @param context
     * @return
     */
    public static String getAction(Context context, String action) {
        // Prefixing the package name scopes the action to this app; for example, package "a.b"
        // gives "a.b.action.LOCAL_MSG_WARN".
        return context.getPackageName() + action;
    }
}
