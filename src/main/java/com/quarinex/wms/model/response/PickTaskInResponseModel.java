/*
 * Holds the reply to a picking-task request as one task-group header plus a list of task rows.
 * Both parts are plain mutable beans with no logic: the setters store what they are given and the
 * getters return it unchanged. The outer model, `TaskGroupBean` and `TaskListBean` all implement
 * `Serializable`. No call order is required: a field that was never set reads 0 if it is a
 * primitive and null if it is a reference. Nothing here checks that the header agrees with the
 * rows.
 */
package com.quarinex.wms.model.response;

import com.quarinex.wms.model.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 拣货
 */
public class PickTaskInResponseModel extends BaseModel implements Serializable {

    /**
     * The single header for the reply. It is null until `setTaskGroup` is called. No code here
     * checks it against `taskList`, so a row's `taskGroupSysNo` is never compared with this bean's
     * `sysNo`.
     */
    private TaskGroupBean taskGroup;
    /**
     * The rows are kept in whatever order, and with whatever duplicates, the caller supplied;
     * nothing sorts or dedupes them. The field may be null or an empty list, and readers must
     * handle both.
     */
    private List<TaskListBean> taskList;

    /**
     * Returns the held bean itself, not a copy, so setting fields on the returned object changes
     * this model directly.
     */
    public TaskGroupBean getTaskGroup() {
        return taskGroup;
    }

    /**
     * Stores the reference as given, null included. Later edits made by the caller through its own
     * reference show up here.
     */
    public void setTaskGroup(TaskGroupBean taskGroup) {
        this.taskGroup = taskGroup;
    }

    /**
     * Returns the stored list, not a copy. Adding or removing through the result changes this
     * model, and if the caller passed an unmodifiable list those calls throw.
     */
    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    /**
     * Keeps the caller's list object rather than copying it, so both sides share one list from
     * here on. For Java serialization of the outer model to succeed, the list's runtime class and
     * every element must be serializable.
     */
    public void setTaskList(List<TaskListBean> taskList) {
        this.taskList = taskList;
    }


    /**
     * Static nested, so it can be built without an outer instance. It implements `Serializable`
     * itself because the outer model's `taskGroup` field is written out along with it.
     */
    public static class TaskGroupBean implements Serializable {

        /**
         * A long id that defaults to 0, so a header that was never filled in cannot be told apart
         * from a real id of 0 by this field alone.
         */
        private long sysNo;
        private String taskGroupNo;
        /**
         * A status code held as a bare int. This class attaches no meaning or range to it, and any
         * int is accepted.
         */
        private int taskGroupStatus;
        private long taskEngineSysNo;
        /**
         * `skuTypeCount` and `skuQuantity` are stored as given. Nothing here derives them from
         * `taskList`, so keeping them in step with the rows falls to whoever calls the setters.
         */
        private int skuTypeCount;//任务明细行
        private int skuQuantity;//任务明细的数量
        private long companySysNo;
        private String companyNo;
        private String companyName;
        /**
         * The destination warehouse (`toWh*`) and the warehouse below (`wh*`) are two separate id,
         * number and name sets. Setting one never touches the other, and either set may be partly
         * filled.
         */
        private long toWhSysNo;
        private String toWhNo;
        private String toWhName;
        private long whSysNo;
        private String whNo;
        private String whName;
        private long shopSysNo;//货主系统ID
        private String shopNo;//货主编号
        private String shopName;//货主名称
        private int priority;//级别
        private int taskType;//类型
        /**
         * Another long reference that reads 0 when unset; nothing in this class resolves it to an
         * object.
         */
        private long fatherTaskGroupSysNo;
        private String taskOwner;//任务所属人
        private long dispatchSysNo;//上架单系统
        private String dispatchNo;//上架单号
        /**
         * `sourceType` is a bare int code. It sits beside `sourceSysNo` and `sourceNo`, which are
         * stored separately and never cross-checked.
         */
        private int sourceType;
        private long sourceSysNo;
        private String sourceNo;//上架单号
        /**
         * A free-text reference number held as given.
         */
        private String refNo;
        private String comments;
        /**
         * An int mode code. The same-named field on each row is independent of this one, so a row
         * may carry a different value.
         */
        private int releaseModel;
        /**
         * Typed as int rather than boolean, so any int is accepted. Callers compare it against
         * codes; Java will not reject a value such as 2.
         */
        private int isIdBroke;
        /**
         * Spelled `idType` here, while the row bean spells its counterpart `iDType`, so the two
         * beans expose different property names for this field.
         */
        private int idType;
        /**
         * Kept as a String; no parsing into a number or duration happens in this class.
         */
        private String taskDelay;
        /**
         * Two free-form String slots with no format applied here; the row bean has its own pair
         * with the same names.
         */
        private String retrieveValue1;
        private String retrieveValue2;
        /**
         * The header carries vendor code and name plus carrier code and name. The row bean instead
         * has `vendorSysNo`/`vendorCode` and `carrierSysNo`/`carrierId`/`carrierName`, with no
         * vendor name, so the two beans do not line up field for field.
         */
        private String vendorCode;
        private String vendorName;
        private String carrierCode;
        private String carrierName;

