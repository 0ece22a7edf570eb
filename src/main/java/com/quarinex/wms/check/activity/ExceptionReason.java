/*
 * Data model for one exception reason: its ids, type and reason descriptions, a count that starts
 * at 1, record audit fields, and a selection flag. Apart from that default count, every value is
 * set through the constructor or the setters, and no method does any checking or derivation.
 */
package com.quarinex.wms.check.activity;

import com.quarinex.wms.model.BaseModel;

/**
 * 存放异常信息
 */

public class ExceptionReason extends BaseModel {

    private long sysNo;
    private long reasonTypeSysNo;
    private String reasonTypeDesc;
    private String reasonDesc;
    /**
     * Starts at 1, so a new reason counts as one occurrence unless it is set otherwise.
     */
    private int exceptionNum = 1;
    private int yn;
    private String ts;
    private String createTime;
    private String createPin;
    private String updateTime;
    private String updatePin;

    public ExceptionReason() {
    }


    /**
     * Sets only the id and the two descriptions. reasonTypeSysNo stays 0, exceptionNum stays 1,
     * the audit strings stay null, and isSelect stays false.
     */
    public ExceptionReason(long sysNo, String reasonTypeDesc, String reasonDesc) {
        this.sysNo = sysNo;
        this.reasonTypeDesc = reasonTypeDesc;
        this.reasonDesc = reasonDesc;
    }

    public long getSysNo() {
        return sysNo;
    }

    public void setSysNo(long sysNo) {
        this.sysNo = sysNo;
    }

    public long getReasonTypeSysNo() {
        return reasonTypeSysNo;
    }

    public void setReasonTypeSysNo(long reasonTypeSysNo) {
        this.reasonTypeSysNo = reasonTypeSysNo;
    }

    public String getReasonTypeDesc() {
        return reasonTypeDesc;
    }

    public void setReasonTypeDesc(String reasonTypeDesc) {
        this.reasonTypeDesc = reasonTypeDesc;
    }

    public String getReasonDesc() {
        return reasonDesc;
    }

    public void setReasonDesc(String reasonDesc) {
        this.reasonDesc = reasonDesc;
    }

    public int getYn() {
        return yn;
    }

    public void setYn(int yn) {
        this.yn = yn;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreatePin() {
        return createPin;
    }

    public void setCreatePin(String createPin) {
        this.createPin = createPin;
    }

    public String getUpdatePin() {
        return updatePin;
    }

    public void setUpdatePin(String updatePin) {
        this.updatePin = updatePin;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getExceptionNum() {
        return exceptionNum;
    }

    public void setExceptionNum(int exceptionNum) {
        this.exceptionNum = exceptionNum;
    }

    /**
     * Holds selection state alongside the stored fields and is never set by either constructor, so
     * it starts as false.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
