/*
 * Holds the values the title bar uses to style an action; each getter returns what its setter
 * stored.
 */
package com.quarinex.component.view.titlebar;

import android.view.View;

/**
 * How the title bar draws an action: background, text colour and size (px), width (px), and the
 * view made for it.
 */
public class ActionAttribute {

    /**
     * A resource id; TextAction applies it only when it is not 0.
     */
    private int actionBackground;
    /**
     * A colour value; TextAction treats 0 as unset and keeps the text view's default colour.
     */
    private int actionTextColor;
    /**
     * Pixels; TextAction applies it only when it is above 0.
     */
    private int actionTextSize;
    /**
     * Pixels.
     */
    private int actionWidth;
    /**
     * Null until setActionView is called.
     */
    private View actionView;

    public int getActionBackground() {
        return actionBackground;
    }

    public void setActionBackground(int actionBackground) {
        this.actionBackground = actionBackground;
    }

    public int getActionTextColor() {
        return actionTextColor;
    }

    public void setActionTextColor(int actionTextColor) {
        this.actionTextColor = actionTextColor;
    }

    public int getActionTextSize() {
        return actionTextSize;
    }

    public void setActionTextSize(int actionTextSize) {
        this.actionTextSize = actionTextSize;
    }

    public int getActionWidth() {
        return actionWidth;
    }

    public void setActionWidth(int actionWidth) {
        this.actionWidth = actionWidth;
    }

    public View getActionView() {
        return actionView;
    }

    public void setActionView(View actionView) {
        this.actionView = actionView;
    }
}
