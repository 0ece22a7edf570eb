/*
 * Describes a move of goods from a source location code to a target location code, bundling the
 * goods record and its location stock entry, and can be passed between Android components as a
 * Parcel. The nested GoodsBaseInfo and GoodsLocationStocksInfo are written with writeParcelable,
 * so their own parcel layouts are embedded in this one.
 */
package com.quarinex.warehouse.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalLocationMove implements Parcelable {
    public static final Creator<LocalLocationMove> CREATOR = new Creator<LocalLocationMove>() {
        @Override
        public LocalLocationMove createFromParcel(Parcel in) {
            return new LocalLocationMove(in);
        }

        @Override
        public LocalLocationMove[] newArray(int size) {
            return new LocalLocationMove[size];
        }
    };


    /**
     * 源货位
     */
    private String s_location_code;

    public String getS_location_code() {
        return s_location_code;
    }

    public void setS_location_code(String s_location_code) {
        this.s_location_code = s_location_code;
    }

    //目标货位

    public String getT_location_code() {
        return t_location_code;
    }

    public void setT_location_code(String t_location_code) {
        this.t_location_code = t_location_code;
    }

    private String t_location_code;
    private GoodsBaseInfo goodsBaseInfo;


    public GoodsBaseInfo getGoodsBaseInfo() {
        return goodsBaseInfo;
    }

    public void setGoodsBaseInfo(GoodsBaseInfo goodsBaseInfo) {
        this.goodsBaseInfo = goodsBaseInfo;
    }

    public GoodsLocationStocksInfo getGoodsLocationStocksInfo() {
        return goodsLocationStocksInfo;
    }

    public void setGoodsLocationStocksInfo(GoodsLocationStocksInfo goodsLocationStocksInfo) {
        this.goodsLocationStocksInfo = goodsLocationStocksInfo;
    }

    private GoodsLocationStocksInfo goodsLocationStocksInfo;

    public LocalLocationMove() {
    }

    /**
     * Reads the two codes and then the nested objects in write order; each readParcelable gets
     * that class's loader so the framework can find its CREATOR, and a nested object written as
     * null comes back null.
     */
    protected LocalLocationMove(Parcel in) {
        s_location_code = in.readString();
        t_location_code = in.readString();
        goodsBaseInfo = in.readParcelable(GoodsBaseInfo.class.getClassLoader());
        goodsLocationStocksInfo = in.readParcelable(GoodsLocationStocksInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(s_location_code);
        dest.writeString(t_location_code);
        // Passes flags through to the nested objects; writeParcelable records the class name ahead
        // of the nested fields, which readParcelable uses on the receiving side.
        dest.writeParcelable(goodsBaseInfo, flags);
        dest.writeParcelable(goodsLocationStocksInfo, flags);
    }
}
