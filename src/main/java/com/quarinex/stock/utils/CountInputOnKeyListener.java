/*
 * Passes the trimmed text of an EditText to a BaseCountView when Enter goes down, so each typed or
 * scanned entry is handled once.
 */
package com.quarinex.stock.utils;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.quarinex.framework.log.LogUtils;
import com.quarinex.stock.presenter.BaseCountView;

/**
 * 盘点或者补码输入按钮回车响应事件
 */

public class CountInputOnKeyListener implements View.OnKeyListener {
    private BaseCountView countView;

    public CountInputOnKeyListener(BaseCountView countView) {
        this.countView = countView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is matched, so the key-up of the same press does not submit the input a
        // second time.
        if (keyCode == KeyEvent.KEYCODE_ENTER && //回车键
                event.getAction() == KeyEvent.ACTION_DOWN) {
            String s = ((EditText) v).getText().toString();
            // Empty text still consumes the key by returning true, so Enter on an empty field does
            // nothing else.
            if (TextUtils.isEmpty(s)) {
                LogUtils.d("IME_ACTION_SEARCH input is null");
                return true;
            }
            // Trimming happens after the emptiness check, so text made only of spaces reaches
            // handleInput as "".
            s = s.trim();
            countView.handleInput(s);
            return true;
        }
        return false;
    }
}
