/*
 * Holds one delivery hub record: sysNo, hub number, hub display name and carrier id, each a plain
 * settable value with no validation.
 */
package com.quarinex.wms.model.response;

import com.quarinex.wms.model.BaseModel;

public class DistributionDeliveryHubResponseModel extends BaseModel{

    /**
     * sysNo : 9
     * hubNo : 深圳O2O
     * hubName : 【贴单】深圳O2O
     */

    private long sysNo;
    private String hubNo;
    private String hubName;
    /**
     * carrierId does not appear in the sample above; it stays null until setCarrierId is called.
     */
    private String carrierId;

    public long getSysNo() {
        return sysNo;
    }

    public void setSysNo(long sysNo) {
        this.sysNo = sysNo;
    }

    public String getHubNo() {
        return hubNo;
    }

    public void setHubNo(String hubNo) {
        this.hubNo = hubNo;
    }

    public String getHubName() {
        return hubName;
    }

    public void setHubName(String hubName) {
        this.hubName = hubName;
    }

    public String getCarrierId() {
        return carrierId;
    }

    public void setCarrierId(String carrierId) {
        this.carrierId = carrierId;
    }
}
