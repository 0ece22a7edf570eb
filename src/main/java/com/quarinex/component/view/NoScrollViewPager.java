/*
 * Adds two switches to a standard pager: one turns touch paging on or off, the other decides
 * whether the one-argument page change animates.
 */
package com.quarinex.component.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping and smooth page changes can be switched off.
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * Shared by both touch handlers, so turning it off stops the pager starting a drag and stops
     * it handling one already started.
     */
    private boolean scrollble = true;
    private boolean smoothScrollble = true;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollble(boolean scrollble) {
        this.scrollble = scrollble;
    }

    public void setSmoothScrollble(boolean smoothScrollble) {
        this.smoothScrollble = smoothScrollble;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The short-circuit skips the superclass entirely when off, so no drag state is recorded
        // and false lets the touches reach the child pages.
        return scrollble && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollble && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // Code that calls the two-argument overload directly picks its own animation and is not
        // affected by smoothScrollble.
        super.setCurrentItem(item, smoothScrollble);
    }
}
