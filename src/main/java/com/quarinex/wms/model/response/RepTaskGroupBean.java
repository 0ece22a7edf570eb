/*
 * Describes one task group with its lot, type, company, SKU counts, a size flag and an optional
 * parent group id. It is built either all at once through the nine-argument constructor or field
 * by field through setters, and both routes assign values as given with no checks.
 */
package com.quarinex.wms.model.response;

import java.io.Serializable;

public class RepTaskGroupBean  implements Serializable{
    /**
     * Fixes the serialization version id, so Java serialization keeps accepting stored instances
     * after compatible field changes instead of computing a new id.
     */
    private static final long serialVersionUID = 1L;
    private long taskGroupSysNo;
    private String taskGroupNo;
    private String repLotNo;
    private int repType;
    private String companyName;
    private int skuTypeCount;
    private int skuQuantity;

    /**
     * 大小件信息标识
     */
    private int isWholeProduct;

    /**
     * Boxed Long, unlike the primitive taskGroupSysNo, so it can be null to mean no parent id was
     * supplied; callers unboxing it must check for null.
     */
    private Long fatherTaskGroupSysNo;


    /**
     * Parameter order matches the field order in the class; swapping two ints such as skuTypeCount
     * and skuQuantity compiles silently, so callers must keep the order.
     */
    public RepTaskGroupBean(long taskGroupSysNo, String taskGroupNo, String repLotNo, int repType, String companyName, int skuTypeCount, int skuQuantity, int isWholeProduct, Long fatherTaskGroupSysNo) {
        this.taskGroupSysNo = taskGroupSysNo;
        this.taskGroupNo = taskGroupNo;
        this.repLotNo = repLotNo;
        this.repType = repType;
        this.companyName = companyName;
        this.skuTypeCount = skuTypeCount;
        this.skuQuantity = skuQuantity;
        this.isWholeProduct = isWholeProduct;
        this.fatherTaskGroupSysNo = fatherTaskGroupSysNo;
    }

    /**
     * Leaves every field at its Java default: null for Strings and fatherTaskGroupSysNo, 0 for the
     * numbers.
     */
    public RepTaskGroupBean() {
    }

    public int getIsWholeProduct() {
        return isWholeProduct;
    }

    public void setIsWholeProduct(int isWholeProduct) {
        this.isWholeProduct = isWholeProduct;
    }

    public Long getFatherTaskGroupSysNo() {
        return fatherTaskGroupSysNo;
    }

    public void setFatherTaskGroupSysNo(Long fatherTaskGroupSysNo) {
        this.fatherTaskGroupSysNo = fatherTaskGroupSysNo;
    }

    public long getTaskGroupSysNo() {
        return taskGroupSysNo;
    }

    public void setTaskGroupSysNo(long taskGroupSysNo) {
        this.taskGroupSysNo = taskGroupSysNo;
    }

    public String getTaskGroupNo() {
        return taskGroupNo;
    }

    public void setTaskGroupNo(String taskGroupNo) {
        this.taskGroupNo = taskGroupNo;
    }

    public String getRepLotNo() {
        return repLotNo;
    }

    public void setRepLotNo(String repLotNo) {
        this.repLotNo = repLotNo;
    }

    public int getRepType() {
        return repType;
    }

    public void setRepType(int repType) {
        this.repType = repType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getSkuTypeCount() {
        return skuTypeCount;
    }

    public void setSkuTypeCount(int skuTypeCount) {
        this.skuTypeCount = skuTypeCount;
    }

    public int getSkuQuantity() {
        return skuQuantity;
    }

    public void setSkuQuantity(int skuQuantity) {
        this.skuQuantity = skuQuantity;
    }
}
