/*
 * Carries four strings (page id, event id, parameters and business type) through a Parcel, so a
 * page can receive them as one intent extra. The Parcel constructor and writeToParcel must handle
 * the fields in the same order, and CREATOR is what the platform calls to rebuild an instance.
 */
package com.quarinex.component.function.statistic;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A page's statistics point: page, event, parameters and business type. A page can be handed
 * one in its intent.
 */
public class ReportPoint implements Parcelable {

    private String pageId;
    private String eventId;
    private String repoParam;
    private String bussinessType;

    /**
     * Reads in exactly the order writeToParcel writes. Swapping two reads would silently swap
     * their values, because every field is a String.
     */
    protected ReportPoint(Parcel in) {
        pageId = in.readString();
        eventId = in.readString();
        repoParam = in.readString();
        bussinessType = in.readString();
    }

    /**
     * The platform looks up this static CREATOR field by name when it unparcels a ReportPoint.
     */
    public static final Creator<ReportPoint> CREATOR = new Creator<ReportPoint>() {
        @Override
        public ReportPoint createFromParcel(Parcel in) {
            return new ReportPoint(in);
        }

        @Override
        public ReportPoint[] newArray(int size) {
            return new ReportPoint[size];
        }
    };

    public String getPageId() {
        return pageId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getRepoParam() {
        return repoParam;
    }

    public String getBussinessType() {
        return bussinessType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pageId);
        dest.writeString(eventId);
        dest.writeString(repoParam);
        dest.writeString(bussinessType);
    }
}
