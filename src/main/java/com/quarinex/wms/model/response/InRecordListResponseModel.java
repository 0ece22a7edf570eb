/*
 * Holds one record row with SKU, location, LPN and lot identifiers, a quantity, a creation time
 * and a creator, plus a separate sysNos string, and can travel through an Android Parcel.
 * writeToParcel and the protected Parcel constructor cover the same thirteen fields in the same
 * order, so an instance rebuilt by CREATOR matches the written one in those fields. Apart from the
 * Parcel handling, every member is a plain getter or setter.
 */
package com.quarinex.wms.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarinex.wms.model.BaseModel;

public class InRecordListResponseModel extends BaseModel implements Parcelable {


//           sysNo	int	sysNo
//           skuSysNo	int	skuSysNo
//           skuCode	string	skuCode
//           skuName	string	skuName
//           locSysNo	int	locSysNo
//           locNo	string	locNo
//           lpnSysNo	int	lpnSysNo
//           lpnNo	string	lpnNo
//           lotNo	string	lotNo
//           qty	int	qty
//           createTime	string	creatTime
//           createPin	string	createPin
    /**
     * sysNo : 1
     * skuSysNo : 1
     * skuCode : 1
     * skuName : 商品名称
     * locSysNo : 1
     * locNo : 1
     * lpnSysNo : 1
     * lpnNo : 1
     * lotNo : 1
     * qty : 1
     * createTime : 1
     * createPin : 1
     */

    private long sysNo;
    private long skuSysNo;
    private String skuCode;
    private String skuName;
    private long locSysNo;
    private String locNo;
    private long lpnSysNo;
    private String lpnNo;
    private String lotNo;
    private int qty;
    private String createTime;
    private String createPin;
    /**
     * sysNos is a String, separate from the long sysNo; it is absent from the sample and null
     * unless set.
     */
    private String sysNos;

    /**
     * Mirrors writeToParcel read for read; longs, Strings and one int are interleaved, so reading
     * a long where a String was written (for example, swapping locSysNo and locNo) misaligns every
     * later field.
     */
    protected InRecordListResponseModel(Parcel in) {
        sysNo = in.readLong();
        skuSysNo = in.readLong();
        skuCode = in.readString();
        skuName = in.readString();
        locSysNo = in.readLong();
        locNo = in.readString();
        lpnSysNo = in.readLong();
        lpnNo = in.readString();
        lotNo = in.readString();
        qty = in.readInt();
        createTime = in.readString();
        createPin = in.readString();
        sysNos = in.readString();
    }

    /**
     * Public static final CREATOR field that the platform uses to rebuild instances; newArray
     * returns an array of nulls of the given length.
     */
    public static final Creator<InRecordListResponseModel> CREATOR = new Creator<InRecordListResponseModel>() {
        @Override
        public InRecordListResponseModel createFromParcel(Parcel in) {
            return new InRecordListResponseModel(in);
        }

        @Override
        public InRecordListResponseModel[] newArray(int size) {
            return new InRecordListResponseModel[size];
        }
    };

    public long getSysNo() {
        return sysNo;
    }

    public void setSysNo(long sysNo) {
        this.sysNo = sysNo;
    }

    public long getSkuSysNo() {
        return skuSysNo;
    }

    public void setSkuSysNo(long skuSysNo) {
        this.skuSysNo = skuSysNo;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public long getLocSysNo() {
        return locSysNo;
    }

    public void setLocSysNo(long locSysNo) {
        this.locSysNo = locSysNo;
    }

    public String getLocNo() {
        return locNo;
    }

    public void setLocNo(String locNo) {
        this.locNo = locNo;
    }

    public long getLpnSysNo() {
        return lpnSysNo;
    }

    public void setLpnSysNo(long lpnSysNo) {
        this.lpnSysNo = lpnSysNo;
    }

    public String getLpnNo() {
        return lpnNo;
    }

    public void setLpnNo(String lpnNo) {
        this.lpnNo = lpnNo;
    }

    public String getLotNo() {
        return lotNo;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public int getQty() {
        return qty;
    }

    /**
     * qty is an int with no range check; negative values pass through.
     */
    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * createTime is a plain String; no date parsing or format check happens here.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreatePin() {
        return createPin;
    }

    public void setCreatePin(String createPin) {
        this.createPin = createPin;
    }

    public String getSysNos() {
        return sysNos;
    }

    public void setSysNos(String sysNos) {
        this.sysNos = sysNos;
    }

    /**
     * Leaves the longs and qty at 0 and every String at null.
     */
    public InRecordListResponseModel() {
    }

    /**
     * Writes the thirteen fields in declaration order and ignores flags; a new field must be added
     * here and at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(sysNo);
        dest.writeLong(skuSysNo);
        dest.writeString(skuCode);
        dest.writeString(skuName);
        dest.writeLong(locSysNo);
        dest.writeString(locNo);
        dest.writeLong(lpnSysNo);
        dest.writeString(lpnNo);
        dest.writeString(lotNo);
        dest.writeInt(qty);
        dest.writeString(createTime);
        dest.writeString(createPin);
        dest.writeString(sysNos);
    }

    @Override
    public int describeContents() {
        return 0;
    }


}
