/*
 * Holds one inventory record (a SKU with its lot, warehouse, location, pallet and quantities),
 * along with fields used as query filters and per-row counting state. It extends BaseModel and
 * implements IPickerViewData, so a list of these records can fill a picker whose label is the
 * company code and name joined by a space. Apart from getCompany, getLWH and getPickerViewText,
 * every method reads or writes exactly one field, so no method depends on another or on call
 * order. Record quantities are boxed Integer and stay null until set; checkQty, differentQty and
 * packRate are primitives that start at 0.
 */
package com.quarinex.wms.check.model;

import com.contrarywind.interfaces.IPickerViewData;
import com.quarinex.wms.model.BaseModel;

import java.util.Date;
import java.util.List;

/**
 * 库存
 */

public class CheckInvInventory extends BaseModel implements IPickerViewData {
    /**
     * sysNo
     */
    private Long sysNo;
    /**
     * 公司SysNo
     */
    private Long companySysNo;
    /**
     * 公司代码
     */
    private String companyCode;
    /**
     * 公司名称
     */
    private String companyName;
    /**
     * 仓库sysNo
     */
    private Long whSysNo;
    /**
     * 仓库代码
     */
    private String whNo;
    /**
     * 仓库名称
     */
    private String whName;
    /**
     * 商品sysNo
     */
    private Long skuSysNo;
    /**
     * 商品代码
     */
    private String skuCode;
    /**
     * 商品名称
     */
    private String skuName;

    /**
     * Boxed Integer, so it stays null until set, unlike the primitive counting fields further
     * down.
     */
    private Integer skuClassId;

    private String skuClassName;

    /**
     * Single barcode for this record; barCodeList is a separate field and is not kept in step with
     * this one.
     */
    private String barCode;
    /**
     * 批次号
     */
    private String lotNo;
    /**
     * 货位sysNo
     */
    private Long locSysNo;
    /**
     * 货位代码
     */
    private String locationNo;
    /**
     * 货位類型
     */
    private String locationType;
    /**
     * 托盘sysno
     */
    private Long lpnSysNo;
    /**
     * 托盘号
     */
    private String lpnNo = "";
    /**
     * 已分配數量(库存,锁库,下架)-相关
     */
    private Integer qtyAllocated;
    /**
     * 可用數量(库存)-相关
     */
    private Integer qtyOnhand;
    /*是否已跟踪跟踪(特殊处理)*/
    private String holdFlag;
    /**
     * 来源類型
     */
    private Integer sourceType;
    /*(来源单号)*/
    private String sourceNo;
    /**
     * yn
     */
    private Integer yn;
    /**
     * ts
     */
    private Date ts;
    /**
     * 創建時間
     */
    private Date createTime;
    /**
     * 創建人
     */
    private String createPin;
    /**
     * 更新人
     */
    private String updatePin;
    /*波次号*/
    private String waveNo;
    /*下架单*/
    private Long outStockOrderSysNo;

    /*运输Sys*/
    private Long fromLocationSysNo;
    /*运输*/
    private String fromLocationCode;
    /*运输Sys*/
    private Long toLocationSysNo;
    /*运输*/
    private String toLocationCode;
    /*SysNo*/
    private Long zoneSysNo;
    /*区域代码*/
    private String zoneCode;
    /*分区SysNo*/
    private Long areaSysNo;
    /*分区Sys代码*/
    private String areaSysCode;
    /*任务Sys*/
    private Long taskSysNo;
    /*是否大于0*/
    private Integer isGreaterThanZero;
    /*库存总量*/
    private Integer allOnhand;
    /*锁库总量*/
    private Integer allAllocated;
    /*波次库存*/
    private Integer currentOnhand;
    /*波次锁库*/
    private Integer currentAllocated;

    /**
     * Held independently of locationType; nothing in this class fills one from the other.
     */
    private String locationTypeName;

