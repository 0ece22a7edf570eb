/*
 * Holds one goods record (codes, name, bar code, unit, decimal and batch/production/due-date
 * flags, stock and request amounts, a divider flag and a list of per-location stocks) and lets
 * Android move it between components as a Parcel. writeToParcel and the Parcel constructor must
 * visit the same fields in the same order, and CREATOR is the entry point the framework uses to
 * rebuild instances. The nested loc_list travels through GoodsLocationStocksInfo's own parcel
 * methods, so a change to that class's layout changes this one too. getFlag and getAlready_num
 * derive values from fields instead of returning them unchanged.
 */
package com.quarinex.warehouse.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public class GoodsBaseInfo implements Parcelable {
    /**
     * The Parcelable contract requires this static CREATOR; createFromParcel delegates to the
     * protected Parcel constructor, and newArray only allocates an empty array of the given size.
     */
    public static final Creator<GoodsBaseInfo> CREATOR = new Creator<GoodsBaseInfo>() {
        @Override
        public GoodsBaseInfo createFromParcel(Parcel in) {
            return new GoodsBaseInfo(in);
        }

        @Override
        public GoodsBaseInfo[] newArray(int size) {
            return new GoodsBaseInfo[size];
        }
    };
    private String sku_m_id;

    private String goods_name;

    private String goods_bar_code;

    private String base_measure_unit;

    private int is_decimal_control;

    private String durability;

    private int days_before_accept;

    /**
     * is_batch_num, is_produce_date and is_due_date are ints that getFlag adds together, so their
     * actual numeric values, not only zero versus non-zero, affect its result.
     */
    private int is_batch_num;

    private int is_produce_date;

    private int is_due_date;

    private String stock_amount;

    private String available_amount;
    private String goods_code;
    private String inside_id;
    private String req_amount;
    /**
     * 已经分拣出数量
     */
    private String already_num;
    private String perform_amount;
    private String non_perform_amount;

    /**
     * @return the goods_name
     */
    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    /**
     * @return the goods_bar_code
     */
    public String getGoods_bar_code() {
        return goods_bar_code;
    }

    public void setGoods_bar_code(String goods_bar_code) {
        this.goods_bar_code = goods_bar_code;
    }

    /**
     * @return the base_measure_unit
     */
    public String getBase_measure_unit() {
        return base_measure_unit;
    }

    public void setBase_measure_unit(String base_measure_unit) {
        this.base_measure_unit = base_measure_unit;
    }

    public int getIs_decimal_control() {
        return is_decimal_control;
    }

    public void setIs_decimal_control(int is_decimal_control) {
        this.is_decimal_control = is_decimal_control;
    }

    public String getDurability() {
        return durability;
    }

    public void setDurability(String durability) {
        this.durability = durability;
    }

    /**
     * @return the days_before_accept
     */
    public int getDays_before_accept() {
        return days_before_accept;
    }

    public void setDays_before_accept(int days_before_accept) {
        this.days_before_accept = days_before_accept;
    }

    /**
     * @return the is_batch_num
     */
    public int getIs_batch_num() {
        return is_batch_num;
    }

    public void setIs_batch_num(int is_batch_num) {
        this.is_batch_num = is_batch_num;
    }

    /**
     * @return the is_produce_date
     */
    public int getIs_produce_date() {
        return is_produce_date;
    }

    public void setIs_produce_date(int is_produce_date) {
        this.is_produce_date = is_produce_date;
    }

    /**
     * @return the is_due_date
     */
    public int getIs_due_date() {
        return is_due_date;
    }

    public void setIs_due_date(int is_due_date) {
        this.is_due_date = is_due_date;
    }

    /**
     * @return the stock_amount
     */
    public String getStock_amount() {
        return stock_amount;
    }

    public void setStock_amount(String stock_amount) {
        this.stock_amount = stock_amount;
    }

    /**
     * @return the available_amount
     */
    public String getAvailable_amount() {
        return available_amount;
    }

    public void setAvailable_amount(String available_amount) {
        this.available_amount = available_amount;
    }


    public String getInside_id() {
        return inside_id;
    }

    public void setInside_id(String inside_id) {
        this.inside_id = inside_id;
    }

    /**
     * Defaults to true for instances built with the no-arg constructor; it is parceled as a single
     * byte, 1 for true and 0 for false.
     */
    private boolean needLine = true;// 是否需要分割线


    /**
     * 申请量
     */

    public String getReq_amount() {
        return req_amount;
    }

    public void setReq_amount(String req_amount) {
        this.req_amount = req_amount;
    }

    private String proposal_locations;

    public String getProposal_locations() {
        return proposal_locations;
    }

    public void setProposal_locations(String proposal_locations) {
        this.proposal_locations = proposal_locations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the plain sum of the three date/batch flags, e.g. due date 1, batch 1, produce date
     * 0 gives 2; if each flag is 0 or 1 the result lies between 0 and 3, and 0 means none is set.
     */
    public int getFlag() {
        return getIs_due_date() + getIs_batch_num()
                + getIs_produce_date();
    }

    public String getPerform_amount() {
        return perform_amount;
    }

    public void setPerform_amount(String perform_amount) {
        this.perform_amount = perform_amount;
    }

    public String getNon_perform_amount() {
        return non_perform_amount;
    }

    public void setNon_perform_amount(String non_perform_amount) {
        this.non_perform_amount = non_perform_amount;
    }

    /**
     * The no-arg constructor leaves strings null, ints 0, needLine true and loc_list an empty
     * list.
     */
    public GoodsBaseInfo() {

    }

    /**
     * Returns the live list, not a copy, so callers that add to it change this object; it can be
     * null after setLoc_list(null) or after unparceling a list that was written as null.
     */
    public ArrayList<GoodsLocationStocksInfo> getLoc_list() {
        return loc_list;
    }

    public void setLoc_list(ArrayList<GoodsLocationStocksInfo> loc_list) {
        this.loc_list = loc_list;
    }

    /**
     * 货位列表
     */
    private ArrayList<GoodsLocationStocksInfo> loc_list = new ArrayList<>();

    /**
     * Reads fields in exactly the order writeToParcel writes them (sku_m_id then goods_code, not
     * declaration order); any mismatch shifts every following read and corrupts the rebuilt
     * object.
     */
    protected GoodsBaseInfo(Parcel in) {
        sku_m_id = in.readString();
        goods_code = in.readString();
        goods_name = in.readString();
        goods_bar_code = in.readString();
        base_measure_unit = in.readString();
        is_decimal_control = in.readInt();
        durability = in.readString();
        days_before_accept = in.readInt();
        is_batch_num = in.readInt();
        is_produce_date = in.readInt();
        is_due_date = in.readInt();
        stock_amount = in.readString();
        available_amount = in.readString();
        // Any non-zero byte restores true, matching the 1/0 encoding used in writeToParcel.
        needLine = in.readByte() != 0;
        inside_id = in.readString();
        req_amount = in.readString();
        already_num = in.readString();
        perform_amount = in.readString();
        non_perform_amount = in.readString();
        proposal_locations = in.readString();
        // Rebuilds location entries with GoodsLocationStocksInfo.CREATOR; a list written as null
        // comes back as null rather than empty.
        loc_list = in.createTypedArrayList(GoodsLocationStocksInfo.CREATOR);
    }

    public static Creator<GoodsBaseInfo> getCREATOR() {
        return CREATOR;
    }

    /**
     * Substitutes "0" when the stored value is null or empty, e.g. "" gives "0" and "3" gives "3";
     * the field itself is left unchanged, so writeToParcel still sends the raw null or empty
     * value.
     */
    public String getAlready_num() {
        if (TextUtils.isEmpty(already_num)) {
            return "0";
        }
        return already_num;
    }

    public void setAlready_num(String already_num) {
        this.already_num = already_num;
    }

    public String getSku_m_id() {
        return sku_m_id;
    }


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

    public boolean isNeedLine() {
        return needLine;
    }

    public void setNeedLine(boolean needLine) {
        this.needLine = needLine;
    }


    /**
     * Writes every parceled field in the fixed order the Parcel constructor reads; adding a field
     * means adding it at the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sku_m_id);
        dest.writeString(goods_code);
        dest.writeString(goods_name);
        dest.writeString(goods_bar_code);
        dest.writeString(base_measure_unit);
        dest.writeInt(is_decimal_control);
        dest.writeString(durability);
        dest.writeInt(days_before_accept);
        dest.writeInt(is_batch_num);
        dest.writeInt(is_produce_date);
        dest.writeInt(is_due_date);
        dest.writeString(stock_amount);
        dest.writeString(available_amount);
        dest.writeByte((byte) (needLine ? 1 : 0));
        dest.writeString(inside_id);
        dest.writeString(req_amount);
        dest.writeString(already_num);
        dest.writeString(perform_amount);
        dest.writeString(non_perform_amount);
        dest.writeString(proposal_locations);

        // Each entry is written through GoodsLocationStocksInfo.writeToParcel, so its layout is
        // nested inside this one.
        dest.writeTypedList(loc_list);
    }
}
