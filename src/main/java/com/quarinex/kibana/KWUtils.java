/*
 * Static helpers that turn null or empty text into "" and cut URLs into the keys the filters look
 * up: the first path segment, or the host plus the first segment.
 */
package com.quarinex.kibana;

import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KWUtils {

    public static String kwConvertNull(CharSequence s) {
        return TextUtils.isEmpty(s) ? "" : s.toString();
    }

    /**
     * Needs a segment followed by another slash: "/user/login" gives "user", while "/user" gives
     * null.
     */
    public static String kwSplitFirstPath(String url) {
        if(TextUtils.isEmpty(url)) return null;
        Pattern pattern = Pattern.compile("(/)(\\S+?)(/)");
        String path = Uri.parse(url).getPath();
        Matcher matcher = pattern.matcher(path);
        return matcher.find() ? matcher.group(2) : null;
    }

    public static String kwSplitDomainAndPath(String url) {
        if(TextUtils.isEmpty(url)) return null;
        String host = Uri.parse(url).getHost(); // 取Host
        // The host goes into the pattern unescaped, so each dot in it matches any character.
        String regex = "(" + host + ")(/)(\\S+?)(/)";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(url);
        return matcher.find() ? matcher.group(1).concat(matcher.group(2)).concat(matcher.group(3)) : null;
    }

}
