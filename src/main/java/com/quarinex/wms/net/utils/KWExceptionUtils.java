/*
 * Turns a network throwable into user-facing text: a fixed message for an unknown host or for a
 * socket timeout, and otherwise the throwable's own message, which can be null.
 */
package com.quarinex.wms.net.utils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class KWExceptionUtils {
    public static String exceptionSortHandle(Throwable t) {
        if (t instanceof UnknownHostException) {
            return "请检查连接网络，确保正确后再试！";
        } else if (t instanceof SocketTimeoutException) {
            return "连接超时，请先检查自身网络！";
        } else {
            return t.getMessage();
        }
    }
}
