/*
 * Holds one picking task line as a flat bean. It covers the ids and numbers of the task and its
 * group, source and target locations, lots and LPNs, and SKU, owner, vendor, shop, warehouse and
 * carrier data. It also holds ordered and picked quantities, box lists, a status and an index.
 * Every getter returns its field and every setter stores its argument; no method computes or
 * checks anything. Parcelable is built on Serializable: writeToParcel writes the whole object
 * through Java serialization and CREATOR reads it back, so both ways of passing it share one
 * encoding.
 */
package com.quarinex.wms.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One picking task line (table TASK_LIST_BEAN). It travels in intents whole, as Parcelable or
 * Serializable.
 */
public class TaskListBean implements Serializable, Parcelable {

    /**
     * Both the Serializable path and the Parcelable path go through Java serialization, so this
     * value is checked on every read; if writer and reader disagree, reading throws
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * taskSysNo and taskGroupSysNo are longs that default to 0, so an unset id can't be told apart
     * from an id of 0.
     */
    private long taskSysNo;
    private String taskNo;
    private long taskGroupSysNo;
    private String taskGroupNo;
    private int sourceType;
    private String waveNo;
    /**
     * The location, lot and LPN fields come in from/to pairs of independent Strings; nothing here
     * links one side to the other.
     */
    private String toLocationNo;
    private String fromLocationNo;
    private int hubType;
    private String carrierId;
    private String carrierName;
    private String skuCode;
    private String skuName;
    private String vendorCode;
    private String vendorName;
    private String shopNo;
    private String shopName;
    /**
     * qtyOrdered/qtyPicked and iQtyOrdered/iQtyPicked are two separate pairs; nothing in this
     * class keeps them in step or checks that a picked quantity stays within its ordered quantity.
     */
    private int qtyOrdered;
    private int qtyPicked;
    private int idType;
    private int iQtyOrdered;
    private int iQtyPicked;
    private String toWhNo;
    private String toWhName;
    private String dispatchNo;
    private String whNo;
    private String whName;
    private String companyNo;
    private String companyName;
    private String fromLotNo;
    private String toLotNo;
    private String fromLpnNo;
    private String toLpnNo;
    private int packRate;
    /**
     * boxNoList and boxNoListStr are both plain Strings set independently; updating one leaves the
     * other as it was.
     */
    private String boxNoList;
    private String boxNoListStr;
    /**
     * taskStatus and taskIndex default to 0 under the no-argument constructor, the same value an
     * explicit 0 would give.
     */
    private int taskStatus;
    private int taskIndex;
    private String barCode;
    private String skuPdNo;

    /**
     * Leaves every number at 0 and every String null; callers fill the fields through the setters.
     */
    public TaskListBean() {
    }

    /**
     * The 40 arguments are positional in field declaration order, and toLocationNo comes before
     * fromLocationNo, the reverse of the lot and LPN pairs. Long runs of String and int parameters
     * mean a swapped pair compiles and lands in the wrong fields without any error.
     */
    public TaskListBean(long taskSysNo, String taskNo, long taskGroupSysNo, String taskGroupNo, int sourceType, String waveNo, String toLocationNo, String fromLocationNo, int hubType, String carrierId, String carrierName, String skuCode, String skuName, String vendorCode, String vendorName, String shopNo, String shopName, int qtyOrdered, int qtyPicked, int idType, int iQtyOrdered, int iQtyPicked, String toWhNo, String toWhName, String dispatchNo, String whNo, String whName, String companyNo, String companyName, String fromLotNo, String toLotNo, String fromLpnNo, String toLpnNo, int packRate, String boxNoList, String boxNoListStr, int taskStatus, int taskIndex, String barCode, String skuPdNo) {
        this.taskSysNo = taskSysNo;
        this.taskNo = taskNo;
        this.taskGroupSysNo = taskGroupSysNo;
        this.taskGroupNo = taskGroupNo;
        this.sourceType = sourceType;
        this.waveNo = waveNo;
        this.toLocationNo = toLocationNo;
        this.fromLocationNo = fromLocationNo;
        this.hubType = hubType;
        this.carrierId = carrierId;
        this.carrierName = carrierName;
        this.skuCode = skuCode;
        this.skuName = skuName;
        this.vendorCode = vendorCode;
        this.vendorName = vendorName;
        this.shopNo = shopNo;
        this.shopName = shopName;
        this.qtyOrdered = qtyOrdered;
        this.qtyPicked = qtyPicked;
        this.idType = idType;
        this.iQtyOrdered = iQtyOrdered;
        this.iQtyPicked = iQtyPicked;
        this.toWhNo = toWhNo;
        this.toWhName = toWhName;
        this.dispatchNo = dispatchNo;
        this.whNo = whNo;
        this.whName = whName;
        this.companyNo = companyNo;
        this.companyName = companyName;
        this.fromLotNo = fromLotNo;
        this.toLotNo = toLotNo;
        this.fromLpnNo = fromLpnNo;
        this.toLpnNo = toLpnNo;
        this.packRate = packRate;
        this.boxNoList = boxNoList;
        this.boxNoListStr = boxNoListStr;
        this.taskStatus = taskStatus;
        this.taskIndex = taskIndex;
        this.barCode = barCode;
        this.skuPdNo = skuPdNo;
    }

