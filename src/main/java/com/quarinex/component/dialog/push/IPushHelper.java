package com.quarinex.component.dialog.push;

import android.app.Activity;
import android.content.Context;

/**
 * What the push-notification dialog asks of the app: whether to show, and what its buttons do.
 */
public interface IPushHelper {

    /**
     * True when the dialog should be shown, e.g. while notifications are off.
     */
    boolean checkPushSetting(Context context);

    void onClose(Activity activity);

    void onSetting(Activity activity);
}
