/*
 * Carries one carton's header together with its line items as two plain holders: the outer model
 * keeps one ObdCarton and a list of ObdCartonDetailList rows. Each holder is filled and read only
 * through its own setters and getters. No method computes, validates or cross-checks anything, so
 * totals, statuses and identifiers agree only if whoever fills the object makes them agree. Unset
 * int and double fields read as 0 and 0.0, and unset references read as null. Callers cannot tell
 * these defaults apart from an explicit zero or an explicit null.
 */
package com.quarinex.wms.model.response;

import com.quarinex.wms.model.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * The header and the detail list are independent fields. Nothing links a row's cartonSysNo or
 * cartonNo to the header's sysNo or cartonNo, so a mismatched pair is stored without complaint.
 */
public class CartonDetailModel extends BaseModel {

    /**
     * Null until setObdCarton is called. The getter hands back the same object that was stored, so
     * changes made through it are seen by every holder of this model.
     */
    private ObdCarton obdCarton;
    /**
     * Kept as the list reference itself. Null and an empty list are both held as given, so code
     * iterating the result of the getter has to handle null.
     */
    private List<ObdCartonDetailList> obdCartonDetailList;

    /**
     * Replaces the header reference outright; passing null clears it.
     */
    public void setObdCarton(ObdCarton obdCarton) {
        this.obdCarton = obdCarton;
    }

    public ObdCarton getObdCarton() {
        return obdCarton;
    }

    /**
     * Stores the caller's list reference, so adding to or removing from that list afterwards
     * changes what getObdCartonDetailList returns.
     */
    public void setObdCartonDetailList(List<ObdCartonDetailList> obdCartonDetailList) {
        this.obdCartonDetailList = obdCartonDetailList;
    }

    public List<ObdCartonDetailList> getObdCartonDetailList() {
        return obdCartonDetailList;
    }

    /**
     * One line item of a carton. It declares Serializable with no serialVersionUID, so the
     * serialization id is computed from the class structure, and adding, removing or retyping a
     * field below changes it.
     */
    public static class ObdCartonDetailList implements Serializable {

        /**
         * Row identifiers are plain ints that default to 0, so a row whose sysNo was never set
         * reads the same as one set to 0.
         */
        private int sysNo;
        /**
         * Only stored; never compared with the header's sysNo.
         */
        private int cartonSysNo;
        private String cartonNo;
        /**
         * The numeric and text item identifiers on this row are set separately, and setting one
         * never updates the others.
         */
        private int skuSysNo;
        private String skuCode;
        private String barCode;
        private String skuName;
        /**
         * Whole-unit count, default 0. There is no sign or range check, so a negative value is
         * stored as given.
         */
        private int qty;
        /**
         * No unit is fixed by this class; the value is stored as given and reads 0.0 when unset.
         */
        private double grossWeight;
        /**
         * Held as a String on the row, while ObdCarton keeps orderSysNo as an int. Matching a row
         * to its header therefore needs a conversion, for example "42" here against 42 on the
         * header.
         */
        private String orderSysNo;
        private String orderNo;
        private String comments;
        /**
         * A String on the row but an int on ObdCarton, so a value copied between the two must be
         * converted.
         */
        private String yn;
        private String ts;
        /**
         * Time values on the row are plain Strings. No format is parsed or enforced, so sorting
         * them compares text, not instants.
         */
        private String createTime;
        private String createPin;
        private String updatePin;
        private String waveNo;
        /**
         * A String here but an int on ObdCarton. The code and cartonStatusName are set separately,
         * so changing one does not refresh the other.
         */
        private String cartonStatus;
        private String cartonStatusName;
        private String skuPdNo;
        private String skuClassId;    //商品分类id
        private String skuClassName;  //商品分类名称
        /**
         * Independent of qty: nothing keeps it at or below qty. For example, qty 5 with putawayQty
         * 7 is stored unchanged, and a row that never had it set reads 0.
         */
        private int putawayQty;       //可上架数
        /**
         * Company name and code are separate fields with no lookup between them, so either can be
         * set without the other.
         */
        private String companyName;
        private String companyCode;   //公司code

