package com.quarinex.stock.module;

/**
 * One period-count row as uploaded (uploadPeroidData.do): the fields of an empty-area report plus
 * how many, and the goods' dates and broken flag.
 */
public class PeriodRequestUploadInvertoryDataBean extends PeriodRequestMarkDataBean {

    private int count_amount;
    private String productDate;
    private int periodDate;
    private String expireDate;
    private int isBroken;

    public void setCount_amount(int count_amount) {
        this.count_amount = count_amount;
    }

    public void setProductDate(String productDate) {
        this.productDate = productDate;
    }

    public void setPeriodDate(int periodDate) {
        this.periodDate = periodDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setIsBroken(int isBroken) {
        this.isBroken = isBroken;
    }
}
