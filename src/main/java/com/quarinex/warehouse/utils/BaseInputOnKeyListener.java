/*
 * Passes the trimmed text of an EditText to a BaseCountView when Enter is pressed, and consumes
 * that key press.
 */
package com.quarinex.warehouse.utils;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.quarinex.framework.log.LogUtils;
import com.quarinex.warehouse.view.BaseCountView;

public class BaseInputOnKeyListener implements View.OnKeyListener {

    private BaseCountView countView;

    public BaseInputOnKeyListener(BaseCountView countView) {
        this.countView = countView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only Enter's key-down is handled; its key-up and all other keys return false and pass
        // on. The view is cast to EditText.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            String str = ((EditText) v).getText().toString();
            // Empty text is consumed without calling handleInput, while text of only spaces is
            // trimmed to "" and still passed on.
            if (TextUtils.isEmpty(str)) {
                LogUtils.d("IME_ACTION_SEARCH input is null");
                return true;
            }
            str = str.trim();

            countView.handleInput(str);
            return true;
        }
        return false;
    }

}
