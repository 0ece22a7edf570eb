package com.quarinex.component.function.kwim;

import android.view.MotionEvent;

/**
 * Passes screen touches to the instant messaging module; this app has none, so nothing is
 * passed.
 */
public class KWIMDispatchTouchEventDelegateManager {

    public static void kwNoticeDispatchTouchEvent(MotionEvent event) {
    }
}
