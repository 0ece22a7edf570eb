/*
 * Holds the result of looking up one receipt number: its sysNo, type, company code and name, and
 * dispatch number, with getCompany giving a combined display string. Fields are plain
 * getter/setter pairs.
 */
package com.quarinex.wms.model.response;

import com.quarinex.wms.model.BaseModel;

import java.io.Serializable;

public class ReceiptNoCheckResponseModel extends BaseModel implements Serializable {
    private long sysNo;
    private String receiptNo;
    private int receiptType;
    private String companyCode;
    private String companyName;
    private String dispatchNo;

    public long getSysNo() {
        return sysNo;
    }

    public void setSysNo(long sysNo) {
        this.sysNo = sysNo;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }

    public int getReceiptType() {
        return receiptType;
    }

    public void setReceiptType(int receiptType) {
        this.receiptType = receiptType;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Derived on each call, not stored: with companyCode "A1" and companyName "North" it returns
     * "A1 North". Java string concatenation prints a null field as "null", so an unset name gives
     * "A1 null".
     */
    public String getCompany() {
        return companyCode + " " + companyName;
    }

    public String getDispatchNo() {
        return dispatchNo;
    }

    public void setDispatchNo(String dispatchNo) {
        this.dispatchNo = dispatchNo;
    }
}