        /**
         * Each setter in this bean stores its argument as is, with no null or range checks, and
         * each getter returns the stored value unchanged.
         */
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

        public String getCarrierCode() {
            return carrierCode;
        }

        public void setCarrierCode(String carrierCode) {
            this.carrierCode = carrierCode;
        }

        public String getCarrierName() {
            return carrierName;
        }

        public void setCarrierName(String carrierName) {
            this.carrierName = carrierName;
        }

        public long getSysNo() {
            return sysNo;
        }

        public void setSysNo(long sysNo) {
            this.sysNo = sysNo;
        }

        public String getTaskGroupNo() {
            return taskGroupNo;
        }

        public void setTaskGroupNo(String taskGroupNo) {
            this.taskGroupNo = taskGroupNo;
        }

        public int getTaskGroupStatus() {
            return taskGroupStatus;
        }

        public void setTaskGroupStatus(int taskGroupStatus) {
            this.taskGroupStatus = taskGroupStatus;
        }

        public long getTaskEngineSysNo() {
            return taskEngineSysNo;
        }

        public void setTaskEngineSysNo(long taskEngineSysNo) {
            this.taskEngineSysNo = taskEngineSysNo;
        }

        /**
         * Returns the stored count, not the size of `taskList`, so the two can differ.
         */
        public int getSkuTypeCount() {
            return skuTypeCount;
        }

        public void setSkuTypeCount(int skuTypeCount) {
            this.skuTypeCount = skuTypeCount;
        }

        /**
         * The stored quantity; with int it tops out at 2147483647, and the setter does not guard
         * against values past that.
         */
        public int getSkuQuantity() {
            return skuQuantity;
        }

        public void setSkuQuantity(int skuQuantity) {
            this.skuQuantity = skuQuantity;
        }

        public long getCompanySysNo() {
            return companySysNo;
        }

