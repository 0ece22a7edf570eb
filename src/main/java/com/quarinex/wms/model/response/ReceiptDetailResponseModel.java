/*
 * Carries the detail of one receipt as plain data: header strings (receiptNo, refNo, lpnNos,
 * closedWho) plus two lists of nested beans. IbdAcceptanceReceiptDetailListBean holds per-SKU
 * expected, received and adjusted quantities with a pack rate. IbdReceiptRecordListBean holds one
 * record's receipt, line, location, lot, LPN, task and task-group identifiers along with audit
 * strings. Every field has a getter and setter that return or assign the value unchanged. No
 * method computes, validates or orders anything, so fields may be set in any order and unset ones
 * read as null or 0.
 */
package com.quarinex.wms.model.response;

import com.quarinex.wms.model.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Object fields start as null and primitive fields as 0 until a setter runs, so a reader cannot
 * tell an unset count from a real zero.
 */
public class ReceiptDetailResponseModel extends BaseModel implements Serializable {


    /**
     * May be null as well as empty; nothing here creates a default list, so callers iterating it
     * must check for null first.
     */
    private List<IbdAcceptanceReceiptDetailListBean> ibdAcceptanceReceiptDetailList;
    private String receiptNo;
    private String refNo;
    /**
     * Held as one String rather than a list; this class neither splits nor joins it, so any
     * separator is up to whoever fills it.
     */
    private String lpnNos;
    private String closedWho;
    private List<IbdReceiptRecordListBean> ibdReceiptRecordList;

