/*
 * Holds a sysNo and one nested distribution record whose fields cover numbering, carrier, delivery
 * hub, distribution type, shop and target-warehouse names, the operator and the dispatch
 * identifiers. The outer class and the nested class both implement Serializable, so a whole
 * instance can pass through Java serialization, and every nested field is a primitive or a String.
 * Each member is a plain getter or setter with no checks and no derived values.
 */
package com.quarinex.wms.model.response;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
 * removing a field changes it, and instances serialized before the change then fail to
 * deserialize.
 */
public class DistributionBeanResponseModel implements Serializable {


    /**
     * sysNo : 54692
     */

    private long sysNo;
    /**
     * Null until set; when it is non-null, serialization writes it along with sysNo.
     */
    private ObdDistributionBean obdDistribution;

    public long getSysNo() {
        return sysNo;
    }

    public void setSysNo(long sysNo) {
        this.sysNo = sysNo;
    }

    public ObdDistributionBean getObdDistribution() {
        return obdDistribution;
    }

    public void setObdDistribution(ObdDistributionBean obdDistribution) {
        this.obdDistribution = obdDistribution;
    }

    /**
     * Must stay Serializable: writing an outer instance whose obdDistribution is non-null would
     * otherwise throw NotSerializableException.
     */
    public static class ObdDistributionBean implements Serializable{
        /**
         * sysNo : 167448
         * distributionNo : distributionNo-00001
         * deliveryHubNo : 深圳
         * deliveryHubName : 深圳
         * distributionType : 2
         * dispatchSysNo : 12709662
         * dispatchNo : D11094661525
         * shopName : 天河店
         * toWhName : 分公司A仓库
         */

        private long sysNo;
        private String distributionNo;
        private String carrierId;
        private String carrierName;
        private String deliveryHubNo;
        private String deliveryHubName;
        /**
         * Kept as a raw int (the sample shows 2); no constant set or range check exists here.
         */
        private int distributionType;
        private String shopName;
        private String toWhName;
        private int unallocatenum;//未装车数
        private String operatePin;
        /**
         * dispatchSysNo is a String even though the sample holds a number and the other sysNo
         * fields are long, so numeric use requires parsing and must allow for null.
         */
        private String dispatchSysNo;
        private String dispatchNo;

        public int getDistributionType() {
            return distributionType;
        }

        public void setDistributionType(int distributionType) {
            this.distributionType = distributionType;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getToWhName() {
            return toWhName;
        }

        public void setToWhName(String toWhName) {
            this.toWhName = toWhName;
        }

        public String getDeliveryHubNo() {
            return deliveryHubNo;
        }

        public void setDeliveryHubNo(String deliveryHubNo) {
            this.deliveryHubNo = deliveryHubNo;
        }

        public String getCarrierId() {
            return carrierId;
        }

        public void setCarrierId(String carrierId) {
            this.carrierId = carrierId;
        }

        public String getDistributionNo() {
            return distributionNo;
        }

        public void setDistributionNo(String distributionNo) {
            this.distributionNo = distributionNo;
        }

        public long getSysNo() {
            return sysNo;
        }

        public void setSysNo(long sysNo) {
            this.sysNo = sysNo;
        }

        public String getCarrierName() {
            return carrierName;
        }

        public void setCarrierName(String carrierName) {
            this.carrierName = carrierName;
        }

        public String getDeliveryHubName() {
            return deliveryHubName;
        }

        public void setDeliveryHubName(String deliveryHubName) {
            this.deliveryHubName = deliveryHubName;
        }

        public String getOperatePin() {
            return operatePin;
        }

        public void setOperatePin(String operatePin) {
            this.operatePin = operatePin;
        }

        public int getUnallocatenum() {
            return unallocatenum;
        }

        /**
         * Accepts any int, negative values included; nothing ties it to the other fields.
         */
        public void setUnallocatenum(int unallocatenum) {
            this.unallocatenum = unallocatenum;
        }

        public String getDispatchSysNo() {
            return dispatchSysNo;
        }

        public void setDispatchSysNo(String dispatchSysNo) {
            this.dispatchSysNo = dispatchSysNo;
        }

        public String getDispatchNo() {
            return dispatchNo;
        }

        public void setDispatchNo(String dispatchNo) {
            this.dispatchNo = dispatchNo;
        }
    }
}
