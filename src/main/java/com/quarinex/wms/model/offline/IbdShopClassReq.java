/*
 * Holds one per-class wave entry of the kind IbdShopReqDto carries in its dispatchList: a wave
 * number, a first-level class and a Z-type flag, each kept as a plain property.
 */
package com.quarinex.wms.model.offline;

/**
 * 波次免零pda接口 商品分类
 */
public class IbdShopClassReq {


    /**
     * 波次号
     */
    private String dispatchNo;

    public String getDispatchNo() {
        return dispatchNo;
    }

    public void setDispatchNo(String dispatchNo) {
        this.dispatchNo = dispatchNo;
    }

    /**
     * 一级分类,所属z分区
     */
    private String skuClass;

    public String getSkuClass() {
        return skuClass;
    }

    public void setSkuClass(String skuClass) {
        this.skuClass = skuClass;
    }

    /**
     * z型类别.0非z.1为z型
     */
    private int zsType;

    public int getZsType() {
        return zsType;
    }

    /**
     * Any int is stored as given; nothing limits it to the 0 and 1 the field comment names.
     */
    public void setZsType(int zsType) {
        this.zsType = zsType;
    }

}
