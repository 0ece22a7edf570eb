/*
 * Holds a broad stock record: company, SKU, lot, location, Lpn and quantity values, task, wave and
 * order keys, lists of SKU codes, bar codes and source numbers, and start and end time strings.
 * Every field is reached through a plain getter and setter, with no validation or cross-field
 * checks. The only computed values come from getCompany and getPickerViewText, which both join
 * companyCode and companyName with one space. Implementing the picker library's IPickerViewData
 * lets an instance go straight into a picker, which shows the text that getPickerViewText returns.
 */
package com.quarinex.wms.model.response;

import com.contrarywind.interfaces.IPickerViewData;
import com.quarinex.wms.model.BaseModel;

import java.util.Date;
import java.util.List;

/**
 * Numeric fields are boxed Long or Integer, so an unset value reads back as null rather than 0;
 * assigning a getter's result to a primitive, such as int q = getQtyOnhand() on a fresh instance,
 * throws NullPointerException.
 */
public class InvInventory extends BaseModel implements IPickerViewData {

    private Long sysNo;
    private Long companySysNo;
    private String companyCode;
    private String companyName;
    private Long whSysNo;
    private String whNo;
    private String whName;
    /**
     * skuSysNo, skuCode, skuName and barCode are separate values; nothing checks that barCode
     * appears in barCodeList or skuCode in skuCodeList.
     */
    private Long skuSysNo;
    private String skuCode;
    private String skuName;
    private String lotNo;
    private Long locSysNo;
    private String locationNo;
    private String locationType;
    private Long lpnSysNo;
    /**
     * The only field with an initializer: it starts as an empty string rather than null, so
     * getLpnNo returns non-null on a new instance, and code that tests for null to spot a missing
     * value will not see one until setLpnNo(null) is called.
     */
    private String lpnNo = "";
    /**
     * qtyAllocated and qtyOnhand are stored as given; nothing checks that either is non-negative
     * or compares one with the other.
     */
    private Integer qtyAllocated;
    private Integer qtyOnhand;
    /**
     * A String rather than a boolean, with no set of accepted values defined here.
     */
    private String holdFlag;
    private String sourceNo;
    private Integer sourceType;
    private Integer yn;
    private Date ts;
    private Date createTime;
    private String createPin;
    private String updatePin;
    private String waveNo;
    private Long outStockOrderSysNo;
    /**
     * These from/to location pairs are separate from locSysNo and locationNo above; the class does
     * not relate the three location sets.
     */
    private Long fromLocationSysNo;
    private String fromLocationCode;
    private Long toLocationSysNo;
    private String toLocationCode;
    /**
     * Zone, area, allocZone and workArea each pair a Long key with a String code or number, set
     * independently of each other.
     */
    private Long zoneSysNo;
    private String zoneCode;
    private Long areaSysNo;
    private String areaSysCode;
    private Long taskSysNo;
    /**
     * An Integer rather than a boolean, stored as given; the class neither sets nor reads it, so
     * any Integer or null can be held.
     */
    private Integer isGreaterThanZero;
    /**
     * allOnhand, allAllocated, currentOnhand and currentAllocated are independent fields; none is
     * derived from qtyOnhand or qtyAllocated, and nothing compares them.
     */
    private Integer allOnhand;
    private Integer allAllocated;
    private Integer currentOnhand;
    private Integer currentAllocated;
    /**
     * Stored beside locationType with no lookup between them, so the two can disagree if set
     * separately.
     */
    private String locationTypeName;
    private String barCode;

    private Integer skuClassId;
    private String skuClassName;


    /**
     * Fields declared between methods behave like those at the top; none has an initializer, so
     * each starts null whatever its position.
     */
    private Long allocZoneSysNo;
    private String allocZoneNo;

    public Integer getSkuClassId() {
        return skuClassId;
    }

    public void setSkuClassId(Integer skuClassId) {
        this.skuClassId = skuClassId;
    }

    public String getSkuClassName() {
        return skuClassName;
    }

    public void setSkuClassName(String skuClassName) {
        this.skuClassName = skuClassName;
    }

    public Long getAllocZoneSysNo() {
        return allocZoneSysNo;
    }

    public void setAllocZoneSysNo(Long allocZoneSysNo) {
        this.allocZoneSysNo = allocZoneSysNo;
    }

