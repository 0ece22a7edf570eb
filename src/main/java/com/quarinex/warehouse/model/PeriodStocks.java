/*
 * Describes stock at one location: batch number, produce and due dates, stock and available
 * amounts, already and current counts, a needLine flag and is_decimal_control. All amounts are
 * Strings. getAlready_num and getCurrent_num replace null or empty values with "0", while the raw
 * value is what gets parceled.
 */
package com.quarinex.warehouse.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class PeriodStocks implements Parcelable {


    public static final Creator<PeriodStocks> CREATOR = new Creator<PeriodStocks>() {
        @Override
        public PeriodStocks createFromParcel(Parcel source) {
            return new PeriodStocks(source);
        }

        @Override
        public PeriodStocks[] newArray(int size) {
            return new PeriodStocks[size];
        }
    };
    private String location_code;
    private String batch_num;
    private String produce_date;
    private String due_date;
    private String stock_amount;
    private String available_amount, already_num, current_num;
    /**
     * Defaults to true for a new object. The Parcel round trip stores it as one byte: 1 for true
     * and 0 for false.
     */
    private boolean needLine = true;
    private int is_decimal_control;// 小数控制

    public PeriodStocks() {
    }

    /**
     * Reads the eight strings, then the flag byte, then the int, in the same order writeToParcel
     * writes them. Any byte other than 0 reads back as true.
     */
    protected PeriodStocks(Parcel in) {
        this.location_code = in.readString();
        this.batch_num = in.readString();
        this.produce_date = in.readString();
        this.due_date = in.readString();
        this.stock_amount = in.readString();
        this.available_amount = in.readString();
        this.already_num = in.readString();
        this.current_num = in.readString();
        this.needLine = in.readByte() != 0;
        this.is_decimal_control = in.readInt();
    }

    public String getLocation_code() {
        return location_code;
    }

    public void setLocation_code(String location_code) {
        this.location_code = location_code;
    }

    public String getBatch_num() {
        return batch_num;
    }

    public void setBatch_num(String batch_num) {
        this.batch_num = batch_num;
    }

    public String getProduce_date() {
        return produce_date;
    }

    public void setProduce_date(String produce_date) {
        this.produce_date = produce_date;
    }

    public String getDue_date() {
        return due_date;
    }

    public void setDue_date(String due_date) {
        this.due_date = due_date;
    }

    public String getStock_amount() {
        return stock_amount;
    }

    public void setStock_amount(String stock_amount) {
        this.stock_amount = stock_amount;
    }

    public String getAvailable_amount() {
        return available_amount;
    }

    public int getIs_decimal_control() {
        return is_decimal_control;
    }

    public void setIs_decimal_control(int is_decimal_control) {
        this.is_decimal_control = is_decimal_control;
    }

    public void setAvailable_amount(String available_amount) {
        this.available_amount = available_amount;
    }

    public boolean isNeedLine() {
        return needLine;
    }

    public void setNeedLine(boolean needLine) {
        this.needLine = needLine;
    }

    public String getAlready_num() {
        // TextUtils.isEmpty treats null and "" alike, so an unset field and an empty one both read
        // as "0". The field itself is left unchanged.
        if (TextUtils.isEmpty(already_num)) {
            return "0";
        }
        return already_num;

    }

    public void setAlready_num(String already_num) {
        this.already_num = already_num;
    }

    public String getCurrent_num() {
        // Uses the same fallback as getAlready_num: an unset or empty current_num reads as "0",
        // while a value such as "3.5" is returned unchanged.
        if (TextUtils.isEmpty(current_num)) {
            return "0";
        }
        return current_num;
    }

    public void setCurrent_num(String current_num) {
        this.current_num = current_num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.location_code);
        dest.writeString(this.batch_num);
        dest.writeString(this.produce_date);
        dest.writeString(this.due_date);
        dest.writeString(this.stock_amount);
        dest.writeString(this.available_amount);
        // Writes the raw fields, not the getters. An unset count therefore stays unset after a
        // round trip and still reads as "0" through its getter.
        dest.writeString(this.already_num);
        dest.writeString(this.current_num);
        dest.writeByte(this.needLine ? (byte) 1 : (byte) 0);
        dest.writeInt(this.is_decimal_control);
    }
}
