/*
 * Holds the swipe-back layout for one activity; onActivityCreate must run before onPostCreate.
 */
package com.quarinex.component.view.swipeback;

import android.app.Activity;

/**
 * Gives an activity the swipe-back layout.
 */
public class SwipeBackHelper {

    private final Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public void onActivityCreate() {
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    public void onPostCreate() {
        // Throws NullPointerException if onActivityCreate was not called first, since the layout
        // would still be null.
        swipeBackLayout.attachToActivity();
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
