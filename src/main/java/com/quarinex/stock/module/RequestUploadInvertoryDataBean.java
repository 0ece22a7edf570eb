/*
 * A mutable holder of one record's values, with one plain getter and setter per field and no
 * validation or conversion. The fields fall into two declared groups. The first covers plan, roll,
 * task and place identifiers. The second, declared after the accessors, covers goods, category,
 * count amount, time and counting-person details. Any field left unset reads as null for String
 * and 0 for int.
 */
package com.quarinex.stock.module;

/**
 * 每次上传的实体
 */


public class RequestUploadInvertoryDataBean {

    private String inventory_planid;
    /**
     * The int fields default to 0, so a value never set cannot be told apart from an explicit 0.
     * The String fields default to null instead.
     */
    private int roll_id;
    private int count_task_type;
    /**
     * Only the value passed in is stored; no range or ordering is enforced.
     */
    private int task_sequence;
    private String dept_code;
    private String area_code;
    private String location_code;

    public String getInventory_planid() {
        return inventory_planid;
    }

    public void setInventory_planid(String inventory_planid) {
        this.inventory_planid = inventory_planid;
    }

    public int getRoll_id() {
        return roll_id;
    }

    public void setRoll_id(int roll_id) {
        this.roll_id = roll_id;
    }

    public int getCount_task_type() {
        return count_task_type;
    }

    public void setCount_task_type(int count_task_type) {
        this.count_task_type = count_task_type;
    }

    public int getTask_sequence() {
        return task_sequence;
    }

    public void setTask_sequence(int task_sequence) {
        this.task_sequence = task_sequence;
    }

    public String getDept_code() {
        return dept_code;
    }

    public void setDept_code(String dept_code) {
        this.dept_code = dept_code;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public String getLocation_code() {
        return location_code;
    }

    public void setLocation_code(String location_code) {
        this.location_code = location_code;
    }

    public String getBar_code() {
        return bar_code;
    }

    public void setBar_code(String bar_code) {
        this.bar_code = bar_code;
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

    public int getCount_amount() {
        return count_amount;
    }

    public void setCount_amount(int count_amount) {
        this.count_amount = count_amount;
    }

    public String getCount_time() {
        return count_time;
    }

    public void setCount_time(String count_time) {
        this.count_time = count_time;
    }

    public String getCount_man_code() {
        return count_man_code;
    }

    public void setCount_man_code(String count_man_code) {
        this.count_man_code = count_man_code;
    }

    public String getCount_man_name() {
        return count_man_name;
    }

    public void setCount_man_name(String count_man_name) {
        this.count_man_name = count_man_name;
    }

    /**
     * These fields are declared below the accessors that use them. This is valid in Java because
     * field order in a class body does not affect member access.
     */
    private String bar_code;
   private String goods_code;
    private String goods_name;
   private String category_code;
   private String category_name;
    /**
     * Held as an int, so only whole counts are stored. A count passed as a larger type must be
     * narrowed by the caller before calling the setter.
     */
    private int count_amount;
   /**
    * Stored as free text; no date or time format is parsed or checked here.
    */
   private String count_time;
   private String count_man_code;
   private String count_man_name;

}
