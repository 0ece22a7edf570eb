package com.quarinex.template.model;

/**
 * The settings of a module: the anchor it answers to.
 */
public class CmsSetting {

    private String anchor;

    public String getAnchor() {
        return anchor;
    }
}
