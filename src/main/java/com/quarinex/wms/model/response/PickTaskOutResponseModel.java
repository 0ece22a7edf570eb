/*
 * Pairs a task group header with its list of TaskListBean lines. Only the list has a setter, so
 * callers can replace the lines while the group keeps whatever was read.
 */
package com.quarinex.wms.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * An outbound picking task group and its lines.
 */
public class PickTaskOutResponseModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private TaskGroupBean taskGroup;
    private List<TaskListBean> taskList;

    public TaskGroupBean getTaskGroup() {
        return taskGroup;
    }

    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskListBean> taskList) {
        this.taskList = taskList;
    }
}
