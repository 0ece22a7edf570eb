/*
 * Carries one carton record for random checking. The record holds identifiers of the carton, its
 * SKU and its source orders, descriptive text, status, audit fields, and the two counts recorded
 * during a check. Every accessor reads or writes its field directly, with no checks, conversion or
 * derived values, so each field keeps whatever was last stored. Unset long and int fields read as
 * 0 and unset strings as null, so a caller cannot tell a missing count from a real zero.
 */
package com.quarinex.wms.check.model;

import com.quarinex.wms.model.BaseModel;

public class CheckCarton    extends BaseModel {
    private long sysNo; // 主键
    private long cartonSysNo; // 外箱SysNo
    /**
     * The carton number is stored separately from cartonSysNo; nothing here keeps the two
     * consistent.
     */
    private String cartonNo; // 外箱号码
    private long skuSysNo; // SKU主键
    /**
     * skuCode, barCode and skuSysNo are independent fields; setting one does not update the
     * others.
     */
    private String skuCode; // 商品编码
    private String barCode; // 条形码
    private String skuClassId; // 商品分类编号
    private String skuClassName; // 商品分类
    private String skuName; // 商品中文名
    /**
     * Stored as given; nothing here ties it to checkQty or differentQty.
     */
    private int qty; // 箱规
    /**
     * Weight is kept as text, so any numeric comparison needs parsing by the caller.
     */
    private String grossWeight; // 毛重
    /**
     * Unlike sysNo and cartonSysNo, this order key is a String rather than a long, so it can be
     * null.
     */
    private String orderSysNo; // 上级单据编号
    private String orderNo; // 来源单号
    private String sourceNo; // 上游单号
    private String deptCode; // 部门编码
    private String taskGroupNo; // 任务组号
    private String comments; // 备注
    private int yn; // 可用状态
    /**
     * Timestamps are plain strings, and no format is enforced here.
     */
    private String ts; // 更新时间
    private String createTime; // 创建时间
    private String createPin; // 创建人Pin
    private String waveNo; // 波次号
    /**
     * The status code and its display name are set separately, so they can disagree if only one of
     * them is updated.
     */
    private String cartonStatus; // 外箱状态编码
    private String cartonStatusName; // 外箱状态
    private String skuPdNo;
    /**
     * Set by the caller; no setter rejects negative values or values above qty.
     */
    private int checkQty; // 抽检数量
    /**
     * Not computed here: with qty 24 and checkQty 20, this field stays 0 until a caller passes its
     * own value to setDifferentQty.
     */
    private int differentQty; // 差异数量

    /**
     * Key getters return primitives, so an absent key shows up as 0 rather than null.
     */
    public long getSysNo() {
        return sysNo;
    }

    public void setSysNo(long sysNo) {
        this.sysNo = sysNo;
    }

    public long getCartonSysNo() {
        return cartonSysNo;
    }

    public void setCartonSysNo(long cartonSysNo) {
        this.cartonSysNo = cartonSysNo;
    }

    public String getCartonNo() {
        return cartonNo;
    }

    public void setCartonNo(String cartonNo) {
        this.cartonNo = cartonNo;
    }

    public long getSkuSysNo() {
        return skuSysNo;
    }

    public void setSkuSysNo(long skuSysNo) {
        this.skuSysNo = skuSysNo;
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

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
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

    public String getSourceNo() {
        return sourceNo;
    }

    public void setSourceNo(String sourceNo) {
        this.sourceNo = sourceNo;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getTaskGroupNo() {
        return taskGroupNo;
    }

    public void setTaskGroupNo(String taskGroupNo) {
        this.taskGroupNo = taskGroupNo;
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

    /**
     * Returns the stored text unchanged; no parsing into a date happens here.
     */
    public String getTs() {
        return ts;
    }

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

    public String getWaveNo() {
        return waveNo;
    }

    public void setWaveNo(String waveNo) {
        this.waveNo = waveNo;
    }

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

    public int getCheckQty() {
        return checkQty;
    }

    public void setCheckQty(int checkQty) {
        this.checkQty = checkQty;
    }

    public int getDifferentQty() {
        return differentQty;
    }

    /**
     * Like every setter here, it stores the value without validation or side effects.
     */
    public void setDifferentQty(int differentQty) {
        this.differentQty = differentQty;
    }
}
