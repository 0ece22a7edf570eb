/*
 * Builds the request for submitting a move bill as a three-level tree. At the top is the header
 * with department, creator and bill number. Below it sits one SubmitDetails per goods line, and
 * each of those holds LoctionInfo entries that in turn hold PriodInfo entries. There is no logic
 * here; callers fill the tree through setters and getters, level by level.
 */
package com.quarinex.warehouse.model;

import java.util.ArrayList;

/**
 * Describe:提交移位单请求参数
 */
public class SubmitGoodsOut {
    private String dept_code;

    private String dept_name;

    private String create_user_id;

    private String create_user_name;

    private String add_bill_num; // 移位单号

    /**
     * Starts as an empty list, so callers can add lines through getDetails().add without calling a
     * setter. setDetails may replace the list, even with null.
     */
    private ArrayList<SubmitDetails> details = new ArrayList<>();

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

    public String getCreate_user_name() {
        return create_user_name;
    }

    public String getAdd_bill_num() {
        return add_bill_num;
    }

    public void setAdd_bill_num(String add_bill_num) {
        this.add_bill_num = add_bill_num;
    }

    public void setCreate_user_name(String create_user_name) {
        this.create_user_name = create_user_name;
    }


    public ArrayList<SubmitDetails> getDetails() {
        return details;
    }

    public void setDetails(ArrayList<SubmitDetails> details) {
        this.details = details;
    }


    /**
     * One goods line of the bill: identity fields, days_before_accept and durability, three int
     * flags, and the per-location breakdown in loc_list.
     */
    public static class SubmitDetails {
        private String sku_m_id;

        private String goods_code;

        private String goods_name;

        private String goods_bar_code;

        /**
         * days_before_accept defaults to 0 and durability to null when they are not set.
         */
        private int days_before_accept;

        private String durability;

        /**
         * The three is_ fields are plain ints defaulting to 0, and nothing here limits their
         * values.
         */
        private int is_batch_num;

        private int is_produce_date;

        private int is_due_date;

        private int add_inside_id; // 移位单同sku行号

        /**
         * Like details, this starts as an empty list, so each new line can receive locations at
         * once through getLoc_list.
         */
        private ArrayList<LoctionInfo> loc_list = new ArrayList<>();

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

        public String getDurability() {
            return durability;
        }

        public void setDurability(String durability) {
            this.durability = durability;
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

        public ArrayList<LoctionInfo> getLoc_list() {
            return loc_list;
        }

        public void setLoc_list(ArrayList<LoctionInfo> loc_list) {
            this.loc_list = loc_list;
        }
    }

    /**
     * One location entry inside a goods line, with s_location_code, t_location_code, an amount
     * String and its batch breakdown in priod_list.
     */
    public static class LoctionInfo {
        private String s_location_code;

        private String t_location_code;

        /**
         * Nothing here checks that this amount matches the sum of the amounts in priod_list.
         */
        private String amount;

        /**
         * Unlike details and loc_list, this list is not created up front. getPriod_list returns
         * null until setPriod_list is called, so a list must be set before anything is added.
         */
        private ArrayList<PriodInfo> priod_list;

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

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public ArrayList<PriodInfo> getPriod_list() {
            return priod_list;
        }

        public void setPriod_list(ArrayList<PriodInfo> priod_list) {
            this.priod_list = priod_list;
        }
    }

    /**
     * One batch entry under a location: batch_num, produce and due dates, and an amount, all held
     * as Strings with no checks or defaults.
     */
    public static class PriodInfo {
        private String batch_num;

        private String produce_date;

        private String due_date;

        private String amount;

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

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