        public void setCompanySysNo(long companySysNo) {
            this.companySysNo = companySysNo;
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

        public long getWhSysNo() {
            return whSysNo;
        }

        public void setWhSysNo(long whSysNo) {
            this.whSysNo = whSysNo;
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

        public long getToWhSysNo() {
            return toWhSysNo;
        }

        public void setToWhSysNo(long toWhSysNo) {
            this.toWhSysNo = toWhSysNo;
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

        public long getShopSysNo() {
            return shopSysNo;
        }

        public void setShopSysNo(long shopSysNo) {
            this.shopSysNo = shopSysNo;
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

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public int getTaskType() {
            return taskType;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }

        /**
         * Reads 0 when no parent id was set.
         */
        public long getFatherTaskGroupSysNo() {
            return fatherTaskGroupSysNo;
        }

        public void setFatherTaskGroupSysNo(long fatherTaskGroupSysNo) {
            this.fatherTaskGroupSysNo = fatherTaskGroupSysNo;
        }

        public String getTaskOwner() {
            return taskOwner;
        }

        public void setTaskOwner(String taskOwner) {
            this.taskOwner = taskOwner;
        }

        public long getDispatchSysNo() {
            return dispatchSysNo;
        }

        public void setDispatchSysNo(long dispatchSysNo) {
            this.dispatchSysNo = dispatchSysNo;
        }

        public String getDispatchNo() {
            return dispatchNo;
        }

        public void setDispatchNo(String dispatchNo) {
            this.dispatchNo = dispatchNo;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public long getSourceSysNo() {
            return sourceSysNo;
        }

        public void setSourceSysNo(long sourceSysNo) {
            this.sourceSysNo = sourceSysNo;
        }

        public String getSourceNo() {
            return sourceNo;
        }

        public void setSourceNo(String sourceNo) {
            this.sourceNo = sourceNo;
        }

        public String getRefNo() {
            return refNo;
        }

        public void setRefNo(String refNo) {
            this.refNo = refNo;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public int getReleaseModel() {
            return releaseModel;
        }

        public void setReleaseModel(int releaseModel) {
            this.releaseModel = releaseModel;
        }

        /**
         * Returns the raw int code; treat it as a code to compare, not as a Java boolean.
         */
        public int getIsIdBroke() {
            return isIdBroke;
        }

        public void setIsIdBroke(int isIdBroke) {
            this.isIdBroke = isIdBroke;
        }

        /**
         * Accessor name follows the `idType` spelling; compare `getiDType` on the row bean.
         */
        public int getIdType() {
            return idType;
        }

        public void setIdType(int idType) {
            this.idType = idType;
        }

        /**
         * The raw String from `setTaskDelay`, possibly null.
         */
        public String getTaskDelay() {
            return taskDelay;
        }

        public void setTaskDelay(String taskDelay) {
            this.taskDelay = taskDelay;
        }

        public String getRetrieveValue1() {
            return retrieveValue1;
        }

        public void setRetrieveValue1(String retrieveValue1) {
            this.retrieveValue1 = retrieveValue1;
        }

        public String getRetrieveValue2() {
            return retrieveValue2;
        }

        public void setRetrieveValue2(String retrieveValue2) {
            this.retrieveValue2 = retrieveValue2;
        }
    }

    /**
     * One task row. It carries its own copies of warehouse, company, shop, dispatch and source
     * data, so changing the header bean never updates these values on the rows, or the reverse.
     */
    public static class TaskListBean implements Serializable {

        private String comments;
        private String retrieveValue1;
        private String retrieveValue2;
        /**
         * `yn` and `ts` are typed `Object`, so any runtime type is accepted. Java serialization of
         * the enclosing model then requires the actual values to be serializable, or writing fails
         * with `NotSerializableException`.
         */
        private Object yn;
        private Object ts;
        /**
         * The creation time is held as a String; no date parsing or time-zone handling happens
         * here.
         */
        private String createTime;
        private String createPin;
        private String updatePin;
        private long sysNo;
        /**
         * A long level value; the header bean has no matching field.
         */
        private long taskLevel;
        private String taskNo;
        /**
         * Links a row to a header only by value. Nothing here checks it equals the header's
         * `sysNo`.
         */
        private long taskGroupSysNo;
        /**
         * A row status code as a bare int, independent of the header's `taskGroupStatus`.
         */
        private int taskStatus;
        private int taskType;
        /**
         * A free-form barcode string, stored without any format check.
         */
        private String barCode;
        private int releaseModel;
        private int sourceType;
        private long taskEngineSysNo;
        private long whSysNo;
        private String whNo;
        private String whName;
        private long companySysNo;
        private String companyNo;
        private String companyName;
        private long dispatchSysNo;
        private String dispatchNo;
        private long vendorSysNo;
        private String vendorCode;
        private long carrierSysNo;
        private String carrierId;
        private String carrierName;
        private long deliveryHubSysNo;
        private String deliveryHubNo;
        private String deliveryHubName;
        private long skuSysNo;
        private String skuCode;
        private String skuName;
        /**
         * `qty` and `qtyCompleted` are independent ints. Nothing caps `qtyCompleted` at `qty` or
         * stores what is left: with qty 10 and qtyCompleted 4, the remaining 6 has to be computed
         * by the reader.
         */
        private int qty;
        private int qtyCompleted;
        /**
         * The source and target sides are kept as parallel sets: location, LPN and lot each have a
         * from and a to field. Setting one side never fills the other, so an unset to-side reads 0
         * or null.
         */
        private long fromLocationSysNo;
        private String fromLocationCode;
        private long toLocationSysNo;
        private String toLocationCode;
        private long fromLpnSysNo;
        private String fromLpnNo;
        private long toLpnSysNo;
        private String toLpnNo;
        /**
         * Zone and area each pair a long id with a String code. The area code field is named
         * `areaSysCode` and its accessors follow that name.
         */
        private long zoneSysNo;
        private String zoneCode;
        private long areaSysNo;
        private String areaSysCode;
        private String fromLotNo;
        private String toLotNo;
        private long sourceSysNo;
        private String sourceNo;
        /**
         * Points at a line under the source document by long id; 0 when unset.
         */
        private long sourceDetailSysNo;
        /**
         * The parent-task id for this row, 0 when none was set; no lookup happens here.
         */
        private long fatherTaskSysNo;
        private String taskOwner;
        /**
         * The three sequence fields are Strings, so sorting by them with `String.compareTo` is
         * lexicographic: "10" comes before "9" unless the values are padded or parsed first.
         */
        private String pickingSeq;
        private String putSeq;
        private String ccSeq;
        private int isIdBroke;
        /**
         * Spelled with a capital D, and its accessors are `getiDType`/`setiDType`, so bean tools
         * that use `java.beans.Introspector` see a property named `iDType`, not `idType`.
         */
        private int iDType;
        /**
         * An int count stored as given, with no relation to `qty` enforced here.
         */
        private int idNum;
        private int priority;
        /**
         * `taskMax`, `taskMaxValue` and `taskGroupName1Max` are plain Strings; nothing here parses
         * or compares them.
         */
        private String taskMax;
        private String taskMaxValue;
        private String taskGroupName1Max;
        private String taskDelay;
        /**
         * An int code for the hub; it sits apart from the `deliveryHub*` id, number and name
         * fields, and nothing checks them against each other.
         */
        private int hubType;
        /**
         * Like the header, each row keeps its own shop id, number and name, which may differ from
         * the header's.
         */
        private long shopSysNo;//货主
        private String shopNo;//货主编号
        private String shopName;//货主名称
        private long toWhSysNo;
        private String toWhNo;
        private String toWhName;

        /**
         * As in the header bean, each setter below stores its argument unchanged and each getter
         * returns what was stored, with no checks.
         */
        public long getSysNo() {
            return sysNo;
        }

        public void setSysNo(long sysNo) {
            this.sysNo = sysNo;
        }

        public long getTaskLevel() {
            return taskLevel;
        }

        public void setTaskLevel(long taskLevel) {
            this.taskLevel = taskLevel;
        }

        public String getTaskNo() {
            return taskNo;
        }

        public void setTaskNo(String taskNo) {
            this.taskNo = taskNo;
        }

        public int getTaskStatus() {
            return taskStatus;
        }

        public void setTaskStatus(int taskStatus) {
            this.taskStatus = taskStatus;
        }

        public long getTaskGroupSysNo() {
            return taskGroupSysNo;
        }

        public void setTaskGroupSysNo(long taskGroupSysNo) {
            this.taskGroupSysNo = taskGroupSysNo;
        }

        public long getTaskEngineSysNo() {
            return taskEngineSysNo;
        }

        public void setTaskEngineSysNo(long taskEngineSysNo) {
            this.taskEngineSysNo = taskEngineSysNo;
        }

        public long getWhSysNo() {
            return whSysNo;
        }

        public void setWhSysNo(long whSysNo) {
            this.whSysNo = whSysNo;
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

        public long getCompanySysNo() {
            return companySysNo;
        }

        public void setCompanySysNo(long companySysNo) {
            this.companySysNo = companySysNo;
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

        public long getDispatchSysNo() {
            return dispatchSysNo;
        }

        public void setDispatchSysNo(long dispatchSysNo) {
            this.dispatchSysNo = dispatchSysNo;
        }

        public String getDispatchNo() {
            return dispatchNo;
        }

        public void setDispatchNo(String dispatchNo) {
            this.dispatchNo = dispatchNo;
        }

        /**
         * The destination-warehouse accessors sit apart from the field declarations, but they read
         * and write the same `toWh*` fields.
         */
        public long getToWhSysNo() {
            return toWhSysNo;
        }

        public void setToWhSysNo(long toWhSysNo) {
            this.toWhSysNo = toWhSysNo;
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

        public long getShopSysNo() {
            return shopSysNo;
        }

        public void setShopSysNo(long shopSysNo) {
            this.shopSysNo = shopSysNo;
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

        public long getVendorSysNo() {
            return vendorSysNo;
        }

        public void setVendorSysNo(long vendorSysNo) {
            this.vendorSysNo = vendorSysNo;
        }

        public String getVendorCode() {
            return vendorCode;
        }

        public void setVendorCode(String vendorCode) {
            this.vendorCode = vendorCode;
        }

        public long getCarrierSysNo() {
            return carrierSysNo;
        }

        public void setCarrierSysNo(long carrierSysNo) {
            this.carrierSysNo = carrierSysNo;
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

        public long getDeliveryHubSysNo() {
            return deliveryHubSysNo;
        }

        public void setDeliveryHubSysNo(long deliveryHubSysNo) {
            this.deliveryHubSysNo = deliveryHubSysNo;
        }

        public String getDeliveryHubNo() {
            return deliveryHubNo;
        }

        public void setDeliveryHubNo(String deliveryHubNo) {
            this.deliveryHubNo = deliveryHubNo;
        }

        public String getDeliveryHubName() {
            return deliveryHubName;
        }

        public void setDeliveryHubName(String deliveryHubName) {
            this.deliveryHubName = deliveryHubName;
        }

        public long getSkuSysNo() {
            return skuSysNo;
        }

        public void setSkuSysNo(long skuSysNo) {
            this.skuSysNo = skuSysNo;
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

        /**
         * The requested quantity as stored, unrelated to any running total.
         */
        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        /**
         * Returns the stored completed count; it is not recomputed from anything and may exceed
         * `getQty` if set that way.
         */
        public int getQtyCompleted() {
            return qtyCompleted;
        }

        public void setQtyCompleted(int qtyCompleted) {
            this.qtyCompleted = qtyCompleted;
        }

        public long getFromLocationSysNo() {
            return fromLocationSysNo;
        }

        public void setFromLocationSysNo(long fromLocationSysNo) {
            this.fromLocationSysNo = fromLocationSysNo;
        }

        public String getFromLocationCode() {
            return fromLocationCode;
        }

        public void setFromLocationCode(String fromLocationCode) {
            this.fromLocationCode = fromLocationCode;
        }

        public long getToLocationSysNo() {
            return toLocationSysNo;
        }

        public void setToLocationSysNo(long toLocationSysNo) {
            this.toLocationSysNo = toLocationSysNo;
        }

        public String getToLocationCode() {
            return toLocationCode;
        }

        public void setToLocationCode(String toLocationCode) {
            this.toLocationCode = toLocationCode;
        }

        public long getFromLpnSysNo() {
            return fromLpnSysNo;
        }

        public void setFromLpnSysNo(long fromLpnSysNo) {
            this.fromLpnSysNo = fromLpnSysNo;
        }

        public String getFromLpnNo() {
            return fromLpnNo;
        }

        public void setFromLpnNo(String fromLpnNo) {
            this.fromLpnNo = fromLpnNo;
        }

        public long getToLpnSysNo() {
            return toLpnSysNo;
        }

        public void setToLpnSysNo(long toLpnSysNo) {
            this.toLpnSysNo = toLpnSysNo;
        }

        public String getToLpnNo() {
            return toLpnNo;
        }

        public void setToLpnNo(String toLpnNo) {
            this.toLpnNo = toLpnNo;
        }

        public long getZoneSysNo() {
            return zoneSysNo;
        }

        public void setZoneSysNo(long zoneSysNo) {
            this.zoneSysNo = zoneSysNo;
        }

        public String getZoneCode() {
            return zoneCode;
        }

        public void setZoneCode(String zoneCode) {
            this.zoneCode = zoneCode;
        }

        public long getAreaSysNo() {
            return areaSysNo;
        }

        public void setAreaSysNo(long areaSysNo) {
            this.areaSysNo = areaSysNo;
        }

        public String getAreaSysCode() {
            return areaSysCode;
        }

        public void setAreaSysCode(String areaSysCode) {
            this.areaSysCode = areaSysCode;
        }

        public String getRetrieveValue1() {
            return retrieveValue1;
        }

        public void setRetrieveValue1(String retrieveValue1) {
            this.retrieveValue1 = retrieveValue1;
        }

        public String getRetrieveValue2() {
            return retrieveValue2;
        }

        public void setRetrieveValue2(String retrieveValue2) {
            this.retrieveValue2 = retrieveValue2;
        }

        public int getTaskType() {
            return taskType;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }

        public int getReleaseModel() {
            return releaseModel;
        }

        public void setReleaseModel(int releaseModel) {
            this.releaseModel = releaseModel;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public long getSourceSysNo() {
            return sourceSysNo;
        }

        public void setSourceSysNo(long sourceSysNo) {
            this.sourceSysNo = sourceSysNo;
        }

        public String getSourceNo() {
            return sourceNo;
        }

        public void setSourceNo(String sourceNo) {
            this.sourceNo = sourceNo;
        }

        public long getSourceDetailSysNo() {
            return sourceDetailSysNo;
        }

        public void setSourceDetailSysNo(long sourceDetailSysNo) {
            this.sourceDetailSysNo = sourceDetailSysNo;
        }

        public long getFatherTaskSysNo() {
            return fatherTaskSysNo;
        }

        public void setFatherTaskSysNo(long fatherTaskSysNo) {
            this.fatherTaskSysNo = fatherTaskSysNo;
        }

        public String getTaskOwner() {
            return taskOwner;
        }

        public void setTaskOwner(String taskOwner) {
            this.taskOwner = taskOwner;
        }

        /**
         * The raw sequence string; see the note on the fields about lexicographic order.
         */
        public String getPickingSeq() {
            return pickingSeq;
        }

        public void setPickingSeq(String pickingSeq) {
            this.pickingSeq = pickingSeq;
        }

        public String getPutSeq() {
            return putSeq;
        }

        public void setPutSeq(String putSeq) {
            this.putSeq = putSeq;
        }

        public String getCcSeq() {
            return ccSeq;
        }

        public void setCcSeq(String ccSeq) {
            this.ccSeq = ccSeq;
        }

        public int getIsIdBroke() {
            return isIdBroke;
        }

        public void setIsIdBroke(int isIdBroke) {
            this.isIdBroke = isIdBroke;
        }

        /**
         * The odd capitalisation is what bean introspection keys on, so renaming this pair changes
         * the property name that reflective readers and writers see.
         */
        public int getiDType() {
            return iDType;
        }

        public void setiDType(int iDType) {
            this.iDType = iDType;
        }

        public int getIdNum() {
            return idNum;
        }

        public void setIdNum(int idNum) {
            this.idNum = idNum;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public String getTaskMax() {
            return taskMax;
        }

        public void setTaskMax(String taskMax) {
            this.taskMax = taskMax;
        }

        public String getTaskMaxValue() {
            return taskMaxValue;
        }

        public void setTaskMaxValue(String taskMaxValue) {
            this.taskMaxValue = taskMaxValue;
        }

        public String getTaskGroupName1Max() {
            return taskGroupName1Max;
        }

        public void setTaskGroupName1Max(String taskGroupName1Max) {
            this.taskGroupName1Max = taskGroupName1Max;
        }

        public String getTaskDelay() {
            return taskDelay;
        }

        public void setTaskDelay(String taskDelay) {
            this.taskDelay = taskDelay;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        /**
         * Returns `Object`, so callers must check the runtime type before casting; a wrong cast
         * fails with `ClassCastException`.
         */
        public Object getYn() {
            return yn;
        }

        public void setYn(Object yn) {
            this.yn = yn;
        }

        /**
         * Also untyped; the value comes back as whatever object was stored, or null.
         */
        public Object getTs() {
            return ts;
        }

        public void setTs(Object ts) {
            this.ts = ts;
        }

        /**
         * Returned as the stored String, with no format guaranteed by this class.
         */
        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreatePin() {
            return createPin;
        }

        public void setCreatePin(String createPin) {
            this.createPin = createPin;
        }

        public String getUpdatePin() {
            return updatePin;
        }

        public void setUpdatePin(String updatePin) {
            this.updatePin = updatePin;
        }

        /**
         * The stored int code, 0 when never set.
         */
        public int getHubType() {
            return hubType;
        }

        public void setHubType(int hubType) {
            this.hubType = hubType;
        }

        /**
         * Returns the barcode string as given, possibly null.
         */
        public String getBarCode() {
            return barCode;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }
    }
}
