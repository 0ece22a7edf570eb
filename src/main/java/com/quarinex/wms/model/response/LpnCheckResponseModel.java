package com.quarinex.wms.model.response;

/**
 * The LPN the receipt check accepted.
 */
public class LpnCheckResponseModel {

    private long lpnSysNo;

    public long getLpnSysNo() {
        return lpnSysNo;
    }
}
