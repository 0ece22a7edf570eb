/*
 * Checks whether a URL targets one of three listed endpoints and maps such a URL to a business id;
 * urls and busids are parallel arrays paired by index.
 */
package com.quarinex.component.function.net;

import android.net.Uri;
import android.text.TextUtils;

public class EncryptUtils {
    private static String urls[] = new String[]{"vc.shop.example/sendverifycode4app", "user.shop.example/user4app", "recvaddr.shop.example/recvaddr4app"};
    private static int busids[] = new int[]{1, 2, 3};

    public static boolean isNeedEncrypt(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Uri uri = Uri.parse(url);
        // Only the query is removed before matching, so a listed path that appears only in a
        // parameter value does not count.
        url = uri.buildUpon().clearQuery().build().toString();
        for (String encryUrl : urls) {
            if (url.contains(encryUrl)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The whole URL, query included, is matched, and the id comes from the first listed entry
     * found; for example, a URL containing user.shop.example/user4app gives 2, and no match gives
     * -1.
     */
    public static int getBusIdByUrl(String url) {

        for (int i = 0; i < urls.length; i++) {
            if (url.contains(urls[i])) {
                return busids[i];
            }
        }
        return -1;
    }
}
