package com.quarinex.wms.ui.view;

import android.content.Context;

import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * A line of the given height (px) and colour under each row of a vertical list.
 */
public class RecycleViewDivider extends HorizontalDividerItemDecoration {

    public RecycleViewDivider(Context context, int orientation, int height, int color) {
        super(color, height);
    }
}
