/*
 * Holds one PdaGoods value behind a getter and setter; the field stays null until setGoods is
 * called.
 */
package com.quarinex.stock.function.event;

import com.quarinex.stock.module.PdaGoods;

public class GoodsChooseEvent {
    private PdaGoods goods;

    public PdaGoods getGoods() {
        return goods;
    }

    public void setGoods(PdaGoods goods) {
        this.goods = goods;
    }
}