    /**
     * Kept as a String, not a Date like ts and createTime, and never parsed here, so the text
     * format is whatever the caller sets; endTime works the same way.
     */
    private String startTime;

    private String endTime;

    private Long waveSysNo;

    /**
     * Raw List with no element type, so the compiler checks nothing and callers must cast each
     * element they read.
     */
    private List sourceNoList;

    private String workAreaNo;

    private Long workAreaSysNo;

    private String allocZoneNo;

    private Long allocZoneSysNo;

    private Long orderSysNo;

    /**
     * Plural form of skuCode, set and read independently; setting one never changes the other.
     */
    private List<String> skuCodeList;
    private List<String> barCodeList;


    /**
     * Primitive, so a new record starts unselected; the accessors isSelect and setSelect follow
     * the bean naming for a boolean property called select.
     */
    private boolean isSelect;

    /**
     * Primitive, so it reads 0 before any count is entered, and 0 cannot be told apart from an
     * actual count of zero.
     */
    private int checkQty;
    /**
     * Stored as given; nothing in this class works it out from checkQty and qtyOnhand, so whoever
     * changes either one must also set this.
     */
    private int differentQty;
    /**
     * Height, length and width are free-form strings that are only joined for display by getLWH
     * and are never parsed as numbers.
     */
    private String height;
    private String length;
    private String width;
    /**
     * Primitive that defaults to 0; no arithmetic uses it within this class.
     */
    private int packRate;
    /**
     * Free-form text, like startTime, and never parsed here.
     */
    private String qgpDate;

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

    public Long getOrderSysNo() {
        return orderSysNo;
    }

    public void setOrderSysNo(Long orderSysNo) {
        this.orderSysNo = orderSysNo;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * record's list.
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
     * A new instance returns an empty string rather than null, because the field starts as "";
     * setLpnNo can still store null.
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

    /**
     * May return null if never set, and unboxing that value into an int throws
     * NullPointerException; the same applies to qtyAllocated and the other Integer quantities.
     */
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

    /**
     * Returns the Date object held in the field, not a copy, so changing it through the result
     * also changes this record; getCreateTime works the same way.
     */
    public Date getTs() {
        return ts;
    }

    public void setTs(Date ts) {
        this.ts = ts;
    }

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

    /**
     * An Integer flag, not a boolean; this class sets no value for it and gives its values no
     * meaning.
     */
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

    /**
     * Raw return type matching the field, so each element is an Object to callers.
     */
    public List getSourceNoList() {
        return sourceNoList;
    }

    public void setSourceNoList(List sourceNoList) {
        this.sourceNoList = sourceNoList;
    }

    /**
     * Built with string concatenation, so a null part shows up as the text "null": code "C01" with
     * a null name gives "C01 null". It produces the same text as getPickerViewText, but the two
     * are separate, so changing one format does not change the other.
     */
    public String getCompany() {
        return this.companyCode + " " + this.companyName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getCheckQty() {
        return checkQty;
    }

    public void setCheckQty(int checkQty) {
        this.checkQty = checkQty;
    }

    public int getDifferentQty() {
        return differentQty;
    }

    public void setDifferentQty(int differentQty) {
        this.differentQty = differentQty;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public int getPackRate() {
        return packRate;
    }

    public void setPackRate(int packRate) {
        this.packRate = packRate;
    }

    public String getQgpDate() {
        return qgpDate;
    }

    public void setQgpDate(String qgpDate) {
        this.qgpDate = qgpDate;
    }

    /**
     * Joins the parts in length, width, height order, which differs from the order the fields are
     * declared in: "10", "20", "30" gives "10*20*30", and a null part appears as "null".
     */
    public String getLWH() {
        return length + "*" + width + "*" + height;
    }

    /**
     * Label the picker shows for this record, built the same way as getCompany, so a null code or
     * name appears as "null" in the list.
     */
    @Override
    public String getPickerViewText() {
        return companyCode + " " + companyName;
    }
}
