/*
 * Logs errors under the tag "kw". A null message is logged as "null".
 */
package com.quarinex.component.util;

import android.util.Log;

public class KWLogUtils {

    private static final String TAG = "kw";

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, String.valueOf(message), throwable);
    }
}
