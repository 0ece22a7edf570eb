/*
 * Declares the dialog operations shared by the base activity, base fragment and dialog presenter:
 * five ways to show an error dialog, hiding it, the auto-dismiss flag, and showing or hiding any
 * other dialog fragment.
 */
package com.quarinex.common.base;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.common.dialog.IBaseErrorDialogListener;

/**
 * app 错误提示dialog View
 *
 */

public interface BSDialogView {

    void showErrorDialog(String message);

    void showErrorDialog(String message, int cmd);

    void showErrorDialog(String message, IBaseErrorDialogListener listener);

    void showErrorDialog(String message, int cmd, IBaseErrorDialogListener listener);

    void showErrorDialog(BaseDialogFragment dialogFragment);

    void hideErrorDialog();

    boolean isAutoDismissErrorDialog();

    void showDialogFragment(BaseDialogFragment dialogFragment);

    void hideDialogFragment(BaseDialogFragment dialogFragment);
}
