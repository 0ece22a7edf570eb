package com.quarinex.warehouse.model;

/**
 * Holds a single GoodsListInfo under result, which is null until set.
 */
public class GoodsListResponse {

    /**
     * @return the result
     */
    public GoodsListInfo getResult() {
        return result;
    }
    /**
     * @param result the result to set
     */
    public void setResult(GoodsListInfo result) {
        this.result = result;
    }
    private GoodsListInfo result;

}
