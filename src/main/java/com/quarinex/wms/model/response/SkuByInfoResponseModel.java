/*
 * Carries one skuPdNo string; its field has package access, not private.
 */
package com.quarinex.wms.model.response;

public class SkuByInfoResponseModel {
    String skuPdNo;

    public String getSkuPdNo() {
        return skuPdNo;
    }

    public void setSkuPdNo(String skuPdNo) {
        this.skuPdNo = skuPdNo;
    }
}
