/*
 * Gzip-compresses a string's default-charset bytes and returns them as Base64 without line breaks.
 */
package com.quarinex.stock.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * gzip
 */

public class GzipUtils {

    /**
     * 压缩字符串，压缩失败时返回null
     */
    public static String updateCompress(String primStr) {
        // Null or empty input is returned unchanged, not compressed.
        if (primStr == null || primStr.length() == 0) {
            return primStr;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(primStr.getBytes());
            // close must come before toByteArray so the gzip trailer is flushed into the buffer.
            gzip.close();
            //压缩之后的数据Base64编码
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
