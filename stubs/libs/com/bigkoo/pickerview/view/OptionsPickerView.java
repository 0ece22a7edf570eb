/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: a two-level
 * picker shown as a dialog with one row per (first level, second level) pair; a tap on a row
 * reports both positions.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private final boolean outSideCancelable;
    private final List<int[]> positions = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, boolean outSideCancelable) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.outSideCancelable = outSideCancelable;
    }

    /**
     * A null second level throws here, though the library accepts it.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        positions.clear();
        rows.clear();
        for (int i = 0; i < options1Items.size(); i++) {
            List<T> second = options2Items.get(i);
            for (int j = 0; j < second.size(); j++) {
                positions.add(new int[]{i, j});
                rows.add(text(options1Items.get(i)) + "  " + text(second.get(j)));
            }
        }
    }

    /**
     * Here a plain list dialog reports a tap at once; Android-PickerView shows scrolling wheels
     * and reports only on its confirm button.
     */
    public void show() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(rows.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOptionsSelect(positions.get(which)[0], positions.get(which)[1], 0, null);
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.show();
    }

    private static String text(Object item) {
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }
}
