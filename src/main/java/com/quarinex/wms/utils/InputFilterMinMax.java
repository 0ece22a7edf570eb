/*
 * An InputFilter that lets an edit through only if the resulting text is empty, lies between min
 * and max, or can still reach that range by appending digits; returning null keeps the edit and
 * returning "" discards it.
 */
package com.quarinex.wms.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {

    private int min, max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // The text as it would read after the edit is checked. A value that can still grow into
            // the range by typing more digits is accepted too.
            String result = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString();
            if (result.isEmpty())
                return null;
            int input = Integer.parseInt(result);
            if (isInRange(min, max, input) || canStillReach(min, max, input))
                return null;
        } catch (NumberFormatException nfe) { }
        // Also reached for non-numeric text such as a lone minus sign, or a value beyond int
        // range.
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        // The bounds may be passed in either order.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }

    private boolean canStillReach(int a, int b, int c) {
        long lo = Math.min(a, b), hi = Math.max(a, b);
        if (c < 0)
            return false;
        // Appending k digits to c gives values from c*10^k to c*10^k plus 10^k-1. For range 10 to
        // 50 and c=3, [3,3] misses and then [30,39] overlaps, so true; for c=6, [60,69] already
        // lies past 50, so false.
        long low = c, high = c;
        while (low <= hi) {
            if (high >= lo)
                return true;
            low *= 10;
            high = high * 10 + 9;
        }
        return false;
    }
}
