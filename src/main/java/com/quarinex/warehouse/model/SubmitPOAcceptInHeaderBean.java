/*
 * Reuses PODetailsBean.DetailsBean unchanged: both parcel methods delegate to the parent, so the
 * parcel layout is exactly the parent's.
 */
package com.quarinex.warehouse.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SubmitPOAcceptInHeaderBean extends PODetailsBean.DetailsBean {


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public SubmitPOAcceptInHeaderBean() {
    }

    /**
     * Must read what the parent's writeToParcel wrote, in the same order.
     */
    protected SubmitPOAcceptInHeaderBean(Parcel in) {
        super(in);
    }

    /**
     * Rebuilds this subclass through the Parcel constructor, so an unparceled value keeps this
     * type rather than the parent's.
     */
    public static final Parcelable.Creator<SubmitPOAcceptInHeaderBean> CREATOR = new Parcelable.Creator<SubmitPOAcceptInHeaderBean>() {
        @Override
        public SubmitPOAcceptInHeaderBean createFromParcel(Parcel source) {
            return new SubmitPOAcceptInHeaderBean(source);
        }

        @Override
        public SubmitPOAcceptInHeaderBean[] newArray(int size) {
            return new SubmitPOAcceptInHeaderBean[size];
        }
    };
}
