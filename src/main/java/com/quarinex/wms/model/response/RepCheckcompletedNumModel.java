/*
 * Wraps one boxed stockCanUsedQty that stays null until set, so unboxing it unset throws
 * NullPointerException.
 */
package com.quarinex.wms.model.response;

public class RepCheckcompletedNumModel {
    private Integer stockCanUsedQty;

    public Integer getStockCanUsedQty() {
        return stockCanUsedQty;
    }

    public void setStockCanUsedQty(Integer stockCanUsedQty) {
        this.stockCanUsedQty = stockCanUsedQty;
    }
}
