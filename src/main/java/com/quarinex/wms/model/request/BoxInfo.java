/*
 * Pairs a box number with a quantity in a serializable bean; neither the constructor nor the
 * setters check the values, so a null box number or a zero or negative qty is kept as given.
 */
package com.quarinex.wms.model.request;

import java.io.Serializable;

/**
 * A box picked into and the quantity in it.
 */
public class BoxInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String boxNo;
    private int qty;

    public BoxInfo() {
    }

    public BoxInfo(String boxNo, int qty) {
        this.boxNo = boxNo;
        this.qty = qty;
    }

    public String getBoxNo() {
        return boxNo;
    }

    public void setBoxNo(String boxNo) {
        this.boxNo = boxNo;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }
}
