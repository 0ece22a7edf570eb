package com.quarinex.template;

import android.content.Context;
import android.graphics.Color;

import com.quarinex.component.util.DisplayUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers of the CMS views. Sizes in a page are design pixels of a 750 px wide screen.
 */
public final class CmsUtil {

    private static final float DESIGN_WIDTH = 750f;
    private static final Pattern SIZE = Pattern.compile("(\\d+)x(\\d+)");

    private CmsUtil() {
    }

    /** A page time ("yyyy/MM/dd HH:mm:ss"); one that does not parse is the epoch. */
    public static Date getDateFromString(String time) {
        try {
            return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException | NullPointerException e) {
            return new Date(0);
        }
    }

    public static int getScreenWidth(Context context) {
        return DisplayUtil.getScreenWidth(context);
    }

    /** Design pixels to this screen's pixels. */
    public static int convertPx(Context context, int designPx) {
        return (int) (designPx * getScreenWidth(context) / DESIGN_WIDTH + 0.5f);
    }

    /** A design font size (pixels at 2x) to sp. */
    public static float convertSp(int designPx) {
        return designPx / 2f;
    }

    /** "#RRGGBB" or "#AARRGGBB"; anything else gives the default. */
    public static int convertColor(String color, int defaultColor) {
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException | NullPointerException | IndexOutOfBoundsException e) {
            return defaultColor;
        }
    }

    /** Width and height named in an image address ("..._750x375.png"), or 0 and 0. */
    public static float[] calculateWH(String url) {
        Matcher matcher = SIZE.matcher(url);
        float[] wh = new float[2];
        while (matcher.find()) {
            wh[0] = Float.parseFloat(matcher.group(1));
            wh[1] = Float.parseFloat(matcher.group(2));
        }
        return wh;
    }

    /** The parameters of a module event report. */
    public static String getReportParams(String moduleId, String id, String index, String position, String title,
                                         String extra) {
        return moduleId + "|" + id + "|" + index + "|" + position + "|" + title + (extra == null ? "" : "|" + extra);
    }
}
