/*
 * Builds cookie maps of app, device and platform values for web and HTTP requests. getInstance
 * returns one shared instance, and generateWebCookies returns a new map from generateCommonCookie
 * on every call. generateHttpCookies takes such a map and, when the encryption class loads, signs
 * a copy of the caller's parameters with a seconds timestamp; it then adds signtimestamp and
 * signature to the map.
 */
package com.quarinex.common.cookie;

import android.app.Application;
import android.os.Build;

import com.quarinex.common.app.AppConfigInfo;
import com.quarinex.common.app.AppContextWrapper;
import com.quarinex.component.util.AppInfoUtils;
import com.quarinex.ss.util.encryption.KWKeyUtils;

import java.util.HashMap;
import java.util.Map;

public class CookieManager {

    private CookieManager() {

    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call, under
     * class-initialisation locking.
     */
    private static class CookieManagerHolder {
        static CookieManager INSTANCE = new CookieManager();
    }

    public static CookieManager getInstance() {
        return CookieManagerHolder.INSTANCE;
    }

    private Map<String, String> generateCommonCookie() {
        Application context = AppContextWrapper.getInstance().getContext();
        Map<String, String> commonCookies = new HashMap<>();
        // A throw here skips the remaining app-info puts in this block but keeps the keys below,
        // which are always set.
        try {
            // app信息
            commonCookies.put("channel", AppInfoUtils.getAppChannel(context, "APP_CHANNEL"));
            commonCookies.put("version", AppInfoUtils.getAppVersionName(context));
            commonCookies.put("version_code", String.valueOf(AppInfoUtils.getAppVersionCode(context)));
        } catch (Exception e) {
            // do nothing
        }

        commonCookies.put("appcode", AppConfigInfo.getAppCode());
        commonCookies.put("sysnoid", "");
        commonCookies.put("device_os", String.valueOf(Build.VERSION.SDK_INT));
        commonCookies.put("source", "android");

        commonCookies.put("s_version", "1");
        commonCookies.put("s_source", "2");
        commonCookies.put("_platform_num", AppConfigInfo.getPlatformNum());
        return commonCookies;
    }

    public Map<String, String> generateHttpCookies(Map<String, String> paramsMap) {
        // Copy so that adding guid never alters the caller's map; null params give an empty map.
        Map<String, String> map = new HashMap<>();
        if (paramsMap != null) {
            map.putAll(paramsMap);
        }
        Map<String, String> cookies = generateWebCookies();
        // Seconds, not milliseconds: 1700000000123 ms becomes "1700000000".
        String timestamp = Long.toString(System.currentTimeMillis() / 1000);
        String signature = "";
        // If the class is absent, signature stays empty while signtimestamp is still sent.
        try {
            // signing is only available when the encryption module is present
            Class.forName("com.quarinex.ss.util.encryption.KWKeyUtils");
            map.put("guid", cookies.get("guid"));
            // Produces "1_" followed by the key computed over the params and timestamp.
            signature = String.valueOf(1).concat("_").concat(KWKeyUtils.getNetworkKey(map, timestamp, false));
        } catch (ClassNotFoundException e) {

        }
        cookies.put("signtimestamp", timestamp);
        cookies.put("signature", signature);
        return cookies;
    }

    public Map<String, String> generateWebCookies() {
        return generateCommonCookie();
    }
}
