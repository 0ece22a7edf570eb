package com.quarinex.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.math.BigDecimal;

/**
 * Accepts an edit only when the resulting text is a number between min and max (both included),
 * or, while min is positive, a non-negative number up to max that further digits may raise to min.
 */
public class InputFilterMinMax implements InputFilter {

    private final BigDecimal min;
    private final BigDecimal max;

    public InputFilterMinMax(String min, String max) {
        this(new BigDecimal(min), new BigDecimal(max));
    }

    /**
     * A null max leaves the number unbounded above.
     */
    InputFilterMinMax(BigDecimal min, BigDecimal max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        try {
            BigDecimal value = new BigDecimal(result);
            if ((value.compareTo(min) >= 0 || (min.signum() > 0 && value.signum() >= 0))
                    && (max == null || value.compareTo(max) <= 0)) {
                return null;
            }
        } catch (NumberFormatException e) {
            // not a number yet
        }
        return "";
    }
}
