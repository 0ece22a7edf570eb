/*
 * Writes debug log lines under one fixed tag.
 */
package com.quarinex.framework.log;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "storetool";

    public static void d(String message) {
        // String.valueOf turns a null message into "null".
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String message, Throwable throwable) {
        Log.d(TAG, String.valueOf(message), throwable);
    }
}
