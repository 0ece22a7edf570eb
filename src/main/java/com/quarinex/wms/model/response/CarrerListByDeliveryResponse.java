/*
 * Wraps a delivery's carrier list in one settable field; the list is stored and returned exactly
 * as given, and is null until set.
 */
package com.quarinex.wms.model.response;

import java.util.List;

public class CarrerListByDeliveryResponse {

    private List<DistributionCarrierResponseModel> mstCarrierList;

    public List<DistributionCarrierResponseModel> getMstCarrierList() {
        return mstCarrierList;
    }

    public void setMstCarrierList(List<DistributionCarrierResponseModel> mstCarrierList) {
        this.mstCarrierList = mstCarrierList;
    }
}
