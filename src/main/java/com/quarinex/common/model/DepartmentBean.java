/*
 * Parcelable data holder for three string fields: code, name and plan id. It can be passed between
 * Android components through Intents or Bundles.
 */
package com.quarinex.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 部门
 */
public class DepartmentBean implements Parcelable{
    /**
     * Package-private, so classes in this package can read and write the fields directly,
     * bypassing the setters.
     */
    String dept_code;
    String dept_name;
    String inventory_planid;

    /**
     * No-arg constructor for building an empty instance and filling it through the setters.
     */
    public DepartmentBean(){

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other mixes up the values.
     */
    protected DepartmentBean(Parcel in) {
        dept_code = in.readString();
        dept_name = in.readString();
        inventory_planid = in.readString();
    }

    public static final Creator<DepartmentBean> CREATOR = new Creator<DepartmentBean>() {
        @Override
        public DepartmentBean createFromParcel(Parcel in) {
            return new DepartmentBean(in);
        }

        @Override
        public DepartmentBean[] newArray(int size) {
            return new DepartmentBean[size];
        }
    };

    public String getDept_code() {
        return dept_code;
    }

    public void setDept_code(String dept_code) {
        this.dept_code = dept_code;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getInventory_planid() {
        return inventory_planid;
    }

    public void setInventory_planid(String inventory_planid) {
        this.inventory_planid = inventory_planid;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dept_code);
        dest.writeString(dept_name);
        dest.writeString(inventory_planid);
    }
}
