/*
 * Pairs a TaskGroup header with a list of InTaskBean entries for one request.
 */
package com.quarinex.wms.model.request;

import com.quarinex.wms.model.BaseModel;

import java.util.List;

public class InCompleteModel extends BaseModel {

    /**
     * Both fields are null until set, and TaskGroup has no no-argument constructor, so the header
     * must be built with all seven of its values.
     */
    private TaskGroup taskGroup;
    private List<InTaskBean> taskList;

    public TaskGroup getTaskGroup() {
        return taskGroup;
    }

    public void setTaskGroup(TaskGroup taskGroup) {
        this.taskGroup = taskGroup;
    }

    public List<InTaskBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<InTaskBean> taskList) {
        this.taskList = taskList;
    }
}
