/*
 * Describes one task line, giving its source and target location, lot and LPN, its SKU and company
 * details, the quantity with its pack rate, and progress values. Progress comes from
 * stockCanUsedQty, qtyCompleted, taskIndex and an executed flag. Instances come from the no-arg
 * constructor plus setters, or from the all-args constructor. The only logic is in setPackRate,
 * which keeps packRate from being 0. The executed flag has two accessor pairs over one field, so
 * either pair sees changes made through the other.
 */
package com.quarinex.wms.model.response;

import java.io.Serializable;

public class RepTaskListBean  implements Serializable {

    /**
     * Keeps the serialization id fixed at 1 so compatible changes to this class still read older
     * serialized instances.
     */
    private static final long serialVersionUID = 1L;
    private long taskSysNo;
    private String repLotNo;
    private String fromLocationCode;
    private String fromLotNo;
    private String fromLpnNo;
    private String toLocationCode;
    private String toLotNo;
    private String toLpnNo;
    private String skuCode;
    private String skuPdNo;
    private String boxCode;
    private String skuName;
    private int qty;
    /**
     * The field initializer gives 1 only for the no-arg constructor; setPackRate keeps 0 out
     * later, but the all-args constructor assigns whatever it is passed.
     */
    private int packRate = 1;
    private String companyCode;
    private String companyName;
    private String whNo;
    private String whName;
    private long inventorySysNo;
    //库存可用量
    private int stockCanUsedQty = 0;
    //是否执行
    private boolean isExecuted = false;

    /**
     * taskIndex and qtyCompleted are plain ints with no link to qty; nothing here keeps
     * qtyCompleted at or below qty.
     */
    private int taskIndex;

    private int qtyCompleted;

    public RepTaskListBean() {
    }

    /**
     * Assigns packRate directly instead of calling setPackRate, so passing 0 here stores 0 rather
     * than 1; build through setters when the 0-to-1 rule must hold.
     */
    public RepTaskListBean(long taskSysNo, String repLotNo, String fromLocationCode, String fromLotNo, String fromLpnNo, String toLocationCode, String toLotNo, String toLpnNo, String skuCode, String skuPdNo, String boxCode, String skuName, int qty, int packRate, String companyCode, String companyName, String whNo, String whName, long inventorySysNo, int stockCanUsedQty, boolean isExecuted, int taskIndex, int qtyCompleted) {
        this.taskSysNo = taskSysNo;
        this.repLotNo = repLotNo;
        this.fromLocationCode = fromLocationCode;
        this.fromLotNo = fromLotNo;
        this.fromLpnNo = fromLpnNo;
        this.toLocationCode = toLocationCode;
        this.toLotNo = toLotNo;
        this.toLpnNo = toLpnNo;
        this.skuCode = skuCode;
        this.skuPdNo = skuPdNo;
        this.boxCode = boxCode;
        this.skuName = skuName;
        this.qty = qty;
        this.packRate = packRate;
        this.companyCode = companyCode;
        this.companyName = companyName;
        this.whNo = whNo;
        this.whName = whName;
        this.inventorySysNo = inventorySysNo;
        this.stockCanUsedQty = stockCanUsedQty;
        this.isExecuted = isExecuted;
        this.taskIndex = taskIndex;
        this.qtyCompleted = qtyCompleted;
    }

    /**
     * This pair and getIsExecuted/setIsExecuted read and write the same isExecuted field, so a
     * value set through one pair is returned by the other.
     */
    public boolean isExecuted() {
        return isExecuted;
    }

    public void setExecuted(boolean executed) {
        isExecuted = executed;
    }

    public String getSkuPdNo() {
        return skuPdNo;
    }

    public void setSkuPdNo(String skuPdNo) {
        this.skuPdNo = skuPdNo;
    }

    public int getStockCanUsedQty() {
        return stockCanUsedQty;
    }

    public void setStockCanUsedQty(int stockCanUsedQty) {
        this.stockCanUsedQty = stockCanUsedQty;
    }

    public int getPackRate() {
        return packRate;
    }

    /**
     * Worked values: 0 becomes 1, 6 stays 6, and -2 stays -2, since only exactly 0 is replaced.
     */
    public void setPackRate(int packRate) {
        //设置默认值
        this.packRate = packRate == 0 ? 1 : packRate;
    }

    public long getTaskSysNo() {
        return taskSysNo;
    }

    public void setTaskSysNo(long taskSysNo) {
        this.taskSysNo = taskSysNo;
    }

    public String getRepLotNo() {
        return repLotNo;
    }

    public void setRepLotNo(String repLotNo) {
        this.repLotNo = repLotNo;
    }

    public String getFromLocationCode() {
        return fromLocationCode;
    }

    public void setFromLocationCode(String fromLocationCode) {
        this.fromLocationCode = fromLocationCode;
    }

    public String getFromLotNo() {
        return fromLotNo;
    }

    public void setFromLotNo(String fromLotNo) {
        this.fromLotNo = fromLotNo;
    }

    public String getFromLpnNo() {
        return fromLpnNo;
    }

    public void setFromLpnNo(String fromLpnNo) {
        this.fromLpnNo = fromLpnNo;
    }

    public String getToLocationCode() {
        return toLocationCode;
    }

    public void setToLocationCode(String toLocationCode) {
        this.toLocationCode = toLocationCode;
    }

    public String getToLotNo() {
        return toLotNo;
    }

    public void setToLotNo(String toLotNo) {
        this.toLotNo = toLotNo;
    }

    public String getToLpnNo() {
        return toLpnNo;
    }

    public void setToLpnNo(String toLpnNo) {
        this.toLpnNo = toLpnNo;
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

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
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

    public long getInventorySysNo() {
        return inventorySysNo;
    }

    public void setInventorySysNo(long inventorySysNo) {
        this.inventorySysNo = inventorySysNo;
    }

    public String getBoxCode() {
        return boxCode;
    }

    public void setBoxCode(String boxCode) {
        this.boxCode = boxCode;
    }


    /**
     * Second accessor pair over isExecuted, returning the same value as isExecuted().
     */
    public boolean getIsExecuted() {
        return isExecuted;
    }

    public void setIsExecuted(boolean isExecuted) {
        this.isExecuted = isExecuted;
    }

    public int getTaskIndex() {
        return taskIndex;
    }

    public void setTaskIndex(int taskIndex) {
        this.taskIndex = taskIndex;
    }

    public int getQtyCompleted() {
        return qtyCompleted;
    }

    public void setQtyCompleted(int qtyCompleted) {
        this.qtyCompleted = qtyCompleted;
    }
}
