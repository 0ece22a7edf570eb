/*
 * Describes one SKU class as a system number, a class id and a class name, filled through the full
 * constructor or the setters.
 */
package com.quarinex.wms.model.offline;

import com.quarinex.wms.model.BaseModel;

public class SkuClassModel extends BaseModel {
    private String skuClassId;
    private String skuClassName;
    /**
     * A primitive long, so it is 0 rather than null after the no-arg constructor.
     */
    private long sysNo;

    public SkuClassModel() {
    }

    /**
     * Takes sysNo first, unlike the field order.
     */
    public SkuClassModel(long sysNo, String skuClassId, String skuClassName) {
        this.sysNo = sysNo;
        this.skuClassId = skuClassId;
        this.skuClassName = skuClassName;
    }

    public long getSysNo() {
        return sysNo;
    }

    public void setSysNo(long sysNo) {
        this.sysNo = sysNo;
    }

    public String getSkuClassId() {
        return skuClassId;
    }

    public void setSkuClassId(String skuClassId) {
        this.skuClassId = skuClassId;
    }

    public String getSkuClassName() {
        return skuClassName;
    }

    public void setSkuClassName(String skuClassName) {
        this.skuClassName = skuClassName;
    }
}
