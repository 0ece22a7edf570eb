/*
 * Carries the outcome of a receive confirmation: a nested record bean holding only a sysNo, and
 * two int values, inputLogistics and inputLot. Unlike the other receipt models here, it does not
 * implement Serializable.
 */
package com.quarinex.wms.model.response;

import com.quarinex.wms.model.BaseModel;

public class ReceiveConfirmResponseModel extends BaseModel {


    private IbdReceiptRecordBean ibdReceiptRecord;
    private int inputLogistics;
    private int inputLot;

    public IbdReceiptRecordBean getIbdReceiptRecord() {
        return ibdReceiptRecord;
    }

    public void setIbdReceiptRecord(IbdReceiptRecordBean ibdReceiptRecord) {
        this.ibdReceiptRecord = ibdReceiptRecord;
    }

    public int getInputLogistics() {
        return inputLogistics;
    }

    public void setInputLogistics(int inputLogistics) {
        this.inputLogistics = inputLogistics;
    }

    public int getInputLot() {
        return inputLot;
    }

    public void setInputLot(int inputLot) {
        this.inputLot = inputLot;
    }

    /**
     * Only sysNo is exposed, read as 0 when unset; callers reach it through getIbdReceiptRecord,
     * which returns null if the outer setter was never called.
     */
    public static class IbdReceiptRecordBean {

        private long sysNo;

        public long getSysNo() {
            return sysNo;
        }

        public void setSysNo(long sysNo) {
            this.sysNo = sysNo;
        }
    }
}
