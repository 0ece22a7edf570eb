/*
 * Shows an indeterminate, cancelable ProgressDialog as a dialog fragment, with the text from
 * setTips or, when that is empty, the base_loading string.
 */
package com.quarinex.component.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.quarinex.component.R;

public class LoadingDialog extends KidDialogFragment {

    String tips;

    /**
     * tips is read only in onCreateDialog, so it must be set before the dialog is created; a later
     * call does not change the dialog that is already shown.
     */
    public void setTips(String tips) {
        this.tips = tips;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());

        if (TextUtils.isEmpty(tips)) {
            progressDialog.setMessage(getString(R.string.base_loading));
        } else {
            progressDialog.setMessage(tips);
        }
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        return progressDialog;
    }
}
