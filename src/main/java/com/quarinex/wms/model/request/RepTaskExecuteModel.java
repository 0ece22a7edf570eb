/*
 * Builds a task-execution request from a group header and a list of task lines. The header holds
 * the group number, an owner and an optional parent group number. Each line names a SKU,
 * quantities, two lot numbers, an inventory record, a target LPN and location, a company and a
 * warehouse. Every class in the tree is Serializable.
 */
package com.quarinex.wms.model.request;

import com.quarinex.wms.model.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RepTaskExecuteModel extends BaseModel implements Serializable {

    /**
     * This header and the list below are preset to empty objects so callers can fill them in
     * place; a null passed to a setter replaces that.
     */
    private PdaRepTaskGroupSimpleDtoBean pdaRepTaskGroupSimpleDto = new PdaRepTaskGroupSimpleDtoBean();
    private List<PdaRepTaskSimpleDtoListBean> pdaRepTaskSimpleDtoList = new ArrayList<>();

    public PdaRepTaskGroupSimpleDtoBean getPdaRepTaskGroupSimpleDto() {
        return pdaRepTaskGroupSimpleDto;
    }

    public void setPdaRepTaskGroupSimpleDto(PdaRepTaskGroupSimpleDtoBean pdaRepTaskGroupSimpleDto) {
        this.pdaRepTaskGroupSimpleDto = pdaRepTaskGroupSimpleDto;
    }

    public List<PdaRepTaskSimpleDtoListBean> getPdaRepTaskSimpleDtoList() {
        return pdaRepTaskSimpleDtoList;
    }

    public void setPdaRepTaskSimpleDtoList(List<PdaRepTaskSimpleDtoListBean> pdaRepTaskSimpleDtoList) {
        this.pdaRepTaskSimpleDtoList = pdaRepTaskSimpleDtoList;
    }

    /**
     * One task line, which repeats the group number in its own taskGroupSysNo field; nothing here
     * keeps that value equal to the header's number.
     */
    public static class PdaRepTaskSimpleDtoListBean implements Serializable {
        /**
         * taskSysNo : 200000038582
         * skuCode : 439232
         * qty : 8
         * companyCode : 2
         * whNo : CNSZ
         */

        private long taskSysNo;
        private String skuCode;
        private String skuName;
        /**
         * qty and qtyCompleted are separate ints that are both 0 until set, and the sample above
         * fills only qty, which leaves qtyCompleted at 0.
         */
        private int qty;
        private int qtyCompleted;
        private String companyCode;
        private String companyName;
        private String whNo;
        private String repLotNo;
        private String toLotNo;
        private long taskGroupSysNo;
        /**
         * inventorySysNo is a primitive long, so it reads 0 when unset, unlike the boxed inventory
         * number in InvMoveCheckReqDto, which reads null.
         */
        private long inventorySysNo;
        private String toLpnNo;
        private String toLocationCode;
        private String whName;

        public long getTaskGroupSysNo() {
            return taskGroupSysNo;
        }

        public void setTaskGroupSysNo(long taskGroupSysNo) {
            this.taskGroupSysNo = taskGroupSysNo;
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

        public long getInventorySysNo() {
            return inventorySysNo;
        }

        public void setInventorySysNo(long inventorySysNo) {
            this.inventorySysNo = inventorySysNo;
        }

        public String getToLocationCode() {
            return toLocationCode;
        }

        public void setToLocationCode(String toLocationCode) {
            this.toLocationCode = toLocationCode;
        }

        public String getToLpnNo() {
            return toLpnNo;
        }

        public void setToLpnNo(String toLpnNo) {
            this.toLpnNo = toLpnNo;
        }

        public String getToLotNo() {
            return toLotNo;
        }

        public void setToLotNo(String toLotNo) {
            this.toLotNo = toLotNo;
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

        public int getQtyCompleted() {
            return qtyCompleted;
        }

        public void setQtyCompleted(int qtyCompleted) {
            this.qtyCompleted = qtyCompleted;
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
    }

    /**
     * Group header in which taskGroupSysNo is a primitive that reads 0 when unset, while
     * fatherTaskGroupSysNo is a boxed Long that stays null until its setter runs.
     */
    public static class PdaRepTaskGroupSimpleDtoBean implements Serializable {
        /**
         * taskGroupSysNo : 900000037360
         */

        private long taskGroupSysNo;
        private String taskOwner;
        private Long fatherTaskGroupSysNo;

        /**
         * Returns null when no parent group number has been set, so a caller that unboxes the
         * result into a long must check for null first.
         */
        public Long getFatherTaskGroupSysNo() {
            return fatherTaskGroupSysNo;
        }

        /**
         * Takes a primitive long and autoboxes it, so once this field is set the setter can never
         * reset it to null.
         */
        public void setFatherTaskGroupSysNo(long fatherTaskGroupSysNo) {
            this.fatherTaskGroupSysNo = fatherTaskGroupSysNo;
        }

        public long getTaskGroupSysNo() {
            return taskGroupSysNo;
        }

        public void setTaskGroupSysNo(long taskGroupSysNo) {
            this.taskGroupSysNo = taskGroupSysNo;
        }

        public String getTaskOwner() {
            return taskOwner;
        }

        public void setTaskOwner(String taskOwner) {
            this.taskOwner = taskOwner;
        }
    }
}
