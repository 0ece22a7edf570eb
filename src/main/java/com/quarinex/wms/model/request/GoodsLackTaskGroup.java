/*
 * Carries only the number of the task group that a GoodsLackModel refers to, and that number is 0
 * until set.
 */
package com.quarinex.wms.model.request;

import com.quarinex.wms.model.BaseModel;

public class GoodsLackTaskGroup extends BaseModel {

    /**
     * taskGroupSysNo : 1480919
     */

    private long taskGroupSysNo;

    public long getTaskGroupSysNo() {
        return taskGroupSysNo;
    }

    public void setTaskGroupSysNo(long taskGroupSysNo) {
        this.taskGroupSysNo = taskGroupSysNo;
    }
}
