package com.quarinex.wms.model.response;

/**
 * A warehouse that goods can be distributed to.
 */
public class ListWhResponseModel {

    private long sysNo;
    private String whNo;
    private String whName;

    public long getSysNo() {
        return sysNo;
    }

    public String getWhNo() {
        return whNo;
    }

    public String getWhName() {
        return whName;
    }
}
