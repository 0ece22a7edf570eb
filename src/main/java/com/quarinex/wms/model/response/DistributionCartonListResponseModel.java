/*
 * Wraps a list of carton entries, each holding a sysNo, an external number and a pair of package
 * counts. The getter hands back the stored list itself, so a caller who modifies it changes this
 * object, and the list is null until setObdCartonList is called.
 */
package com.quarinex.wms.model.response;

import com.quarinex.wms.model.BaseModel;

import java.util.List;

public class DistributionCartonListResponseModel extends BaseModel{

    private List<ObdCartonListBean> obdCartonList;

    public List<ObdCartonListBean> getObdCartonList() {
        return obdCartonList;
    }

    public void setObdCartonList(List<ObdCartonListBean> obdCartonList) {
        this.obdCartonList = obdCartonList;
    }

    public static class ObdCartonListBean {
        /**
         * sysNo : 21274647
         * externNo : PH0281902114056K8DKQ
         * totalPackage : 2
         * currentPackage : 2
         */


        private long sysNo;
        /**
         * externNo is kept exactly as supplied, with no format check.
         */
        private String externNo;
        /**
         * totalPackage and currentPackage are independent ints; nothing compares one with the
         * other, and in the sample both are 2.
         */
        private int totalPackage;
        private int currentPackage;

        public long getSysNo() {
            return sysNo;
        }

        public void setSysNo(long sysNo) {
            this.sysNo = sysNo;
        }

        public String getExternNo() {
            return externNo;
        }

        public void setExternNo(String externNo) {
            this.externNo = externNo;
        }

        public int getTotalPackage() {
            return totalPackage;
        }

        public void setTotalPackage(int totalPackage) {
            this.totalPackage = totalPackage;
        }

        public int getCurrentPackage() {
            return currentPackage;
        }

        public void setCurrentPackage(int currentPackage) {
            this.currentPackage = currentPackage;
        }
    }
}
