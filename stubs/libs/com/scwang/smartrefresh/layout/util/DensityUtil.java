/*
 * Stand-in for SmartRefreshLayout's DensityUtil (com.scwang.smartrefresh, not served by any
 * registry here): the one member the app calls.
 */
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {

    /** Device-independent pixels to pixels, rounded. */
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
