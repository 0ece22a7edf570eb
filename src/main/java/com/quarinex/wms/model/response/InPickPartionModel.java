/*
 * Holds only a list of receipt record entries typed as CartonDetailModel.ObdCartonDetailList; the
 * class extends nothing, and the getter returns the stored list itself, which is null until set.
 */
package com.quarinex.wms.model.response;

import java.util.List;

public class InPickPartionModel {
    /**
     ibdReceiptRecordList	数组	收货记录明细
     */
    private List<CartonDetailModel.ObdCartonDetailList> ibdReceiptRecordList;

    public List<CartonDetailModel.ObdCartonDetailList> getIbdReceiptRecordList() {
        return ibdReceiptRecordList;
    }

    public void setIbdReceiptRecordList(List<CartonDetailModel.ObdCartonDetailList> ibdReceiptRecordList) {
        this.ibdReceiptRecordList = ibdReceiptRecordList;
    }
}
