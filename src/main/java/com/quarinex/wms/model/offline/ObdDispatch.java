/*
 * Models one row of the outbound wave table as a serializable bean: source warehouse, target
 * warehouse or shop, carrier, vehicle, totals for orders, SKUs, volume, weight and boxes, and the
 * send, receive, create and timestamp dates. Each data field is private and reached through a
 * plain getter and setter with no checks, and every data field is a reference type, so anything
 * unset is null. Identity rests on sysNo alone: equals and hashCode read only that field, so two
 * objects with the same sysNo count as the same wave whatever their other fields hold.
 */
package com.quarinex.wms.model.offline;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 仓储-出库管理-波次表(OBD_DISPATCH)视图模型
 *
 */
public class ObdDispatch implements Serializable {

    /**
     * Fixes the serialization version; if it changes, streams written with the old value fail to
     * read back with InvalidClassException.
     */
    private static final long serialVersionUID = 8426274489659021643L;
    // 系统编码
    private Long sysNo;
    // 波次单号
    private String dispatchNo;
    // 货主系统编码
    private Long companySysNo;
    // 货主编码
    private String companyCode;
    // 货主名称
    private String companyName;
    // 仓系统编码
    private Long whSysNo;
    // 仓编码
    private String whNo;
    // 仓名称
    private String whName;
    // 目标仓系统编码
    private Long toWhSysNo;
    // 目标仓编码
    private String toWhNo;
    // 目标仓名称
    private String toWhName;
    // 目标店系统编码
    private Long toShopSysNo;
    // 目标店名称
    private String toShopName;
    // 目标店编码
    private String toShopNo;
    // 状态
    private Integer dispatchStatus;
    // 调拨波次系统编码
    private Long waveSysNo;
    // 调拨波次编码
    private String waveNo;
    // 物流商编号
    private Long carrierSysNo;
    // 物流商编号
    private String carrierNo;
    // 物流商名称
    private String carrierName;
    // 收费方式(1.包车，2.陆运，3.空运，4.送货车，5.专车)
    private Integer chargingWay;
    // OBD订单总数
    private Integer obdOrderTotal;
    // SKU种类总数
    private Integer skuTypeTotal;
    // SKU总数量
    private Integer skuTotal;
    // SKU总体积
    private BigDecimal skuCubeTotal;
    // SKU总重量
    private BigDecimal skuWeightTotal;
    // 箱子总数量
    private Integer boxTotal;
    // 车牌号
    private String plateNumber;
    // 司机
    private String driver;
    // 司机电话
    private String driverMobile;
    // 发货时间
    private Date sendTime;
    // 波次接收时间
    private Date receiveTime;
    // 创建时间
    private Date createTime;
    // 创建账号
    private String createUser;
    // 时间戳
    private Date ts;
    // 操作人
    private String updateUser;
    // 是否有效
    private Integer yn;
    /**
     * Carries no listed codes here; like the other Integer fields it is null until set, and equals
     * ignores it.
     */
    private Integer businessType;
    /**
     * @return 系统编号
     */
    public Long getSysNo() {
        // The only field equals and hashCode read; a null sysNo makes this object equal to any
        // other ObdDispatch whose sysNo is also null.
        return this.sysNo;
    }

    /**
     * sets 系统编号
     */
    public void setSysNo(Long sysNo) {
        // Changing sysNo changes hashCode, so an object already held in a HashSet or as a HashMap
        // key must be removed before this call and added back after, or lookups miss it.
        this.sysNo = sysNo;
    }

    /**
     * @return 波次单号
     */
    public String getDispatchNo() {
        return this.dispatchNo;
    }

    /**
     * sets 波次单号
     */
    public void setDispatchNo(String dispatchNo) {
        this.dispatchNo = dispatchNo;
    }

    /**
     * @return 货主系统编码
     */
    public Long getCompanySysNo() {
        return this.companySysNo;
    }

    /**
     * sets 货主系统编码
     */
    public void setCompanySysNo(Long companySysNo) {
        this.companySysNo = companySysNo;
    }

    /**
     * @return 货主编码
     */
    public String getCompanyCode() {
        return this.companyCode;
    }

    /**
     * sets 货主编码
     */
    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    /**
     * @return 货主名称
     */
    public String getCompanyName() {
        return this.companyName;
    }

    /**
     * sets 货主名称
     */
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * @return 仓系统编码
     */
    public Long getWhSysNo() {
        return this.whSysNo;
    }

