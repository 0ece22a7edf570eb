/*
 * Carries the details of a completed cashier payment as an event under an event code passed to
 * KidEvent. The constructor fills every field in one call, and each field also has a plain getter
 * and setter, so any subscriber can read or overwrite it.
 */
package com.quarinex.component.eventbus;

public class CashierSuccessEvent extends KidEvent {

    private String orderCode;
    /**
     * Held as a whole int with no scaling or currency applied here, so whatever unit the poster
     * uses passes through unchanged.
     */
    private int totalPaid;
    private long orderTime;
    private String partnerid;

    private String skuName;
    private String jumpLink;

    //支付类型
    private int payment;
    //优惠
    private int discount;

    /**
     * Arguments are assigned in the order listed, with payment and discount after the link, so
     * positional callers must keep this order.
     */
    public CashierSuccessEvent(int eventCode, String orderCode, int totalPaid, long orderTime, String partnerid, String skuName, String jumpLink, int payment, int discount) {
        super(eventCode);
        this.orderCode = orderCode;
        this.totalPaid = totalPaid;
        this.orderTime = orderTime;
        this.partnerid = partnerid;
        this.skuName = skuName;
        this.jumpLink = jumpLink;
        this.payment = payment;
        this.discount = discount;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getTotalPaid() {
        return totalPaid;
    }

    public void setTotalPaid(int totalPaid) {
        this.totalPaid = totalPaid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public int getPayment() {
        return payment;
    }

    public void setPayment(int payment) {
        this.payment = payment;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }
}
