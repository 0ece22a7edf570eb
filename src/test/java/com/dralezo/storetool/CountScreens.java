package com.dralezo.storetool;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.stock.GreenDaoManager;
import com.quarinex.stock.activity.InventoryEntryActivity;
import com.quarinex.stock.module.PdaCountTable;
import com.quarinex.stock.module.PdaCountTask;

import java.util.ArrayList;
import java.util.List;

/**
 * What a user does on the count screens: types a code and presses Enter, reads and taps the shown
 * dialogs and list rows.
 */
final class CountScreens {

    private CountScreens() {
    }

    /**
     * Downloads the count package as a user does, goes back to the entry menu and opens the item
     * of that title; returns the screen it opens.
     */
    static Activity open(AppHost host, String title) throws Exception {
        StockPackage.download(host).finish();
        host.step();
        Activity entry = host.front(InventoryEntryActivity.class);
        StockMenuTest.item(entry, title).performClick();
        return host.runUntil(a -> a != entry, 5000);
    }

    /** The package's count rows as "area/goods/amount". */
    static List<String> countRows() {
        List<String> rows = new ArrayList<>();
        for (PdaCountTable row : GreenDaoManager.getInstance().getDaoSession().getPdaCountTableDao().loadAll()) {
            rows.add(row.getArea_code() + "/" + row.getGoods_code() + "/" + row.getCount_amount());
        }
        return rows;
    }

    /** The state of the package's tasks of that count type, as "area or goods=state". */
    static List<String> taskStates(int countTaskType) {
        List<String> states = new ArrayList<>();
        for (PdaCountTask task : GreenDaoManager.getInstance().getDaoSession().getPdaCountTaskDao().loadAll()) {
            if (task.getCount_task_type() == countTaskType) {
                states.add((task.getArea_code() != null ? task.getArea_code() : task.getGoods_code()) + "=" + task.getTask_state());
            }
        }
        return states;
    }

    /** Types the text into the input and presses Enter, as a scanner does. */
    static void enter(EditText input, String text) {
        input.setText(text);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** The newest showing dialog of that type, or null. */
    static <T extends DialogFragment> T dialog(Activity activity, Class<T> type) {
        List<Fragment> fragments = ((AppCompatActivity) activity).getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return type.cast(f);
            }
        }
        return null;
    }

    static List<String> texts(DialogFragment dialog) {
        return texts(dialog.getDialog().getWindow().getDecorView());
    }

    /** The texts a view shows, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Clicks the view of that id in the dialog. */
    static void click(DialogFragment dialog, int id) {
        dialog.getDialog().findViewById(id).performClick();
    }

    /** Clicks the last view on the screen that shows exactly this text. */
    static void click(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        for (int i = views.size() - 1; i >= 0; i--) {
            if (text.equals(((TextView) views.get(i)).getText().toString())) {
                views.get(i).performClick();
                return;
            }
        }
    }

    /** Answers the confirm dialog the screen shows with its confirm button; returns its message. */
    static String confirm(AppHost host, Activity activity) throws Exception {
        host.runUntil(a -> dialog(activity, BaseConfirmDialog.class) != null, 5000);
        BaseConfirmDialog dialog = dialog(activity, BaseConfirmDialog.class);
        String message = texts(dialog).get(0);
        click(dialog, com.quarinex.common.R.id.btnConfirm);
        host.step();
        return message;
    }

    /** Taps the list's row that shows this text. */
    static void tap(ListView list, String text) {
        List<View> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (texts(rows.get(i)).contains(text)) {
                list.performItemClick(rows.get(i), i, i);
                return;
            }
        }
        throw new AssertionError(text + " not in the list");
    }

    /** The list's rows, laid out as the screen shows them. */
    static List<View> rows(ListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }
}