    /**
     * sets 仓系统编码
     */
    public void setWhSysNo(Long whSysNo) {
        // whSysNo, whNo and whName are set independently; nothing here keeps the number, code and
        // name in step.
        this.whSysNo = whSysNo;
    }

    /**
     * @return 仓编码
     */
    public String getWhNo() {
        return this.whNo;
    }

    /**
     * sets 仓编码
     */
    public void setWhNo(String whNo) {
        this.whNo = whNo;
    }

    /**
     * @return 仓名称
     */
    public String getWhName() {
        return this.whName;
    }

    /**
     * sets 仓名称
     */
    public void setWhName(String whName) {
        this.whName = whName;
    }

    /**
     * @return 目标仓系统编码
     */
    public Long getToWhSysNo() {
        // toWhSysNo and toShopSysNo are separate fields; nothing here requires one of them to be
        // set or prevents both.
        return this.toWhSysNo;
    }

    /**
     * sets 目标仓系统编码
     */
    public void setToWhSysNo(Long toWhSysNo) {
        this.toWhSysNo = toWhSysNo;
    }

    /**
     * @return 目标仓编码
     */
    public String getToWhNo() {
        return this.toWhNo;
    }

    /**
     * sets 目标仓编码
     */
    public void setToWhNo(String toWhNo) {
        this.toWhNo = toWhNo;
    }

    /**
     * @return 目标仓名称
     */
    public String getToWhName() {
        return this.toWhName;
    }

    /**
     * sets 目标仓名称
     */
    public void setToWhName(String toWhName) {
        this.toWhName = toWhName;
    }

    /**
     * @return 目标店系统编码
     */
    public Long getToShopSysNo() {
        return this.toShopSysNo;
    }

    /**
     * sets 目标店系统编码
     */
    public void setToShopSysNo(Long toShopSysNo) {
        this.toShopSysNo = toShopSysNo;
    }

    /**
     * @return 目标店名称
     */
    public String getToShopName() {
        return this.toShopName;
    }

    /**
     * sets 目标店名称
     */
    public void setToShopName(String toShopName) {
        this.toShopName = toShopName;
    }

    /**
     * @return 目标店编码
     */
    public String getToShopNo() {
        return this.toShopNo;
    }

    /**
     * sets 目标店编码
     */
    public void setToShopNo(String toShopNo) {
        this.toShopNo = toShopNo;
    }

    /**
     * @return 状态
     */
    public Integer getDispatchStatus() {
        // Status as a nullable Integer; no codes are defined or checked in this class.
        return this.dispatchStatus;
    }

    /**
     * sets 状态
     */
    public void setDispatchStatus(Integer dispatchStatus) {
        this.dispatchStatus = dispatchStatus;
    }

    /**
     * @return 调拨波次系统编码
     */
    public Long getWaveSysNo() {
        return this.waveSysNo;
    }

    /**
     * sets 调拨波次系统编码
     */
    public void setWaveSysNo(Long waveSysNo) {
        this.waveSysNo = waveSysNo;
    }

    /**
     * @return 调拨波次编码
     */
    public String getWaveNo() {
        return this.waveNo;
    }

    /**
     * sets 调拨波次编码
     */
    public void setWaveNo(String waveNo) {
        this.waveNo = waveNo;
    }

    /**
     * @return 物流商编号
     */
    public Long getCarrierSysNo() {
        // The Long system number of the carrier; getCarrierNo below returns its String code,
        // though both carry the same field comment.
        return this.carrierSysNo;
    }

    /**
     * sets 物流商编号
     */
    public void setCarrierSysNo(Long carrierSysNo) {
        this.carrierSysNo = carrierSysNo;
    }

    /**
     * @return 物流商编号
     */
    public String getCarrierNo() {
        return this.carrierNo;
    }

    /**
     * sets 物流商编号
     */
    public void setCarrierNo(String carrierNo) {
        this.carrierNo = carrierNo;
    }

    /**
     * @return 物流商名称
     */
    public String getCarrierName() {
        return this.carrierName;
    }

    /**
     * sets 物流商名称
     */
    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    /**
     * @return 收费方式(1.包车，2.陆运，3.空运，4.送货车，5.专车)
     */
    public Integer getChargingWay() {
        // Stores any Integer; the values 1 to 5 named in the comment are not enforced, and null
        // means unset.
        return this.chargingWay;
    }

    /**
     * sets 收费方式(1.包车，2.陆运，3.空运，4.送货车，5.专车)
     */
    public void setChargingWay(Integer chargingWay) {
        this.chargingWay = chargingWay;
    }