    public String getAllocZoneNo() {
        return allocZoneNo;
    }

    public void setAllocZoneNo(String allocZoneNo) {
        this.allocZoneNo = allocZoneNo;
    }

    private Long workAreaSysNo;
    private String workAreaNo;

    public Long getWorkAreaSysNo() {
        return workAreaSysNo;
    }

    public void setWorkAreaSysNo(Long workAreaSysNo) {
        this.workAreaSysNo = workAreaSysNo;
    }

    public String getWorkAreaNo() {
        return workAreaNo;
    }

    public void setWorkAreaNo(String workAreaNo) {
        this.workAreaNo = workAreaNo;
    }

    private Long orderSysNo;
    /**
     * The setters keep the caller's list references, so later changes to those lists show through
     * the getters.
     */
    private List<String> skuCodeList;
    private List<String> barCodeList;
    private Long waveSysNo;

    public Long getOrderSysNo() {
        return orderSysNo;
    }

    public void setOrderSysNo(Long orderSysNo) {
        this.orderSysNo = orderSysNo;
    }

    /**
     * Returns the stored list itself; a null list stays null and is not replaced by an empty one.
     */
    public List<String> getSkuCodeList() {
        return skuCodeList;
    }

    public void setSkuCodeList(List<String> skuCodeList) {
        this.skuCodeList = skuCodeList;
    }

    public List<String> getBarCodeList() {
        return barCodeList;
    }

    public void setBarCodeList(List<String> barCodeList) {
        this.barCodeList = barCodeList;
    }

    public Long getSysNo() {
        return sysNo;
    }

    public void setSysNo(Long sysNo) {
        this.sysNo = sysNo;
    }

    public Long getCompanySysNo() {
        return companySysNo;
    }

