/*
 * Holds the result for one LPN: its numeric id and a list of record rows, each carrying receipt,
 * task, SKU, location, lot, quantity and company data. Both classes are plain field holders with
 * no logic, so values come out exactly as they were set. The outer lpnSysNo and each row's
 * lpnSysNo are stored independently and nothing here keeps them equal. A row's numeric ids and
 * their text counterparts (skuSysNo and skuCode, locSysNo and locNo, receiptSysNo and receiptNo)
 * are not checked against each other.
 */
package com.quarinex.wms.model.response;

import com.quarinex.wms.model.BaseModel;

import java.util.List;

public class PalletTransferLpnModel extends BaseModel {

    private long lpnSysNo;
    /**
     * Null until setRecords is called. getRecords and setRecords pass the list reference through
     * without copying.
     */
    private List<LpnInfoModel> records;

    public long getLpnSysNo() {
        return lpnSysNo;
    }

    public void setLpnSysNo(long lpnSysNo) {
        this.lpnSysNo = lpnSysNo;
    }

    public List<LpnInfoModel> getRecords() {
        return records;
    }

    public void setRecords(List<LpnInfoModel> records) {
        this.records = records;
    }

    /**
     * A static nested row type that can be built without an outer instance. Every long and int
     * field reads 0 until set, and that cannot be told apart from a real 0.
     */
    public static class LpnInfoModel {

        private String receiptLineNo;
        private long locSysNo;
        private long skuSysNo;
        /**
         * A date kept as raw text; this class does no parsing or format check.
         */
        private String qgpDate;
        private String whNo;
        private String companyName;
        /**
         * Unlike the long ids above, taskSysNo and taskGroupSysNo are Strings, so code that
         * compares them with numeric ids must convert first.
         */
        private String taskSysNo;
        private String locationType;
        private String skuName;
        private String createPin;
        private String lotNo;
        private String receiptNo;
        private String skuCode;
        private long sysNo;
        private long lpnSysNo;
        private String recordNo;
        private String taskNo;
        private String taskGroupSysNo;
        private String taskGroupNo;

        private String abcFlag;
        private String stockShort;
        private String locNo;
        /**
         * qty and putawayQty are separate ints. No code here relates them or keeps putawayQty at
         * or below qty.
         */
        private int qty;
        private long receiptSysNo;

        //入库单货主
        private String companyCode;

        /**
         * These plural text fields sit beside the single long ids sysNo and receiptSysNo. This
         * class stores them as given and does not split or parse them.
         */
        private String sysNos;
        private String receiptSysNos;

        /**
         * Stored alongside skuCode, with no link between the two enforced here.
         */
        private String barCode;
        //LPN
        private String lpnNo;
        //上架完成数量
        private int putawayQty;

        /**
         * Stored as text without parsing, like qgpDate.
         */
        private String createTime;
        //状态
        private int recordStatus;

        //收货记录ID
        private long receiptLineSysNo;

        private String orderNo;
        //货主ID
        private long companySysNo;

        /**
         * The accessors below follow a different order from the field declarations, and each one
         * reads or replaces a single field.
         */
        public String getReceiptLineNo() {
            return receiptLineNo;
        }

        public void setReceiptLineNo(String receiptLineNo) {
            this.receiptLineNo = receiptLineNo;
        }

        public long getLocSysNo() {
            return locSysNo;
        }

        public void setLocSysNo(long locSysNo) {
            this.locSysNo = locSysNo;
        }

        public long getSkuSysNo() {
            return skuSysNo;
        }

        public void setSkuSysNo(long skuSysNo) {
            this.skuSysNo = skuSysNo;
        }

        public String getLocNo() {
            return locNo;
        }

        public void setLocNo(String locNo) {
            this.locNo = locNo;
        }

        public String getQgpDate() {
            return qgpDate;
        }

        public void setQgpDate(String qgpDate) {
            this.qgpDate = qgpDate;
        }

        public String getWhNo() {
            return whNo;
        }

        public void setWhNo(String whNo) {
            this.whNo = whNo;
        }

        public String getCompanyName() {
            return companyName;
        }

