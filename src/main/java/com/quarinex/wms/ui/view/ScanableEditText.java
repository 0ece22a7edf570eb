/*
 * EditText that turns an Enter press, from a hardware key or the soft keyboard's Done action, into
 * one callback to a registered listener. Presses are spaced at least 500 ms apart. Every
 * constructor installs both listeners through initListeners. setEnterActionBindButton replaces
 * those listeners so that Enter clicks a given button instead, with no spacing and no call to the
 * registered callback.
 */
package com.quarinex.wms.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class ScanableEditText extends EditText {
    private OnEnterClickedListener mOnEnterClickedListener = null;
    /**
     * Time of the last delivered callback. Starting at 0 lets the first Enter always pass.
     */
    private long actionTimeStamp = 0;

    // 在Enter键按下后想要多长时间屏蔽掉另一个Enter键
    private long diffTime = 500;

    public interface OnEnterClickedListener {
        void onEnterClick(View v);
    }

    public void setOnEnterClickedListener(OnEnterClickedListener l) {
        this.mOnEnterClickedListener = l;
    }

    private void performAction() {
        if (mOnEnterClickedListener != null) {
            long tempTime = System.currentTimeMillis();
            // Example: a callback stamped at 1000 ms means an Enter at 1300 (gap 300) is dropped
            // and one at 1600 (gap 600) fires.
            if (tempTime - actionTimeStamp >= diffTime) {
                mOnEnterClickedListener.onEnterClick(this);
                // The stamp is read after the callback returns, so the 500 ms window counts from
                // when the callback ends.
                actionTimeStamp = System.currentTimeMillis();
            }
        }
    }

    private void initListeners() {
        // Forces the soft keyboard's action key to report IME_ACTION_DONE, the only action the
        // editor listener below reacts to.
        setImeOptions(EditorInfo.IME_ACTION_DONE);

        // 实体键监听
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // KEYCODE_ENTER表示Enter键
                if (mOnEnterClickedListener != null && keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Key-down falls through and returns false, so its default handling still
                    // runs. Other actions, such as key-up, fire the callback and are consumed.
                    if(event.getAction() != KeyEvent.ACTION_DOWN) {
                        performAction();
                        return true;
                    }
                }
                return false;
            }
        });

        // 软键盘ENTER键监听
        setOnEditorActionListener(new OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // With no listener, or another action id, returning false leaves the default
                // editor-action handling in place.
                if (mOnEnterClickedListener != null && actionId == EditorInfo.IME_ACTION_DONE) {
                    performAction();
                    return true;
                }
                return false;
            }
        });
    }

    public ScanableEditText(Context context) {
        super(context);
        initListeners();
    }

    public ScanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public ScanableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initListeners();
    }


    /**
     * A null button leaves the Enter-callback listeners installed. Otherwise both are replaced for
     * good, so a listener set through setOnEnterClickedListener no longer fires from Enter.
     */
    public void setEnterActionBindButton(final Button button) {
        if (button != null) {
            setImeOptions(EditorInfo.IME_ACTION_DONE);
            // 软键盘ENTER键监听
            setOnEditorActionListener(new OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        button.performClick();
                        return true;
                    }
                    return false;
                }
            });
            // 实体键监听
            setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // KEYCODE_ENTER表示Enter键
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        // As in initListeners, only non-down Enter events click the button, and
                        // the key-down passes through unconsumed.
                        if (event.getAction() != KeyEvent.ACTION_DOWN) {
                            button.performClick();
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    }

}
