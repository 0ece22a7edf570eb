/*
 * Holds the splash ads as three nested levels: data, its shan_image list, and one ShanImageBean
 * per ad. Each level is null or empty when the answer lacks it.
 */
package com.quarinex.main.splash.model;

import java.util.List;

/**
 * The splash ads: {"data":{"shan_image":[{"shan_image": image address, "url": route}]}}.
 */
public class SplashAdModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ShanImageBean> shan_image;

        public List<ShanImageBean> getShan_image() {
            return shan_image;
        }

        public static class ShanImageBean {

            /**
             * The inner field has the same name as the list that holds it, one level deeper.
             */
            private String shan_image;
            private String url;

            public String getShan_image() {
                return shan_image;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
