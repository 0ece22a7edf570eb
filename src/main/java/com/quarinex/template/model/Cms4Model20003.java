/*
 * Deserialization target for module 20003. data.list holds the banner images, style.container
 * holds the container style and setting holds the anchor. The getters only expose fields, which
 * stay null when the JSON lacks them.
 */
package com.quarinex.template.model;

import java.util.List;

/**
 * Module 20003: a banner of images, each with its link and title.
 */
public class Cms4Model20003 extends CmsModel {

    private DataEntity data;
    private StyleEntity style;
    private CmsSetting setting;

    public DataEntity getData() {
        return data;
    }

    public StyleEntity getStyle() {
        return style;
    }

    public CmsSetting getSetting() {
        return setting;
    }

    public static class StyleEntity {
        private CmsContainerStyle container;

        public CmsContainerStyle getContainer() {
            return container;
        }
    }

    public static class DataEntity {
        private List<ImageEntity> list;

        public List<ImageEntity> getList() {
            return list;
        }

        public static class ImageEntity {
            private String image;
            private String link;
            private String title;
            /**
             * Nothing here fills ratio besides setRatio or a "ratio" key in the JSON; otherwise it
             * stays 0.
             */
            private float ratio;

            public String getImage() {
                return image;
            }

            /**
             * Returns the same field as getImage.
             */
            public String getImageUrl() {
                return image;
            }

            public String getLink() {
                return link;
            }

            public String getTitle() {
                return title;
            }

            public float getRatio() {
                return ratio;
            }

            public void setRatio(float ratio) {
                this.ratio = ratio;
            }
        }
    }
}
