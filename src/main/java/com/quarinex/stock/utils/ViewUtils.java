/*
 * Shared screen helpers for stocktaking. They map failures to dialogs or toasts, feed scan results
 * into the input, and set numeric input on EditTexts.
 */
package com.quarinex.stock.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.dialog.IBaseConfirmDialogListener;
import com.quarinex.common.utils.InputFilterMin;
import com.quarinex.stock.exception.DBFileNotFoundException;
import com.quarinex.stock.exception.DBInitException;
import com.quarinex.stock.exception.InventoryPlanIdMismatchException;
import com.quarinex.stock.presenter.BaseCountView;

import java.math.BigDecimal;

/**
 * view工具
 */

public class ViewUtils {
    /**
     * Caps quantity input at 6 characters, so 999999 is the largest count that can be typed.
     */
    public static final int INPUT_MAX_LENGTH = 6;

    /**
     * Returns true when the throwable was handled. The file and plan-mismatch cases show a confirm
     * dialog that finishes the activity on either button. Other Exceptions, DBInitException
     * included, toast and finish at once. Non-Exception Throwables return false and are left to
     * the caller.
     */
    public static boolean handleException(Throwable throwable, BSBaseView baseView) {
        boolean result = true;
        if (throwable instanceof DBFileNotFoundException) {
            showExitWaring(baseView, throwable.getMessage());
        } else if (throwable instanceof InventoryPlanIdMismatchException) {
            showExitWaring(baseView, throwable.getMessage());
        } else if (throwable instanceof DBInitException) {
            baseView.showToast(throwable.getMessage());
            baseView.finishActivity();
        } else if (throwable instanceof Exception) {
            baseView.showToast(throwable.getMessage());
            baseView.finishActivity();
        } else {
            result = false;
        }
        return result;
    }

    private static void showExitWaring(BSBaseView baseView, String tips) {
        baseView.showDialogFragment(BaseConfirmDialog.getInstance(tips, false, new IBaseConfirmDialogListener() {
            @Override
            public void onCancel() {
                baseView.finishActivity();
            }

            @Override
            public void onConfirm() {
                baseView.finishActivity();
            }
        }));
    }

    public static boolean handleResult(int requestCode, int resultCode, Intent data, BaseCountView baseView) {
        boolean result = true;
        // Handles only a successful result of the scan request. The scanned text is written into
        // the input field and then processed as if typed.
        if (requestCode == BaseCountView.REQUEST_CODE_SAN && resultCode == Activity.RESULT_OK) {
            String content = data.getData().toString();
            baseView.resetInput(content);
            baseView.handleInput(content);
        } else {
            result = false;
        }
        return result;

    }


    /**
     * 设置只能输入数值
     */
    public static void setEditInput(EditText editText) {
        // Numbers only, with a length filter of INPUT_MAX_LENGTH and an InputFilterMin built from
        // zero; TYPE_CLASS_NUMBER without the signed flag gives no minus key.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(ViewUtils.INPUT_MAX_LENGTH), new InputFilterMin(BigDecimal.ZERO)});
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * 设置只能输入含符号的数值
     */
    public static void setEditInputSigned(EditText editText) {
        // Allows a leading sign but sets no filters here, so setEditInput's length limit is not
        // applied.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
    }
}
