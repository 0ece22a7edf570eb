/*
 * Holds one PdaPeriodGoods value behind a getter and setter; the field stays null until setGoods
 * is called, and the getter returns whatever was last set.
 */
package com.quarinex.stock.function.event;

import com.quarinex.stock.module.PdaPeriodGoods;

public class PeriodGoodsChooseEvent {
    private PdaPeriodGoods goods;

    public PdaPeriodGoods getGoods() {
        return goods;
    }

    public void setGoods(PdaPeriodGoods goods) {
        this.goods = goods;
    }
}
