package com.quarinex.wms.ui.view;

import android.content.Context;
import android.graphics.Color;

/**
 * A thin grey line under each row of a vertical list (the only orientation the screens use).
 */
public class MyDecoration extends RecycleViewDivider {

    public MyDecoration(Context context, int orientation) {
        super(context, orientation, 1, Color.LTGRAY);
    }
}
