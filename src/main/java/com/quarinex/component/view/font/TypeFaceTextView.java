package com.quarinex.component.view.font;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The text view the templates use for their texts (in the platform's font).
 */
public class TypeFaceTextView extends AppCompatTextView {

    public TypeFaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
