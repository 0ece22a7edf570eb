/*
 * Pairs one RepTaskGroupBean with a list of RepTaskListBean rows under the repTaskGroup and
 * repTaskList names. Both fields start null, and the setters store references without copying or
 * checking them.
 */
package com.quarinex.wms.model.response;

import com.quarinex.wms.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public class InnerRepTaskResponseModel extends BaseModel implements Serializable{

    private RepTaskGroupBean repTaskGroup;
    private List<RepTaskListBean> repTaskList;

    public RepTaskGroupBean getRepTaskGroup() {
        return repTaskGroup;
    }

    public void setRepTaskGroup(RepTaskGroupBean repTaskGroup) {
        this.repTaskGroup = repTaskGroup;
    }

    public List<RepTaskListBean> getRepTaskList() {
        return repTaskList;
    }

    public void setRepTaskList(List<RepTaskListBean> repTaskList) {
        this.repTaskList = repTaskList;
    }

}
