/*
 * Holds one goods record for an inventory plan: codes, name, item number, origin, spec, pack rate,
 * unit, bar code, category, a decimal-control flag and a period in days. As a Parcelable, Android
 * can pass it between components. writeToParcel writes eleven Strings and then two ints, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. Any field that
 * is added or moved must therefore change in both places. The other two constructors, and all
 * getters and setters, only assign or return fields.
 */
package com.quarinex.stock.module;

import android.os.Parcel;
import android.os.Parcelable;

public class PdaPeriodGoods implements Parcelable {

    /**
     * inventory_planId : 计划单号
     * goods_code : 商品编码
     * goods_name : 商品名称
     * goods_no : 商品货号
     * prod_area : 产品产地
     * goods_spec : 商品规格
     * whole_pack_rate : 整件包装率
     * whole_measure_unit : 计量单位
     * bar_code : 条形码
     * category_code : 小类编码
     * category_name : 小类名称
     * is_decimal_control : 是否支持小数
     * period_date:过期天数
     */
    private String inventory_planId;
    private String goods_code;
    private String goods_name;
    private String goods_no;
    private String prod_area;
    private String goods_spec;
    private String whole_pack_rate;
    private String whole_measure_unit;
    private String bar_code;
    private String category_code;
    private String category_name;
    /**
     * This flag is kept as an int, not a boolean, and is parcelled with writeInt and readInt.
     */
    private int is_decimal_control;
    private int period_date;


    /**
     * Reads fields in exactly the order writeToParcel wrote them. A Parcel carries no field names,
     * so swapping two reads would put each field's value into the other.
     */
    protected PdaPeriodGoods(Parcel in) {
        inventory_planId = in.readString();
        goods_code = in.readString();
        goods_name = in.readString();
        goods_no = in.readString();
        prod_area = in.readString();
        goods_spec = in.readString();
        whole_pack_rate = in.readString();
        whole_measure_unit = in.readString();
        bar_code = in.readString();
        category_code = in.readString();
        category_name = in.readString();
        is_decimal_control = in.readInt();
        period_date = in.readInt();
    }

    /**
     * Assigns all thirteen fields as given, with no checks; null Strings are kept and parcel as
     * null.
     */
    public PdaPeriodGoods(String inventory_planId, String goods_code, String goods_name, String goods_no, String prod_area, String goods_spec, String whole_pack_rate, String whole_measure_unit, String bar_code, String category_code, String category_name, int is_decimal_control, int period_date) {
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
        this.period_date = period_date;
    }

    /**
     * Leaves every String null and both ints 0 until setters are called.
     */
    public PdaPeriodGoods() {
        super();
    }

    /**
     * Android finds this field by name to rebuild instances from a Parcel, so it must stay public,
     * static, final and named CREATOR.
     */
    public static final Creator<PdaPeriodGoods> CREATOR = new Creator<PdaPeriodGoods>() {
        @Override
        public PdaPeriodGoods createFromParcel(Parcel in) {
            return new PdaPeriodGoods(in);
        }

        @Override
        public PdaPeriodGoods[] newArray(int size) {
            // Returns an array of nulls of the requested size, for use when an array of this type
            // is unparcelled.
            return new PdaPeriodGoods[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 says the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(inventory_planId);
        dest.writeString(goods_code);
        dest.writeString(goods_name);
        dest.writeString(goods_no);
        dest.writeString(prod_area);
        dest.writeString(goods_spec);
        dest.writeString(whole_pack_rate);
        dest.writeString(whole_measure_unit);
        dest.writeString(bar_code);
        dest.writeString(category_code);
        dest.writeString(category_name);
        dest.writeInt(is_decimal_control);
        dest.writeInt(period_date);
    }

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

    /**
     * Returns the stored int unchanged; nothing in this class gives meaning to particular values.
     */
    public int getIs_decimal_control() {
        return is_decimal_control;
    }

    public void setIs_decimal_control(int is_decimal_control) {
        this.is_decimal_control = is_decimal_control;
    }

    /**
     * No range is enforced here; zero or negative values pass through the setter and the Parcel
     * unchanged.
     */
    public int getPeriod_date() {
        return period_date;
    }

    public void setPeriod_date(int period_date) {
        this.period_date = period_date;
    }
}
