/*
 * Holds a matched receipt SKU with its expected and received quantities, a tip text and a nested
 * MstSku with master data; MstSku is serializable too, so the whole object serializes. Apart from
 * packRate, every field is getter-only, so values come from the JSON reader, which this program's
 * Retrofit setup lets write private fields.
 */
package com.quarinex.wms.model.response;

import java.io.Serializable;

/**
 * A SKU of the receipt that a scanned code matched.
 */
public class ReceiptSkuCheckSkuModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private long skuSysNo;
    private String skuCode;
    private String skuName;
    private String company;
    private String companyCode;
    /**
     * expectedQty and receivedQty are independent ints; nothing here works out what is still open
     * between them.
     */
    private int expectedQty;
    private int receivedQty;
    /**
     * This is the only field with a setter; changing it leaves mstSku's own packRate alone, so the
     * two values can differ.
     */
    private int packRate;
    private int inputLogistics;
    private String tip;
    /**
     * Null until filled, so callers must check it before reading its values.
     */
    private MstSku mstSku;

    public long getSkuSysNo() {
        return skuSysNo;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getCompany() {
        return company;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public int getExpectedQty() {
        return expectedQty;
    }

    public int getReceivedQty() {
        return receivedQty;
    }

    public int getPackRate() {
        return packRate;
    }

    public void setPackRate(int packRate) {
        this.packRate = packRate;
    }

    public int getInputLogistics() {
        return inputLogistics;
    }

    public String getTip() {
        return tip;
    }

    public MstSku getMstSku() {
        return mstSku;
    }

    /**
     * The SKU's master data: shelf-life control, barcode, pack rate, weight and size.
     */
    public static class MstSku implements Serializable {

        private static final long serialVersionUID = 1L;

        private int isQgp;
        private double qgpDate;
        private String barCode;
        private int packRate;
        /**
         * Weight and sizes are Strings rather than numbers, unlike packRate and qgpDate, so
         * callers must parse them and handle null or non-numeric text.
         */
        private String grossWeight;
        private String length;
        private String width;
        private String height;
        private String cube;

        public int getIsQgp() {
            return isQgp;
        }

        public double getQgpDate() {
            return qgpDate;
        }

        public String getBarCode() {
            return barCode;
        }

        public int getPackRate() {
            return packRate;
        }

        public String getGrossWeight() {
            return grossWeight;
        }

        public String getLength() {
            return length;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }

        public String getCube() {
            return cube;
        }
    }
}
