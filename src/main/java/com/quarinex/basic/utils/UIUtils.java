/*
 * One soft-keyboard helper, driven by a touch event and the currently focused view.
 */
package com.quarinex.basic.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class UIUtils {

    /**
     * Hides the soft keyboard when a touch falls outside the focused text field.
     */
    public static void hideKeyboard(MotionEvent event, View focus, Activity activity) {
        if (!(focus instanceof EditText) || activity == null) {
            return;
        }
        Rect rect = new Rect();
        focus.getGlobalVisibleRect(rect);
        // The visible rect and the raw coordinates are both in screen space, so they compare
        // directly. For example, a touch at (50, 900) against a field spanning (0, 200)-(1080,
        // 320) hides the keyboard.
        if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }
}
