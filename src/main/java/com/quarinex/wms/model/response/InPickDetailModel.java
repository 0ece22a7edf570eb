/*
 * Wraps a list of per-SKU records in a settable list. Each record gives the owner, barcode, name,
 * a quantity and a put-away quantity, and is a read-only nested bean.
 */
package com.quarinex.wms.model.response;

import java.util.List;

/**
 * The put-away records of an LPN.
 */
public class InPickDetailModel {

    /**
     * Has no initializer, so it stays null until it is set or filled by the JSON reader; callers
     * that iterate it must handle null.
     */
    private List<IbdReceiptRecord> putawayRecords;

    public List<IbdReceiptRecord> getPutawayRecords() {
        return putawayRecords;
    }

    public void setPutawayRecords(List<IbdReceiptRecord> putawayRecords) {
        this.putawayRecords = putawayRecords;
    }

    /**
     * One SKU of the LPN: received and put away quantities.
     */
    public static class IbdReceiptRecord {

        private String companyCode;
        private String companyName;
        private String barCode;
        private String skuName;
        private int qty;
        /**
         * Kept beside qty, with no check here that it stays at or below qty.
         */
        private int putawayQty;

        public String getCompanyCode() {
            return companyCode;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getBarCode() {
            return barCode;
        }

        public String getSkuName() {
            return skuName;
        }

        public int getQty() {
            return qty;
        }

        public int getPutawayQty() {
            return putawayQty;
        }
    }
}