        /**
         * companyName and companyCode are kept in separate fields with no combined getter, unlike
         * getCompany in the inventory model.
         */
        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getTaskSysNo() {
            return taskSysNo;
        }

        public void setTaskSysNo(String taskSysNo) {
            this.taskSysNo = taskSysNo;
        }

        public String getLocationType() {
            return locationType;
        }

        public void setLocationType(String locationType) {
            this.locationType = locationType;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public String getCreatePin() {
            return createPin;
        }

        public void setCreatePin(String createPin) {
            this.createPin = createPin;
        }

        public String getLotNo() {
            return lotNo;
        }

        public void setLotNo(String lotNo) {
            this.lotNo = lotNo;
        }

        public long getReceiptSysNo() {
            return receiptSysNo;
        }

        public void setReceiptSysNo(long receiptSysNo) {
            this.receiptSysNo = receiptSysNo;
        }

        public String getTaskNo() {
            return taskNo;
        }

        public void setTaskNo(String taskNo) {
            this.taskNo = taskNo;
        }

        /**
         * This is the row-level lpnSysNo, separate from the outer model's field of the same name.
         */
        public long getLpnSysNo() {
            return lpnSysNo;
        }

        public void setLpnSysNo(long lpnSysNo) {
            this.lpnSysNo = lpnSysNo;
        }

        public String getTaskGroupNo() {
            return taskGroupNo;
        }

        public void setTaskGroupNo(String taskGroupNo) {
            this.taskGroupNo = taskGroupNo;
        }

        /**
         * Returns the raw text exactly as stored, possibly null.
         */
        public String getSysNos() {
            return sysNos;
        }

        public void setSysNos(String sysNos) {
            this.sysNos = sysNos;
        }

        public String getReceiptSysNos() {
            return receiptSysNos;
        }

        public void setReceiptSysNos(String receiptSysNos) {
            this.receiptSysNos = receiptSysNos;
        }

        public String getCompanyCode() {
            return companyCode;
        }

        public void setCompanyCode(String companyCode) {
            this.companyCode = companyCode;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public long getSysNo() {
            return sysNo;
        }

        public void setSysNo(long sysNo) {
            this.sysNo = sysNo;
        }

        public long getCompanySysNo() {
            return companySysNo;
        }

        public void setCompanySysNo(long companySysNo) {
            this.companySysNo = companySysNo;
        }

        public String getLpnNo() {
            return lpnNo;
        }

        public void setLpnNo(String lpnNo) {
            this.lpnNo = lpnNo;
        }

        public long getReceiptLineSysNo() {
            return receiptLineSysNo;
        }

        public void setReceiptLineSysNo(long receiptLineSysNo) {
            this.receiptLineSysNo = receiptLineSysNo;
        }

        public String getRecordNo() {
            return recordNo;
        }

        public void setRecordNo(String recordNo) {
            this.recordNo = recordNo;
        }

        public String getBarCode() {
            return barCode;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public String getTaskGroupSysNo() {
            return taskGroupSysNo;
        }

        public void setTaskGroupSysNo(String taskGroupSysNo) {
            this.taskGroupSysNo = taskGroupSysNo;
        }

        public int getRecordStatus() {
            return recordStatus;
        }

        /**
         * Accepts any int; no range check limits which status values can be stored.
         */
        public void setRecordStatus(int recordStatus) {
            this.recordStatus = recordStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getPutawayQty() {
            return putawayQty;
        }

        public void setPutawayQty(int putawayQty) {
            this.putawayQty = putawayQty;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        public String getReceiptNo() {
            return receiptNo;
        }

        public void setReceiptNo(String receiptNo) {
            this.receiptNo = receiptNo;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        /**
         * abcFlag and stockShort are plain Strings returned as stored; no set of allowed values is
         * enforced here.
         */
        public String getAbcFlag() {
            return abcFlag;
        }

        public void setAbcFlag(String abcFlag) {
            this.abcFlag = abcFlag;
        }

        public String getStockShort() {
            return stockShort;
        }

        public void setStockShort(String stockShort) {
            this.stockShort = stockShort;
        }

    }
}
