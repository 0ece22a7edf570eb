/*
 * Builds the request for executing move tasks. It has one group header that holds only the group
 * number, and a list of task lines. Each line describes a move from a source location and LPN to a
 * target location and LPN for one SKU and quantity. The outer model and both nested beans are
 * Serializable, and the javadoc samples show the JSON shape the fields map to.
 */
package com.quarinex.wms.model.request;

import com.quarinex.wms.model.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoveTaskExecuteModel extends BaseModel implements Serializable {

    /**
     * taskGroup : {"taskGroupSysNo":2801012}
     * taskList : [{"taskSysNo":11414626}]
     */

    private TaskGroupBean taskGroup = new TaskGroupBean();
    /**
     * This list and the taskGroup field above both start as empty objects, so callers can set the
     * group number and add lines without null checks; passing null to a setter undoes that.
     */
    private List<TaskListBean> taskList = new ArrayList<>();

    public TaskGroupBean getTaskGroup() {
        return taskGroup;
    }

    public void setTaskGroup(TaskGroupBean taskGroup) {
        this.taskGroup = taskGroup;
    }

    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskListBean> taskList) {
        this.taskList = taskList;
    }

    /**
     * Group header whose only value, the group number, is 0 until set.
     */
    public static class TaskGroupBean implements Serializable{
        /**
         * taskGroupSysNo : 2801012
         */

        private long taskGroupSysNo;

        public long getTaskGroupSysNo() {
            return taskGroupSysNo;
        }

        public void setTaskGroupSysNo(long taskGroupSysNo) {
            this.taskGroupSysNo = taskGroupSysNo;
        }
    }

    /**
     * One move line, whose String fields stay null and numeric fields stay 0 until set. The sample
     * shows the same location code on both sides while the source and target LPNs differ.
     */
    public static class TaskListBean implements Serializable{


        /**
         * taskSysNo : 11414626
         * fromLocationNo : EEE-01-01-01
         * fromLpnNo : 019700041048968
         * skuCode : 1878189
         * qtyCompleted : 10
         * toLocationNo : EEE-01-01-01
         * toLpnNo : 019700041048969
         * taskStatus: 10
         */

        private long taskSysNo;
        private String fromLocationNo;
        private String fromLpnNo;
        private String skuCode;
        private int qtyCompleted;
        private String toLocationNo;
        private String toLpnNo;
        /**
         * Each line carries its own status code, because the group header here has no status
         * field.
         */
        private int taskStatus;

        public long getTaskSysNo() {
            return taskSysNo;
        }

        public void setTaskSysNo(long taskSysNo) {
            this.taskSysNo = taskSysNo;
        }

        public String getFromLocationNo() {
            return fromLocationNo;
        }

        public void setFromLocationNo(String fromLocationNo) {
            this.fromLocationNo = fromLocationNo;
        }

        public String getFromLpnNo() {
            return fromLpnNo;
        }

        public void setFromLpnNo(String fromLpnNo) {
            this.fromLpnNo = fromLpnNo;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public int getQtyCompleted() {
            return qtyCompleted;
        }

        public void setQtyCompleted(int qtyCompleted) {
            this.qtyCompleted = qtyCompleted;
        }

        public String getToLocationNo() {
            return toLocationNo;
        }

        public void setToLocationNo(String toLocationNo) {
            this.toLocationNo = toLocationNo;
        }

        public String getToLpnNo() {
            return toLpnNo;
        }

        public void setToLpnNo(String toLpnNo) {
            this.toLpnNo = toLpnNo;
        }

        public int getTaskStatus() {
            return taskStatus;
        }

        public void setTaskStatus(int taskStatus) {
            this.taskStatus = taskStatus;
        }
    }
}
