/*
 * Describes one SKU of an owner as a settable bean and also serves as a picker item, with
 * getPickerViewText supplying the label from skuName.
 */
package com.quarinex.wms.model.response;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * A SKU of an owner found for a scanned code; the picker shows its name.
 */
public class QueryInvSkuResponse implements IPickerViewData {

    private String skuCode;
    private String skuName;
    private String companyCode;
    private String companyName;
    private String barCode;
    /**
     * A plain int with no check; it stays 0 unless set.
     */
    private int packRate;

    public QueryInvSkuResponse() {
    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public int getPackRate() {
        return packRate;
    }

    public void setPackRate(int packRate) {
        this.packRate = packRate;
    }

    /**
     * Two SKUs with the same name show identical labels, so a caller must tell selections apart by
     * position or by skuCode, not by the text. A null skuName reaches the picker as null.
     */
    @Override
    public String getPickerViewText() {
        return skuName;
    }
}
