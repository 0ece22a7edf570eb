/*
 * Carries one inventory query result row (SKU, location, lot, barcode, LPN, company and four
 * integer quantities) as plain getters and setters, and lets Android pass it between components as
 * a Parcel. writeToParcel and the Parcel constructor work as a pair: the constructor must read the
 * fields in exactly the order writeToParcel wrote them, and CREATOR is the entry point the
 * platform calls to rebuild instances. getCompany is the only derived value, built from the two
 * company fields.
 */
package com.quarinex.wms.model.response;

import android.os.Parcel;
import android.os.Parcelable;

public class InventoryQueryResponseModel implements Parcelable {
    private String barCode;
    private String skuCode;
    private String locationNo;
    private String skuName;
    private String lotNo;
    private int qtyAllocated;
    private int qtyOnHand;
    private int wholeQty;
    private int singleQty;
    private String companyName;
    private String companyCode;
    private String lpnNo;

    /**
     * The empty constructor leaves every String null and every quantity 0 until the setters fill
     * them.
     */
    public InventoryQueryResponseModel() {
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getLocationNo() {
        return locationNo;
    }

    public void setLocationNo(String locationNo) {
        this.locationNo = locationNo;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getLotNo() {
        return lotNo;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }

    public int getQtyAllocated() {
        return qtyAllocated;
    }

    public void setQtyAllocated(int qtyAllocated) {
        this.qtyAllocated = qtyAllocated;
    }

    public int getQtyOnHand() {
        return qtyOnHand;
    }

    public void setQtyOnHand(int qtyOnHand) {
        this.qtyOnHand = qtyOnHand;
    }

    public int getWholeQty() {
        return wholeQty;
    }

    public void setWholeQty(int wholeQty) {
        this.wholeQty = wholeQty;
    }

    public int getSingleQty() {
        return singleQty;
    }

    public void setSingleQty(int singleQty) {
        this.singleQty = singleQty;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    /**
     * Joins code and name with one space, so code "C01" and name "North" give "C01 North". Java
     * string concatenation turns a null part into the text "null", so an unset name gives "C01
     * null".
     */
    public String getCompany() {
        return companyCode + " " + companyName;
    }

    public String getLpnNo() {
        return lpnNo;
    }

    public void setLpnNo(String lpnNo) {
        this.lpnNo = lpnNo;
    }

    /**
     * Reads in writeToParcel's write order, not the field declaration order, so barCode comes
     * seventh, after qtyOnHand. Adding, removing or moving a field here without the same change in
     * writeToParcel shifts every later value into the wrong field.
     */
    protected InventoryQueryResponseModel(Parcel in) {
        skuCode = in.readString();
        locationNo = in.readString();
        skuName = in.readString();
        lotNo = in.readString();
        qtyAllocated = in.readInt();
        qtyOnHand = in.readInt();
        barCode = in.readString();
        wholeQty = in.readInt();
        singleQty = in.readInt();
        companyName = in.readString();
        companyCode = in.readString();
        lpnNo = in.readString();
    }

    /**
     * Android's Parcelable mechanism requires this static field to rebuild instances. newArray
     * only allocates an array of nulls of the requested size.
     */
    public static final Creator<InventoryQueryResponseModel> CREATOR = new Creator<InventoryQueryResponseModel>() {
        @Override
        public InventoryQueryResponseModel createFromParcel(Parcel in) {
            return new InventoryQueryResponseModel(in);
        }

        @Override
        public InventoryQueryResponseModel[] newArray(int size) {
            return new InventoryQueryResponseModel[size];
        }
    };

    /**
     * Returning 0 declares that the written contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(skuCode);
        dest.writeString(locationNo);
        dest.writeString(skuName);
        dest.writeString(lotNo);
        dest.writeInt(qtyAllocated);
        dest.writeInt(qtyOnHand);
        dest.writeString(barCode);
        dest.writeInt(wholeQty);
        dest.writeInt(singleQty);
        dest.writeString(companyName);
        dest.writeString(companyCode);
        dest.writeString(lpnNo);
    }
}
