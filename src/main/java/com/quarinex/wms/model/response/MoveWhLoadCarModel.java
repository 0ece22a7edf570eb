/*
 * Holds a load-car number together with its detail rows. Each row pairs an LPN with a source
 * warehouse, company and location, and with a target warehouse, company and location. The outer
 * model and the nested LoadCarItem are plain field holders with no logic. Nothing here ties the
 * outer loadCarNo to the loadCarNo or loadCarSysNo on each row, so whoever fills them must keep
 * them matching.
 */
package com.quarinex.wms.model.response;

import com.quarinex.wms.model.BaseModel;

import java.util.List;

public class MoveWhLoadCarModel extends BaseModel {

    private String loadCarNo;
    /**
     * Stays null until setDetailList is called, so callers that iterate it must handle null.
     */
    private List<LoadCarItem> detailList;

    public String getLoadCarNo() {
        return loadCarNo;
    }

    public void setLoadCarNo(String loadCarNo) {
        this.loadCarNo = loadCarNo;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this model.
     */
    public List<LoadCarItem> getDetailList() {
        return detailList;
    }

    /**
     * Keeps the passed reference rather than a copy, so later changes to the caller's list show up
     * here.
     */
    public void setDetailList(List<LoadCarItem> detailList) {
        this.detailList = detailList;
    }

    /**
     * One detail row. It is static, so it can be created without an outer instance. Every field is
     * set separately, and the from and to groups are independent, so a row can hold a source
     * without a target.
     */
    public static class LoadCarItem {

        /**
         * Primitive, so an unset seq reads as 0 and cannot be told apart from an explicit 0.
         */
        private int seq;
        private String sysNo;
        private String loadCarSysNo;
        private String loadCarNo;
        private String lpnNo;
        private String fromWhNo;
        private String fromCompanyCode;
        private String fromCompanyName;
        private String fromLocationNo;
        private String toWhNo;
        private String toCompanyCode;
        private String toCompanyName;
        private String toLocationNo;
        /**
         * Kept as raw text; this class does not parse or validate it.
         */
        private String loadTime;
        private String ts;
        private String yn;

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public String getSysNo() {
            return sysNo;
        }

        public void setSysNo(String sysNo) {
            this.sysNo = sysNo;
        }

        public String getLoadCarSysNo() {
            return loadCarSysNo;
        }

        public void setLoadCarSysNo(String loadCarSysNo) {
            this.loadCarSysNo = loadCarSysNo;
        }

        public String getLoadCarNo() {
            return loadCarNo;
        }

        public void setLoadCarNo(String loadCarNo) {
            this.loadCarNo = loadCarNo;
        }

        public String getLpnNo() {
            return lpnNo;
        }

        public void setLpnNo(String lpnNo) {
            this.lpnNo = lpnNo;
        }

        public String getFromWhNo() {
            return fromWhNo;
        }

        public void setFromWhNo(String fromWhNo) {
            this.fromWhNo = fromWhNo;
        }

        public String getFromCompanyCode() {
            return fromCompanyCode;
        }

        public void setFromCompanyCode(String fromCompanyCode) {
            this.fromCompanyCode = fromCompanyCode;
        }

        public String getFromCompanyName() {
            return fromCompanyName;
        }

        public void setFromCompanyName(String fromCompanyName) {
            this.fromCompanyName = fromCompanyName;
        }

        public String getFromLocationNo() {
            return fromLocationNo;
        }

        public void setFromLocationNo(String fromLocationNo) {
            this.fromLocationNo = fromLocationNo;
        }

        public String getToWhNo() {
            return toWhNo;
        }

        public void setToWhNo(String toWhNo) {
            this.toWhNo = toWhNo;
        }

        public String getToCompanyCode() {
            return toCompanyCode;
        }

        public void setToCompanyCode(String toCompanyCode) {
            this.toCompanyCode = toCompanyCode;
        }

        public String getToCompanyName() {
            return toCompanyName;
        }

        public void setToCompanyName(String toCompanyName) {
            this.toCompanyName = toCompanyName;
        }

        public String getToLocationNo() {
            return toLocationNo;
        }

        public void setToLocationNo(String toLocationNo) {
            this.toLocationNo = toLocationNo;
        }

        public String getLoadTime() {
            return loadTime;
        }

        public void setLoadTime(String loadTime) {
            this.loadTime = loadTime;
        }

        public String getTs() {
            return ts;
        }

        public void setTs(String ts) {
            this.ts = ts;
        }

        public String getYn() {
            return yn;
        }

        public void setYn(String yn) {
            this.yn = yn;
        }
    }
}
