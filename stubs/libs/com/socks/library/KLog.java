/*
 * Stand-in for KLog (com.socks.library), a logging helper no registry serves: it writes the
 * message to the Android log under the tag "KLog".
 */
package com.socks.library;

import android.util.Log;

public class KLog {

    public static void d(Object msg) {
        Log.d("KLog", String.valueOf(msg));
    }
}
