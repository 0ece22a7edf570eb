package com.quarinex.template;

import android.graphics.Color;

/**
 * Values the CMS views share.
 */
public final class CmsConstant {

    /** Text colour when a module's style names none. */
    public static final int COLOR_DEFAULT_TEXT_COLOR = Color.parseColor("#333333");

    private CmsConstant() {
    }
}
