/*
 * Carries the details of an inventory move for a check request: source and target location, SKU,
 * quantity, LPN, move type, warehouse, company and inventory number. It implements Serializable
 * directly instead of extending BaseModel as the other request models do.
 */
package com.quarinex.wms.model.request;

import java.io.Serializable;

public class InvMoveCheckReqDto implements Serializable {

    private String fromLocationNo;
    private String skuCode;
    /**
     * qty and moveType are primitives that read 0 until set, so an unset value cannot be told
     * apart from an explicit 0.
     */
    private int qty;
    private String toLocationNo;
    private String lpnNo;
    private int moveType;
    private String whNo;//仓库编号

    public String getWhNo() {
        return whNo;
    }

    public void setWhNo(String whNo) {
        this.whNo = whNo;
    }

    public int getMoveType() {
        return moveType;
    }

    public void setMoveType(int moveType) {
        this.moveType = moveType;
    }

    public String getFromLocationNo() {
        return fromLocationNo;
    }

    public void setFromLocationNo(String fromLocationNo) {
        this.fromLocationNo = fromLocationNo;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getToLocationNo() {
        return toLocationNo;
    }

    public void setToLocationNo(String toLocationNo) {
        this.toLocationNo = toLocationNo;
    }

    public String getLpnNo() {
        return lpnNo;
    }

    public void setLpnNo(String lpnNo) {
        this.lpnNo = lpnNo;
    }

    public Long getInventorySysNo() {
        return inventorySysNo;
    }

    public void setInventorySysNo(Long inventorySysNo) {
        this.inventorySysNo = inventorySysNo;
    }

    /**
     * Declared as a boxed Long, so unlike the int fields it stays null until set, and unboxing it
     * into a long while it is unset throws a NullPointerException.
     */
    private Long inventorySysNo;
    private String companyCode;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }
}
