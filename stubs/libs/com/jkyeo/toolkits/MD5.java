/*
 * Stand-in for com.jkyeo.toolkits (not served by any registry here): the MD5 helper the WMS code
 * calls, handed on to the app's own MD5Utils.
 */
package com.jkyeo.toolkits;

import com.quarinex.encrypt.MD5Utils;

public class MD5 {

    /** Lower-case hex MD5 of the UTF-8 bytes; null for null. */
    public static String encode(String text) {
        return text == null ? null : MD5Utils.getMD5Str(text);
    }
}
