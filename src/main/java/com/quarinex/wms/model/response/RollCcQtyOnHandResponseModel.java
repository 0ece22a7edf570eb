/*
 * Holds an inventory quantity snapshot: a count, the inventory sysNo, a source type and number,
 * allocated and on-hand quantities, and a lot number. Every field is a plain getter/setter pair
 * with no computation or validation.
 */
package com.quarinex.wms.model.response;

import com.quarinex.wms.model.BaseModel;

public class RollCcQtyOnHandResponseModel extends BaseModel {


    /**
     * inventoryCount is an int count kept apart from the long inventorySysNo id; neither is
     * derived from the other.
     */
    private int inventoryCount;
    private long inventorySysNo;
    private int sourceType;
    private String sourceNo;
    /**
     * qtyAllocated and qtyOnHand are stored independently; nothing here checks that allocated
     * stays within on hand or computes an available figure.
     */
    private int qtyAllocated;
    private int qtyOnHand;
    private String lotNo;

    public int getInventoryCount() {
        return inventoryCount;
    }

    public void setInventoryCount(int inventoryCount) {
        this.inventoryCount = inventoryCount;
    }

    public long getInventorySysNo() {
        return inventorySysNo;
    }

    public void setInventorySysNo(long inventorySysNo) {
        this.inventorySysNo = inventorySysNo;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceNo() {
        return sourceNo;
    }

    public void setSourceNo(String sourceNo) {
        this.sourceNo = sourceNo;
    }

    public int getQtyAllocated() {
        return qtyAllocated;
    }

    public void setQtyAllocated(int qtyAllocated) {
        this.qtyAllocated = qtyAllocated;
    }

    public int getQtyOnHand() {
        return qtyOnHand;
    }

    public void setQtyOnHand(int qtyOnHand) {
        this.qtyOnHand = qtyOnHand;
    }

    public String getLotNo() {
        return lotNo;
    }

    public void setLotNo(String lotNo) {
        this.lotNo = lotNo;
    }
}