    public void setCompanySysNo(Long companySysNo) {
        this.companySysNo = companySysNo;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Long getWhSysNo() {
        return whSysNo;
    }

    public void setWhSysNo(Long whSysNo) {
        this.whSysNo = whSysNo;
    }

    public String getWhNo() {
        return whNo;
    }

    public void setWhNo(String whNo) {
        this.whNo = whNo;
    }

    public String getWhName() {
        return whName;
    }

    public void setWhName(String whName) {
        this.whName = whName;
    }

    public Long getSkuSysNo() {
        return skuSysNo;
    }

    public void setSkuSysNo(Long skuSysNo) {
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

    public String getLotNo() {
        return lotNo;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public Long getLocSysNo() {
        return locSysNo;
    }

    public void setLocSysNo(Long locSysNo) {
        this.locSysNo = locSysNo;
    }

    public String getLocationNo() {
        return locationNo;
    }

    public void setLocationNo(String locationNo) {
        this.locationNo = locationNo;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public Long getLpnSysNo() {
        return lpnSysNo;
    }

    public void setLpnSysNo(Long lpnSysNo) {
        this.lpnSysNo = lpnSysNo;
    }

    /**
     * May return the initial empty string, a value set later, or null once setLpnNo(null) has been
     * called.
     */
    public String getLpnNo() {
        return lpnNo;
    }

    public void setLpnNo(String lpnNo) {
        this.lpnNo = lpnNo;
    }

    public Integer getQtyAllocated() {
        return qtyAllocated;
    }

    public void setQtyAllocated(Integer qtyAllocated) {
        this.qtyAllocated = qtyAllocated;
    }

    public Integer getQtyOnhand() {
        return qtyOnhand;
    }

    public void setQtyOnhand(Integer qtyOnhand) {
        this.qtyOnhand = qtyOnhand;
    }

    public String getHoldFlag() {
        return holdFlag;
    }

    public void setHoldFlag(String holdFlag) {
        this.holdFlag = holdFlag;
    }

    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceNo() {
        return sourceNo;
    }

    public void setSourceNo(String sourceNo) {
        this.sourceNo = sourceNo;
    }

    public Integer getYn() {
        return yn;
    }

    public void setYn(Integer yn) {
        this.yn = yn;
    }

    public Date getTs() {
        return ts;
    }

    public void setTs(Date ts) {
        this.ts = ts;
    }

    /**
     * Returns the stored Date instance, not a copy, so calling setTime on the result changes this
     * object's createTime.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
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

    public Long getOutStockOrderSysNo() {
        return outStockOrderSysNo;
    }

    public void setOutStockOrderSysNo(Long outStockOrderSysNo) {
        this.outStockOrderSysNo = outStockOrderSysNo;
    }

    public Long getFromLocationSysNo() {
        return fromLocationSysNo;
    }

    public void setFromLocationSysNo(Long fromLocationSysNo) {
        this.fromLocationSysNo = fromLocationSysNo;
    }

    public String getFromLocationCode() {
        return fromLocationCode;
    }

    public void setFromLocationCode(String fromLocationCode) {
        this.fromLocationCode = fromLocationCode;
    }

    public Long getToLocationSysNo() {
        return toLocationSysNo;
    }

    public void setToLocationSysNo(Long toLocationSysNo) {
        this.toLocationSysNo = toLocationSysNo;
    }

    public String getToLocationCode() {
        return toLocationCode;
    }

    public void setToLocationCode(String toLocationCode) {
        this.toLocationCode = toLocationCode;
    }

    public Long getZoneSysNo() {
        return zoneSysNo;
    }

    public void setZoneSysNo(Long zoneSysNo) {
        this.zoneSysNo = zoneSysNo;
    }

    public String getZoneCode() {
        return zoneCode;
    }

    public void setZoneCode(String zoneCode) {
        this.zoneCode = zoneCode;
    }

    public Long getAreaSysNo() {
        return areaSysNo;
    }

    public void setAreaSysNo(Long areaSysNo) {
        this.areaSysNo = areaSysNo;
    }

    public String getAreaSysCode() {
        return areaSysCode;
    }

    public void setAreaSysCode(String areaSysCode) {
        this.areaSysCode = areaSysCode;
    }

    public Long getTaskSysNo() {
        return taskSysNo;
    }

    public void setTaskSysNo(Long taskSysNo) {
        this.taskSysNo = taskSysNo;
    }

    public Integer getIsGreaterThanZero() {
        return isGreaterThanZero;
    }

    public void setIsGreaterThanZero(Integer isGreaterThanZero) {
        this.isGreaterThanZero = isGreaterThanZero;
    }

    public Integer getAllOnhand() {
        return allOnhand;
    }

    public void setAllOnhand(Integer allOnhand) {
        this.allOnhand = allOnhand;
    }

    public Integer getAllAllocated() {
        return allAllocated;
    }

    public void setAllAllocated(Integer allAllocated) {
        this.allAllocated = allAllocated;
    }

    public Integer getCurrentOnhand() {
        return currentOnhand;
    }

    public void setCurrentOnhand(Integer currentOnhand) {
        this.currentOnhand = currentOnhand;
    }

    public Integer getCurrentAllocated() {
        return currentAllocated;
    }

    public void setCurrentAllocated(Integer currentAllocated) {
        this.currentAllocated = currentAllocated;
    }

    public String getLocationTypeName() {
        return locationTypeName;
    }

    public void setLocationTypeName(String locationTypeName) {
        this.locationTypeName = locationTypeName;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public Long getWaveSysNo() {
        return waveSysNo;
    }

    public void setWaveSysNo(Long waveSysNo) {
        this.waveSysNo = waveSysNo;
    }



    /**
     * startTime and endTime are kept as Strings, unlike the Date fields above; no parsing or
     * format check happens here, and the two are never compared.
     */
    private String startTime;
    private String endTime;
    /**
     * A raw List, so the compiler checks no element type; elements come back as Object, and a cast
     * to the wrong type throws ClassCastException where the caller casts.
     */
    private List sourceNoList;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List getSourceNoList() {
        return sourceNoList;
    }

    /**
     * Accepts a list of any element type and stores the reference without copying it.
     */
    public void setSourceNoList(List sourceNoList) {
        this.sourceNoList = sourceNoList;
    }

    /**
     * Builds the text on each call by string concatenation, with no backing field: companyCode
     * "C01" and companyName "Main" give "C01 Main". An unset part becomes the text "null", so a
     * missing name yields "C01 null".
     */
    public String getCompany(){
        return companyCode + " " + companyName;
    }

    /**
     * Returns the same text as getCompany, built the same way; changing the format in one method
     * without the other makes the picker text and getCompany differ.
     */
    @Override
    public String getPickerViewText() {
        return companyCode + " " + companyName;
    }
}
