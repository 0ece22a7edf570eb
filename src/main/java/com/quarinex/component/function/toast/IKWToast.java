/*
 * Shows a toast from either a text string or a string resource.
 */
package com.quarinex.component.function.toast;

import android.content.Context;

public interface IKWToast {

    void kwMakeToast(Context context, String message);

    void kwMakeToast(Context context, int resId);
}
