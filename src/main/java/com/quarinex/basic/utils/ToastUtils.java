/*
 * Short toasts that ignore a null context or an empty message. They are built on the application
 * context, so a toast keeps no reference to an activity.
 */
package com.quarinex.basic.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, @StringRes int resId) {
        if (context != null) {
            showToast(context, context.getString(resId));
        }
    }
}
