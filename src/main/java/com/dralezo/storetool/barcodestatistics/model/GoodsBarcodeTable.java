/*
 * Represents one scanned barcode as a single nullable string that can be passed in an Android
 * Parcel and compared by value. The parcel layout is one string, written in writeToParcel and read
 * back by the Parcel constructor, and CREATOR connects the two. Equality and hash code both depend
 * only on the barcode, so list lookups such as indexOf find a row by its barcode alone.
 */
package com.dralezo.storetool.barcodestatistics.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商品条形码对象
 */
public class GoodsBarcodeTable implements Parcelable {

    public static final Parcelable.Creator<GoodsBarcodeTable> CREATOR =
            new Parcelable.Creator<GoodsBarcodeTable>() {

                @Override
                public GoodsBarcodeTable createFromParcel(Parcel parcel) {
                    return new GoodsBarcodeTable(parcel);
                }

                @Override
                public GoodsBarcodeTable[] newArray(int size) {
                    return new GoodsBarcodeTable[size];
                }
            };

    /**
     * 条形码
     */
    private String barcode;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public GoodsBarcodeTable() {
    }

    protected GoodsBarcodeTable(Parcel parcel) {
        barcode = parcel.readString();
    }

    public GoodsBarcodeTable(String barcode) {
        this.barcode = barcode;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(barcode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two null barcodes count as equal, a null and a non-null barcode never do, and any object of
     * another type is unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof GoodsBarcodeTable)) {
            return false;
        }
        GoodsBarcodeTable goodsBarcodeTable = (GoodsBarcodeTable) obj;

        if (this.barcode != null) {
            return this.barcode.equals(goodsBarcodeTable.barcode);
        } else {
            if (goodsBarcodeTable.barcode != null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null barcode, which matches equals treating two nulls as equal.
        if (barcode != null) {
            return barcode.hashCode();
        }
        return 0;
    }
}
