package com.quarinex.warehouse.model;

import java.util.List;

/**
 * One group of the server's back-store menu (getMenus.do): a title, a tag and its entries.
 */
public class HomeItemInfo {

    private String title;
    private String fun_tag;
    private List<ItemInfo> items;

    public String getTitle() {
        return title;
    }

    public String getFun_tag() {
        return fun_tag;
    }

    public List<ItemInfo> getItems() {
        return items;
    }

    /**
     * One menu entry; type 0 is a real entry, type 1 a filler cell of the grid.
     */
    public static class ItemInfo {

        private int type;
        private String name;
        private String image_url;
        private String link;

        public ItemInfo() {
        }

        public ItemInfo(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getLink() {
            return link;
        }
    }
}
