/*
 * Wraps one list of ReceiptSkuCheckSkuModel entries. The setter stores the given reference and the
 * getter returns it, so null or a shared list passes straight through.
 */
package com.quarinex.wms.model.response;

import com.quarinex.wms.model.BaseModel;

import java.io.Serializable;
import java.util.List;

public class ReceiptSkuCheckResponse extends BaseModel implements Serializable {

    private List<ReceiptSkuCheckSkuModel> ibdSkuCheckDtoList;

    public List<ReceiptSkuCheckSkuModel> getIbdSkuCheckDtoList() {
        return ibdSkuCheckDtoList;
    }

    public void setIbdSkuCheckDtoList(List<ReceiptSkuCheckSkuModel> ibdSkuCheckDtoList) {
        this.ibdSkuCheckDtoList = ibdSkuCheckDtoList;
    }
}
