/*
 * Carries the goods found at one storage location, with a SKU count and a total amount both kept
 * as Strings, alongside the list of goods.
 */
package com.quarinex.warehouse.model;

import com.quarinex.common.model.BaseAppEntity;

import java.util.ArrayList;

/**
 * Describe:库位下商品列表返回bean
 */
public class LocationStockGoodsListsInfo extends BaseAppEntity {

    private String sku_num;
    private String total_amount;
    /**
     * Starts as an empty list, so getGoods returns non-null unless setGoods has been given null.
     */
    private ArrayList<GoodsBaseInfo> goods = new ArrayList<>();

    public String getSku_num() {
        return sku_num;
    }

    public void setSku_num(String sku_num) {
        this.sku_num = sku_num;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public ArrayList<GoodsBaseInfo> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<GoodsBaseInfo> goods) {
        this.goods = goods;
    }
}
