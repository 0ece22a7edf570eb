/*
 * Deserialization target for the floating-button module 20004. data.element describes the button,
 * and canDrag sits at the top level beside it. Fields missing from the JSON keep their Java
 * defaults, except bottom.
 */
package com.quarinex.template.model;

/**
 * Module 20004: a floating button (an image or an icon, its place, its close and dot markers).
 */
public class Cms4Model20004 extends CmsModel {

    private DataEntity data;
    /**
     * False unless the JSON sets it.
     */
    private boolean canDrag;

    public DataEntity getData() {
        return data;
    }

    public boolean isCanDrag() {
        return canDrag;
    }

    public static class DataEntity {
        private ElementEntity element;

        public ElementEntity getElement() {
            return element;
        }

        public static class ElementEntity {
            private String image;
            /**
             * An int resource id; it is 0 when the JSON gives none.
             */
            private int iconRes;
            private int imageSize;
            /**
             * The class has a no-argument constructor, so Gson runs this initializer. A JSON
             * without "bottom" therefore leaves -1, which can be told apart from an explicit 0.
             */
            private int bottom = -1;
            private int right;
            private boolean userDefaultPadding;
            private boolean visibleClose;
            private boolean visiblePoint;
            private String link;
            private String title;

            public String getImage() {
                return image;
            }

            public int getIconRes() {
                return iconRes;
            }

            public int getImageSize() {
                return imageSize;
            }

            public int getBottom() {
                return bottom;
            }

            public int getRight() {
                return right;
            }

            public boolean isUserDefaultPadding() {
                return userDefaultPadding;
            }

            public boolean isVisibleClose() {
                return visibleClose;
            }

            public boolean isVisiblePoint() {
                return visiblePoint;
            }

            public String getLink() {
                return link;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
