/*
 * Reads the app's own manifest meta-data and package version. When the package lookup fails, it
 * returns "" or 0 instead of throwing.
 */
package com.quarinex.component.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfoUtils {

    /**
     * The manifest meta-data value under metaKey, or "" when there is none.
     */
    public static String getAppChannel(Context context, String metaKey) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data. A non-string value is
            // converted with String.valueOf, so an integer 123 becomes "123".
            Object value = info.metaData == null ? null : info.metaData.get(metaKey);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        // Even with a package found, versionName can be null when the manifest sets none.
        return info == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Both version getters go through this method, which turns NameNotFoundException into null.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
