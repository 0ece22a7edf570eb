package com.quarinex.warehouse.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The open supplier returns (getSCMNonPerformMinusPOLists): their count and the orders.
 */
public class SupplierOrderListInfo {

    private int total_num;
    private List<SupplierOrderDetailsInfo> orders = new ArrayList<>();

    public int getTotal_num() {
        return total_num;
    }

    public List<SupplierOrderDetailsInfo> getOrders() {
        return orders;
    }
}
