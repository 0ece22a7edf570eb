package com.quarinex.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.math.BigDecimal;

/**
 * Accepts an edit only when the resulting text is a number not below min.
 */
public class InputFilterMin implements InputFilter {

    private final BigDecimal min;

    public InputFilterMin(BigDecimal min) {
        this.min = min;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        try {
            if (new BigDecimal(result).compareTo(min) >= 0) {
                return null;
            }
        } catch (NumberFormatException e) {
            // not a number yet
        }
        return "";
    }
}
