/*
 * Holds the tab-bar configuration that MainPresenter receives from the tab config request: a data
 * wrapper carrying a color block and an ordered list of tab entries. MainPresenter reads the tab
 * list through getData() and turns each entry into one bottom bar item. Every class here is a
 * plain mutable holder with getters and setters and no validation, so every field stays null until
 * it is set.
 */
package com.quarinex.main.main.model;

import java.util.List;

public class MainTabItemModel {

    /**
     * MainPresenter reads the tab list through this wrapper for every response it receives.
     */
    private TabsData data;

    public TabsData getData() {
        return data;
    }

    public void setData(TabsData data) {
        this.data = data;
    }

    public static class TabsData {

        private TabColorBean tab_color;
        /**
         * MainPresenter keeps this order when it builds the bottom bar models and creates one
         * model for each entry.
         */
        private List<TabItem> tab_set;

        public TabColorBean getTab_color() {
            return tab_color;
        }

        public void setTab_color(TabColorBean tab_color) {
            this.tab_color = tab_color;
        }

        public List<TabItem> getTab_set() {
            return tab_set;
        }

        public void setTab_set(List<TabItem> tab_set) {
            this.tab_set = tab_set;
        }

        /**
         * One bottom tab. MainPresenter maps title to the content text, title_color to the normal
         * text color, on_title_color to the selected color, img to the normal icon URL, img_on to
         * the selected icon URL and link to the tab link.
         */
        public static class TabItem {

            private String on_title_color;
            private String title_color;
            private String img;
            private String img_on;
            private String title;
            private String link;
            private String on_link;

            public String getOn_title_color() {
                return on_title_color;
            }

            public void setOn_title_color(String on_title_color) {
                this.on_title_color = on_title_color;
            }

            public String getTitle_color() {
                return title_color;
            }

            public void setTitle_color(String title_color) {
                this.title_color = title_color;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getImg_on() {
                return img_on;
            }

            public void setImg_on(String img_on) {
                this.img_on = img_on;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getOn_link() {
                return on_link;
            }

            public void setOn_link(String on_link) {
                this.on_link = on_link;
            }
        }

        /**
         * Color settings for the tab bar, with start and end times kept as raw strings; this class
         * does not parse or check them.
         */
        public static class TabColorBean {
            private String tab_lcolor;
            private String tab_bg;
            private String endTime;
            private String startTime;


            public String getTab_lcolor() {
                return tab_lcolor;
            }

            public void setTab_lcolor(String tab_lcolor) {
                this.tab_lcolor = tab_lcolor;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getTab_bg() {
                return tab_bg;
            }

            public void setTab_bg(String tab_bg) {
                this.tab_bg = tab_bg;
            }
        }
    }
}
