/*
 * Receives an error dialog's key presses, its showing and its dismissal, each with its
 * DialogInterface.
 */
package com.quarinex.common.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public interface IBaseErrorDialogListener {

    boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event);

    void onShow(DialogInterface dialog);

    void onDismiss(DialogInterface dialog);
}
