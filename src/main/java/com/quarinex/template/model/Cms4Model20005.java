/*
 * Deserialization target for the countdown module 20005. data.item has the bar text and its expiry
 * time, style keeps the container style apart from the style of the time, and setting carries the
 * anchor.
 */
package com.quarinex.template.model;

/**
 * Module 20005: a countdown bar (its text and the time it counts down to).
 */
public class Cms4Model20005 extends CmsModel {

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
        /**
         * This style applies to the time only, separate from the container style above.
         */
        private CmsContainerStyle time;

        public CmsContainerStyle getContainer() {
            return container;
        }

        public CmsContainerStyle getTime() {
            return time;
        }
    }

    public static class DataEntity {
        private ItemEntity item;

        public ItemEntity getItem() {
            return item;
        }

        public static class ItemEntity {
            private String text;
            /**
             * Kept as text and not parsed on deserialization; CmsUtil.getDateFromString turns text
             * it cannot parse into the epoch.
             */
            private String expireTime;

            public String getText() {
                return text;
            }

            public String getExpireTime() {
                return expireTime;
            }
        }
    }
}
