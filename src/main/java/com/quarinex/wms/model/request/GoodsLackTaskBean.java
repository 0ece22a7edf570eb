/*
 * Describes one task entry inside GoodsLackModel: its number, the completed quantity, and a
 * location given both as a code and as a number.
 */
package com.quarinex.wms.model.request;

import com.quarinex.wms.model.BaseModel;

public class GoodsLackTaskBean extends BaseModel {

    /**
     * taskSysNo : 10373670
     * qtyCompleted : 0
     * locSysNo : 0
     * locNo :
     */

    private String taskSysNo;
    private int qtyCompleted;
    private String locNo;
    private int locSysNo;
    /**
     * Returns the task number as a String, while the other task beans in this package hold it as a
     * long, so values must be converted when copied between them.
     */
    public String getTaskSysNo() {
        return taskSysNo;
    }

    public void setTaskSysNo(String taskSysNo) {
        this.taskSysNo = taskSysNo;
    }

    public int getQtyCompleted() {
        return qtyCompleted;
    }

    public void setQtyCompleted(int qtyCompleted) {
        this.qtyCompleted = qtyCompleted;
    }

    public String getLocNo() {
        return locNo;
    }

    public void setLocNo(String locNo) {
        this.locNo = locNo;
    }

    public int getLocSysNo() {
        return locSysNo;
    }

    public void setLocSysNo(int locSysNo) {
        this.locSysNo = locSysNo;
    }
}
