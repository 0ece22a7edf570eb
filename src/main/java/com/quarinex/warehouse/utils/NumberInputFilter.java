/*
 * An Android InputFilter that limits an EditText to non-negative decimal text: digits and at most
 * one point, no leading point, nothing but a point after a lone "0", decimals capped by
 * POINTER_LENGTH, and values no larger than Integer.MAX_VALUE. Returning "" or the replaced span
 * of dest refuses the edit, and returning sourceText accepts it.
 */
package com.quarinex.warehouse.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberInputFilter implements InputFilter {

    //需要控制小数的位数在1-4之间
    private int POINTER_LENGTH = 4;

    private static final String POINTER = ".";
    private static final String ZERO = "0";
    private static final int MAX_VALUE = Integer.MAX_VALUE;

    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {

        String sourceText = source.toString();//输入的
        String destText = dest.toString();//之前的
        Matcher mMatcher;

        // An empty source is a deletion, and returning "" lets it go through.
        if (TextUtils.isEmpty(sourceText)) { //输入为空
            return "";
        }

        mMatcher = mPattern.matcher(source);
        if (destText.contains(POINTER)) { //已经输入过.
            if (!mMatcher.matches()) {  //输入不符合规则
                return "";
            } else {  //符合规则
                if (POINTER.equals(source.toString())) { //已经输入有了.只能再次输入0-9
                    return "";
                }

                //要保留小数点后几位
                if (dend - destText.indexOf(POINTER) > POINTER_LENGTH) {
                    // Refuses the typed text and keeps the replaced span. For example, typing at
                    // the end of "1.2345" gives dend 6 minus point index 1 = 5 > 4, so it is
                    // refused, while typing after "1.234" gives 4 and is accepted.
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {  //还未输入.
            if (!mMatcher.matches()) {
                return "";
            } else {
                if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)) {
                    return "";
                }

                // After a lone "0", only a point is accepted, so "05" is refused but "0." is not.
                if (!POINTER.equals(source.toString()) && ZERO.equals(destText)) {
                    return "";
                }
            }
        }

        // Values above Integer.MAX_VALUE (2147483647) are refused. The check places the new text
        // where it will be inserted in the old.
        double sumText;
        try {
            sumText = Double.parseDouble(destText.substring(0, dstart) + sourceText + destText.substring(dend));
        } catch (NumberFormatException e) {
            // Text that does not parse is refused; for example, pasting "1.2.3" into an empty
            // field passes the pattern but fails here.
            return dest.subSequence(dstart, dend);
        }
        if (sumText > MAX_VALUE) { //判断是否超过了整形的范围
            return dest.subSequence(dstart, dend);
        }

        return sourceText;
    }
}
