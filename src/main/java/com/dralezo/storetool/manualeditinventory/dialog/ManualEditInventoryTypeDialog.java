/*
 * Builds a list dialog of every ManualEditInventoryType, labelled by description, and sends the
 * answer through the MenuCallBack. Only getInstance sets that callback. Both of its methods are
 * called without a null check, so the dialog must be made through getInstance.
 */
package com.dralezo.storetool.manualeditinventory.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dralezo.storetool.manualeditinventory.model.ManualEditInventoryType;
import com.quarinex.common.dialog.BaseDialogFragment;

/**
 * Asks which kind of adjustment the screen records. A pick goes to callBack; cancel, back or a
 * touch outside go to onCancel.
 */
public class ManualEditInventoryTypeDialog extends BaseDialogFragment {

    public interface MenuCallBack {
        void callBack(ManualEditInventoryType type);

        void onCancel();
    }

    private MenuCallBack menuCallBack;

    public static ManualEditInventoryTypeDialog getInstance(MenuCallBack menuCallBack) {
        ManualEditInventoryTypeDialog dialog = new ManualEditInventoryTypeDialog();
        dialog.menuCallBack = menuCallBack;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // descs keeps the enum's declaration order, so the tapped index maps straight back through
        // types[which]. For example, which 1 is STOCK_OUT.
        ManualEditInventoryType[] types = ManualEditInventoryType.values();
        String[] descs = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            descs[i] = types[i].getDesc();
        }
        // The cancel button calls cancel() and not dismiss(), so onCancel runs and the caller
        // hears of it just as for back.
        return new AlertDialog.Builder(getActivity())
                .setTitle("请选择调整类型")
                .setItems(descs, (dialog, which) -> menuCallBack.callBack(types[which]))
                .setNegativeButton("取消", (dialog, which) -> dialog.cancel())
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        menuCallBack.onCancel();
    }
}
