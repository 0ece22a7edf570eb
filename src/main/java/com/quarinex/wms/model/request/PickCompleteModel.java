/*
 * Wraps a single TaskGroup header as the whole request body, and the javadoc sample shows the
 * source type, group numbers, destination shop and warehouse, and wave fields that it carries.
 */
package com.quarinex.wms.model.request;

import com.quarinex.wms.model.BaseModel;

public class PickCompleteModel extends BaseModel {

    /**
     * taskGroup : {"sourceType":100,"taskGroupSysNo":400002379170,"taskGroupNo":"202101200028","toShopNo":"JMTS0005","toWhNo":"JW069","waveNo":"WG016220014262"}
     */

    private TaskGroup taskGroup;

    public TaskGroup getTaskGroup() {
        return taskGroup;
    }

    public void setTaskGroup(TaskGroup taskGroup) {
        this.taskGroup = taskGroup;
    }


}
