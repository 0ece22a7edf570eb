/*
 * Holds the chosen SKU, set by GoodsChooseDialog before the event is handed on. The getter returns
 * it unchanged.
 */
package com.dralezo.storetool.manualeditinventory.event;

import com.dralezo.storetool.manualeditinventory.model.RKGetSkuListByBarCodeModel;

/**
 * Wraps the SKU picked in the goods chooser.
 */
public class GoodsChooseEvent {
    private RKGetSkuListByBarCodeModel.SkuModel goods;

    public RKGetSkuListByBarCodeModel.SkuModel getGoods() {
        return goods;
    }

    public void setGoods(RKGetSkuListByBarCodeModel.SkuModel goods) {
        this.goods = goods;
    }
}
