/*
 * Reads the Settings.Secure ANDROID_ID and the screen width, and checks whether the active network
 * is Wi-Fi or LTE mobile. Both network checks share activeNetwork, so a missing connectivity
 * service or no active network makes both of them false.
 */
package com.quarinex.component.util;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceUtils {

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static int getScreenWidth() {
        // Uses system resources, so no Context is needed. The result is in pixels.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean is4G(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Only the LTE subtype counts. Any other mobile subtype gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE
                && info.getSubtype() == TelephonyManager.NETWORK_TYPE_LTE;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
