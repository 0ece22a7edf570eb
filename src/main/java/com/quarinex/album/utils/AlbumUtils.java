/*
 * Static helpers for the album screens. Three formatters turn a timestamp in seconds into display
 * text: a today/yesterday/date label, or a full date in one of two patterns. Each clamps zero,
 * negative or future values to the current time. Other helpers read theme data: they apply an
 * optional named style, resolve a theme attribute into a background or a color, and guess whether
 * the device shows a navigation bar. No state is kept between calls.
 */
package com.quarinex.album.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AlbumUtils {

    /**
     * Lengths in milliseconds of a second, minute, hour and day, used to measure how far a
     * timestamp lies before now.
     */
    private final static long SECOND_UNITE = 1000;
    private final static long MINUTE_UNITE = SECOND_UNITE * 60;
    private final static long HOUR_UNITE = MINUTE_UNITE * 60;
    private final static long DAY_UNITE = HOUR_UNITE * 24;

    /**
     * 转化影集时间显示格式
     *
     * @param time 单位：秒
     */
    public static String formatDate(long time) {
        // Seconds become milliseconds. A value at or below zero or later than now is replaced by
        // now, which then shows as today.
        long ctime = time * 1000;
        long ntime = System.currentTimeMillis();
        if (ctime <= 0 || ctime > ntime) {
            ctime = ntime;
        }
        Date date = new Date(ctime);
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int cday = c.get(Calendar.DAY_OF_MONTH);
        c.setTime(new Date());
        int nday = c.get(Calendar.DAY_OF_MONTH);

        int nhour = c.get(Calendar.HOUR_OF_DAY);
        int nminute = c.get(Calendar.MINUTE);
        int nsecond = c.get(Calendar.SECOND);
        long diff = ntime - ctime;
        // Today needs under 24 hours elapsed and the same day of month. Yesterday allows up to one
        // day plus the time already gone today: at 09:30:00 that limit is 24h + 9.5h = 33.5h,
        // which reaches back to midnight at the start of yesterday. An entry from 23:00 yesterday
        // fails the same-day test, then passes with 10.5h.
        if (diff < DAY_UNITE && cday == nday) {
            return "今天";
        } else if (diff <= DAY_UNITE + nhour * HOUR_UNITE + nminute * MINUTE_UNITE + nsecond * SECOND_UNITE) {
            return "昨天";
        } else {
            // Anything older than yesterday shows a full year-month-day date.
            mSimpleDateFormat.applyPattern("yyyy年MM月dd日");
            return mSimpleDateFormat.format(date);
        }
    }


    /**
     * 转化发布时间显示格式
     *
     * @param time 单位：秒
     */
    public static String formatDate2(long time) {
        // Uses the same clamping as formatDate, then always prints the full date with no relative
        // label.
        long ctime = time * 1000;
        long ntime = System.currentTimeMillis();
        if (ctime <= 0 || ctime > ntime) {
            ctime = ntime;
        }
        Date date = new Date(ctime);
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat();

        mSimpleDateFormat.applyPattern("yyyy年MM月dd日");
        return mSimpleDateFormat.format(date);
    }

    public static String formatDate3(long time) {
        long ctime = time * 1000;
        long ntime = System.currentTimeMillis();
        if (ctime <= 0 || ctime > ntime) {
            ctime = ntime;
        }
        Date date = new Date(ctime);
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat();

        mSimpleDateFormat.applyPattern("yyyy.MM.dd");
        return mSimpleDateFormat.format(date);
    }

    public static String formatCurrentDate() {
        long time = System.currentTimeMillis();
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date(time));
    }

    public static void applyStyle2ActivityTheme(Context context) {
        // Looks up a style named KW_Album_Theme in the app's own package at run time. An id of 0
        // means there is no such style, and the theme is left unchanged. With force set to false,
        // attributes the theme already defines are kept.
        int theme = context.getResources().getIdentifier("KW_Album_Theme", "style", context.getPackageName());
        if (theme > 0) {
            context.getTheme().applyStyle(theme, false);
        }
    }

    /**
     * A resolved resource id is applied as a background resource. Otherwise a nonzero raw value is
     * used as a color. Any exception is swallowed, leaving the view as it was.
     */
    public static void resolveAttrBackgroundRes(Context context, View v, int themeAttr) {
        try {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = context.getTheme();
            theme.resolveAttribute(themeAttr, typedValue, true);
            if (typedValue.resourceId != 0) {
                v.setBackgroundResource(typedValue.resourceId);
            } else if (typedValue.data != 0) {
                v.setBackgroundColor(typedValue.data);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取颜色
     */
    public static int resolveAttrColor(Context context, int themeAttr) {
        try {
            int color = 0;
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = context.getTheme();
            theme.resolveAttribute(themeAttr, typedValue, true);
            if (typedValue.resourceId != 0) {
                color = context.getResources().getColor(typedValue.resourceId);
            } else if (typedValue.data != 0) {
                color = typedValue.data;
            }
            return color;
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Starts from the framework's config_showNavigationBar flag. The qemu.hw.mainkeys system
     * property then overrides it: "1" forces false and "0" forces true. The property is read by
     * reflection because SystemProperties is not public API. If reflection fails, the framework
     * value is kept.
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }

}
