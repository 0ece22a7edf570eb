/*
 * Carrier for one adjustment upload. It has setters only, so nothing in the class reads a value
 * back, and a field that is never set stays null, or 0 for delTime. goodsList is kept as given,
 * not copied, so later changes to that list show in the request.
 */
package com.dralezo.storetool.manualeditinventory.model;

import java.util.List;

/**
 * Body of the manual stock adjustment upload: the device, time, type, operator and store, and
 * one entry per adjusted goods row.
 */
public class ManualEditInventoryRequest {
    private String pdaNo;
    private long delTime;
    private String inventoryType;
    private String operator;
    private String storeCode;
    private List<GoodsListBean> goodsList;

    public void setPdaNo(String pdaNo) {
        this.pdaNo = pdaNo;
    }

    public void setDelTime(long delTime) {
        this.delTime = delTime;
    }

    public void setInventoryType(String inventoryType) {
        this.inventoryType = inventoryType;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Each row carries its count as text (variationNum) and its reason as a code plus a free
     * remark, all as Strings, so no number format is checked here.
     */
    public static class GoodsListBean {
        private String goodsBarCode;
        private String skuId;
        private String skuName;
        private String variationNum;
        private String reasonNo;
        private String reasonRemark;

        public void setGoodsBarCode(String goodsBarCode) {
            this.goodsBarCode = goodsBarCode;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public void setVariationNum(String variationNum) {
            this.variationNum = variationNum;
        }

        public void setReasonNo(String reasonNo) {
            this.reasonNo = reasonNo;
        }

        public void setReasonRemark(String reasonRemark) {
            this.reasonRemark = reasonRemark;
        }
    }
}
