package com.quarinex.warehouse.model;

/**
 * Holds a single GoodsPeriodBatchInfo under result, which is null until set.
 */
public class GoodsPeriodBatchResponse {

    /**
     * @return the result
     */
    public GoodsPeriodBatchInfo getResult() {
        return result;
    }

    /**
     * @param result the result to set
     */
    public void setResult(GoodsPeriodBatchInfo result) {
        this.result = result;
    }

    private GoodsPeriodBatchInfo result;

}
