package com.dralezo.storetool.manualeditinventory.model;

import android.text.TextUtils;

/**
 * One adjusted goods row: the SKU a barcode was looked up to, its count, reason and remark, kept
 * per adjustment type until it is uploaded.
 */
public class ManualEditInventoryTable {
    private String type;
    private long timestamp;
    private String deviceId;
    private String reasonType;
    private String reasonDesc;
    private String barcode;
    private String skuId;
    private String skuName;
    private String count;
    private String remark;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getReasonType() {
        return reasonType;
    }

    public void setReasonType(String reasonType) {
        this.reasonType = reasonType;
    }

    public String getReasonDesc() {
        return reasonDesc;
    }

    public void setReasonDesc(String reasonDesc) {
        this.reasonDesc = reasonDesc;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * A row is the same row when SKU, barcode and type match: the triple the presenter keeps
     * unique, so a freshly loaded row is found again with indexOf.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ManualEditInventoryTable)) {
            return false;
        }
        ManualEditInventoryTable other = (ManualEditInventoryTable) o;
        return TextUtils.equals(skuId, other.skuId) && TextUtils.equals(barcode, other.barcode)
                && TextUtils.equals(type, other.type);
    }

    @Override
    public int hashCode() {
        return (skuId + "|" + barcode + "|" + type).hashCode();
    }
}
