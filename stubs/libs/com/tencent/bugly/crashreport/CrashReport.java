/*
 * Stand-in for the Bugly crash reporting SDK (an outside reporting service, not rebuilt): it
 * reports nothing.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean debug) {
    }

    public static void setAppChannel(Context context, String channel) {
    }

    public static void postCatchedException(Throwable throwable) {
    }

    public static void putUserData(Context context, String key, String value) {
    }
}
