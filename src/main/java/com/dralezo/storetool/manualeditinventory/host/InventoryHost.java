package com.dralezo.storetool.manualeditinventory.host;

import com.quarinex.common.net.host.ServerUrl;

/**
 * Addresses of the inventory system that the manual stock edit calls.
 */
public class InventoryHost extends ServerUrl {
    /**
     * SKU lookup by barcode.
     */
    public static final String GET_SKU_LIST_BY_BAR_CODE = AppUrlHost.INVENTORY_SYS_NEIBU_HOST + "getSkuListByBarCode";
    /**
     * Upload of the manual stock adjustment (other stock in / out).
     */
    public static final String URL_PDA_OTHER_INOUT_INFO = AppUrlHost.INVENTORY_SYS_NEIBU_HOST + "pdaOtherInOutInfo";
}
