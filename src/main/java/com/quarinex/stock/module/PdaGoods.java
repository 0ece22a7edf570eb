/*
 * Holds one goods record tied to an inventory plan: codes, name, number, production area, spec,
 * whole-pack rate and unit, bar code, category and a decimal-control flag. It is a Parcelable
 * value carrier: writeToParcel writes the twelve fields in one fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. equals and hashCode
 * are not overridden, so two PdaGoods holding identical values are still distinct in collections.
 */
package com.quarinex.stock.module;

import android.os.Parcel;
import android.os.Parcelable;

public class PdaGoods implements Parcelable {

     /**
      * Sets all twelve fields in declaration order with no checks, so null strings are stored as
      * given.
      */
     public PdaGoods(String inventory_planId, String goods_code, String goods_name, String goods_no, String prod_area, String goods_spec, String whole_pack_rate, String whole_measure_unit, String bar_code, String category_code, String category_name, int is_decimal_control) {
        this.inventory_planId = inventory_planId;
        this.goods_code = goods_code;
        this.goods_name = goods_name;
        this.goods_no = goods_no;
        this.prod_area = prod_area;
        this.goods_spec = goods_spec;
        this.whole_pack_rate = whole_pack_rate;
        this.whole_measure_unit = whole_measure_unit;
        this.bar_code = bar_code;
        this.category_code = category_code;
        this.category_name = category_name;
        this.is_decimal_control = is_decimal_control;
    }

    /**
     * Leaves every string null and is_decimal_control at 0 until setters run.
     */
    public PdaGoods() {
    }

    private String inventory_planId;
    private String goods_code;
    private String goods_name;
    private String goods_no;
    private String prod_area;
    private String goods_spec;
    /**
     * Pack rate is held as text, so any arithmetic on it needs the caller to parse it first.
     */
    private String whole_pack_rate;
    private String whole_measure_unit;
    private String bar_code;
    private String category_code;
    private String category_name;
    private int is_decimal_control;//是否允许小数点控制

    public String getInventory_planId() {
        return inventory_planId;
    }

    public void setInventory_planId(String inventory_planId) {
        this.inventory_planId = inventory_planId;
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

    public String getGoods_no() {
        return goods_no;
    }

    public void setGoods_no(String goods_no) {
        this.goods_no = goods_no;
    }

    public String getProd_area() {
        return prod_area;
    }

    public void setProd_area(String prod_area) {
        this.prod_area = prod_area;
    }

    public String getGoods_spec() {
        return goods_spec;
    }

    public void setGoods_spec(String goods_spec) {
        this.goods_spec = goods_spec;
    }

    public String getWhole_pack_rate() {
        return whole_pack_rate;
    }

    public void setWhole_pack_rate(String whole_pack_rate) {
        this.whole_pack_rate = whole_pack_rate;
    }

    public String getWhole_measure_unit() {
        return whole_measure_unit;
    }

    public void setWhole_measure_unit(String whole_measure_unit) {
        this.whole_measure_unit = whole_measure_unit;
    }

    public String getBar_code() {
        return bar_code;
    }

    public void setBar_code(String bar_code) {
        this.bar_code = bar_code;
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

    public int getIs_decimal_control() {
        return is_decimal_control;
    }

    public void setIs_decimal_control(int is_decimal_control) {
        this.is_decimal_control = is_decimal_control;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: the Parcel constructor reads position by position, so a
        // field added to one method and not the other misaligns every later value;
        // is_decimal_control, the only int, comes last on both sides.
        dest.writeString(this.inventory_planId);
        dest.writeString(this.goods_code);
        dest.writeString(this.goods_name);
        dest.writeString(this.goods_no);
        dest.writeString(this.prod_area);
        dest.writeString(this.goods_spec);
        dest.writeString(this.whole_pack_rate);
        dest.writeString(this.whole_measure_unit);
        dest.writeString(this.bar_code);
        dest.writeString(this.category_code);
        dest.writeString(this.category_name);
        dest.writeInt(this.is_decimal_control);
    }

    /**
     * Mirrors writeToParcel field for field: eleven strings, then the int.
     */
    protected PdaGoods(Parcel in) {
        this.inventory_planId = in.readString();
        this.goods_code = in.readString();
        this.goods_name = in.readString();
        this.goods_no = in.readString();
        this.prod_area = in.readString();
        this.goods_spec = in.readString();
        this.whole_pack_rate = in.readString();
        this.whole_measure_unit = in.readString();
        this.bar_code = in.readString();
        this.category_code = in.readString();
        this.category_name = in.readString();
        this.is_decimal_control = in.readInt();
    }

    /**
     * Lets Android rebuild PdaGoods from a Parcel; newArray returns only empty slots.
     */
    public static final Parcelable.Creator<PdaGoods> CREATOR = new Parcelable.Creator<PdaGoods>() {
        @Override
        public PdaGoods createFromParcel(Parcel source) {
            return new PdaGoods(source);
        }

        @Override
        public PdaGoods[] newArray(int size) {
            return new PdaGoods[size];
        }
    };
}
