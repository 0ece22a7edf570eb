package com.quarinex.warehouse.model;

/**
 * Holds a single GoodsLocationStocksInfo under result, which is null until set.
 */
public class GoodsLocationStocksResponse {

    private GoodsLocationStocksInfo result;

    /**
     * @return the result
     */
    public GoodsLocationStocksInfo getResult() {
        return result;
    }

    /**
     * @param result the result to set
     */
    public void setResult(GoodsLocationStocksInfo result) {
        this.result = result;
    }
}
