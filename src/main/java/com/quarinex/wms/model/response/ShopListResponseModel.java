package com.quarinex.wms.model.response;

/**
 * A shop that goods can be distributed to.
 */
public class ShopListResponseModel {

    private long sysNo;
    private String shopNo;
    private String shopName;

    public long getSysNo() {
        return sysNo;
    }

    public String getShopNo() {
        return shopNo;
    }

    public String getShopName() {
        return shopName;
    }
}
