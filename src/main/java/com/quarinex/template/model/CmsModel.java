package com.quarinex.template.model;

/**
 * One module of a CMS page: its id, the module id that picks its view, its place on the page and
 * its type (9 is the floor tab bar).
 */
public class CmsModel {

    private String _id;
    private int moduleId;
    private int index;
    private int type;

    public String get_id() {
        return _id;
    }

    public int getModuleId() {
        return moduleId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    /** The view type of the module's row: its module id. */
    public int getViewType() {
        return moduleId;
    }
}
