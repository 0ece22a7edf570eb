package com.quarinex.warehouse.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The open purchase orders (getSCMNonPerformPlusPOLists): their count and the orders.
 */
public class POListsBean implements ListHeaderBean {

    private int total_num;
    private List<OrderBean> orders = new ArrayList<>();

    @Override
    public int getTotal_num() {
        return total_num;
    }

    @Override
    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public List<OrderBean> getOrders() {
        return orders;
    }

    /**
     * The header of one order, as the supplier order details carry it.
     */
    public static class OrderBean extends SupplierOrderDetailsInfo {
    }
}
