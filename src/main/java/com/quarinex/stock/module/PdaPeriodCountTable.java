/*
 * Holds one stock-count record (plan, department, area, location, barcode, goods and category,
 * production and expiry dates, a shelf-life number, a broken flag, the counted amount, the count
 * time, the counter and an upload flag) and lets Android pass it between components as a
 * Parcelable. writeToParcel writes the 18 fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. All state is plain mutable fields
 * with getters and setters that do no validation.
 */
package com.quarinex.stock.module;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 临期盘点业务表
 */
public class PdaPeriodCountTable implements Parcelable {
    private String inventory_planId;//盘点计划编号
    private String dept_code;//部门编号
    private String area_code;//区域
    private String location_code;//货位号
    private String bar_code;//条形码
    private String goods_code;//商品代码
    private String goods_name;//商品名称
    private String category_code;//商品小类
    private String category_name;//小类名称
    private String product_date;//生产日期
    private int period_date;//保质期
    private String expire_date;//失效日期
    private int is_broken;//是否破损(1,0)
    /**
     * The counted quantity is kept as text, so any arithmetic needs parsing first.
     */
    private String count_amount;//盘点数量
    private String count_time;//盘点时间
    private String count_man_code;//盘点人员编号
    private String count_man_name;//盘点人员
    /**
     * The capitalised name differs from the lowercase constructor and setter parameter, so those
     * assignments need no "this." to reach the field.
     */
    private int Is_upload;

    /**
     * Sets all 18 fields; the parameters follow the field declaration order.
     */
    public PdaPeriodCountTable(String inventory_planId, String dept_code, String area_code, String location_code, String bar_code, String goods_code, String goods_name, String category_code, String category_name, String product_date, int period_date, String expire_date, int is_broken, String count_amount, String count_time, String count_man_code, String count_man_name, int is_upload) {
        this.inventory_planId = inventory_planId;
        this.dept_code = dept_code;
        this.area_code = area_code;
        this.location_code = location_code;
        this.bar_code = bar_code;
        this.goods_code = goods_code;
        this.goods_name = goods_name;
        this.category_code = category_code;
        this.category_name = category_name;
        this.product_date = product_date;
        this.period_date = period_date;
        this.expire_date = expire_date;
        this.is_broken = is_broken;
        this.count_amount = count_amount;
        this.count_time = count_time;
        this.count_man_code = count_man_code;
        this.count_man_name = count_man_name;
        Is_upload = is_upload;
    }

    /**
     * Leaves every string null and every int 0, for filling through setters.
     */
    public PdaPeriodCountTable() {

    }

    /**
     * Reads must match writeToParcel exactly in order and type, because a Parcel holds no field
     * names. For example, is_broken is the 13th value and the third int, so moving any read before
     * it would shift every later field.
     */
    protected PdaPeriodCountTable(Parcel in) {
        inventory_planId = in.readString();
        dept_code = in.readString();
        area_code = in.readString();
        location_code = in.readString();
        bar_code = in.readString();
        goods_code = in.readString();
        goods_name = in.readString();
        category_code = in.readString();
        category_name = in.readString();
        product_date = in.readString();
        period_date = in.readInt();
        expire_date = in.readString();
        is_broken = in.readInt();
        count_amount = in.readString();
        count_time = in.readString();
        count_man_code = in.readString();
        count_man_name = in.readString();
        Is_upload = in.readInt();
    }

    /**
     * Android unparcels through this public static field named CREATOR; createFromParcel delegates
     * to the protected constructor, and newArray returns an array of nulls.
     */
    public static final Creator<PdaPeriodCountTable> CREATOR = new Creator<PdaPeriodCountTable>() {
        @Override
        public PdaPeriodCountTable createFromParcel(Parcel in) {
            return new PdaPeriodCountTable(in);
        }

        @Override
        public PdaPeriodCountTable[] newArray(int size) {
            return new PdaPeriodCountTable[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is not used. Null strings pass through writeString and read back as
        // null.
        dest.writeString(inventory_planId);
        dest.writeString(dept_code);
        dest.writeString(area_code);
        dest.writeString(location_code);
        dest.writeString(bar_code);
        dest.writeString(goods_code);
        dest.writeString(goods_name);
        dest.writeString(category_code);
        dest.writeString(category_name);
        dest.writeString(product_date);
        dest.writeInt(period_date);
        dest.writeString(expire_date);
        dest.writeInt(is_broken);
        dest.writeString(count_amount);
        dest.writeString(count_time);
        dest.writeString(count_man_code);
        dest.writeString(count_man_name);
        // Last write, matching the last read in the Parcel constructor; new fields must be added
        // at the same position in both.
        dest.writeInt(Is_upload);
    }

    /**
     * The accessors only copy values, so nothing limits is_broken or the upload flag to 0 and 1.
     */
    public String getInventory_planId() {
        return inventory_planId;
    }

    public void setInventory_planId(String inventory_planId) {
        this.inventory_planId = inventory_planId;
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

    public String getProduct_date() {
        return product_date;
    }

    public void setProduct_date(String product_date) {
        this.product_date = product_date;
    }

    public int getPeriod_date() {
        return period_date;
    }

    public void setPeriod_date(int period_date) {
        this.period_date = period_date;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }

    public int getIs_broken() {
        return is_broken;
    }

    public void setIs_broken(int is_broken) {
        this.is_broken = is_broken;
    }

    public String getCount_amount() {
        return count_amount;
    }

    public void setCount_amount(String count_amount) {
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

    public int getIs_upload() {
        return Is_upload;
    }

    /**
     * Assigns the field directly; the parameter name differs only in case, so there is no
     * shadowing.
     */
    public void setIs_upload(int is_upload) {
        Is_upload = is_upload;
    }
}
