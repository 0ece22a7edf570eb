/*
 * Shows centered toast messages, short or long, from either a string or a resource id, all through
 * the single shared Toast in myToast. Each call resets duration, text and gravity before showing,
 * and every call does nothing while myToast is still null.
 */
package com.quarinex.wms.utils;

import android.view.Gravity;
import android.widget.Toast;

/**
 * @desc toast工具类
 */

public class KWToastUtil {

    /**
     * Made by WMSApplication.onCreate. Reusing one Toast lets a new message replace the one on
     * screen.
     */
    public static Toast myToast;

    public static void showShortToast(String msg) {
        if (null != myToast) {
            myToast.setDuration(Toast.LENGTH_SHORT);
            myToast.setText(msg);
            // Gravity is set again on each call because all four methods share the same Toast
            // object.
            myToast.setGravity(Gravity.CENTER, 0, 0);
            myToast.show();
        }
    }

    public static void showLongToast(String msg) {
        if (null != myToast) {
            myToast.setDuration(Toast.LENGTH_LONG);
            myToast.setText(msg);
            myToast.setGravity(Gravity.CENTER, 0, 0);
            myToast.show();
        }
    }

    public static void showShortToast(int msgId) {
        if (null != myToast) {
            myToast.setDuration(Toast.LENGTH_SHORT);
            myToast.setText(msgId);
            myToast.setGravity(Gravity.CENTER, 0, 0);
            myToast.show();
        }
    }

    public static void showLongToast(int msgId) {
        if (null != myToast) {
            myToast.setDuration(Toast.LENGTH_LONG);
            myToast.setText(msgId);
            myToast.setGravity(Gravity.CENTER, 0, 0);
            myToast.show();
        }
    }
}