    public List<IbdAcceptanceReceiptDetailListBean> getIbdAcceptanceReceiptDetailList() {
        return ibdAcceptanceReceiptDetailList;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through the getter.
     */
    public void setIbdAcceptanceReceiptDetailList(List<IbdAcceptanceReceiptDetailListBean> ibdAcceptanceReceiptDetailList) {
        this.ibdAcceptanceReceiptDetailList = ibdAcceptanceReceiptDetailList;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public String getLpnNos() {
        return lpnNos;
    }

    public void setLpnNos(String lpnNos) {
        this.lpnNos = lpnNos;
    }

    public String getClosedWho() {
        return closedWho;
    }

    public void setClosedWho(String closedWho) {
        this.closedWho = closedWho;
    }

    public List<IbdReceiptRecordListBean> getIbdReceiptRecordList() {
        return ibdReceiptRecordList;
    }

    public void setIbdReceiptRecordList(List<IbdReceiptRecordListBean> ibdReceiptRecordList) {
        this.ibdReceiptRecordList = ibdReceiptRecordList;
    }

    /**
     * Per-SKU line of the acceptance list. Like its outer class it implements Serializable, which
     * Java serialization needs for every object reached from a serialized instance.
     */
    public static class IbdAcceptanceReceiptDetailListBean implements Serializable{
        private long sysNo;
        private long skuSysNo;
        private String skuCode;
        private String skuName;
        /**
         * The three quantities are independent ints: nothing here derives received from expected
         * or checks that adjusted stays within any range.
         */
        private int expectedQty;
        private int receivedQty;
        private int adjustedQty;
        /**
         * Plain int with no default, so an unset value reads 0; compare RepTaskListBean, whose
         * setter turns 0 into 1.
         */
        private int packRate;

        public long getSysNo() {
            return sysNo;
        }

        public void setSysNo(long sysNo) {
            this.sysNo = sysNo;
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

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public int getExpectedQty() {
            return expectedQty;
        }

        public void setExpectedQty(int expectedQty) {
            this.expectedQty = expectedQty;
        }

        public int getReceivedQty() {
            return receivedQty;
        }

        public void setReceivedQty(int receivedQty) {
            this.receivedQty = receivedQty;
        }

        public int getAdjustedQty() {
            return adjustedQty;
        }

        public void setAdjustedQty(int adjustedQty) {
            this.adjustedQty = adjustedQty;
        }

        public int getPackRate() {
            return packRate;
        }

        public void setPackRate(int packRate) {
            this.packRate = packRate;
        }
    }

    /**
     * One record row. It pairs numeric sysNo-style ids with their string numbers, such as
     * receiptSysNo with receiptNo, and keeps each pair's fields separate, so setting one does not
     * update the other.
     */
    public static class IbdReceiptRecordListBean implements Serializable{
        private long sysNo;
        /**
         * sysNos and receiptSysNos are Strings kept next to the long sysNo and receiptSysNo. Both
         * forms are stored as given, with no parsing or consistency check between them.
         */
        private String sysNos;
        private String receiptSysNos;
        private long receiptSysNo;
        private String receiptNo;
        private long receiptLineSysNo;
        private String receiptLineNo;
        private String recordNo;
        private int recordStatus;
        private long skuSysNo;
        private String skuCode;
        private String skuName;
        /**
         * Typed as Object, so any value is accepted and the getter returns it uncast; callers must
         * cast to the type they expect.
         */
        private Object whNo;
        private long locSysNo;
        private String locNo;
        private String lotNo;
        private long lpnSysNo;
        private String lpnNo;
        /**
         * A single int, with no link to the acceptance bean's quantities; any value, including
         * negative, is stored as given.
         */
        private int qty;
        private long taskSysNo;
        private String taskNo;

        private long taskGroupSysNo;
        private String taskGroupNo;


        /**
         * Stored as an int with no range check; an unset value reads 0.
         */
        private int yn;
        /**
         * Timestamps stay as Strings and are never parsed here, so their format is whatever the
         * producer supplied.
         */
        private String ts;
        private String createTime;
        private String createPin;
        private String updatePin;
        private int locationType;
        /**
         * start and draw are Object while rows is int, so when unset, start and draw read null but
         * rows reads 0.
         */
        private Object start;
        private int rows;
        private Object draw;

        public long getSysNo() {
            return sysNo;
        }

        public void setSysNo(long sysNo) {
            this.sysNo = sysNo;
        }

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

        public long getReceiptSysNo() {
            return receiptSysNo;
        }

        public void setReceiptSysNo(long receiptSysNo) {
            this.receiptSysNo = receiptSysNo;
        }

        public String getReceiptNo() {
            return receiptNo;
        }

        public void setReceiptNo(String receiptNo) {
            this.receiptNo = receiptNo;
        }

        public long getReceiptLineSysNo() {
            return receiptLineSysNo;
        }

        public void setReceiptLineSysNo(long receiptLineSysNo) {
            this.receiptLineSysNo = receiptLineSysNo;
        }

        public String getReceiptLineNo() {
            return receiptLineNo;
        }

        public void setReceiptLineNo(String receiptLineNo) {
            this.receiptLineNo = receiptLineNo;
        }

        public String getRecordNo() {
            return recordNo;
        }

        public void setRecordNo(String recordNo) {
            this.recordNo = recordNo;
        }

        public int getRecordStatus() {
            return recordStatus;
        }

        public void setRecordStatus(int recordStatus) {
            this.recordStatus = recordStatus;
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

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        /**
         * Returns the raw Object stored by setWhNo; a mistaken cast by the caller fails only at
         * that caller's cast.
         */
        public Object getWhNo() {
            return whNo;
        }

        public void setWhNo(Object whNo) {
            this.whNo = whNo;
        }

        public long getLocSysNo() {
            return locSysNo;
        }

        public void setLocSysNo(long locSysNo) {
            this.locSysNo = locSysNo;
        }

        public String getLocNo() {
            return locNo;
        }

        public void setLocNo(String locNo) {
            this.locNo = locNo;
        }

        public String getLotNo() {
            return lotNo;
        }

        public void setLotNo(String lotNo) {
            this.lotNo = lotNo;
        }

        public long getLpnSysNo() {
            return lpnSysNo;
        }

        public void setLpnSysNo(long lpnSysNo) {
            this.lpnSysNo = lpnSysNo;
        }

        public String getLpnNo() {
            return lpnNo;
        }

        public void setLpnNo(String lpnNo) {
            this.lpnNo = lpnNo;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        public long getTaskSysNo() {
            return taskSysNo;
        }

        public void setTaskSysNo(long taskSysNo) {
            this.taskSysNo = taskSysNo;
        }

        public String getTaskNo() {
            return taskNo;
        }

        public void setTaskNo(String taskNo) {
            this.taskNo = taskNo;
        }

        public long getTaskGroupSysNo() {
            return taskGroupSysNo;
        }

        public void setTaskGroupSysNo(long taskGroupSysNo) {
            this.taskGroupSysNo = taskGroupSysNo;
        }

        public String getTaskGroupNo() {
            return taskGroupNo;
        }

        public void setTaskGroupNo(String taskGroupNo) {
            this.taskGroupNo = taskGroupNo;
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

        public int getLocationType() {
            return locationType;
        }

        public void setLocationType(int locationType) {
            this.locationType = locationType;
        }

        public Object getStart() {
            return start;
        }

        public void setStart(Object start) {
            this.start = start;
        }

        public int getRows() {
            return rows;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }

        public Object getDraw() {
            return draw;
        }

        public void setDraw(Object draw) {
            this.draw = draw;
        }
    }
}
