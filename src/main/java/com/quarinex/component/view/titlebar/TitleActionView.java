/*
 * Holds the title bar's action views in a horizontal row. Each addAction overload asks the action
 * for its view, tags the view with the action and makes a tap call the action's performAction.
 * removeAction, hideAction and showAction find the view again through that tag.
 */
package com.quarinex.component.view.titlebar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The row of title bar actions. Each action's view carries the action as its tag; a tap on it
 * performs the action.
 */
public class TitleActionView extends LinearLayout {

    /**
     * Pixels; 0 or less leaves actions at their content width.
     */
    private int actionWidth;

    public TitleActionView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public void setActionWidth(int actionWidth) {
        this.actionWidth = actionWidth;
    }

    public View addAction(IAction action) {
        // An index of -1 adds the view at the end of the row.
        return addAction(action, -1);
    }

    public View addAction(IAction action, int index) {
        ViewGroup.LayoutParams params = action.getLayoutParams();
        if (params == null) {
            // The action's own params win; otherwise the width is actionWidth when set, and the
            // height fills the row.
            params = new LayoutParams(actionWidth > 0 ? actionWidth : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        View view = actionView(action);
        addView(view, index, params);
        return view;
    }

    public View addAction(IAction action, ViewGroup.LayoutParams layoutParams) {
        View view = actionView(action);
        // This overload does not consult the action's getLayoutParams or actionWidth.
        addView(view, layoutParams);
        return view;
    }

    private View actionView(final IAction action) {
        View view = action.getActionView(this);
        // The tag lets the other methods find this view from the action.
        view.setTag(action);
        view.setOnClickListener(action::performAction);
        return view;
    }

    public void removeAction(IAction action) {
        // Only the first view tagged with this action is found, so an action added twice loses
        // just one view per call.
        View view = findViewWithTag(action);
        if (view != null) {
            removeView(view);
        }
    }

    public void hideAction(IAction action) {
        View view = findViewWithTag(action);
        if (view != null) {
            view.setVisibility(GONE);
        }
    }

    public void showAction(IAction action) {
        View view = findViewWithTag(action);
        if (view != null) {
            view.setVisibility(VISIBLE);
        }
    }
}