        public void setSysNo(int sysNo) {
            this.sysNo = sysNo;
        }

        public int getSysNo() {
            return sysNo;
        }

        public void setCartonSysNo(int cartonSysNo) {
            this.cartonSysNo = cartonSysNo;
        }

        public int getCartonSysNo() {
            return cartonSysNo;
        }

        public void setCartonNo(String cartonNo) {
            this.cartonNo = cartonNo;
        }

        public String getCartonNo() {
            return cartonNo;
        }

        public void setSkuSysNo(int skuSysNo) {
            this.skuSysNo = skuSysNo;
        }

        public int getSkuSysNo() {
            return skuSysNo;
        }

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public String getBarCode() {
            return barCode;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public String getSkuName() {
            return skuName;
        }

        /**
         * Stores the count exactly; 0 and negative values pass through unchanged.
         */
        public void setQty(int qty) {
            this.qty = qty;
        }

        public int getQty() {
            return qty;
        }

        /**
         * Accepts any double, including negative values and NaN, with no rounding.
         */
        public void setGrossWeight(double grossWeight) {
            this.grossWeight = grossWeight;
        }

        public double getGrossWeight() {
            return grossWeight;
        }

        /**
         * Accepts any String, including null or text that is not a number; no parsing happens
         * here.
         */
        public void setOrderSysNo(String orderSysNo) {
            this.orderSysNo = orderSysNo;
        }

        public String getOrderSysNo() {
            return orderSysNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getComments() {
            return comments;
        }

        /**
         * Takes any String; the row does not restrict it to particular values.
         */
        public void setYn(String yn) {
            this.yn = yn;
        }

        public String getYn() {
            return yn;
        }

        public void setTs(String ts) {
            this.ts = ts;
        }

        public String getTs() {
            return ts;
        }

        /**
         * No format check; whatever text the caller supplies is what getCreateTime returns.
         */
        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreatePin(String createPin) {
            this.createPin = createPin;
        }

        public String getCreatePin() {
            return createPin;
        }

        public void setUpdatePin(String updatePin) {
            this.updatePin = updatePin;
        }

        public String getUpdatePin() {
            return updatePin;
        }

        public void setWaveNo(String waveNo) {
            this.waveNo = waveNo;
        }

        public String getWaveNo() {
            return waveNo;
        }

        /**
         * Does not touch cartonStatusName, so callers that change the status set the name as well
         * to keep the two in step.
         */
        public void setCartonStatus(String cartonStatus) {
            this.cartonStatus = cartonStatus;
        }

        public String getCartonStatus() {
            return cartonStatus;
        }

        public void setCartonStatusName(String cartonStatusName) {
            this.cartonStatusName = cartonStatusName;
        }

        public String getCartonStatusName() {
            return cartonStatusName;
        }

        public void setSkuPdNo(String skuPdNo) {
            this.skuPdNo = skuPdNo;
        }

        public String getSkuPdNo() {
            return skuPdNo;
        }


        /**
         * Returns null until setSkuClassId has been called.
         */
        public String getSkuClassId() {
            return skuClassId;
        }

        public void setSkuClassId(String skuClassId) {
            this.skuClassId = skuClassId;
        }

        public String getSkuClassName() {
            return skuClassName;
        }

        public void setSkuClassName(String skuClassName) {
            this.skuClassName = skuClassName;
        }

        /**
         * Returns 0 when never set, the same as an explicit zero.
         */
        public int getPutawayQty() {
            return putawayQty;
        }

        public void setPutawayQty(int putawayQty) {
            this.putawayQty = putawayQty;
        }

        /**
         * Returns the stored code only, with no fallback to companyName when the code is null.
         */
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
    }

    /**
     * Header of one carton, with warehouse, order, address, recipient, carrier, weight, package
     * and timing fields held flat on one object. Unlike ObdCartonDetailList, it does not itself
     * declare Serializable.
     */
    public static class ObdCarton {

        /**
         * Defaults to 0 when unset. Detail rows refer to a carton through their own cartonSysNo,
         * which this class never reads.
         */
        private int sysNo;
        /**
         * Company identity is kept three ways (system number, code, name), each set on its own
         * with no consistency check.
         */
        private int companySysNo;
        private String companyCode;
        private String companyName;
        /**
         * The source warehouse's system number is an int, while toWhSysNo for the destination is a
         * String, so comparing the two needs a conversion.
         */
        private int whSysNo;
        private String whNo;
        private String whName;
        /**
         * Accepts any text, so nothing here guarantees it holds a number.
         */
        private String toWhSysNo;
        private String toWhNo;
        private String toWhName;
        private int shopSysNo;
        private String shopNo;
        private String shopName;
        /**
         * An int here but a String on detail rows. For example, header 42 matches row "42" only
         * after converting one side.
         */
        private int orderSysNo;
        private String orderNo;
        private String sourceNo;
        private int dispatchSysNo;
        private String dispatchNo;
        /**
         * orderType and orderTypeName are stored separately, so updating the number leaves the
         * name unchanged.
         */
        private int orderType;
        private String orderTypeName;
        private int businessType;
        /**
         * Plain int with no ordering rule applied in this class; it reads 0 when unset.
         */
        private int cartonPriority;
        /**
         * The hub's code and name sit here, while its system number is declared further down as
         * deliveryHubSysNo. The three are set independently.
         */
        private String deliveryHubNo;
        private String deliveryHubName;
        private String deliveryTime;
        /**
         * An int here but a String on detail rows. For example, a header value of 3 corresponds to
         * a row value of "3" only after conversion.
         */
        private int cartonStatus;
        private String cartonStatusName;
        /**
         * Each address level (province, city, district, street) keeps its code and names in
         * separate Strings, and no consistency between levels or between code and name is checked.
         */
        private String provinceNo;
        private String provinceName;
        private String provinceShortName;
        private String cityNo;
        private String cityName;
        private String cityShortName;
        private String districtNo;
        private String districtName;
        private String streetNo;
        private String streetName;
        /**
         * Recipient text fields are free text; neither phone field is validated or normalised.
         */
        private String rcAddress;
        private String rcUserName;
        private String rcPhone;
        private String rcMobile;
        /**
         * The carrier appears as an int system number, a String id and a name. Nothing ties them
         * together, so changing carrierSysNo leaves carrierId and carrierName as they were.
         */
        private int carrierSysNo;
        private String carrierId;
        private String carrierName;
        /**
         * Declared apart from deliveryHubNo and deliveryHubName; its setter and getter sit next to
         * theirs.
         */
        private int deliveryHubSysNo;
        private int cartonType;
        private int cartonSource;
        private String cartonSourceName;
        private String cartonNo;
        private String externNo;
        private String loadNo;
        /**
         * cube, weight and grossWeight are three independent doubles. grossWeight is not derived
         * from weight or cube, and each reads 0.0 when unset.
         */
        private double cube;
        private double weight;
        private double grossWeight;
        private String cartonSize;
        /**
         * totalPackage and currentPackage are not checked against each other. For example,
         * currentPackage 4 with totalPackage 3 is kept as given.
         */
        private int totalPackage;
        private int currentPackage;
        /**
         * Checked, distributed and shipped times are unparsed Strings. No order among them is
         * enforced.
         */
        private String checkedTime;
        private String distributedTime;
        private String shippedTime;
        /**
         * Wave number and wave system number are stored separately and may disagree.
         */
        private int waveSysNo;
        private String waveNo;
        private int distributionSysNo;
        private String distributionNo;
        /**
         * comments and oriComments are two separate Strings. Setting one never copies into or
         * preserves the other.
         */
        private String comments;
        private String oriComments;
        /**
         * An int here, while ObdCartonDetailList keeps yn as a String.
         */
        private int yn;
        private String ts;
        private String createTime;
        private String createPin;
        private String updatePin;
        /**
         * Separate from totalPackage and from the size of the detail list, and nothing recomputes
         * it. For example, a model whose list holds 3 rows may still report cartonnum 0.
         */
        private int cartonnum;
        private String distributionStatus;
        /**
         * start and rows are Strings, so code that uses them as numbers must parse them; nothing
         * here checks they are numeric.
         */
        private String start;
        private String rows;
        /**
         * Both dates are unparsed Strings, and there is no check that startDate comes before
         * endDate.
         */
        private String startDate;
        private String endDate;
        /**
         * A single String rather than a collection. It is neither split nor checked here, so its
         * internal format depends entirely on the code that builds and reads it.
         */
        private String orderSysNoList;

        public void setSysNo(int sysNo) {
            this.sysNo = sysNo;
        }

        public int getSysNo() {
            return sysNo;
        }

        public void setCompanySysNo(int companySysNo) {
            this.companySysNo = companySysNo;
        }

        public int getCompanySysNo() {
            return companySysNo;
        }

        public void setCompanyCode(String companyCode) {
            this.companyCode = companyCode;
        }

        public String getCompanyCode() {
            return companyCode;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setWhSysNo(int whSysNo) {
            this.whSysNo = whSysNo;
        }

        public int getWhSysNo() {
            return whSysNo;
        }

        public void setWhNo(String whNo) {
            this.whNo = whNo;
        }

        public String getWhNo() {
            return whNo;
        }

        public void setWhName(String whName) {
            this.whName = whName;
        }

        public String getWhName() {
            return whName;
        }

        /**
         * Accepts any String, including one that is not numeric or is null.
         */
        public void setToWhSysNo(String toWhSysNo) {
            this.toWhSysNo = toWhSysNo;
        }

        public String getToWhSysNo() {
            return toWhSysNo;
        }

        public void setToWhNo(String toWhNo) {
            this.toWhNo = toWhNo;
        }

        public String getToWhNo() {
            return toWhNo;
        }

        public void setToWhName(String toWhName) {
            this.toWhName = toWhName;
        }

        public String getToWhName() {
            return toWhName;
        }

        public void setShopSysNo(int shopSysNo) {
            this.shopSysNo = shopSysNo;
        }

        public int getShopSysNo() {
            return shopSysNo;
        }

        public void setShopNo(String shopNo) {
            this.shopNo = shopNo;
        }

        public String getShopNo() {
            return shopNo;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopName() {
            return shopName;
        }

        /**
         * Any int is accepted; 0 is indistinguishable from never having been set.
         */
        public void setOrderSysNo(int orderSysNo) {
            this.orderSysNo = orderSysNo;
        }

        public int getOrderSysNo() {
            return orderSysNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setSourceNo(String sourceNo) {
            this.sourceNo = sourceNo;
        }

        public String getSourceNo() {
            return sourceNo;
        }

        public void setDispatchSysNo(int dispatchSysNo) {
            this.dispatchSysNo = dispatchSysNo;
        }

        public int getDispatchSysNo() {
            return dispatchSysNo;
        }

        public void setDispatchNo(String dispatchNo) {
            this.dispatchNo = dispatchNo;
        }

        public String getDispatchNo() {
            return dispatchNo;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderTypeName(String orderTypeName) {
            this.orderTypeName = orderTypeName;
        }

        public String getOrderTypeName() {
            return orderTypeName;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public int getBusinessType() {
            return businessType;
        }

        public void setCartonPriority(int cartonPriority) {
            this.cartonPriority = cartonPriority;
        }

        public int getCartonPriority() {
            return cartonPriority;
        }

        /**
         * Does not update cartonStatusName; callers set both to keep them consistent.
         */
        public void setCartonStatus(int cartonStatus) {
            this.cartonStatus = cartonStatus;
        }

        public int getCartonStatus() {
            return cartonStatus;
        }

        public void setCartonStatusName(String cartonStatusName) {
            this.cartonStatusName = cartonStatusName;
        }

        public String getCartonStatusName() {
            return cartonStatusName;
        }

        public void setProvinceNo(String provinceNo) {
            this.provinceNo = provinceNo;
        }

        public String getProvinceNo() {
            return provinceNo;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceShortName(String provinceShortName) {
            this.provinceShortName = provinceShortName;
        }

        public String getProvinceShortName() {
            return provinceShortName;
        }

        public void setCityNo(String cityNo) {
            this.cityNo = cityNo;
        }

        public String getCityNo() {
            return cityNo;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityShortName(String cityShortName) {
            this.cityShortName = cityShortName;
        }

        public String getCityShortName() {
            return cityShortName;
        }

        public void setDistrictNo(String districtNo) {
            this.districtNo = districtNo;
        }

        public String getDistrictNo() {
            return districtNo;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setStreetNo(String streetNo) {
            this.streetNo = streetNo;
        }

        public String getStreetNo() {
            return streetNo;
        }

        public void setStreetName(String streetName) {
            this.streetName = streetName;
        }

        public String getStreetName() {
            return streetName;
        }

        public void setRcAddress(String rcAddress) {
            this.rcAddress = rcAddress;
        }

        public String getRcAddress() {
            return rcAddress;
        }

        public void setRcUserName(String rcUserName) {
            this.rcUserName = rcUserName;
        }

        public String getRcUserName() {
            return rcUserName;
        }

        public void setRcPhone(String rcPhone) {
            this.rcPhone = rcPhone;
        }

        public String getRcPhone() {
            return rcPhone;
        }

        public void setRcMobile(String rcMobile) {
            this.rcMobile = rcMobile;
        }

        public String getRcMobile() {
            return rcMobile;
        }

        public void setCarrierSysNo(int carrierSysNo) {
            this.carrierSysNo = carrierSysNo;
        }

        public int getCarrierSysNo() {
            return carrierSysNo;
        }

        public void setCarrierId(String carrierId) {
            this.carrierId = carrierId;
        }

        public String getCarrierId() {
            return carrierId;
        }

        public void setCarrierName(String carrierName) {
            this.carrierName = carrierName;
        }

        public String getCarrierName() {
            return carrierName;
        }

        /**
         * Sets only the numeric hub id; deliveryHubNo and deliveryHubName are unaffected.
         */
        public void setDeliveryHubSysNo(int deliveryHubSysNo) {
            this.deliveryHubSysNo = deliveryHubSysNo;
        }

        public int getDeliveryHubSysNo() {
            return deliveryHubSysNo;
        }

        public void setDeliveryHubNo(String deliveryHubNo) {
            this.deliveryHubNo = deliveryHubNo;
        }

        public String getDeliveryHubNo() {
            return deliveryHubNo;
        }

        public void setDeliveryHubName(String deliveryHubName) {
            this.deliveryHubName = deliveryHubName;
        }

        public String getDeliveryHubName() {
            return deliveryHubName;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public void setCartonType(int cartonType) {
            this.cartonType = cartonType;
        }

        public int getCartonType() {
            return cartonType;
        }

        public void setCartonSource(int cartonSource) {
            this.cartonSource = cartonSource;
        }

        public int getCartonSource() {
            return cartonSource;
        }

        public void setCartonSourceName(String cartonSourceName) {
            this.cartonSourceName = cartonSourceName;
        }

        public String getCartonSourceName() {
            return cartonSourceName;
        }

        public void setCartonNo(String cartonNo) {
            this.cartonNo = cartonNo;
        }

        public String getCartonNo() {
            return cartonNo;
        }

        public void setExternNo(String externNo) {
            this.externNo = externNo;
        }

        public String getExternNo() {
            return externNo;
        }

        public void setLoadNo(String loadNo) {
            this.loadNo = loadNo;
        }

        public String getLoadNo() {
            return loadNo;
        }

        /**
         * Accepts any double; no relation to weight or grossWeight is enforced.
         */
        public void setCube(double cube) {
            this.cube = cube;
        }

        public double getCube() {
            return cube;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public double getWeight() {
            return weight;
        }

        public void setGrossWeight(double grossWeight) {
            this.grossWeight = grossWeight;
        }

        public double getGrossWeight() {
            return grossWeight;
        }

        public void setCartonSize(String cartonSize) {
            this.cartonSize = cartonSize;
        }

        public String getCartonSize() {
            return cartonSize;
        }

        /**
         * Any int is accepted, including 0 or a value below currentPackage.
         */
        public void setTotalPackage(int totalPackage) {
            this.totalPackage = totalPackage;
        }

        public int getTotalPackage() {
            return totalPackage;
        }

        /**
         * No bound against totalPackage; the value is stored as given.
         */
        public void setCurrentPackage(int currentPackage) {
            this.currentPackage = currentPackage;
        }

        public int getCurrentPackage() {
            return currentPackage;
        }

        public void setCheckedTime(String checkedTime) {
            this.checkedTime = checkedTime;
        }

        public String getCheckedTime() {
            return checkedTime;
        }

        public void setDistributedTime(String distributedTime) {
            this.distributedTime = distributedTime;
        }

        public String getDistributedTime() {
            return distributedTime;
        }

        public void setShippedTime(String shippedTime) {
            this.shippedTime = shippedTime;
        }

        public String getShippedTime() {
            return shippedTime;
        }

        public void setWaveSysNo(int waveSysNo) {
            this.waveSysNo = waveSysNo;
        }

        public int getWaveSysNo() {
            return waveSysNo;
        }

        public void setWaveNo(String waveNo) {
            this.waveNo = waveNo;
        }

        public String getWaveNo() {
            return waveNo;
        }

        public void setDistributionSysNo(int distributionSysNo) {
            this.distributionSysNo = distributionSysNo;
        }

        public int getDistributionSysNo() {
            return distributionSysNo;
        }

        public void setDistributionNo(String distributionNo) {
            this.distributionNo = distributionNo;
        }

        public String getDistributionNo() {
            return distributionNo;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getComments() {
            return comments;
        }

        public void setOriComments(String oriComments) {
            this.oriComments = oriComments;
        }

        public String getOriComments() {
            return oriComments;
        }

        /**
         * Takes any int; no set of allowed values is enforced here.
         */
        public void setYn(int yn) {
            this.yn = yn;
        }

        public int getYn() {
            return yn;
        }

        public void setTs(String ts) {
            this.ts = ts;
        }

        public String getTs() {
            return ts;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreatePin(String createPin) {
            this.createPin = createPin;
        }

        public String getCreatePin() {
            return createPin;
        }

        public void setUpdatePin(String updatePin) {
            this.updatePin = updatePin;
        }

        public String getUpdatePin() {
            return updatePin;
        }

        /**
         * Stored as given; it is never recalculated from the detail list.
         */
        public void setCartonnum(int cartonnum) {
            this.cartonnum = cartonnum;
        }

        public int getCartonnum() {
            return cartonnum;
        }

        public void setDistributionStatus(String distributionStatus) {
            this.distributionStatus = distributionStatus;
        }

        public String getDistributionStatus() {
            return distributionStatus;
        }

        /**
         * Any text is stored; an empty or non-numeric value is only a problem for code that later
         * parses it.
         */
        public void setStart(String start) {
            this.start = start;
        }

        public String getStart() {
            return start;
        }

        public void setRows(String rows) {
            this.rows = rows;
        }

        public String getRows() {
            return rows;
        }

        /**
         * Stored as text without parsing, so an invalid date passes unnoticed here.
         */
        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getEndDate() {
            return endDate;
        }

        /**
         * Replaces the whole String; there is no append, so building up several entries is left to
         * the caller.
         */
        public void setOrderSysNoList(String orderSysNoList) {
            this.orderSysNoList = orderSysNoList;
        }

        public String getOrderSysNoList() {
            return orderSysNoList;
        }
    }

}
