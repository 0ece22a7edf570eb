package com.quarinex.warehouse.model;

import com.quarinex.common.model.BaseAppEntity;

/**
 * Batch and date settings for one goods item. Unlike GoodsBaseInfo, days_before_accept and the
 * is_* indicators are strings here. They need parsing before numeric checks, and an unset value is
 * null rather than 0.
 */
public class GoodsPeriodBatchInfo extends BaseAppEntity {

    /**
     * @return the sku_m_id
     */
    public String getSku_m_id() {
        return sku_m_id;
    }

    /**
     * @param sku_m_id the sku_m_id to set
     */
    public void setSku_m_id(String sku_m_id) {
        this.sku_m_id = sku_m_id;
    }

    /**
     * @return the goods_code
     */
    public String getGoods_code() {
        return goods_code;
    }

    /**
     * @param goods_code the goods_code to set
     */
    public void setGoods_code(String goods_code) {
        this.goods_code = goods_code;
    }

    /**
     * @return the durability
     */
    public String getDurability() {
        return durability;
    }

    /**
     * @param durability the durability to set
     */
    public void setDurability(String durability) {
        this.durability = durability;
    }

    /**
     * @return the days_before_accept
     */
    public String getDays_before_accept() {
        return days_before_accept;
    }

    /**
     * @param days_before_accept the days_before_accept to set
     */
    public void setDays_before_accept(String days_before_accept) {
        this.days_before_accept = days_before_accept;
    }

    /**
     * @return the is_batch_num
     */
    public String getIs_batch_num() {
        return is_batch_num;
    }

    /**
     * @param is_batch_num the is_batch_num to set
     */
    public void setIs_batch_num(String is_batch_num) {
        this.is_batch_num = is_batch_num;
    }

    /**
     * @return the is_produce_date
     */
    public String getIs_produce_date() {
        return is_produce_date;
    }

    /**
     * @param is_produce_date the is_produce_date to set
     */
    public void setIs_produce_date(String is_produce_date) {
        this.is_produce_date = is_produce_date;
    }

    /**
     * @return the is_due_date
     */
    public String getIs_due_date() {
        return is_due_date;
    }

    /**
     * @param is_due_date the is_due_date to set
     */
    public void setIs_due_date(String is_due_date) {
        this.is_due_date = is_due_date;
    }

    private String sku_m_id;
    private String goods_code;

    private String durability;
    private String days_before_accept;
    /**
     * These are the same indicators GoodsBaseInfo.getFlag adds up, but as strings, so they cannot
     * be summed without parsing.
     */
    private String is_batch_num;
    private String is_produce_date;
    private String is_due_date;

}
