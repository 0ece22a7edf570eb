/*
 * Mutable record of one checked SKU: its LPN and carton numbers, SKU code, barcode and name, the
 * checked quantity, and a count named skuClassIdSize. Because it is Serializable, the whole record
 * can travel as an Intent or Bundle extra between screens.
 */
package com.quarinex.wms.check.model;

import java.io.Serializable;

/**
 * The SKU a random check records an exception for.
 */
public class ExceptionRecordModel implements Serializable {

    /**
     * Changing this value makes streams written with the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String lpnNo;
    private String cartonNo;
    private String skuCode;
    private String barCode;
    private String skuName;
    /**
     * Stays 0 until setCheckQty is called.
     */
    private int checkQty;
    private int skuClassIdSize;

    public String getLpnNo() {
        return lpnNo;
    }

    public void setLpnNo(String lpnNo) {
        this.lpnNo = lpnNo;
    }

    public String getCartonNo() {
        return cartonNo;
    }

    public void setCartonNo(String cartonNo) {
        this.cartonNo = cartonNo;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public int getCheckQty() {
        return checkQty;
    }

    public void setCheckQty(int checkQty) {
        this.checkQty = checkQty;
    }

    public int getSkuClassIdSize() {
        return skuClassIdSize;
    }

    public void setSkuClassIdSize(int skuClassIdSize) {
        this.skuClassIdSize = skuClassIdSize;
    }
}
