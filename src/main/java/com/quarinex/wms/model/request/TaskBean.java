/*
 * Describes one task line with its code, number, picked quantity, source type and a list of
 * BoxInfo entries. It can be built empty and filled by setters, or built in one step through the
 * five-argument constructor.
 */
package com.quarinex.wms.model.request;

import com.quarinex.wms.model.BaseModel;

import java.util.List;

public class TaskBean extends BaseModel  {

    /**
     * taskNo : TG1123
     * taskSysNo : 1088
     * qtyPicked : 0
     * boxInfo : [{"poSysNo":1117900,"poNo":"U1113496","boxCode":"18121309478"}]
     */

    private String taskNo;
    private long taskSysNo;
    private int qtyPicked;
    /**
     * sourceType does not appear in the javadoc sample above, and it reads 0 when unset.
     */
    private int sourceType;

    private List<BoxInfo> boxInfo;

    public TaskBean() {
    }

    /**
     * Stores the given list reference as it is, so later changes the caller makes to that list
     * show up in this bean.
     */
    public TaskBean(String taskNo, long taskSysNo, int qtyPicked, int sourceType, List<BoxInfo> boxInfo) {
        this.taskNo = taskNo;
        this.taskSysNo = taskSysNo;
        this.qtyPicked = qtyPicked;
        this.sourceType = sourceType;
        this.boxInfo = boxInfo;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public long getTaskSysNo() {
        return taskSysNo;
    }

    public void setTaskSysNo(long taskSysNo) {
        this.taskSysNo = taskSysNo;
    }

    public int getQtyPicked() {
        return qtyPicked;
    }

    public void setQtyPicked(int qtyPicked) {
        this.qtyPicked = qtyPicked;
    }

    public List<BoxInfo> getBoxInfo() {
        return boxInfo;
    }

    public void setBoxInfo(List<BoxInfo> boxInfo) {
        this.boxInfo = boxInfo;
    }



    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
