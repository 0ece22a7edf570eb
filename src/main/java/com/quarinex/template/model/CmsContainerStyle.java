package com.quarinex.template.model;

/**
 * The container style of a module: height and margins in design pixels, colours, font size.
 */
public class CmsContainerStyle {

    private int height;
    private int marginTop;
    private int marginBottom;
    private String backgroundColor;
    private String color;
    private int fontSize;

    public int getHeight() {
        return height;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getColor() {
        return color;
    }

    public int getFontSize() {
        return fontSize;
    }
}
