/*
 * Lets the user close an activity by dragging from its left edge. attachToActivity moves the
 * window's content inside this layout. When the gesture is on, a down within the edge zone is
 * remembered, the moves that follow are intercepted, and a release more than a third of the width
 * to the right finishes the activity.
 */
package com.quarinex.component.view.swipeback;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's content: with the gesture on, a drag from the left edge across a third of
 * the width closes the activity.
 */
public class SwipeBackLayout extends FrameLayout {

    private final Activity activity;
    private final int edge;
    private boolean enableGesture = true;
    private float downX = -1;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        this.activity = activity;
        // The edge zone is twice the platform's scaled edge slop, in pixels.
        edge = ViewConfiguration.get(activity).getScaledEdgeSlop() * 2;
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    void attachToActivity() {
        // Moves the decor view's first child inside this layout and puts this layout in its place.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (enableGesture && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // -1 marks a gesture that did not start in the edge zone; it is reset on every down.
            downX = ev.getX() <= edge ? ev.getX() : -1;
        }
        // The down itself is never intercepted, so children still receive it; only the moves of an
        // edge gesture are taken over.
        return enableGesture && downX >= 0 && ev.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (enableGesture && downX >= 0 && ev.getActionMasked() == MotionEvent.ACTION_UP
                && ev.getX() - downX > getWidth() / 3f) {
            activity.finish();
        }
        // Consuming the events keeps the rest of an edge gesture coming here, up to the release.
        return enableGesture && downX >= 0;
    }
}
