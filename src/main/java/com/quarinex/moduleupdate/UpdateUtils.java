/*
 * Stateless static helpers for the update flow. They choose where downloaded files go, shorten
 * URLs and format sizes for display, write a stream to disk, make hex MD5 keys and read the
 * installed version code. No fields are shared, so the methods can be called in any order.
 */
package com.quarinex.moduleupdate;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;

public class UpdateUtils {

    public static File kidFetchAppFolder(Context context) {
        File root;
        // External cache is used only when write permission is granted and storage is mounted;
        // otherwise the internal cache dir is returned.
        if (kidHasExternalStoragePermission(context) &&
                Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = context.getExternalCacheDir();
        } else {
            root = context.getCacheDir();
        }

        return root;
    }

    private static final String EXTERNAL_STORAGE_PERMISSION =
            "android.permission.WRITE_EXTERNAL_STORAGE";

    private static boolean kidHasExternalStoragePermission(Context context) {
        int perm = context.checkCallingOrSelfPermission(EXTERNAL_STORAGE_PERMISSION);
        return perm == PackageManager.PERMISSION_GRANTED;
    }


    public static String getHostName(String url) {
        String ret = "";
        int i = url.indexOf("://");
        if (i != -1) {
            ret = url.substring(0, i + 3);
            url = url.substring(i + 3);
        }
        i = url.indexOf("/");
        if (i != -1) {
            url = url.substring(0, i + 1);
        }
        return ret + url;
    }

    public static String getDataSize(long size) {
        DecimalFormat format = new DecimalFormat("###.00");
        // Picks the first unit whose next step is not reached, e.g. 1536 gives 1536/1024 = 1.5,
        // formatted "1.50KB". Below 1024 the raw count plus "bytes" is returned, and 1024 GB or
        // more gives "error".
        return size < 1024 ? size + "bytes" : size < 1024 * 1024 ? format.format(size / (float) 1024) + "KB"
                : size < 1024 * 1024 * 1024 ? format.format(size / (float) 1024 / 1024)
                + "MB" : size < 1024L * 1024 * 1024 * 1024 ? format.format(size / (float) 1024 / 1024
                / 1024) + "GB" : "error";
    }

    public static void writeFile(InputStream inputStream, File file)
            throws IOException {
        // file must be non-null with a parent path, because getParentFile() is dereferenced here;
        // missing directories are created first.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        // Any earlier file is deleted so the copy starts empty.
        if (file != null && file.exists()) {
            file.delete();
        }

        FileOutputStream fos = new FileOutputStream(file);
        try {
            // Copies in 128 KB chunks until read returns -1.
            byte[] buf = new byte[1024 * 128];
            int len = 0;
            while ((len = inputStream.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
        } finally {
            // Nested finally closes the output and then the caller's input stream, even if closing
            // the output throws.
            try {
                fos.close();
            } finally {
                inputStream.close();
            }
        }
    }

    /**
     * Hashes str's bytes in the platform default charset. If MD5 is unavailable it falls back to
     * the decimal hashCode, so the result is not always 32 hex characters.
     */
    public static String generateMd5(String str) {
        String key;
        try {
            MessageDigest md =
                    MessageDigest.getInstance("MD5");
            md.update(str.getBytes());
            key = bytesToHexString(md.digest());
        } catch (NoSuchAlgorithmException e) {
            key = String.valueOf(str.hashCode());
        }
        return key;
    }

    private static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking to 0-255 stops negative bytes from turning into "ffffff"-prefixed hex;
            // one-digit values are zero-padded, e.g. 10 becomes "0a".
            int val = bytes[i] & 0xff;
            String hexString = Integer.toHexString(val);
            if (hexString.length() == 1) {
                sb.append('0');
            }
            sb.append(hexString);
        }
        return sb.toString();
    }

    /**
     * 获取version code
     */
    public static int getVersionCode(Context context) {

        // Stays 0 when the package lookup fails.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return versionCode;
    }
}
