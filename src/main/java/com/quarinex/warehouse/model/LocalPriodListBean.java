/*
 * Keeps an amount entered locally for one PriodListBean row of a SubmitPOAcceptInRequestBean,
 * together with its goods info, until submit folds the amount into that row. The setter stores the
 * row's reference, not a copy, so submit changes whatever instance was passed to setPriodListBean.
 * Parcel round trips carry the amount, the row and the goods info, but not the edit flag.
 */
package com.quarinex.warehouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarinex.warehouse.utils.AmountUtils;

import java.math.BigDecimal;

/**
 * Describe:本地暂存数据类
 */
public class LocalPriodListBean implements Parcelable {

    public static final Creator<LocalPriodListBean> CREATOR = new Creator<LocalPriodListBean>() {
        @Override
        public LocalPriodListBean createFromParcel(Parcel source) {
            return new LocalPriodListBean(source);
        }

        @Override
        public LocalPriodListBean[] newArray(int size) {
            return new LocalPriodListBean[size];
        }
    };
    private String localAmount;
    /**
     * Defaults to false and is left out of writeToParcel. An entry rebuilt from a Parcel is
     * therefore never editable until setEditAble is called.
     */
    private boolean isEditAble = false;
    private SubmitPOAcceptInRequestBean.DetailsBean.LocListBean.PriodListBean priodListBean;
    private GoodsBaseInfo goodsBaseInfo;

    public LocalPriodListBean() {
    }

    /**
     * Reads in the same order that writeToParcel writes: amount, then the PriodListBean row, then
     * goods info.
     */
    protected LocalPriodListBean(Parcel in) {
        this.localAmount = in.readString();
        this.priodListBean = in.readParcelable(SubmitPOAcceptInRequestBean.DetailsBean.LocListBean.PriodListBean.class.getClassLoader());
        this.goodsBaseInfo = in.readParcelable(GoodsBaseInfo.class.getClassLoader());
    }

    /**
     * Adds localAmount onto the period row's amount in place. Each call adds again, so calling it
     * twice counts the local amount twice. If the current amount reads as 3 and localAmount is
     * "2.5", the stored amount becomes "5.5". A row left empty adds nothing.
     */
    public void submit() {

        // priodListBean must be set before this call. While it is null, this line throws
        // NullPointerException before anything is added.
        priodListBean.setAmount(AmountUtils.getAmount(priodListBean.getAmount()).add(AmountUtils.getAmount(localAmount)).toString());
    }

    public String getLocalAmount() {
        return localAmount;
    }

    public void setLocalAmount(String localAmount) {
        this.localAmount = localAmount;
    }

    public boolean isEditAble() {
        return isEditAble;
    }

    public void setEditAble(boolean editAble) {
        isEditAble = editAble;
    }

    public GoodsBaseInfo getGoodsBaseInfo() {
        return goodsBaseInfo;
    }

    public void setGoodsBaseInfo(GoodsBaseInfo goodsBaseInfo) {
        this.goodsBaseInfo = goodsBaseInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.localAmount);
        dest.writeParcelable(this.priodListBean, flags);
        dest.writeParcelable(this.goodsBaseInfo, flags);
    }

    public SubmitPOAcceptInRequestBean.DetailsBean.LocListBean.PriodListBean getPriodListBean() {
        return priodListBean;
    }

    public void setPriodListBean(SubmitPOAcceptInRequestBean.DetailsBean.LocListBean.PriodListBean priodListBean) {
        this.priodListBean = priodListBean;
    }
}
