/*
 * Holds one report row. It has setters only, so the values can be read only by code that reads the
 * private fields, such as a JSON writer. The subclass adds the amount fields on top of these.
 */
package com.quarinex.stock.module;

/**
 * One empty period-count area as reported (pdaPeriodTask.do): where, what and by whom,
 * without amounts.
 */
public class PeriodRequestMarkDataBean {

    /**
     * Where the count happened: the plan, the department, the area and the location.
     */
    private String inventory_planid;
    private String dept_code;
    private String area_code;
    private String location_code;
    /**
     * What was counted: the barcode, the goods and its category, each as code and name.
     */
    private String bar_code;
    private String goods_code;
    private String goods_name;
    private String category_code;
    private String category_name;
    /**
     * When the count was made and who made it. The time is kept as text exactly as the caller sets
     * it.
     */
    private String count_time;
    private String count_man_code;
    private String count_man_name;

    public void setInventory_planid(String inventory_planid) {
        this.inventory_planid = inventory_planid;
    }

    public void setDept_code(String dept_code) {
        this.dept_code = dept_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public void setLocation_code(String location_code) {
        this.location_code = location_code;
    }

    public void setBar_code(String bar_code) {
        this.bar_code = bar_code;
    }

    public void setGoods_code(String goods_code) {
        this.goods_code = goods_code;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setCount_time(String count_time) {
        this.count_time = count_time;
    }

    public void setCount_man_code(String count_man_code) {
        this.count_man_code = count_man_code;
    }

    public void setCount_man_name(String count_man_name) {
        this.count_man_name = count_man_name;
    }
}
