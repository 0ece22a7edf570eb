package com.quarinex.component.function.dialog;

import android.app.Activity;
import android.view.View;

/**
 * Shows a confirm dialog of its own style in place of ConfirmDialog's; true when it did.
 */
public interface IKWSpiritDialoger {

    boolean kwShowSpiritDialog(Activity activity, String title, String message, String positive,
                               View.OnClickListener positiveListener, String negative,
                               View.OnClickListener negativeListener);
}
