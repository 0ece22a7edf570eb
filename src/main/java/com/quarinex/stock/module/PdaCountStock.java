/*
 * Entity for the PDA_COUNT_STOCK table that PdaCountStockDao maps: five nullable string columns
 * holding the plan id, goods code, bar code, stock amount and price, with no primary key. The DAO
 * calls the five-argument constructor, in column order, when it reads a row. The no-argument
 * constructor lets it fill an instance through the setters instead.
 */
package com.quarinex.stock.module;

public class PdaCountStock {

    private String inventory_planId;
    private String goods_code;
    private String goods_bar_code;
    /**
     * Amount and price are kept as text to match their TEXT columns, so any arithmetic needs
     * parsing by the caller.
     */
    private String stock_amount;
    private String goods_price;

    public PdaCountStock(String inventory_planId, String goods_code,
                         String goods_bar_code, String stock_amount, String goods_price) {
        this.inventory_planId = inventory_planId;
        this.goods_code = goods_code;
        this.goods_bar_code = goods_bar_code;
        this.stock_amount = stock_amount;
        this.goods_price = goods_price;
    }

    public PdaCountStock() {
    }

    public String getInventory_planId() {
        return this.inventory_planId;
    }

    public void setInventory_planId(String inventory_planId) {
        this.inventory_planId = inventory_planId;
    }

    public String getGoods_code() {
        return this.goods_code;
    }

    public void setGoods_code(String goods_code) {
        this.goods_code = goods_code;
    }

    public String getGoods_bar_code() {
        return this.goods_bar_code;
    }

    public void setGoods_bar_code(String goods_bar_code) {
        this.goods_bar_code = goods_bar_code;
    }

    public String getStock_amount() {
        return this.stock_amount;
    }

    public void setStock_amount(String stock_amount) {
        this.stock_amount = stock_amount;
    }

    public String getGoods_price() {
        return this.goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

}
