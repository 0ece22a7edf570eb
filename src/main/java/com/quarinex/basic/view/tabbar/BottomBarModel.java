/*
 * Plain holder for one tab's settings, filled through setters. BottomBarItem reads its text,
 * colours and icons.
 */
package com.quarinex.basic.view.tabbar;

import android.graphics.drawable.Drawable;

/**
 * One tab of the bottom bar: its text and colours, its icons (drawables or image addresses) and
 * the route it opens.
 */
public class BottomBarModel {

    /**
     * Text shown under the icon. BottomBarItem reads it only in its constructor, so set it before
     * the item is built.
     */
    private String contentText;
    private String link;
    private String routerKey;
    /**
     * Colour strings go to Color.parseColor in BottomBarItem, so they must be in a form it
     * accepts, such as #FF5722. A null or empty string keeps the current text colour.
     */
    private String textColor;
    private String selectedColor;
    /**
     * For each state a drawable takes precedence over the matching address. The address is loaded
     * with Glide only when the drawable is null.
     */
    private Drawable normalDrawable;
    private Drawable selectedDrawable;
    private String normalDrawableUrl;
    private String selectedDrawableUrl;

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setRouterKey(String routerKey) {
        this.routerKey = routerKey;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(String selectedColor) {
        this.selectedColor = selectedColor;
    }

    public Drawable getNormalDrawable() {
        return normalDrawable;
    }

    public void setNormalDrawable(Drawable normalDrawable) {
        this.normalDrawable = normalDrawable;
    }

    public Drawable getSelectedDrawable() {
        return selectedDrawable;
    }

    public void setSelectedDrawable(Drawable selectedDrawable) {
        this.selectedDrawable = selectedDrawable;
    }

    public String getNormalDrawableUrl() {
        return normalDrawableUrl;
    }

    public void setNormalDrawableUrl(String normalDrawableUrl) {
        this.normalDrawableUrl = normalDrawableUrl;
    }

    public String getSelectedDrawableUrl() {
        return selectedDrawableUrl;
    }

    public void setSelectedDrawableUrl(String selectedDrawableUrl) {
        this.selectedDrawableUrl = selectedDrawableUrl;
    }
}
