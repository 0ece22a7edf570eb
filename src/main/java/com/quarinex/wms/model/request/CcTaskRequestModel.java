/*
 * Holds a request body that pairs one task group with a list of tasks, and each task carries a
 * quantity. The outer model and both nested beans are Serializable, so the whole tree can pass
 * through Java serialization. The javadoc sample shows the JSON shape it maps to.
 */
package com.quarinex.wms.model.request;

import com.quarinex.wms.model.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CcTaskRequestModel extends BaseModel implements Serializable {

    /**
     * taskGroup : {"taskGroupSysNo":2941018,"taskGroupStatus":60}
     * taskList : [{"taskSysNo":11414626,"skuCcQty":4}]
     */

    private TaskGroupBean taskGroup = new TaskGroupBean();
    /**
     * Both this list and the taskGroup field above start as empty objects rather than null, so
     * callers can set the group number and append tasks straight away; passing null to a setter
     * replaces that.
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
     * The group header carries only the group number and a status code, both primitives that read
     * 0 until set.
     */
    public static class TaskGroupBean implements Serializable{
        /**
         * taskGroupSysNo : 2941018
         * taskGroupStatus : 60
         */

        private long taskGroupSysNo;
        private int taskGroupStatus;

        public long getTaskGroupSysNo() {
            return taskGroupSysNo;
        }

        public void setTaskGroupSysNo(long taskGroupSysNo) {
            this.taskGroupSysNo = taskGroupSysNo;
        }

        public int getTaskGroupStatus() {
            return taskGroupStatus;
        }

        public void setTaskGroupStatus(int taskGroupStatus) {
            this.taskGroupStatus = taskGroupStatus;
        }
    }

    /**
     * One entry per task holds its number and its quantity, and both are 0 until set.
     */
    public static class TaskListBean implements Serializable{
        /**
         * taskSysNo : 11414626
         * skuCcQty : 4
         */

        private long taskSysNo;
        private int skuCcQty;

        public long getTaskSysNo() {
            return taskSysNo;
        }

        public void setTaskSysNo(long taskSysNo) {
            this.taskSysNo = taskSysNo;
        }

        public int getSkuCcQty() {
            return skuCcQty;
        }

        public void setSkuCcQty(int skuCcQty) {
            this.skuCcQty = skuCcQty;
        }
    }
}
