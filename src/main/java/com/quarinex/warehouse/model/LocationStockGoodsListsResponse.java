/*
 * Wraps the location goods list in a result field, which stays null until set.
 */
package com.quarinex.warehouse.model;

/**
 * Describe:库位下商品列表响应
 */
public class LocationStockGoodsListsResponse {
    private LocationStockGoodsListsInfo result;

    public LocationStockGoodsListsInfo getResult() {
        return result;
    }

    public void setResult(LocationStockGoodsListsInfo result) {
        this.result = result;
    }
}
