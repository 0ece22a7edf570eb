/*
 * Static date helpers that parse and format with SimpleDateFormat and shift or compare dates by
 * whole-day millisecond arithmetic; the common variants fix the pattern to yyyyMMdd.
 */
package com.quarinex.wms.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    /**
     * 解析日期
     */
    public static Date parseDate(String datetime, String sdformat) {
        SimpleDateFormat format = new SimpleDateFormat(sdformat);
        // Strict parsing: an out-of-range month or day gives null instead of rolling over into the
        // next month.
        format.setLenient(false);
        try {
            return format.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解析yyyyMMdd
     */
    public static Date parseCommonDate(String datetime) {
        return parseDate(datetime, "yyyyMMdd");
    }


    /**
     * 日期减day天
     */
    public static Date decreaseDays(Date date, double day) {
        // The cast drops any fraction, so 1.9 days moves back exactly one day; a null date gives
        // the epoch instead of failing.
        long time = date != null ? (date.getTime() - ((long)day * 24 * 60 * 60 * 1000)) : 0;
        return new Date(time);
    }

    /**
     * 日期加day天
     */
    public static Date increaseDays(Date date, double day) {
        long time = date != null ? (date.getTime() + ((long)day * 24 * 60 * 60 * 1000)) : 0;
        return new Date(time);
    }

    /**
     * 计算2个日期差day天数
     */
    public static long calcDays(Date firstDate,Date secondDate){
        // Integer division truncates toward zero: dates 36 hours apart give 1, and the result is
        // negative when firstDate is the earlier one.
        return firstDate != null && secondDate != null ? (firstDate.getTime() - secondDate.getTime()) / (1000 * 60 * 60 * 24) : 0L;
    }

    /**
     * 时期格式化
     */
    public static String dateFormatter(Date date, String formatStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        return sdf.format(date);
    }

    /**
     * 常用格式yyyyMMdd
     */
    public static String dateCommonFormatter(Date date) {
        return dateFormatter(date, "yyyyMMdd");
    }

}
