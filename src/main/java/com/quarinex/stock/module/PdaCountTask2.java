/*
 * Extends the count task with stock amount, counted amount, goods spec, bar code and a
 * decimal-control flag, all carried through Parcel after the parent's fields. equals and hashCode
 * are inherited, so these extra values never affect equality or hashing.
 */
package com.quarinex.stock.module;

import android.os.Parcel;

public class PdaCountTask2 extends PdaCountTask {
    private String stock_amount;
    private String goods_spec;
    private String bar_code;
    private int is_decimal_control;
    private String count_amount;

    public String getStock_amount() {
        return stock_amount;
    }

    public void setStock_amount(String stock_amount) {
        this.stock_amount = stock_amount;
    }

    public String getGoods_spec() {
        return goods_spec;
    }

    public void setGoods_spec(String goods_spec) {
        this.goods_spec = goods_spec;
    }

    public String getBar_code() {
        return bar_code;
    }

    public void setBar_code(String bar_code) {
        this.bar_code = bar_code;
    }

    public String getCount_amount() {
        return count_amount;
    }

    public void setCount_amount(String count_amount) {
        this.count_amount = count_amount;
    }

    /**
     * super(in) must run first because the parent's values occupy the front of the parcel; the
     * five extra values follow in writeToParcel's order, with count_amount second.
     */
    protected PdaCountTask2(Parcel in) {
        super(in);
        stock_amount = in.readString();
        count_amount = in.readString();
        goods_spec = in.readString();
        bar_code = in.readString();
        is_decimal_control = in.readInt();
    }

    /**
     * Hides the parent's CREATOR, so a parcel read through this one yields a PdaCountTask2 with
     * its extra fields.
     */
    public static final Creator<PdaCountTask2> CREATOR = new Creator<PdaCountTask2>() {
        @Override
        public PdaCountTask2 createFromParcel(Parcel in) {
            return new PdaCountTask2(in);
        }

        @Override
        public PdaCountTask2[] newArray(int size) {
            return new PdaCountTask2[size];
        }
    };

    public PdaCountTask2() {

    }

    public int getIs_decimal_control() {
        return is_decimal_control;
    }

    public void setIs_decimal_control(int is_decimal_control) {
        this.is_decimal_control = is_decimal_control;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(stock_amount);
        dest.writeString(count_amount);
        dest.writeString(goods_spec);
        dest.writeString(bar_code);
        dest.writeInt(is_decimal_control);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
