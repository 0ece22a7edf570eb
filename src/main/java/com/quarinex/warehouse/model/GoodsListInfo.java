package com.quarinex.warehouse.model;

import java.util.ArrayList;

/**
 * sku_num is a string kept apart from goods; nothing here keeps it equal to goods.size().
 */
public class GoodsListInfo {

    private String sku_num;
    /**
     * Starts empty, so a fresh instance never returns null from getGoods.
     */
    private ArrayList<GoodsBaseInfo> goods = new ArrayList<GoodsBaseInfo>();

    /**
     * @return the sku_num
     */
    public String getSku_num() {
        return sku_num;
    }

    /**
     * @param sku_num the sku_num to set
     */
    public void setSku_num(String sku_num) {
        this.sku_num = sku_num;
    }

    /**
     * @return the goods
     */
    public ArrayList<GoodsBaseInfo> getGoods() {
        return goods;
    }

    /**
     * @param goods the goods to set
     */
    public void setGoods(ArrayList<GoodsBaseInfo> goods) {
        this.goods = goods;
    }

}
