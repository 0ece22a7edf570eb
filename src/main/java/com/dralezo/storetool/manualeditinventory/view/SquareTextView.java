/*
 * Lets the normal TextView measuring pass run, then overrides the height with the resulting width,
 * so the parent's height constraint has no effect.
 */
package com.dralezo.storetool.manualeditinventory.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView whose height always equals its measured width.
 */
public class SquareTextView extends AppCompatTextView {

    public SquareTextView(Context context) {
        super(context);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Despite the name, this is simply the measured width, and the height is never consulted.
        // A width of 48 px gives a 48 by 48 view.
        final int minMeasuredDimension = getMeasuredWidth();

        setMeasuredDimension(minMeasuredDimension, minMeasuredDimension);
    }
}
