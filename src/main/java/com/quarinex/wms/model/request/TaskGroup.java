/*
 * Header for a group of tasks, holding its source type, number and code, owner, destination shop
 * and warehouse, and wave code; InCompleteModel and PickCompleteModel each carry one. The only
 * constructor takes all seven values, so Java adds no no-argument constructor and every instance
 * must be created with all seven. After creation, each value can still be changed through its
 * setter.
 */
package com.quarinex.wms.model.request;

import com.quarinex.wms.model.BaseModel;

public class TaskGroup extends BaseModel {

    /**
     * sourceType and taskGroupSysNo are primitives, so passing 0 is the only way to leave them
     * unset, while the five String fields accept null.
     */
    private int sourceType;
    private long taskGroupSysNo;
    private String taskGroupNo;
    private String taskOwner;
    private String toShopNo;
    private String toWhNo;
    private String waveNo;

    public TaskGroup(int sourceType, long taskGroupSysNo, String taskGroupNo, String taskOwner, String toShopNo, String toWhNo, String waveNo) {
        this.sourceType = sourceType;
        this.taskGroupSysNo = taskGroupSysNo;
        this.taskGroupNo = taskGroupNo;
        this.taskOwner = taskOwner;
        this.toShopNo = toShopNo;
        this.toWhNo = toWhNo;
        this.waveNo = waveNo;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public long getTaskGroupSysNo() {
        return taskGroupSysNo;
    }

    public void setTaskGroupSysNo(long taskGroupSysNo) {
        this.taskGroupSysNo = taskGroupSysNo;
    }

    public String getTaskGroupNo() {
        return taskGroupNo;
    }

    public void setTaskGroupNo(String taskGroupNo) {
        this.taskGroupNo = taskGroupNo;
    }

    public String getTaskOwner() {
        return taskOwner;
    }

    public void setTaskOwner(String taskOwner) {
        this.taskOwner = taskOwner;
    }

    public String getToShopNo() {
        return toShopNo;
    }

    public void setToShopNo(String toShopNo) {
        this.toShopNo = toShopNo;
    }

    public String getToWhNo() {
        return toWhNo;
    }

    public void setToWhNo(String toWhNo) {
        this.toWhNo = toWhNo;
    }

    public String getWaveNo() {
        return waveNo;
    }

    public void setWaveNo(String waveNo) {
        this.waveNo = waveNo;
    }
}
