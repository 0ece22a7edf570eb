/*
 * Plain holder of five string request values with getters and setters only; there are no defaults
 * or checks, so each field stays null until set.
 */
package com.quarinex.warehouse.model;

/**
 * 仓库地点请求字段的body
 */

public class WareHouseRequestBody {

    private String dept_code;//	部门编码

    private String goods_key; // 输入品编码

    private String sku_m_id; // 品编码

    private String location_code; // 当前资源位

    private String goods_code; // 商品编码

    /**
     * Each setter overwrites its field as given, so null or empty codes reach whatever reads this
     * body unchanged.
     */
    public String getDept_code() {
        return dept_code;
    }

    public void setDept_code(String dept_code) {
        this.dept_code = dept_code;
    }

    public String getGoods_key() {
        return goods_key;
    }

    public void setGoods_key(String goods_key) {
        this.goods_key = goods_key;
    }

    public String getSku_m_id() {
        return sku_m_id;
    }

    public void setSku_m_id(String sku_m_id) {
        this.sku_m_id = sku_m_id;
    }

    public String getLocation_code() {
        return location_code;
    }

    public void setLocation_code(String location_code) {
        this.location_code = location_code;
    }

    public String getGoods_code() {
        return goods_code;
    }

    public void setGoods_code(String goods_code) {
        this.goods_code = goods_code;
    }
}
