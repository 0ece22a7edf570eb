/*
 * Bundles one GoodsLackTaskGroup with a list of GoodsLackTaskBean entries for one request.
 */
package com.quarinex.wms.model.request;

import com.quarinex.wms.model.BaseModel;

import java.util.List;

public class GoodsLackModel extends BaseModel {


    /**
     * Unlike the models that preset empty values, both fields stay null until their setters run.
     */
    private GoodsLackTaskGroup taskGroup;
    private List<GoodsLackTaskBean> taskList;

    public GoodsLackTaskGroup getTaskGroup() {
        return taskGroup;
    }

    public void setTaskGroup(GoodsLackTaskGroup taskGroup) {
        this.taskGroup = taskGroup;
    }

    public List<GoodsLackTaskBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<GoodsLackTaskBean> taskList) {
        this.taskList = taskList;
    }
}
