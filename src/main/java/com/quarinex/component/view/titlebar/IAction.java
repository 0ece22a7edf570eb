package com.quarinex.component.view.titlebar;

import android.view.View;
import android.view.ViewGroup;

/**
 * An action of the title bar: its view and what a tap on it does.
 */
public abstract class IAction {

    private ActionAttribute actionAttrs;

    public abstract View getActionView(ViewGroup parent);

    public abstract void performAction(View view);

    /**
     * Null for the title bar's own size.
     */
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    public void setActionAttrs(ActionAttribute actionAttrs) {
        this.actionAttrs = actionAttrs;
    }

    public ActionAttribute getActionAttrs() {
        return actionAttrs;
    }
}
