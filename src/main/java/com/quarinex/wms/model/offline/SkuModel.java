/*
 * Holds one SKU line of a carton: carton and order references, SKU codes, name and bar code,
 * quantity, weight, audit strings, carton status, class, five spare columns and a scanned flag. It
 * is filled either by the no-arg constructor and setters or by one positional constructor taking
 * every field except the scanned flag. Apart from sysNo, identifiers, weight and times are plain
 * strings, so no parsing or format checks happen here.
 */
package com.quarinex.wms.model.offline;

import com.quarinex.wms.model.BaseModel;

public class SkuModel extends BaseModel {
    private long sysNo;
    private String cartonSysNo;
    private String cartonNo;
    private String skuSysNo;
    private String skuCode;
    private String skuName;
    private String barCode;
    /**
     * qty is a primitive int, so it reads 0 when never set and accepts negative values unchecked.
     */
    private int qty;
    /**
     * Weight is a string, so arithmetic on it needs parsing by the caller and a malformed value
     * passes through unnoticed.
     */
    private String grossWeight;
    private String orderSysNo;
    private String orderNo;
    private String comments;
    /**
     * Primitive int, 0 until set, unlike the nullable yn of ObdDispatch.
     */
    private int yn;
    private String ts;
    private String createTime;
    private String createPin;
    private String updatePin;
    private String waveNo;
    private String cartonStatus;
    private String cartonStatusName;
    private String skuPdNo;
    /**
     * This flag and the one in StoreCartonModel are separate copies; nothing links them.
     */
    private int partsCheckFlag;
    /**
     * Starts at -1 only through the no-arg constructor; the full constructor always overwrites it
     * with its last argument, so -1 there must be passed explicitly.
     */
    private int productNum = -1;
    private String column1;
    private String column2;
    private String column3;
    private String column4;
    private String column5;
    private String skuClassId;
    private String skuClassName;

    /**
     * Begins false for every instance, because neither constructor sets it; only setScaned changes
     * it.
     */
    private boolean isScaned = false;

    public SkuModel() {
    }

    /**
     * Positional with many adjacent String parameters, so swapping two of them still compiles and
     * silently stores values in the wrong fields; productNum comes last, after skuClassName, not
     * in field order.
     */
    public SkuModel(long sysNo, String cartonSysNo, String cartonNo, String skuSysNo, String skuCode, String skuName,
                    String barCode, int qty, String grossWeight, String orderSysNo, String orderNo, String comments,
                    int yn, String ts, String createTime, String createPin, String updatePin, String waveNo,
                    String cartonStatus, String cartonStatusName, String skuPdNo, int partsCheckFlag, String column1,
                    String column2, String column3, String column4, String column5, String skuClassId, String skuClassName,
                    int productNum) {
        this.sysNo = sysNo;
        this.cartonSysNo = cartonSysNo;
        this.cartonNo = cartonNo;
        this.skuSysNo = skuSysNo;
        this.skuCode = skuCode;
        this.skuName = skuName;
        this.barCode = barCode;
        this.qty = qty;
        this.grossWeight = grossWeight;
        this.orderSysNo = orderSysNo;
        this.orderNo = orderNo;
        this.comments = comments;
        this.yn = yn;
        this.ts = ts;
        this.createTime = createTime;
        this.createPin = createPin;
        this.updatePin = updatePin;
        this.waveNo = waveNo;
        this.cartonStatus = cartonStatus;
        this.cartonStatusName = cartonStatusName;
        this.skuPdNo = skuPdNo;
        this.partsCheckFlag = partsCheckFlag;
        this.column1 = column1;
        this.column2 = column2;
        this.column3 = column3;
        this.column4 = column4;
        this.column5 = column5;
        this.skuClassId = skuClassId;
        this.skuClassName = skuClassName;
        this.productNum = productNum;
    }

    public long getSysNo() {
        return sysNo;
    }

    public void setSysNo(long sysNo) {
        this.sysNo = sysNo;
    }

    public String getCartonSysNo() {
        return cartonSysNo;
    }

    public void setCartonSysNo(String cartonSysNo) {
        this.cartonSysNo = cartonSysNo;
    }

    public String getCartonNo() {
        return cartonNo;
    }

    public void setCartonNo(String cartonNo) {
        this.cartonNo = cartonNo;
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

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getGrossWeight() {
        return grossWeight;
    }

    public void setGrossWeight(String grossWeight) {
        this.grossWeight = grossWeight;
    }

    public String getOrderSysNo() {
        return orderSysNo;
    }

    public void setOrderSysNo(String orderSysNo) {
        this.orderSysNo = orderSysNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getYn() {
        return yn;
    }

    public void setYn(int yn) {
        this.yn = yn;
    }

    public String getTs() {
        return ts;
    }

    /**
     * ts and createTime are strings, so ordering them as text matches time order only if every
     * value uses the same fixed-width format.
     */
    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreatePin() {
        return createPin;
    }

    public void setCreatePin(String createPin) {
        this.createPin = createPin;
    }

    public String getUpdatePin() {
        return updatePin;
    }

    public void setUpdatePin(String updatePin) {
        this.updatePin = updatePin;
    }

    public String getWaveNo() {
        return waveNo;
    }

    public void setWaveNo(String waveNo) {
        this.waveNo = waveNo;
    }

    /**
     * cartonStatus and cartonStatusName are both strings set independently, so a name can disagree
     * with its code.
     */
    public String getCartonStatus() {
        return cartonStatus;
    }

    public void setCartonStatus(String cartonStatus) {
        this.cartonStatus = cartonStatus;
    }

    public String getCartonStatusName() {
        return cartonStatusName;
    }

    public void setCartonStatusName(String cartonStatusName) {
        this.cartonStatusName = cartonStatusName;
    }

    public String getSkuPdNo() {
        return skuPdNo;
    }

    public void setSkuPdNo(String skuPdNo) {
        this.skuPdNo = skuPdNo;
    }

    /**
     * Uses the is-prefix boolean getter form, so bean tools see the property as scaned.
     */
    public boolean isScaned() {
        return isScaned;
    }

    public void setScaned(boolean scaned) {
        isScaned = scaned;
    }

    /**
     * Returns -1 when the value was never set on an object built by the no-arg constructor, which
     * keeps that case apart from a real 0.
     */
    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public int getPartsCheckFlag() {
        return partsCheckFlag;
    }

    public void setPartsCheckFlag(int partsCheckFlag) {
        this.partsCheckFlag = partsCheckFlag;
    }

    /**
     * The five column fields are free-form strings with no meaning fixed here; they match the
     * column1 to column5 fields of StoreCartonModel only by name.
     */
    public String getColumn1() {
        return column1;
    }

    public void setColumn1(String column1) {
        this.column1 = column1;
    }

    public String getColumn2() {
        return column2;
    }

    public void setColumn2(String column2) {
        this.column2 = column2;
    }

    public String getColumn3() {
        return column3;
    }

    public void setColumn3(String column3) {
        this.column3 = column3;
    }

    public String getColumn4() {
        return column4;
    }

    public void setColumn4(String column4) {
        this.column4 = column4;
    }

    public String getColumn5() {
        return column5;
    }

    public void setColumn5(String column5) {
        this.column5 = column5;
    }

    /**
     * skuClassId and skuClassName are set separately; nothing keeps them matched with a
     * SkuClassModel.
     */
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
