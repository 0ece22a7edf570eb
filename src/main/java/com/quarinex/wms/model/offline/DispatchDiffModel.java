/*
 * Holds one shortfall record for a SKU in a carton of a dispatch order, as a plain bean with a
 * no-argument constructor, an all-fields constructor and a getter and setter for each field. Each
 * setter stores its argument as given and each getter returns it; nothing in the class checks the
 * fields or links them. The no-argument constructor leaves the ints at 0 and the references null,
 * so callers that use it must set each field they need.
 */
package com.quarinex.wms.model.offline;

/**
 * A shortfall reported for one SKU of a carton (table DISPATCH_DIFF_MODEL), kept until it is sent.
 */
public class DispatchDiffModel {

    /**
     * Boxed Long, unlike the other numeric fields, so it can be null; the no-argument constructor
     * leaves it null.
     */
    private Long id;
    /**
     * type and exceptionType are plain ints with no range check here; under the no-argument
     * constructor both stay at 0, which can't be told apart from an explicit 0.
     */
    private int type;
    private String dispatchOrderNo;
    private String skuCode;
    private String skuSysNo;
    private String cartonNo;
    private int exceptionType;
    /**
     * Held as a String rather than a number, so any arithmetic on it needs the caller to parse it
     * first.
     */
    private String qtyException;
    /**
     * column1 to column5 are carried as given; apart from their own accessors, nothing in this
     * class reads, sets or checks them.
     */
    private String column1;
    private String column2;
    private String column3;
    private String column4;
    private String column5;

    public DispatchDiffModel() {
    }

    /**
     * Arguments are positional in declaration order; several neighbouring parameters are Strings,
     * so swapping two of them still compiles and stores the values in the wrong fields.
     */
    public DispatchDiffModel(Long id, int type, String dispatchOrderNo, String skuCode, String skuSysNo, String cartonNo, int exceptionType, String qtyException, String column1, String column2, String column3, String column4, String column5) {
        this.id = id;
        this.type = type;
        this.dispatchOrderNo = dispatchOrderNo;
        this.skuCode = skuCode;
        this.skuSysNo = skuSysNo;
        this.cartonNo = cartonNo;
        this.exceptionType = exceptionType;
        this.qtyException = qtyException;
        this.column1 = column1;
        this.column2 = column2;
        this.column3 = column3;
        this.column4 = column4;
        this.column5 = column5;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDispatchOrderNo() {
        return dispatchOrderNo;
    }

    public void setDispatchOrderNo(String dispatchOrderNo) {
        this.dispatchOrderNo = dispatchOrderNo;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getSkuSysNo() {
        return skuSysNo;
    }

    public void setSkuSysNo(String skuSysNo) {
        this.skuSysNo = skuSysNo;
    }

    public String getCartonNo() {
        return cartonNo;
    }

    public void setCartonNo(String cartonNo) {
        this.cartonNo = cartonNo;
    }

    public int getExceptionType() {
        return exceptionType;
    }

    public void setExceptionType(int exceptionType) {
        this.exceptionType = exceptionType;
    }

    public String getQtyException() {
        return qtyException;
    }

    public void setQtyException(String qtyException) {
        this.qtyException = qtyException;
    }

    public String getColumn1() {
        return column1;
    }

    public void setColumn1(String column1) {
        this.column1 = column1;
    }

    public String getColumn2() {
        return column2;
    }

    public void setColumn2(String column2) {
        this.column2 = column2;
    }

    public String getColumn3() {
        return column3;
    }

    public void setColumn3(String column3) {
        this.column3 = column3;
    }

    public String getColumn4() {
        return column4;
    }

    public void setColumn4(String column4) {
        this.column4 = column4;
    }

    public String getColumn5() {
        return column5;
    }

    public void setColumn5(String column5) {
        this.column5 = column5;
    }
}
