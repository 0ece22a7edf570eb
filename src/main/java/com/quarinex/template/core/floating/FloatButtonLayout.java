package com.quarinex.template.core.floating;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame a floating button sits in.
 */
public class FloatButtonLayout extends FrameLayout {

    public FloatButtonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Whether the button may be dragged; a button bound to no model may not. */
    public boolean isCanDrag() {
        return false;
    }
}
