/*
 * Holds one menu node and the tree of sub-menus below it. It can be passed in a Parcel, for
 * example between screens. A MenuItem is written and read in the same field order, and each
 * sub-menu is written and read recursively through CREATOR.
 */
package com.quarinex.stock.module;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One menu entry of res/raw/menu.json: a title, an icon (a drawable name), the route key it opens
 * and its sub-menus.
 */
public class MenuItem implements Parcelable {

    private String title;
    private String icon;
    private String link;
    private ArrayList<MenuItem> menus;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }

    public ArrayList<MenuItem> getMenus() {
        return menus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the constructor's reads. Changing either side alone shifts
        // every field.
        dest.writeString(this.title);
        dest.writeString(this.icon);
        dest.writeString(this.link);
        // A null list is written as -1 and read back as null. An empty list is read back empty.
        dest.writeTypedList(this.menus);
    }

    protected MenuItem(Parcel in) {
        this.title = in.readString();
        this.icon = in.readString();
        this.link = in.readString();
        // Uses the same CREATOR for each child, so the tree is rebuilt to any depth.
        this.menus = in.createTypedArrayList(CREATOR);
    }

    public static final Parcelable.Creator<MenuItem> CREATOR = new Parcelable.Creator<MenuItem>() {
        @Override
        public MenuItem createFromParcel(Parcel source) {
            return new MenuItem(source);
        }

        @Override
        public MenuItem[] newArray(int size) {
            return new MenuItem[size];
        }
    };
}
