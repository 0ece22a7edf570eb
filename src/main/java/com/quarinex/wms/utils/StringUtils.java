/*
 * One check on numeric text; null and "" both count as empty through TextUtils.isEmpty and return
 * true, as does ".5".
 */
package com.quarinex.wms.utils;

import android.text.TextUtils;

public class StringUtils {

    /**
     * 该函数用于判断edittext中输入数字之前是否以小数点开始
     * 先判断edittext中输入数字是否为空字符串，或者是否为“.”开头
     */
    public static boolean editStartWithPoint(String numStr) {
        if (TextUtils.isEmpty(numStr) || numStr.startsWith(".")) {
            return true;
        }
        return false;
    }
}
