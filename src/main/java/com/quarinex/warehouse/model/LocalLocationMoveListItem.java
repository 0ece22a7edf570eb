/*
 * Holds one entry of a local location-move list: a locally entered amount together with the
 * PeriodStocks row and GoodsBaseInfo it refers to. It implements Parcelable so a whole entry,
 * including both nested objects, can be passed between Android components. CREATOR, the Parcel
 * constructor and writeToParcel form one round trip.
 */
package com.quarinex.warehouse.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalLocationMoveListItem implements Parcelable {


    /**
     * Android calls CREATOR to rebuild entries, and createFromParcel hands the work to the
     * protected Parcel constructor.
     */
    public static final Creator<LocalLocationMoveListItem> CREATOR = new Creator<LocalLocationMoveListItem>() {
        @Override
        public LocalLocationMoveListItem createFromParcel(Parcel source) {
            return new LocalLocationMoveListItem(source);
        }

        @Override
        public LocalLocationMoveListItem[] newArray(int size) {
            return new LocalLocationMoveListItem[size];
        }
    };
    private String localAmount;
    private PeriodStocks periodStocks;
    private GoodsBaseInfo goodsBaseInfo;

    public String getLocalAmount() {
        return localAmount;
    }

    public void setLocalAmount(String localAmount) {
        this.localAmount = localAmount;
    }

    public GoodsBaseInfo getGoodsBaseInfo() {
        return goodsBaseInfo;
    }

    public void setGoodsBaseInfo(GoodsBaseInfo goodsBaseInfo) {
        this.goodsBaseInfo = goodsBaseInfo;
    }


    public PeriodStocks getPeriodStocks() {
        return periodStocks;
    }

    public void setPeriodStocks(PeriodStocks periodStocks) {
        this.periodStocks = periodStocks;
    }

    public LocalLocationMoveListItem() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: amount, then goods info, then
     * period stocks. Swapping either side shifts every later read.
     */
    protected LocalLocationMoveListItem(Parcel in) {
        this.localAmount = in.readString();
        this.goodsBaseInfo = in.readParcelable(GoodsBaseInfo.class.getClassLoader());
        this.periodStocks = in.readParcelable(PeriodStocks.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.localAmount);
        dest.writeParcelable(this.goodsBaseInfo, flags);
        dest.writeParcelable(this.periodStocks, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
