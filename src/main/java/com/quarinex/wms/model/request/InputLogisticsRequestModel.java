/*
 * Carries two parallel sets of logistics values, one for the SKU (skuPdNo, size, gross weight,
 * pack rate) and one for its product unit (the product-prefixed fields), in a serializable bean
 * with only the default constructor. Each getter returns its field and each setter stores its
 * argument unchanged. No method relates the two sets, so the caller must keep them consistent.
 * Fields that are never set stay at 0, 0.0 or null.
 */
package com.quarinex.wms.model.request;

import java.io.Serializable;

/**
 * The logistics data of a SKU (size, weight, pack rate) and of its product unit, as entered
 * at receipt.
 */
public class InputLogisticsRequestModel implements Serializable {

    /**
     * Fixes the version of the serialized form; changing it makes instances written under the old
     * value fail to read with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private long sysNo;
    private String skuPdNo;
    private int packRate;
    private int inputLogistics;
    /**
     * This is the only boxed number here, so it can be null when no size type is set, while every
     * other numeric field falls back to 0 or 0.0.
     */
    private Integer skuSizeType;
    /**
     * Dimensions and weights are doubles with no unit or range check; a field whose setter is
     * never called reads as 0.0.
     */
    private double length;
    private double width;
    private double height;
    private double grossWeight;
    /**
     * The product-prefixed fields mirror the SKU fields above one for one and are set
     * independently of them.
     */
    private String productSkuPdNo;
    private double productLength;
    private double productWidth;
    private double productHeight;
    private double productGrossWeight;
    private int productPackRate;

    public long getSysNo() {
        return sysNo;
    }

    public void setSysNo(long sysNo) {
        this.sysNo = sysNo;
    }

    public String getSkuPdNo() {
        return skuPdNo;
    }

    public void setSkuPdNo(String skuPdNo) {
        this.skuPdNo = skuPdNo;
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

    public void setInputLogistics(int inputLogistics) {
        this.inputLogistics = inputLogistics;
    }

    public Integer getSkuSizeType() {
        return skuSizeType;
    }

    public void setSkuSizeType(Integer skuSizeType) {
        this.skuSizeType = skuSizeType;
    }

    public double getLength() {
        return length;
    }

    public void setLength(double length) {
        this.length = length;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double width) {
        this.width = width;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public double getGrossWeight() {
        return grossWeight;
    }

    public void setGrossWeight(double grossWeight) {
        this.grossWeight = grossWeight;
    }

    public String getProductSkuPdNo() {
        return productSkuPdNo;
    }

    public void setProductSkuPdNo(String productSkuPdNo) {
        this.productSkuPdNo = productSkuPdNo;
    }

    public double getProductLength() {
        return productLength;
    }

    public void setProductLength(double productLength) {
        this.productLength = productLength;
    }

    public double getProductWidth() {
        return productWidth;
    }

    public void setProductWidth(double productWidth) {
        this.productWidth = productWidth;
    }

    public double getProductHeight() {
        return productHeight;
    }

    public void setProductHeight(double productHeight) {
        this.productHeight = productHeight;
    }

    public double getProductGrossWeight() {
        return productGrossWeight;
    }

    public void setProductGrossWeight(double productGrossWeight) {
        this.productGrossWeight = productGrossWeight;
    }

    public int getProductPackRate() {
        return productPackRate;
    }

    public void setProductPackRate(int productPackRate) {
        this.productPackRate = productPackRate;
    }
}
