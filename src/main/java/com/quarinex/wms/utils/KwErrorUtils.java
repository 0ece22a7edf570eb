/*
 * Common failure response for an entry field: re-enables it, selects its text and focuses it so
 * the next entry overwrites it, then plays the error sound; the second overload also shows a short
 * toast.
 */
package com.quarinex.wms.utils;

import android.widget.EditText;

public class KwErrorUtils {

    /**
     * 公共失败处理
     */
    public static void kwErrorHandle(EditText etInput) {
        etInput.setEnabled(true);
        etInput.selectAll();
        etInput.requestFocus();
        AudioUtils.getInstance().errorAudio();
    }

    /**
     * 公共失败处理
     */
    public static void kwErrorHandle(EditText etInput, String msg) {
        etInput.setEnabled(true);
        etInput.selectAll();
        etInput.requestFocus();
        AudioUtils.getInstance().errorAudio();
        KWToastUtil.showShortToast(msg);
    }
}