    /**
     * @return OBD订单总数
     */
    public Integer getObdOrderTotal() {
        // The totals are stored as given and never recomputed from orders or SKUs here, so they
        // stay as the last caller set them.
        return this.obdOrderTotal;
    }

    /**
     * sets OBD订单总数
     */
    public void setObdOrderTotal(Integer obdOrderTotal) {
        this.obdOrderTotal = obdOrderTotal;
    }

    /**
     * @return SKU种类总数
     */
    public Integer getSkuTypeTotal() {
        return this.skuTypeTotal;
    }

    /**
     * sets SKU种类总数
     */
    public void setSkuTypeTotal(Integer skuTypeTotal) {
        this.skuTypeTotal = skuTypeTotal;
    }

    /**
     * @return SKU总数量
     */
    public Integer getSkuTotal() {
        return this.skuTotal;
    }

    /**
     * sets SKU总数量
     */
    public void setSkuTotal(Integer skuTotal) {
        this.skuTotal = skuTotal;
    }

    /**
     * @return SKU总体积
     */
    public BigDecimal getSkuCubeTotal() {
        // BigDecimal keeps the volume exactly as set; when comparing two totals, compareTo treats
        // 1.0 and 1.00 as equal while equals does not.
        return this.skuCubeTotal;
    }

    /**
     * sets SKU总体积
     */
    public void setSkuCubeTotal(BigDecimal skuCubeTotal) {
        this.skuCubeTotal = skuCubeTotal;
    }

    /**
     * @return SKU总重量
     */
    public BigDecimal getSkuWeightTotal() {
        return this.skuWeightTotal;
    }

    /**
     * sets SKU总重量
     */
    public void setSkuWeightTotal(BigDecimal skuWeightTotal) {
        this.skuWeightTotal = skuWeightTotal;
    }

    /**
     * @return 箱子总数量
     */
    public Integer getBoxTotal() {
        return this.boxTotal;
    }

    /**
     * sets 箱子总数量
     */
    public void setBoxTotal(Integer boxTotal) {
        this.boxTotal = boxTotal;
    }

    /**
     * @return 车牌号
     */
    public String getPlateNumber() {
        return this.plateNumber;
    }

    /**
     * sets 车牌号
     */
    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    /**
     * @return 司机
     */
    public String getDriver() {
        return this.driver;
    }

    /**
     * sets 司机
     */
    public void setDriver(String driver) {
        this.driver = driver;
    }

    /**
     * @return 司机电话
     */
    public String getDriverMobile() {
        return this.driverMobile;
    }

    /**
     * sets 司机电话
     */
    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }

    /**
     * @return 创建时间
     */
    public Date getCreateTime() {
        // Returns the stored Date object itself, so a caller that mutates it changes this dispatch
        // too; the same holds for ts, sendTime and receiveTime.
        return this.createTime;
    }

    /**
     * sets 创建时间
     */
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * @return 创建账号
     */
    public String getCreateUser() {
        return this.createUser;
    }

    /**
     * sets 创建账号
     */
    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    /**
     * @return 时间戳
     */
    public Date getTs() {
        // Kept as given; nothing here updates it when other fields change.
        return this.ts;
    }

    /**
     * sets 时间戳
     */
    public void setTs(Date ts) {
        this.ts = ts;
    }

    /**
     * @return 操作人
     */
    public String getUpdateUser() {
        return this.updateUser;
    }

    /**
     * sets 操作人
     */
    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    /**
     * @return 是否有效
     */
    public Integer getYn() {
        // Nullable Integer flag; no values are defined or checked here.
        return this.yn;
    }

    /**
     * sets 是否有效
     */
    public void setYn(Integer yn) {
        this.yn = yn;
    }

    public Integer getBusinessType() {
        return businessType;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    /**
     * sendTime and receiveTime are independent Dates; nothing here checks that receipt comes after
     * sending.
     */
    public Date getSendTime() {
        return sendTime;
    }

    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }

    public Date getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(Date receiveTime) {
        this.receiveTime = receiveTime;
    }

    @Override
    public boolean equals(Object o) {
        // Short-cuts the same reference to true before any cast or field read.
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            ObdDispatch dispatch = (ObdDispatch) o;
            // Compares only sysNo: with sysNo 7 on both sides the result is true even if
            // dispatchNo differs; with null on both it is true; with null on one side only it is
            // false.
            return sysNo != null? sysNo.equals(dispatch.sysNo): dispatch.sysNo == null;
        }
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only sysNo: null gives 0 and a Long of 7 gives 7, so equal
        // objects always share a hash code.
        return sysNo != null? sysNo.hashCode(): 0;
    }
}
