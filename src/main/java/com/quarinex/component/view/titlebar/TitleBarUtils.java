/*
 * Converts dp to pixels and reads the status bar height.
 */
package com.quarinex.component.view.titlebar;

import android.content.Context;
import android.content.res.Resources;

public class TitleBarUtils {

    public static int dp2px(int dp) {
        // Adds 0.5 before truncating to round to the nearest pixel: 5dp at density 1.5 gives 7.5 +
        // 0.5, so 8px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the resource is not found.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
