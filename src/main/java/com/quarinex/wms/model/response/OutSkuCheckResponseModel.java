/*
 * Holds one SKU's identifiers, name, type and pack fields, and is Serializable so Java
 * serialization can pass it whole. Identity is reduced to skuCode: hashCode and equals both look
 * only at that field. Two instances with the same skuCode but different names or pack data are
 * therefore treated as the same element.
 */
package com.quarinex.wms.model.response;

import com.quarinex.wms.model.BaseModel;

import java.io.Serializable;

public class OutSkuCheckResponseModel extends BaseModel implements Serializable{

    private String sysNo;
    private String skuSysNo;
    private String skuCode;
    private String skuName;
    private String skuPdNo;
    private int type;

    public String getSysNo() {
        return sysNo;
    }

    public void setSysNo(String sysNo) {
        this.sysNo = sysNo;
    }

    public String getSkuSysNo() {
        return skuSysNo;
    }

    public void setSkuSysNo(String skuSysNo) {
        this.skuSysNo = skuSysNo;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuPdNo() {
        return skuPdNo;
    }

    public void setSkuPdNo(String skuPdNo) {
        this.skuPdNo = skuPdNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPackRate() {
        return packRate;
    }

    public void setPackRate(int packRate) {
        this.packRate = packRate;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getIsWholePack() {
        return isWholePack;
    }

    public void setIsWholePack(int isWholePack) {
        this.isWholePack = isWholePack;
    }

    public int getIsNewGoods() {
        return isNewGoods;
    }

    public void setIsNewGoods(int isNewGoods) {
        this.isNewGoods = isNewGoods;
    }

    /**
     * Declared after the accessors, which does not affect them in Java. These primitive ints read
     * 0 until set.
     */
    private int packRate;
    private String unit;
    private int isWholePack;
    private int isNewGoods;

    /**
     * Requires a non-null skuCode. With skuCode null this throws NullPointerException, which also
     * breaks adding the object to a HashSet or using it as a map key.
     */
    @Override
    public int hashCode() {
        return skuCode.hashCode();
    }

    /**
     * Two objects count as equal when both are of this type and their skuCodes match, so a HashSet
     * keeps one entry per skuCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof OutSkuCheckResponseModel)) return false;
        // If the other object's skuCode is null this returns false, while a null skuCode on this
        // object throws NullPointerException.
        return skuCode.equals(((OutSkuCheckResponseModel) obj).skuCode);
    }
}
