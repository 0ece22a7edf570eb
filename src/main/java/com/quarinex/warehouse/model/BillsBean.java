package com.quarinex.warehouse.model;

import java.util.ArrayList;

/**
 * Bill header with its goods lines. Counts and amounts are held as strings, so they must be parsed
 * before any arithmetic.
 */
public class BillsBean {

    private String delivery_store_code;

    private String acc_date;
    private String  acc_time;
    /**
     * sku_num and total_amount are strings, not numbers, and stay null until set; parse them
     * before comparing or adding.
     */
    private String sku_num;
    private String total_amount;

    private String transfer_in_code;
    private String transfer_in_name;
    private String transfer_out_code;
    /**
     * transfer_type and order_type are primitive ints, so an unset value reads as 0 rather than
     * null.
     */
    private int transfer_type;
    /**
     * 订单类型
     */
    private int order_type;
    private String transfer_code;

    /**
     * @return the transfer_in_code
     */
    public String getTransfer_in_code() {
        return transfer_in_code;
    }


    /**
     * @param transfer_in_code the transfer_in_code to set
     */
    public void setTransfer_in_code(String transfer_in_code) {
        this.transfer_in_code = transfer_in_code;
    }


    /**
     * @return the transfer_in_name
     */
    public String getTransfer_in_name() {
        return transfer_in_name;
    }


    /**
     * @param transfer_in_name the transfer_in_name to set
     */
    public void setTransfer_in_name(String transfer_in_name) {
        this.transfer_in_name = transfer_in_name;
    }


    /**
     * @return the transfer_out_code
     */
    public String getTransfer_out_code() {
        return transfer_out_code;
    }


    /**
     * @param transfer_out_code the transfer_out_code to set
     */
    public void setTransfer_out_code(String transfer_out_code) {
        this.transfer_out_code = transfer_out_code;
    }


    /**
     * @return the transfer_type
     */
    public int getTransfer_type() {
        return transfer_type;
    }


    /**
     * @param transfer_type the transfer_type to set
     */
    public void setTransfer_type(int transfer_type) {
        this.transfer_type = transfer_type;
    }


    /**
     * @return the order_type
     */
    public int getOrder_type() {
        return order_type;
    }


    /**
     * @param order_type the order_type to set
     */
    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }


    /**
     * @return the transfer_code
     */
    public String getTransfer_code() {
        return transfer_code;
    }

    /**
     * @param transfer_code the transfer_code to set
     */
    public void setTransfer_code(String transfer_code) {
        this.transfer_code = transfer_code;
    }

    /**
     * @return the delivery_store_code
     */
    public String getDelivery_store_code() {
        return delivery_store_code;
    }

    /**
     * @param delivery_store_code the delivery_store_code to set
     */
    public void setDelivery_store_code(String delivery_store_code) {
        this.delivery_store_code = delivery_store_code;
    }

    private String delivery_store_name;
    private String category_code;
    private String category_name;
    /**
     * Starts as an empty list, so a fresh bean never returns null from getDetails; setDetails can
     * still store null.
     */
    private ArrayList<GoodsBaseInfo> details=new ArrayList<GoodsBaseInfo>();


    /**
     * @return the delivery_store_name
     */
    public String getDelivery_store_name() {
        return delivery_store_name;
    }

    /**
     * @param delivery_store_name the delivery_store_name to set
     */
    public void setDelivery_store_name(String delivery_store_name) {
        this.delivery_store_name = delivery_store_name;
    }


    /**
     * @return the category_code
     */
    public String getCategory_code() {
        return category_code;
    }

    /**
     * @param category_code the category_code to set
     */
    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }

    /**
     * @return the category_name
     */
    public String getCategory_name() {
        return category_name;
    }

    /**
     * @param category_name the category_name to set
     */
    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    /**
     * @return the acc_date
     */
    public String getAcc_date() {
        return acc_date;
    }

    /**
     * @param acc_date the acc_date to set
     */
    public void setAcc_date(String acc_date) {
        this.acc_date = acc_date;
    }

    /**
     * @return the acc_time
     */
    public String getAcc_time() {
        return acc_time;
    }

    /**
     * @param acc_time the acc_time to set
     */
    public void setAcc_time(String acc_time) {
        this.acc_time = acc_time;
    }

    /**
     * @return the sku_num
     */
    public String getSku_num() {
        return sku_num;
    }

    /**
     * @param sku_num the sku_num to set
     */
    public void setSku_num(String sku_num) {
        this.sku_num = sku_num;
    }

    /**
     * @return the total_amount
     */
    public String getTotal_amount() {
        return total_amount;
    }

    /**
     * @param total_amount the total_amount to set
     */
    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    /**
     * @return the details
     */
    public ArrayList<GoodsBaseInfo> getDetails() {
        // Returns the stored list itself, so changes made by the caller show up in this bean.
        return details;
    }

    /**
     * @param details the details to set
     */
    public void setDetails(ArrayList<GoodsBaseInfo> details) {
        // Keeps the given list itself, not a copy; null is accepted and is then returned by
        // getDetails.
        this.details = details;
    }

}
