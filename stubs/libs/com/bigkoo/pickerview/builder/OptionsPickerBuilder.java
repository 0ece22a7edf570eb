/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: builds an
 * OptionsPickerView with a title and whether a tap outside closes it; the look settings are taken
 * and not used.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Nothing from setContentTextSize, setDividerColor, setBackgroundId, isRestoreItem or
 * isCenterLabel reaches the picker in this stub, while Android-PickerView applies each of them to
 * its view.
 */
public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private String title;
    private boolean outSideCancelable = true;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int size) {
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        return this;
    }

    /**
     * Ignored here; Android-PickerView opens its wheels on these positions.
     */
    public OptionsPickerBuilder setSelectOptions(int option1, int option2) {
        return this;
    }

    public OptionsPickerBuilder isRestoreItem(boolean restore) {
        return this;
    }

    public OptionsPickerBuilder isCenterLabel(boolean center) {
        return this;
    }

    public OptionsPickerBuilder setBackgroundId(int color) {
        return this;
    }

    /**
     * Dropped here, so never called; the library calls it as the wheels turn.
     */
    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener listener) {
        return this;
    }

    public OptionsPickerBuilder setOutSideCancelable(boolean cancelable) {
        this.outSideCancelable = cancelable;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener, title, outSideCancelable);
    }
}
