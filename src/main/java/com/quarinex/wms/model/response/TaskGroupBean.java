/*
 * Holds one task group record as a plain mutable value object. Its twenty fields are filled either
 * all at once through the full constructor or one by one through the no-argument constructor and
 * the setters, and are read back through matching getters. No method checks, converts or derives
 * any value, so whatever the caller or deserialiser supplies is stored exactly as given.
 */
package com.quarinex.wms.model.response;

import com.quarinex.wms.model.BaseModel;

/**
 * 任务集
 */
public class TaskGroupBean extends BaseModel {

    /**
     * taskGroupSysNo is the only long field; it stays 0 when the no-argument constructor is used
     * and its setter is never called.
     */
    private long taskGroupSysNo;
    private String taskGroupNo;
    /**
     * sourceType, hubType, isIdBroke and idType are stored as raw int codes; this class defines no
     * allowed values for them, and each defaults to 0.
     */
    private int sourceType;
    private String waveNo;
    /**
     * skuTypeCount and skuQuantity are independent ints; nothing here keeps them consistent with
     * each other or rejects negative values.
     */
    private int skuTypeCount;
    private int skuQuantity;
    private String toLocationNo;
    private int hubType;
    private String carrierId;
    private String carrierName;
    private String vendorCode;
    private String vendorName;
    private String shopNo;
    private String shopName;
    private String dispatchNo;
    private int integrateQuantity;
    private String toWhNo;
    private String toWhName;
    private int isIdBroke;
    private int idType;

    /**
     * Parameters follow the field declaration order exactly. Many neighbours share a type, for
     * example carrierId and carrierName, or toWhNo and toWhName, which are all String. Swapping
     * two of them therefore compiles and silently stores values in the wrong fields, so keep the
     * argument order in step with any change to the fields.
     */
    public TaskGroupBean(long taskGroupSysNo, String taskGroupNo, int sourceType, String waveNo, int skuTypeCount, int skuQuantity, String toLocationNo, int hubType, String carrierId, String carrierName, String vendorCode, String vendorName, String shopNo, String shopName, String dispatchNo, int integrateQuantity, String toWhNo, String toWhName, int isIdBroke, int idType) {
        this.taskGroupSysNo = taskGroupSysNo;
        this.taskGroupNo = taskGroupNo;
        this.sourceType = sourceType;
        this.waveNo = waveNo;
        this.skuTypeCount = skuTypeCount;
        this.skuQuantity = skuQuantity;
        this.toLocationNo = toLocationNo;
        this.hubType = hubType;
        this.carrierId = carrierId;
        this.carrierName = carrierName;
        this.vendorCode = vendorCode;
        this.vendorName = vendorName;
        this.shopNo = shopNo;
        this.shopName = shopName;
        this.dispatchNo = dispatchNo;
        this.integrateQuantity = integrateQuantity;
        this.toWhNo = toWhNo;
        this.toWhName = toWhName;
        this.isIdBroke = isIdBroke;
        this.idType = idType;
    }

    /**
     * Leaves every String field null and every numeric field 0, so code reading a partly filled
     * bean must tolerate nulls; values are then supplied field by field through the setters.
     */
    public TaskGroupBean() {
    }

    public long getTaskGroupSysNo() {
        return taskGroupSysNo;
    }

    /**
     * Setters assign without any check; passing null to a String setter clears that field.
     */
    public void setTaskGroupSysNo(long taskGroupSysNo) {
        this.taskGroupSysNo = taskGroupSysNo;
    }

    public String getTaskGroupNo() {
        return taskGroupNo;
    }

    public void setTaskGroupNo(String taskGroupNo) {
        this.taskGroupNo = taskGroupNo;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getWaveNo() {
        return waveNo;
    }

    public void setWaveNo(String waveNo) {
        this.waveNo = waveNo;
    }

    public int getSkuTypeCount() {
        return skuTypeCount;
    }

    public void setSkuTypeCount(int skuTypeCount) {
        this.skuTypeCount = skuTypeCount;
    }

    public int getSkuQuantity() {
        return skuQuantity;
    }

    public void setSkuQuantity(int skuQuantity) {
        this.skuQuantity = skuQuantity;
    }

    public String getToLocationNo() {
        return toLocationNo;
    }

    public void setToLocationNo(String toLocationNo) {
        this.toLocationNo = toLocationNo;
    }

    public int getHubType() {
        return hubType;
    }

    public void setHubType(int hubType) {
        this.hubType = hubType;
    }

    public String getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(String carrierId) {
        this.carrierId = carrierId;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getShopNo() {
        return shopNo;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getDispatchNo() {
        return dispatchNo;
    }

    public void setDispatchNo(String dispatchNo) {
        this.dispatchNo = dispatchNo;
    }

    public int getIntegrateQuantity() {
        return integrateQuantity;
    }

    public void setIntegrateQuantity(int integrateQuantity) {
        this.integrateQuantity = integrateQuantity;
    }

    public String getToWhNo() {
        return toWhNo;
    }

    public void setToWhNo(String toWhNo) {
        this.toWhNo = toWhNo;
    }

    public String getToWhName() {
        return toWhName;
    }

    public void setToWhName(String toWhName) {
        this.toWhName = toWhName;
    }

    /**
     * Returns the int exactly as stored; it is not a boolean, so nothing here limits it to 0 or 1.
     */
    public int getIsIdBroke() {
        return isIdBroke;
    }

    public void setIsIdBroke(int isIdBroke) {
        this.isIdBroke = isIdBroke;
    }

    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }
}
