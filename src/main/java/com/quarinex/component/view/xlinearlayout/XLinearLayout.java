package com.quarinex.component.view.xlinearlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout that shows all rows of its adapter, for short lists inside a list row.
 * Each refresh builds the rows anew.
 */
public class XLinearLayout extends LinearLayout {

    private LinearLayoutBaseAdapter adapter;

    public XLinearLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public XLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(LinearLayoutBaseAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        refresh();
    }

    void refresh() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.bindView(i, adapter.createView(this), this, true));
        }
    }
}
