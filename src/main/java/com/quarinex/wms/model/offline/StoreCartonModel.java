/*
 * Groups the carton data of one wave and first-level class: the wave number, class id and name, a
 * carton number, Z and check flags, an SKU count and name, a creation time and spare columns.
 * Beneath it sit a list of nested CartonModel entries, each with its own list of SkuModel lines,
 * plus one direct SkuModel. The constructor fills only the flat fields, leaving the list and the
 * SkuModel null until their setters run.
 */
package com.quarinex.wms.model.offline;

import com.quarinex.wms.model.BaseModel;

import java.util.List;

/**
 * 实体类，存储箱信息
 */
public class StoreCartonModel extends BaseModel {
    private String dispatchNo;
    private String skuClass1Id;
    private String skuClass1Name;
    private String cartonNo;
    //0/1 普通箱/Z箱
    private int isZ;
    //0/1 让货经位 /靠墙经位
    private int wholeCheckFlag;
    /**
     * No value range is documented for this flag; it is stored as any int.
     */
    private int partsCheckFlag;
    /**
     * Stored as given; nothing recomputes it from cartonList or the SKU lines it holds.
     */
    private int skuCount;
    private String skuName;
    /**
     * A long rather than a Date; the unit is not fixed by this class.
     */
    private long createTime;

    private List<CartonModel> cartonList;
    /**
     * Has no access modifier, so classes in this package can read and write it directly, bypassing
     * getSkuModel and setSkuModel.
     */
    SkuModel skuModel;
    /**
     * Defaults to 1 for every instance, since neither constructor sets it.
     */
    private int spinnerType = 1;
    private String column1;
    private String column2;
    private String column3;
    private String column4;
    private String column5;
    /**
     * An int that is 0 unless the full constructor or setDownLoadType supplies another value.
     */
    private int downLoadType;

    public StoreCartonModel() {
    }

    /**
     * Positional with several adjacent Strings and ints, so a swapped argument compiles and lands
     * in the wrong field; cartonList, skuModel and spinnerType are not parameters.
     */
    public StoreCartonModel(String dispatchNo, String skuClass1Id, String skuClass1Name, String cartonNo, int isZ, int wholeCheckFlag, int partsCheckFlag, int skuCount, String skuName, long createTime, String column1, String column2, String column3, String column4, String column5, int downLoadType) {
        this.dispatchNo = dispatchNo;
        this.skuClass1Id = skuClass1Id;
        this.skuClass1Name = skuClass1Name;
        this.cartonNo = cartonNo;
        this.isZ = isZ;
        this.wholeCheckFlag = wholeCheckFlag;
        this.partsCheckFlag = partsCheckFlag;
        this.skuCount = skuCount;
        this.skuName = skuName;
        this.createTime = createTime;
        this.column1 = column1;
        this.column2 = column2;
        this.column3 = column3;
        this.column4 = column4;
        this.column5 = column5;
        this.downLoadType = downLoadType;
    }

    public int getIsZ() {
        return isZ;
    }

    /**
     * Any int is kept; the 0/1 meaning from the field comment is not enforced.
     */
    public void setIsZ(int isZ) {
        this.isZ = isZ;
    }

    public String getDispatchNo() {
        return dispatchNo;
    }

    public void setDispatchNo(String dispatchNo) {
        this.dispatchNo = dispatchNo;
    }

    public String getSkuClass1Id() {
        return skuClass1Id;
    }

    public void setSkuClass1Id(String skuClass1Id) {
        this.skuClass1Id = skuClass1Id;
    }

    public String getSkuClass1Name() {
        return skuClass1Name;
    }

    public void setSkuClass1Name(String skuClass1Name) {
        this.skuClass1Name = skuClass1Name;
    }

    public String getCartonNo() {
        return cartonNo;
    }

    public void setCartonNo(String cartonNo) {
        this.cartonNo = cartonNo;
    }

    public int getWholeCheckFlag() {
        return wholeCheckFlag;
    }

    public void setWholeCheckFlag(int wholeCheckFlag) {
        this.wholeCheckFlag = wholeCheckFlag;
    }

    public int getPartsCheckFlag() {
        return partsCheckFlag;
    }

    public void setPartsCheckFlag(int partsCheckFlag) {
        this.partsCheckFlag = partsCheckFlag;
    }

    public int getSkuCount() {
        return skuCount;
    }

    public void setSkuCount(int skuCount) {
        this.skuCount = skuCount;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this model; null until
     * setCartonList runs.
     */
    public List<CartonModel> getCartonList() {
        return cartonList;
    }

    public void setCartonList(List<CartonModel> cartonList) {
        this.cartonList = cartonList;
    }

    public SkuModel getSkuModel() {
        return skuModel;
    }

    public void setSkuModel(SkuModel skuModel) {
        this.skuModel = skuModel;
    }

    public int getSpinnerType() {
        return spinnerType;
    }

    public void setSpinnerType(int spinnerType) {
        this.spinnerType = spinnerType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }


    public String getColumn1() {
        return column1;
    }

    public void setColumn1(String column1) {
        this.column1 = column1;
    }

    public String getColumn2() {
        return column2;
    }

    public void setColumn2(String column2) {
        this.column2 = column2;
    }

    public String getColumn3() {
        return column3;
    }

    public void setColumn3(String column3) {
        this.column3 = column3;
    }

    public String getColumn4() {
        return column4;
    }

    public void setColumn4(String column4) {
        this.column4 = column4;
    }

    public String getColumn5() {
        return column5;
    }

    public void setColumn5(String column5) {
        this.column5 = column5;
    }

    public int getDownLoadType() {
        return downLoadType;
    }

    public void setDownLoadType(int downLoadType) {
        this.downLoadType = downLoadType;
    }

    /**
     * One carton inside a StoreCartonModel, naming the carton and holding its SKU lines as
     * SkuModel objects.
     */
    public static class CartonModel extends BaseModel {
        private String cartonNo;
        /**
         * Stored as given; it is not derived from the size or quantities of cartonDetailList.
         */
        private int amountNum;
        private String cartonName;
        private List<SkuModel> cartonDetailList;

        public String getCartonNo() {
            return cartonNo;
        }

        public void setCartonNo(String cartonNo) {
            this.cartonNo = cartonNo;
        }

        public int getAmountNum() {
            return amountNum;
        }

        public void setAmountNum(int amountNum) {
            this.amountNum = amountNum;
        }

        public String getCartonName() {
            return cartonName;
        }

        public void setCartonName(String cartonName) {
            this.cartonName = cartonName;
        }

        public List<SkuModel> getCartonDetailList() {
            return cartonDetailList;
        }

        /**
         * Keeps the caller's list reference without copying.
         */
        public void setCartonDetailList(List<SkuModel> cartonDetailList) {
            this.cartonDetailList = cartonDetailList;
        }
    }
}
