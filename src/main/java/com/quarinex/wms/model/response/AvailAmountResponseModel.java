package com.quarinex.wms.model.response;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * Stock of a SKU at a location that may be moved, by owner and lot; the picker shows its lot.
 */
public class AvailAmountResponseModel implements IPickerViewData {

    private String inventorySysNo;
    private String companyCode;
    private String companyName;
    private String lotNo;
    private int packRate;
    private int qtyMaxMove;

    public String getInventorySysNo() {
        return inventorySysNo;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getLotNo() {
        return lotNo;
    }

    public int getPackRate() {
        return packRate;
    }

    public int getQtyMaxMove() {
        return qtyMaxMove;
    }

    @Override
    public String getPickerViewText() {
        return lotNo;
    }
}
