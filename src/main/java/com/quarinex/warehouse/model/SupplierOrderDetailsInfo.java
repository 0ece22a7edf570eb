/*
 * Plain holder for a supplier order's header and its goods lines, with getters and setters and no
 * logic or parcel support. Counts and totals such as sku_num and total_amount are kept as strings,
 * while bill_state and the two source fields are ints that default to 0 when unset.
 */
package com.quarinex.warehouse.model;

import java.util.ArrayList;

public class SupplierOrderDetailsInfo {
    private String po_code;
    /**
     * No range or allowed values are enforced for these ints.
     */
    private int bill_state;
    private int requirement_source;
    private int flow_source;
    private String supp_code;
    private String supp_name;
    private String contract_number;
    private String category_code;
    private String category_name;
    /**
     * The three date values are strings; no format is checked or parsed here.
     */
    private String order_date;
    private String effective_date;
    private String delivery_date;
    private String sku_num;
    private String total_amount;
    /**
     * Starts as an empty list, so getDetails can be iterated without a null check unless
     * setDetails is given null.
     */
    private ArrayList<GoodsBaseInfo> details = new ArrayList<>();

    public String getPo_code() {
        return po_code;
    }

    public void setPo_code(String po_code) {
        this.po_code = po_code;
    }

    public int getBill_state() {
        return bill_state;
    }

    public void setBill_state(int bill_state) {
        this.bill_state = bill_state;
    }

    public int getRequirement_source() {
        return requirement_source;
    }

    public void setRequirement_source(int requirement_source) {
        this.requirement_source = requirement_source;
    }

    public int getFlow_source() {
        return flow_source;
    }

    public void setFlow_source(int flow_source) {
        this.flow_source = flow_source;
    }

    public String getSupp_code() {
        return supp_code;
    }

    public void setSupp_code(String supp_code) {
        this.supp_code = supp_code;
    }

    public String getSupp_name() {
        return supp_name;
    }

    public void setSupp_name(String supp_name) {
        this.supp_name = supp_name;
    }

    public String getContract_number() {
        return contract_number;
    }

    public void setContract_number(String contract_number) {
        this.contract_number = contract_number;
    }

    public String getCategory_code() {
        return category_code;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getEffective_date() {
        return effective_date;
    }

    public void setEffective_date(String effective_date) {
        this.effective_date = effective_date;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public String getSku_num() {
        return sku_num;
    }

    public void setSku_num(String sku_num) {
        this.sku_num = sku_num;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    /**
     * Returns the live list, so adding or removing lines through it changes this object.
     */
    public ArrayList<GoodsBaseInfo> getDetails() {
        return details;
    }

    /**
     * Replaces the list reference itself; the previous list is neither copied nor cleared.
     */
    public void setDetails(ArrayList<GoodsBaseInfo> details) {
        this.details = details;
    }
}