    public long getTaskSysNo() {
        return taskSysNo;
    }

    public void setTaskSysNo(long taskSysNo) {
        this.taskSysNo = taskSysNo;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public long getTaskGroupSysNo() {
        return taskGroupSysNo;
    }

    public void setTaskGroupSysNo(long taskGroupSysNo) {
        this.taskGroupSysNo = taskGroupSysNo;
    }

    public String getTaskGroupNo() {
        return taskGroupNo;
    }

    public void setTaskGroupNo(String taskGroupNo) {
        this.taskGroupNo = taskGroupNo;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getWaveNo() {
        return waveNo;
    }

    public void setWaveNo(String waveNo) {
        this.waveNo = waveNo;
    }

    public String getToLocationNo() {
        return toLocationNo;
    }

    public void setToLocationNo(String toLocationNo) {
        this.toLocationNo = toLocationNo;
    }

    public String getFromLocationNo() {
        return fromLocationNo;
    }

    public void setFromLocationNo(String fromLocationNo) {
        this.fromLocationNo = fromLocationNo;
    }

    public int getHubType() {
        return hubType;
    }

    public void setHubType(int hubType) {
        this.hubType = hubType;
    }

    public String getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(String carrierId) {
        this.carrierId = carrierId;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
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

    public String getVendorCode() {
        return vendorCode;
    }

    public void setVendorCode(String vendorCode) {
        this.vendorCode = vendorCode;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getShopNo() {
        return shopNo;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getQtyOrdered() {
        return qtyOrdered;
    }

    public void setQtyOrdered(int qtyOrdered) {
        this.qtyOrdered = qtyOrdered;
    }

    public int getQtyPicked() {
        return qtyPicked;
    }

    public void setQtyPicked(int qtyPicked) {
        this.qtyPicked = qtyPicked;
    }

    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public int getIQtyOrdered() {
        return iQtyOrdered;
    }

    public void setIQtyOrdered(int iQtyOrdered) {
        this.iQtyOrdered = iQtyOrdered;
    }

    public int getIQtyPicked() {
        return iQtyPicked;
    }

    public void setIQtyPicked(int iQtyPicked) {
        this.iQtyPicked = iQtyPicked;
    }

    public String getToWhNo() {
        return toWhNo;
    }

    public void setToWhNo(String toWhNo) {
        this.toWhNo = toWhNo;
    }

    public String getToWhName() {
        return toWhName;
    }

    public void setToWhName(String toWhName) {
        this.toWhName = toWhName;
    }

    public String getDispatchNo() {
        return dispatchNo;
    }

    public void setDispatchNo(String dispatchNo) {
        this.dispatchNo = dispatchNo;
    }

    public String getWhNo() {
        return whNo;
    }

    public void setWhNo(String whNo) {
        this.whNo = whNo;
    }

    public String getWhName() {
        return whName;
    }

    public void setWhName(String whName) {
        this.whName = whName;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getFromLotNo() {
        return fromLotNo;
    }

    public void setFromLotNo(String fromLotNo) {
        this.fromLotNo = fromLotNo;
    }

    public String getToLotNo() {
        return toLotNo;
    }

    public void setToLotNo(String toLotNo) {
        this.toLotNo = toLotNo;
    }

    public String getFromLpnNo() {
        return fromLpnNo;
    }

    public void setFromLpnNo(String fromLpnNo) {
        this.fromLpnNo = fromLpnNo;
    }

    public String getToLpnNo() {
        return toLpnNo;
    }

    public void setToLpnNo(String toLpnNo) {
        this.toLpnNo = toLpnNo;
    }

    public int getPackRate() {
        return packRate;
    }

    public void setPackRate(int packRate) {
        this.packRate = packRate;
    }

    public String getBoxNoList() {
        return boxNoList;
    }

    public void setBoxNoList(String boxNoList) {
        this.boxNoList = boxNoList;
    }

    public String getBoxNoListStr() {
        return boxNoListStr;
    }

    public void setBoxNoListStr(String boxNoListStr) {
        this.boxNoListStr = boxNoListStr;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public int getTaskIndex() {
        return taskIndex;
    }

    public void setTaskIndex(int taskIndex) {
        this.taskIndex = taskIndex;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getSkuPdNo() {
        return skuPdNo;
    }

    public void setSkuPdNo(String skuPdNo) {
        this.skuPdNo = skuPdNo;
    }

    /**
     * Returns 0 because the parcel holds only a serialized byte stream and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the whole object through Java serialization instead of field by field, so a new field
     * is carried without any change to this method as long as its type is Serializable; flags is
     * not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    /**
     * Android finds this public static field named CREATOR by reflection to rebuild the object
     * from a parcel; renaming it breaks unparceling.
     */
    public static final Creator<TaskListBean> CREATOR = new Creator<TaskListBean>() {
        @Override
        public TaskListBean createFromParcel(Parcel source) {
            // Reads back what writeToParcel wrote and casts it. The result is a new instance, so
            // changes made to it are not seen by the sender's copy.
            return (TaskListBean) source.readSerializable();
        }

        @Override
        public TaskListBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract requires
            // for reading typed arrays.
            return new TaskListBean[size];
        }
    };
}
