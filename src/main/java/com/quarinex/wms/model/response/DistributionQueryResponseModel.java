/*
 * Holds one distribution summary (number, cube, weight, package count, status, type, dispatch,
 * hub, carrier, shop and warehouse fields) plus a local selected marker, and can be sent through
 * an Android Parcel. writeToParcel and the protected Parcel constructor must handle the same
 * fields in the same order, and CREATOR is how the platform rebuilds an instance from that stream.
 * updateTime has a getter and a setter but is neither written nor read, so an instance rebuilt
 * from a Parcel has a null updateTime.
 */
package com.quarinex.wms.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarinex.wms.model.BaseModel;

public class DistributionQueryResponseModel extends BaseModel implements Parcelable {

    /**
     * sysNo : 90898
     * distributionNo : distributionNo-00001
     * cube : 0
     * weight : 0
     * totalPackage : 0
     * distributionStatus : 1
     */

    private long sysNo;
    private String distributionNo;
    private double cube;
    private double weight;
    private int totalPackage;
    private int distributionStatus;
    private int distributionType;
    private String updateTime;
    private String dispatchSysNo;
    private String dispatchNo;
    private String deliveryHubName;
    private String carrierName;
    private String operatePin;

    private String shopName;
    private String toWhName;
    private String carrierId;
    private String deliveryHubNo;

    /**
     * Starts at 0 and travels through the Parcel between distributionStatus and distributionType;
     * any int is accepted.
     */
    private int selected = 0;

    /**
     * Reads fields in exactly the order writeToParcel writes them, because a Parcel carries no
     * field names. For example, if a new String were written after deliveryHubNo but read right
     * after sysNo, distributionNo would receive the new value and every later read would shift by
     * one slot.
     */
    protected DistributionQueryResponseModel(Parcel in) {
        sysNo = in.readLong();
        distributionNo = in.readString();
        cube = in.readDouble();
        weight = in.readDouble();
        totalPackage = in.readInt();
        distributionStatus = in.readInt();
        // selected sits here, after distributionStatus and before distributionType, matching its
        // position in writeToParcel.
        selected = in.readInt();
        distributionType = in.readInt();
        dispatchSysNo = in.readString();
        dispatchNo = in.readString();
        deliveryHubName = in.readString();
        carrierName = in.readString();
        operatePin = in.readString();
        shopName = in.readString();
        toWhName = in.readString();
        carrierId = in.readString();
        deliveryHubNo = in.readString();
    }

    /**
     * Android finds this public static final CREATOR field by name in order to unparcel the class;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<DistributionQueryResponseModel> CREATOR = new Creator<DistributionQueryResponseModel>() {
        @Override
        public DistributionQueryResponseModel createFromParcel(Parcel in) {
            return new DistributionQueryResponseModel(in);
        }

        @Override
        public DistributionQueryResponseModel[] newArray(int size) {
            // Returns an array of the requested length filled with nulls.
            return new DistributionQueryResponseModel[size];
        }
    };

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getDistributionStatus() {
        return distributionStatus;
    }

    /**
     * Any int is kept; this class defines no status codes and checks none.
     */
    public void setDistributionStatus(int distributionStatus) {
        this.distributionStatus = distributionStatus;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public long getSysNo() {
        return sysNo;
    }

    public void setSysNo(long sysNo) {
        this.sysNo = sysNo;
    }

    public String getDistributionNo() {
        return distributionNo;
    }

    public void setDistributionNo(String distributionNo) {
        this.distributionNo = distributionNo;
    }

    public double getCube() {
        return cube;
    }

    public void setCube(double cube) {
        this.cube = cube;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public int getTotalPackage() {
        return totalPackage;
    }

    public void setTotalPackage(int totalPackage) {
        this.totalPackage = totalPackage;
    }

    public int getDistributionType() {
        return distributionType;
    }

    public void setDistributionType(int distributionType) {
        this.distributionType = distributionType;
    }

    public String getDispatchSysNo() {
        return dispatchSysNo;
    }

    public void setDispatchSysNo(String dispatchSysNo) {
        this.dispatchSysNo = dispatchSysNo;
    }

    public String getDispatchNo() {
        return dispatchNo;
    }

    public void setDispatchNo(String dispatchNo) {
        this.dispatchNo = dispatchNo;
    }

    public String getDeliveryHubName() {
        return deliveryHubName;
    }

    public void setDeliveryHubName(String deliveryHubName) {
        this.deliveryHubName = deliveryHubName;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public String getOperatePin() {
        return operatePin;
    }

    public void setOperatePin(String operatePin) {
        this.operatePin = operatePin;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getToWhName() {
        return toWhName;
    }

    public void setToWhName(String toWhName) {
        this.toWhName = toWhName;
    }

    public String getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(String carrierId) {
        this.carrierId = carrierId;
    }

    public String getDeliveryHubNo() {
        return deliveryHubNo;
    }

    public void setDeliveryHubNo(String deliveryHubNo) {
        this.deliveryHubNo = deliveryHubNo;
    }

    /**
     * Leaves the numbers at 0 and the Strings, updateTime included, at null; selected is 0 from
     * its initializer.
     */
    public DistributionQueryResponseModel() {
    }


    /**
     * Writes 17 fields and ignores flags. A field added to the class must be written here and read
     * at the matching position in the Parcel constructor; otherwise it does not survive the trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(sysNo);
        dest.writeString(distributionNo);
        dest.writeDouble(cube);
        dest.writeDouble(weight);
        dest.writeInt(totalPackage);
        dest.writeInt(distributionStatus);
        dest.writeInt(selected);
        dest.writeInt(distributionType);
        dest.writeString(dispatchSysNo);
        dest.writeString(dispatchNo);
        dest.writeString(deliveryHubName);
        dest.writeString(carrierName);
        dest.writeString(operatePin);
        dest.writeString(shopName);
        dest.writeString(toWhName);
        dest.writeString(carrierId);
        dest.writeString(deliveryHubNo);
    }

    /**
     * Returns 0 because no field written is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
