/*
 * Pairs one CcTaskGroupBean summary with a list of CcTaskListBean rows; both fields start null,
 * and the list reference is stored and returned without copying or checking.
 */
package com.quarinex.wms.model.response;

import com.quarinex.wms.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public class InnerPickCcTaskResponseModel extends BaseModel implements Serializable {

    private CcTaskGroupBean taskGroup;
    private List<CcTaskListBean> taskList;

    public CcTaskGroupBean getTaskGroup() {
        return taskGroup;
    }

    public void setTaskGroup(CcTaskGroupBean taskGroup) {
        this.taskGroup = taskGroup;
    }

    public List<CcTaskListBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<CcTaskListBean> taskList) {
        this.taskList = taskList;
    }

}
