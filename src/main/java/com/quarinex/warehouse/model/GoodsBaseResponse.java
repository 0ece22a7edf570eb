package com.quarinex.warehouse.model;

/**
 * Holds a single GoodsBaseInfo under result, which is null until set.
 */
public class GoodsBaseResponse {

    /**
     * @return the result
     */
    public GoodsBaseInfo getResult() {
        return result;
    }
    /**
     * @param result the result to set
     */
    public void setResult(GoodsBaseInfo result) {
        this.result = result;
    }
    private GoodsBaseInfo result;

}
