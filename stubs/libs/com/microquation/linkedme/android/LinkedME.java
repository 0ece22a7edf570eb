/*
 * Stand-in for the LinkedME deep-link SDK (an outside link service, not rebuilt): it opens no
 * links.
 */
package com.microquation.linkedme.android;

import android.content.Context;

public class LinkedME {

    private static final LinkedME instance = new LinkedME();

    public static LinkedME getInstance(Context context) {
        return instance;
    }

    public static LinkedME getInstance() {
        return instance;
    }

    public void setImmediate(boolean immediate) {
    }
}
