/*
 * Holds one outbound transfer submission as a tree of plain beans. The top level carries the
 * department code and name, the creating user id, the bill number and a list of Deatails. Each
 * Deatails carries goods identifiers, int flags and a list of Location. Each Location carries two
 * location codes, an amount and a list of Priod. Each Priod carries a batch number, production and
 * due dates, and an amount. No method validates or computes anything, so callers fill the tree
 * top-down, either by adding to the lists the getters return or by setting lists they built.
 */
package com.quarinex.warehouse.model;

import java.util.ArrayList;

public class submitDOTansferOutBean {

    private String dept_code;
    private String dept_name;
    private String create_user_id;
    private String add_bill_num;
    /**
     * Starts as an empty list rather than null, so a new bean can be iterated or appended to at
     * once. setDetails swaps in the caller's list by reference, so passing null brings null back.
     */
    private ArrayList<Deatails> details = new ArrayList<Deatails>();

    public String getDept_code() {
        return dept_code;
    }

    public void setDept_code(String dept_code) {
        this.dept_code = dept_code;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getCreate_user_id() {
        return create_user_id;
    }

    public void setCreate_user_id(String create_user_id) {
        this.create_user_id = create_user_id;
    }

    public String getAdd_bill_num() {
        return add_bill_num;
    }

    public void setAdd_bill_num(String add_bill_num) {
        this.add_bill_num = add_bill_num;
    }

    /**
     * Returns the held list itself, not a copy, so adding to the result changes this bean's
     * contents.
     */
    public ArrayList<Deatails> getDetails() {
        return details;
    }

    public void setDetails(ArrayList<Deatails> details) {
        this.details = details;
    }

    /**
     * Declared static with no access modifier, so instances need no outer bean but only classes in
     * this package can name the type. Location and Priod are declared the same way.
     */
    static class Deatails{

        private String sku_m_id;
        private String goods_code;
        private String goods_name;
        private String goods_bar_code;
        /**
         * The int fields default to 0 when never set, so an unset flag and an explicit 0 look the
         * same to any reader.
         */
        private int days_before_accept;
        private int is_batch_num;
        private int is_produce_date;
        private int is_due_date;
        private int add_inside_id;
        /**
         * Empty by default like details, and getLoc_list likewise hands out the live list.
         */
        private ArrayList<Location> loc_list = new ArrayList<Location>();

        public String getSku_m_id() {
            return sku_m_id;
        }

        public void setSku_m_id(String sku_m_id) {
            this.sku_m_id = sku_m_id;
        }

        public String getGoods_code() {
            return goods_code;
        }

        public void setGoods_code(String goods_code) {
            this.goods_code = goods_code;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_bar_code() {
            return goods_bar_code;
        }

        public void setGoods_bar_code(String goods_bar_code) {
            this.goods_bar_code = goods_bar_code;
        }

        public int getDays_before_accept() {
            return days_before_accept;
        }

        public void setDays_before_accept(int days_before_accept) {
            this.days_before_accept = days_before_accept;
        }

        public int getIs_batch_num() {
            return is_batch_num;
        }

        public void setIs_batch_num(int is_batch_num) {
            this.is_batch_num = is_batch_num;
        }

        public int getIs_produce_date() {
            return is_produce_date;
        }

        public void setIs_produce_date(int is_produce_date) {
            this.is_produce_date = is_produce_date;
        }

        public int getIs_due_date() {
            return is_due_date;
        }

        public void setIs_due_date(int is_due_date) {
            this.is_due_date = is_due_date;
        }

        public int getAdd_inside_id() {
            return add_inside_id;
        }

        public void setAdd_inside_id(int add_inside_id) {
            this.add_inside_id = add_inside_id;
        }

        public ArrayList<Location> getLoc_list() {
            return loc_list;
        }

        public void setLoc_list(ArrayList<Location> loc_list) {
            this.loc_list = loc_list;
        }


    }
    static class Location{

        private String s_location_code;
        private String t_location_code;
        /**
         * Boxed Double, so it stays null until set, unlike the int fields of Deatails. Unboxing an
         * unset amount into a double would throw NullPointerException.
         */
        private Double amount;
        /**
         * Each Location owns its own Priod list, empty by default.
         */
        private ArrayList<Priod> priod_list = new ArrayList<Priod>();

        public String getS_location_code() {
            return s_location_code;
        }

        public void setS_location_code(String s_location_code) {
            this.s_location_code = s_location_code;
        }

        public String getT_location_code() {
            return t_location_code;
        }

        public void setT_location_code(String t_location_code) {
            this.t_location_code = t_location_code;
        }

        public Double getAmount() {
            return amount;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public ArrayList<Priod> getPriod_list() {
            return priod_list;
        }

        public void setPriod_list(ArrayList<Priod> priod_list) {
            this.priod_list = priod_list;
        }


    }
    /**
     * The dates are kept as Strings, and nothing here parses or checks their format. amount is a
     * boxed Double and is null until set.
     */
    static class Priod{

        private String batch_num;
        private String produce_date;
        private String due_date;
        private Double amount;

        public String getBatch_num() {
            return batch_num;
        }

        public void setBatch_num(String batch_num) {
            this.batch_num = batch_num;
        }

        public String getProduce_date() {
            return produce_date;
        }

        public void setProduce_date(String produce_date) {
            this.produce_date = produce_date;
        }

        public String getDue_date() {
            return due_date;
        }

        public void setDue_date(String due_date) {
            this.due_date = due_date;
        }

        public Double getAmount() {
            return amount;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }
    }
}
