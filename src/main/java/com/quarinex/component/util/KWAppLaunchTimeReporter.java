/*
 * Records wall-clock times for three launch stages in static fields and reports two durations to a
 * registered callback. The first is from attach to first onCreate, and the second is from first
 * onCreate to the first focus of the splash or home page. A stage is recorded only if the stage
 * before it was recorded (its time is above zero). The callback is cleared after the focus report,
 * so later focus calls report nothing.
 */
package com.quarinex.component.util;

/**
 * 测量app启动时间的工具类，包括测量完成之后的回调实现类；
 * app onAttachBaseContext时应记录开始时间；
 * 第一次调用onCreate时应记录时间；
 * splash页面或home页面第一次获焦时应该主动回调callback的上报方法
 * 并将callback置空
 */
public class KWAppLaunchTimeReporter {

    private static AppLaunchTimeReporterCallback callback;
    private static long appAttachTime;
    private static long firstOnCreateTime;
    private static long firstOnFocusTime;

    public static void setAppLaunchTimeReporterCallback(AppLaunchTimeReporterCallback callback) {
        KWAppLaunchTimeReporter.callback = callback;
    }

    public static void logAppAttachTime() {
        KWAppLaunchTimeReporter.appAttachTime = System.currentTimeMillis();
    }

    public static void logFirstOnCreateTime() {
        // Without an attach time, firstOnCreateTime stays 0, and both focus methods then skip.
        // Each call overwrites the time and reports again. For example, attach at 1000 and
        // onCreate at 1350 report 350.
        if (appAttachTime > 0) {
            KWAppLaunchTimeReporter.firstOnCreateTime = System.currentTimeMillis();
            if (callback != null) {
                callback.onAppLaunch2FirstOnCreateDurationReport(KWAppLaunchTimeReporter.firstOnCreateTime - KWAppLaunchTimeReporter.appAttachTime);
            }
        }
    }

    public static void logSplashOnFocusTime(boolean isFirstFocus) {
        // The splash page does not check firstOnFocusTime. Once it sets that time,
        // logHomeOnFocusTime skips, even when no callback was set.
        if (isFirstFocus && firstOnCreateTime > 0) {
            KWAppLaunchTimeReporter.firstOnFocusTime = System.currentTimeMillis();
            if (callback != null) {
                callback.onFirstOnCreate2FocusDurationReport(KWAppLaunchTimeReporter.firstOnFocusTime - KWAppLaunchTimeReporter.firstOnCreateTime, true);
                callback = null;
            }
        }
    }

    public static void logHomeOnFocusTime(boolean isFirstFocus) {
        // The firstOnFocusTime == 0 check keeps home from reporting after splash has already
        // recorded focus. For example, onCreate at 1350 and focus at 2100 report 750 with isSplash
        // false.
        if (isFirstFocus && firstOnCreateTime > 0 && firstOnFocusTime == 0) {
            KWAppLaunchTimeReporter.firstOnFocusTime = System.currentTimeMillis();
            if (callback != null) {
                callback.onFirstOnCreate2FocusDurationReport(KWAppLaunchTimeReporter.firstOnFocusTime - KWAppLaunchTimeReporter.firstOnCreateTime, false);
                callback = null;
            }
        }
    }

    public interface AppLaunchTimeReporterCallback {
        void onAppLaunch2FirstOnCreateDurationReport(long duration);

        void onFirstOnCreate2FocusDurationReport(long duration, boolean isSplash);
    }
}
