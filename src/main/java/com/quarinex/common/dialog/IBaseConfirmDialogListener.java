/*
 * Two callbacks of a confirm dialog: one when confirmed, one when cancelled.
 */
package com.quarinex.common.dialog;

public interface IBaseConfirmDialogListener {

    void onConfirm();

    void onCancel();
}
