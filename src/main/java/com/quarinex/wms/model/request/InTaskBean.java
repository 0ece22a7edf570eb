/*
 * Describes one task line with its completed quantity, status, location and two flags, and it can
 * travel between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * keep the same field order. Equality depends only on the task number.
 */
package com.quarinex.wms.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarinex.wms.model.BaseModel;

public class InTaskBean extends BaseModel implements Parcelable {

    /**
     * taskSysNo : 400000053646
     * qtyCompleted : 10
     */

    private long taskSysNo;
    private int qtyCompleted;

    public InTaskBean() {
    }

    /**
     * The status starts at 4 for beans made with the no-argument constructor, while a bean rebuilt
     * from a Parcel takes whatever value was written.
     */
    private int taskStatus = 4;
    private String locNo;
    private long locSysNo;
    /**
     * This flag is transient and is also left out of writeToParcel, so a bean rebuilt from a
     * Parcel always reports false here.
     */
    private transient  boolean isComplete;
    /*
     * 是否有异常上架
     */
    private int isExceptionPutaway = 0;
    /**
     * Defaults to 3 until setDiffReason runs or a Parcel supplies a value.
     */
    private int diffReason = 3;
    
    
    public int getIsExceptionPutaway() {
		return isExceptionPutaway;
	}

	public void setIsExceptionPutaway(int isExceptionPutaway) {
		this.isExceptionPutaway = isExceptionPutaway;
	}

	public int getDiffReason() {
		return diffReason;
	}

	public void setDiffReason(int diffReason) {
		this.diffReason = diffReason;
	}

	public long getTaskSysNo() {
        return taskSysNo;
    }

    public void setTaskSysNo(long taskSysNo) {
        this.taskSysNo = taskSysNo;
    }

    public int getQtyCompleted() {
        return qtyCompleted;
    }

    public void setQtyCompleted(int qtyCompleted) {
        this.qtyCompleted = qtyCompleted;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getLocNo() {
        return locNo;
    }

    public void setLocNo(String locNo) {
        this.locNo = locNo;
    }

    public long getLocSysNo() {
        return locSysNo;
    }

    public void setLocSysNo(long locSysNo) {
        this.locSysNo = locSysNo;
    }

    /**
     * Two beans are equal when their task numbers match, whatever their quantities or locations
     * differ in, so list lookups such as contains or remove find a task by its number alone.
     */
    @Override
    public boolean equals(Object obj) {
        InTaskBean taskBean = (InTaskBean) obj;
        return taskSysNo == taskBean.taskSysNo;
    }

    /**
     * Hashes the same task number that equals compares, so equal beans give equal hash codes.
     */
    @Override
    public int hashCode() {
        return Long.valueOf(taskSysNo).hashCode();
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them (long, int, int, String,
     * long, int, int), and reordering either side shifts every later value.
     */
    protected InTaskBean(Parcel in) {
        taskSysNo = in.readLong();
        qtyCompleted = in.readInt();
        taskStatus = in.readInt();
        locNo = in.readString();
        locSysNo = in.readLong();
        isExceptionPutaway = in.readInt();
        diffReason = in.readInt();
    }

    public static final Creator<InTaskBean> CREATOR = new Creator<InTaskBean>() {
        @Override
        public InTaskBean createFromParcel(Parcel in) {
            return new InTaskBean(in);
        }

        @Override
        public InTaskBean[] newArray(int size) {
            return new InTaskBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(taskSysNo);
        dest.writeInt(qtyCompleted);
        dest.writeInt(taskStatus);
        dest.writeString(locNo);
        dest.writeLong(locSysNo);
        dest.writeInt(isExceptionPutaway);
        dest.writeInt(diffReason);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
