/*
 * Carries the result of one check number: carton details, the inventory records found, and two
 * counts, each with its own getter and setter.
 */
package com.quarinex.wms.check.model;

import com.quarinex.wms.model.BaseModel;

import java.util.List;

public class CheckLocModel extends BaseModel {



    private String checkNo;

    private List<CheckCarton> cartonDetailList;

    /**
     * Stored as set; it is not counted from invList here.
     */
    private int skuClassIdSize;

    private List<CheckInvInventory> invList;



    /**
     * Stored total, not summed from invList, so callers must keep it in step with the list.
     */
    private int allInvQty;

    public int getSkuClassIdSize() {
        return skuClassIdSize;
    }

    public void setSkuClassIdSize(int skuClassIdSize) {
        this.skuClassIdSize = skuClassIdSize;
    }

    public int getAllInvQty() {
        return allInvQty;
    }

    public void setAllInvQty(int allInvQty) {
        this.allInvQty = allInvQty;
    }

    public String getCheckNo() {
        return checkNo;
    }

    public void setCheckNo(String checkNo) {
        this.checkNo = checkNo;
    }

    public List<CheckInvInventory> getInvList() {
        return invList;
    }

    public void setInvList(List<CheckInvInventory> invList) {
        this.invList = invList;
    }

    public List<CheckCarton> getCartonDetailList() {
        return cartonDetailList;
    }

    public void setCartonDetailList(List<CheckCarton> cartonDetailList) {
        this.cartonDetailList = cartonDetailList;
    }
}
