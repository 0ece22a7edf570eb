/*
 * Getter-only carrier record whose private fields are filled by the program's fastjson reader,
 * which is set to write non-public fields.
 */
package com.quarinex.wms.model.response;

/**
 * A carrier of a delivery hub.
 */
public class DistributionCarrierResponseModel {

    private long sysNo;
    private String carrierId;
    private String carrierName;

    public long getSysNo() {
        return sysNo;
    }

    public String getCarrierId() {
        return carrierId;
    }

    public String getCarrierName() {
        return carrierName;
    }
}
