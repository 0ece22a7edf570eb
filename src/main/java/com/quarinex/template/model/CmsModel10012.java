/*
 * Deserialization target for the live show module 10012, whose data holds a title, an image, start
 * and end times as text, and two links.
 */
package com.quarinex.template.model;

/**
 * Module 10012: a live show card (title, image, start and end time, live and replay links).
 */
public class CmsModel10012 extends CmsModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String title;
        private String image;
        /**
         * The plain Gson the parser uses matches field names exactly, so the JSON keys must be
         * "sTime" and "eTime".
         */
        private String sTime;
        private String eTime;
        private String link;
        private String h5link;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getsTime() {
            return sTime;
        }

        public String geteTime() {
            return eTime;
        }

        public String getLink() {
            return link;
        }

        public String getH5link() {
            return h5link;
        }
    }
}
