/*
 * Stand-in for the native request signer (a .so library that can't be had here). It loads no
 * library and knows no key: the signature it gives is empty. The stand-in server checks no
 * signatures.
 */
package com.quarinex.ss.util.encryption;

import android.content.Context;

import java.util.Map;

public class KWKeyUtils {

    public static void initSo(Context context) {
    }

    public static String getNetworkKey(Map<String, String> params, String timestamp, boolean encode) {
        return "";
    }
}
