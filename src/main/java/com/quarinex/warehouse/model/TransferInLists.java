package com.quarinex.warehouse.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of transfer bills (getSCMTransferInLists, getSCMNonPerformDOLists): their count and the bills.
 */
public class TransferInLists implements ListHeaderBean {

    private int total_num;
    private List<BillsBean> bills = new ArrayList<>();

    @Override
    public int getTotal_num() {
        return total_num;
    }

    @Override
    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public List<BillsBean> getBills() {
        return bills;
    }
}
