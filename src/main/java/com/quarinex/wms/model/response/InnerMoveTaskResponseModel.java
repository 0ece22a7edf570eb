/*
 * Holds a move-task result as one group summary plus a list of per-task rows, each nested type
 * being a plain value holder with one getter and one setter per field. Values go in only through
 * the setters and come out only through the getters. No method computes, converts or validates a
 * value, and nothing links the group summary to the rows beyond the values callers put in them.
 * The outer class and both nested classes implement Serializable, so any object stored in these
 * fields must also be serializable when Java serialization writes an instance.
 */
package com.quarinex.wms.model.response;

import com.quarinex.wms.model.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so Java derives one from each
 * class's structure; adding, removing or retyping a field changes it, and instances serialized
 * earlier then fail to deserialize.
 */
public class InnerMoveTaskResponseModel extends BaseModel implements Serializable{

    /**
     * Null until setTaskGroup is called, so callers reading group values must check for null
     * first.
     */
    private TaskGroupBean taskGroup;
    /**
     * Holds whatever reference was passed to setTaskList, so it may be null, empty, or a list the
     * caller still changes; row order is the order the caller supplied.
     */
    private List<TaskListBean> taskList;

    public TaskGroupBean getTaskGroup() {
        return taskGroup;
    }

    public void setTaskGroup(TaskGroupBean taskGroup) {
        this.taskGroup = taskGroup;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing rows through the result
     * changes this model's contents.
     */
    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    /**
     * Stores the reference without copying or checking it; under Java serialization the list's
     * implementation must itself be serializable, or writing fails with NotSerializableException.
     */
    public void setTaskList(List<TaskListBean> taskList) {
        this.taskList = taskList;
    }

    /**
     * Static, so instances can be created and serialized without an enclosing
     * InnerMoveTaskResponseModel; it declares Serializable on its own because a nested type does
     * not take interfaces from its outer class.
     */
    public static class TaskGroupBean implements Serializable{

        /**
         * The long and int fields are primitives that start at 0, so an unset number reads back as
         * 0 and cannot be told apart from a real 0; the String fields start as null.
         */
        private long taskGroupSysNo;
        private String taskGroupNo;
        private int taskType;
        /**
         * Each code and its companion name (sourceType with sourceTypeName, moveSource with
         * moveSourceName) are set separately, and nothing keeps a code and its name in agreement.
         */
        private int sourceType;
        private String sourceTypeName;
        private String moveNo;
        private int moveSource;
        private String moveSourceName;
        /**
         * skuTypeCount and skuQuantity are stored as given, not counted from any task list, so
         * they match the rows in getTaskList only if the caller makes them match.
         */
        private int skuTypeCount;
        private int skuQuantity;
        private String taskOwner;
        /**
         * Any int can be stored; the class defines no constants for it and checks no range.
         */
        private int taskGroupStatus;
        private long companySysNo;
        private String companyNo;
        private String companyName;

        public long getTaskGroupSysNo() {
            return taskGroupSysNo;
        }

        /**
         * Setters here take primitives, so passing a null Long or Integer throws
         * NullPointerException during unboxing before the field is touched.
         */
        public void setTaskGroupSysNo(long taskGroupSysNo) {
            this.taskGroupSysNo = taskGroupSysNo;
        }

        public String getTaskGroupNo() {
            return taskGroupNo;
        }

        public void setTaskGroupNo(String taskGroupNo) {
            this.taskGroupNo = taskGroupNo;
        }

        public int getTaskType() {
            return taskType;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public String getSourceTypeName() {
            return sourceTypeName;
        }

        public void setSourceTypeName(String sourceTypeName) {
            this.sourceTypeName = sourceTypeName;
        }

        public String getMoveNo() {
            return moveNo;
        }

        public void setMoveNo(String moveNo) {
            this.moveNo = moveNo;
        }

        public int getMoveSource() {
            return moveSource;
        }

        public void setMoveSource(int moveSource) {
            this.moveSource = moveSource;
        }

        public String getMoveSourceName() {
            return moveSourceName;
        }

        public void setMoveSourceName(String moveSourceName) {
            this.moveSourceName = moveSourceName;
        }

        public int getSkuTypeCount() {
            return skuTypeCount;
        }

        public void setSkuTypeCount(int skuTypeCount) {
            this.skuTypeCount = skuTypeCount;
        }

        public int getSkuQuantity() {
            return skuQuantity;
        }

        public void setSkuQuantity(int skuQuantity) {
            this.skuQuantity = skuQuantity;
        }

        public String getTaskOwner() {
            return taskOwner;
        }

        public void setTaskOwner(String taskOwner) {
            this.taskOwner = taskOwner;
        }

        public int getTaskGroupStatus() {
            return taskGroupStatus;
        }

        public void setTaskGroupStatus(int taskGroupStatus) {
            this.taskGroupStatus = taskGroupStatus;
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
    }

    /**
     * One row per task, static and separately Serializable like TaskGroupBean. It repeats
     * group-level values (taskGroupSysNo, taskGroupNo, taskType, sourceType, moveNo, moveSource
     * and the company fields) as its own copies instead of referring to the group object, and
     * nothing keeps those copies consistent with the enclosing taskGroup.
     */
    public static class TaskListBean implements Serializable{

        private long taskSysNo;
        private String taskNo;
        /**
         * Pairing a row with its group is a plain value comparison on this number: a row holding 5
         * pairs with a TaskGroupBean whose getTaskGroupSysNo returns 5, but an unset row also
         * reads 0 and would pair with a group whose number is 0.
         */
        private long taskGroupSysNo;
        private String taskGroupNo;
        private int taskType;
        private int sourceType;
        private String sourceTypeName;
        private String moveNo;
        private int moveSource;
        private String moveSourceName;
        /**
         * The to/from location fields, like the lot and Lpn pairs below, each split into a numeric
         * key and a string number that are set independently.
         */
        private long toLocationSysNo;
        private String toLocationNo;
        private long fromLocationSysNo;
        private String fromLocationNo;
        private long skuSysNo;
        private String skuCode;
        private String skuName;
        private int qtyOrdered;
        /**
         * Declared as Object, unlike the int qtyOrdered beside it, so it may hold null, any boxed
         * number, a string or any other value. Callers must check the runtime type before
         * arithmetic; comparing it with qtyOrdered needs a cast or conversion this class does not
         * provide. Under Java serialization a non-serializable value here makes writing the row
         * fail.
         */
        private Object qtyCompleted;
        private String taskOwner;
        /**
         * Per-row status, independent of taskGroupStatus; the group status is not derived from
         * these values.
         */
        private int taskStatus;
        private long whSysNo;
        private String whNo;
        private String whName;
        private long companySysNo;
        private String companyNo;
        private String companyName;
        private String fromLotNo;
        private String toLotNo;
        /**
         * fromLpnSysNo and toLpnSysNo are primitives, so a row with no value reads 0 while the
         * matching LpnNo string reads null.
         */
        private long fromLpnSysNo;
        private String fromLpnNo;
        private long toLpnSysNo;
        private String toLpnNo;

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

        public int getTaskType() {
            return taskType;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public String getSourceTypeName() {
            return sourceTypeName;
        }

        public void setSourceTypeName(String sourceTypeName) {
            this.sourceTypeName = sourceTypeName;
        }

        public String getMoveNo() {
            return moveNo;
        }

        public void setMoveNo(String moveNo) {
            this.moveNo = moveNo;
        }

        public int getMoveSource() {
            return moveSource;
        }

        public void setMoveSource(int moveSource) {
            this.moveSource = moveSource;
        }

        public String getMoveSourceName() {
            return moveSourceName;
        }

        public void setMoveSourceName(String moveSourceName) {
            this.moveSourceName = moveSourceName;
        }

        public long getToLocationSysNo() {
            return toLocationSysNo;
        }

        public void setToLocationSysNo(long toLocationSysNo) {
            this.toLocationSysNo = toLocationSysNo;
        }

        public String getToLocationNo() {
            return toLocationNo;
        }

        public void setToLocationNo(String toLocationNo) {
            this.toLocationNo = toLocationNo;
        }

        public long getFromLocationSysNo() {
            return fromLocationSysNo;
        }

        public void setFromLocationSysNo(long fromLocationSysNo) {
            this.fromLocationSysNo = fromLocationSysNo;
        }

        public String getFromLocationNo() {
            return fromLocationNo;
        }

        public void setFromLocationNo(String fromLocationNo) {
            this.fromLocationNo = fromLocationNo;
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

        public int getQtyOrdered() {
            return qtyOrdered;
        }

        public void setQtyOrdered(int qtyOrdered) {
            this.qtyOrdered = qtyOrdered;
        }

        /**
         * Returns the stored Object as is; no conversion to a number happens here.
         */
        public Object getQtyCompleted() {
            return qtyCompleted;
        }

        public void setQtyCompleted(Object qtyCompleted) {
            this.qtyCompleted = qtyCompleted;
        }

        public String getTaskOwner() {
            return taskOwner;
        }

        public void setTaskOwner(String taskOwner) {
            this.taskOwner = taskOwner;
        }

        public int getTaskStatus() {
            return taskStatus;
        }

        public void setTaskStatus(int taskStatus) {
            this.taskStatus = taskStatus;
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
    }
}
