package com.dralezo.storetool.manualeditinventory.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Answer of the SKU lookup by barcode: the SKUs the barcode stands for (none, one or several).
 */
public class RKGetSkuListByBarCodeModel {

    private List<SkuModel> skulist;

    public List<SkuModel> getSkulist() {
        return skulist;
    }

    /**
     * One SKU. The barcode is not in the answer; the screen sets the scanned one. Parcelable so
     * the goods chooser can hold a list of them in its arguments.
     */
    public static class SkuModel implements Parcelable {
        private String skuid;
        private String skutitle;
        private String barcode;

        public String getSkuid() {
            return skuid;
        }

        public String getSkutitle() {
            return skutitle;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(skuid);
            dest.writeString(skutitle);
            dest.writeString(barcode);
        }

        protected SkuModel(Parcel in) {
            skuid = in.readString();
            skutitle = in.readString();
            barcode = in.readString();
        }

        public static final Creator<SkuModel> CREATOR = new Creator<SkuModel>() {
            @Override
            public SkuModel createFromParcel(Parcel source) {
                return new SkuModel(source);
            }

            @Override
            public SkuModel[] newArray(int size) {
                return new SkuModel[size];
            }
        };
    }
}
