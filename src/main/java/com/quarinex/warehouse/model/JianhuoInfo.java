/*
 * Carries a picking quantity pair (already picked and picked this time), a decimal-allowed flag
 * and available stock, and can be passed between Android components as a Parcel. Both quantity
 * getters turn null or empty into "0", while the parcel methods move the raw fields in the order
 * already_num, current_num, is_decimal_control, available_amount.
 */
package com.quarinex.warehouse.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class JianhuoInfo implements Parcelable {
    /**
     * 已经分拣出的数量
     */
    private String already_num;
    /**
     * 此次分拣的数量
     */
    private String current_num;

    public int getIs_decimal_control() {
        return is_decimal_control;
    }

    public void setIs_decimal_control(int is_decimal_control) {
        this.is_decimal_control = is_decimal_control;
    }

    /**
     * 是否支持小数
     */
    private int is_decimal_control;

    public String getAvailable_amount() {
        return available_amount;
    }

    public void setAvailable_amount(String available_amount) {
        this.available_amount = available_amount;
    }

    /**
     * 可用库存
     */
    private String available_amount;

    public String getAlready_num() {
        if (TextUtils.isEmpty(already_num)) {
            return "0";
        }
        return already_num;
    }

    public void setAlready_num(String already_num) {
        this.already_num = already_num;
    }

    /**
     * @return the current_num
     */
    public String getCurrent_num() {
        // Returns "0" for null or empty, so an unset count still parses as a number; the stored
        // field stays unchanged and is parceled as is.
        if (TextUtils.isEmpty(current_num)) {
            return "0";
        }
        return current_num;
    }

    public void setCurrent_num(String current_num) {
        this.current_num = current_num;
    }

    /**
     * Must read in the same order writeToParcel writes; swapping the two leading strings would
     * silently exchange the two counts.
     */
    protected JianhuoInfo(Parcel in) {
        already_num = in.readString();
        current_num = in.readString();
        is_decimal_control = in.readInt();
        available_amount = in.readString();
    }

    public static final Creator<JianhuoInfo> CREATOR = new Creator<JianhuoInfo>() {
        @Override
        public JianhuoInfo createFromParcel(Parcel in) {
            return new JianhuoInfo(in);
        }

        @Override
        public JianhuoInfo[] newArray(int size) {
            return new JianhuoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(already_num);
        dest.writeString(current_num);
        dest.writeInt(is_decimal_control);
        dest.writeString(available_amount);
    }

    /**
     * The no-arg constructor leaves all strings null and is_decimal_control 0; the quantity
     * getters then return "0".
     */
    public JianhuoInfo() {
    }
}
