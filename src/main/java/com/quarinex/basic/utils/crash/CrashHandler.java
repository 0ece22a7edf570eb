/*
 * Installs its singleton as the default uncaught-exception handler and chains on to the handler
 * installed before it.
 */
package com.quarinex.basic.utils.crash;

import android.content.Context;

import com.quarinex.framework.log.LogUtils;

/**
 * Logs an uncaught exception, then hands it on to the handler that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler instance = new CrashHandler();

    private Thread.UncaughtExceptionHandler previous;

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context, boolean enable) {
        // The != this check stops a second init from saving this handler as its own predecessor,
        // which would recurse on a crash. With enable false nothing changes.
        if (enable && Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        LogUtils.d("crash in " + thread.getName(), throwable);
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
