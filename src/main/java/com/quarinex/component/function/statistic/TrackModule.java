/*
 * Value object for one tracking record: page, view and click ids with their parameters, channel
 * source, current page URL and business type. It is made either through Builder, which copies all
 * eight fields at once, or through the public no-arg constructor plus setters. MaiDianType tells
 * whether a record is a start, page or click event.
 */
package com.quarinex.component.function.statistic;

public class TrackModule {
    /**
     * The "001" default survives only for instances made with the no-arg constructor, because the
     * Builder path overwrites it.
     */
    private String businessType = "001";
    private String pageId;
    private String viewId;
    private String viewParam;
    private String clickId;
    private String clickParam;
    private String chansource;
    private String curpageurl;

    public enum MaiDianType {
        START,
        PAGE,
        CLICK
    }

    private TrackModule(Builder builder) {
        this.pageId = builder.pageId;
        // Builder values are copied as they stand, so a Builder whose bussinessType was never set
        // gives a null business type rather than "001".
        this.businessType = builder.bussinessType;
        this.viewId = builder.viewId;
        this.viewParam = builder.viewParam;
        this.clickId = builder.clickId;
        this.clickParam = builder.clickParam;
        this.chansource = builder.chansource;
        this.curpageurl = builder.curpageurl;
    }

    /**
     * Chansource, curpageurl and businessType have no setters, so on this path they stay null,
     * null and "001".
     */
    public TrackModule() {

    }


    public String getPageId() {
        return pageId;
    }

    public String getBussinessType() {
        return businessType;
    }

    public String getViewId() {
        return viewId;

    }

    public String getViewParam() {
        return viewParam;
    }

    public String getClickId() {
        return clickId;

    }

    public String getClickParam() {
        return clickParam;

    }

    public String getChansource() {
        return chansource;

    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

    public void setViewParam(String viewParam) {
        this.viewParam = viewParam;
    }

    public void setClickId(String clickId) {
        this.clickId = clickId;
    }

    public void setClickParam(String clickParam) {
        this.clickParam = clickParam;
    }

    public String getCurpageurl() {
        return curpageurl;
    }

    /**
     * Every setter returns the builder for chaining. Each call to build() makes a new TrackModule
     * from the values currently held, so one builder can produce several records.
     */
    public static class Builder {
        private String pageId;
        private String bussinessType;
        private String viewId;
        private String viewParam;
        private String clickId;
        private String clickParam;
        private String chansource;
        private String curpageurl;

        public Builder pageId(String pageId) {
            this.pageId = pageId;
            return this;
        }

        public Builder bussinessType(String bussinessType) {
            this.bussinessType = bussinessType;
            return this;
        }

        public Builder viewId(String viewId) {
            this.viewId = viewId;
            return this;
        }

        public Builder viewParam(String viewParam) {
            this.viewParam = viewParam;
            return this;
        }

        public Builder clickId(String clickId) {
            this.clickId = clickId;
            return this;
        }

        public Builder clickParam(String clickParam) {
            this.clickParam = clickParam;
            return this;
        }

        public Builder chansource(String chansource) {
            this.chansource = chansource;
            return this;
        }

        public Builder curpageurl(String curpageurl) {
            this.curpageurl = curpageurl;
            return this;
        }

        public TrackModule build() {
            return new TrackModule(this);
        }
    }
}
