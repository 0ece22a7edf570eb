/*
 * Gathers the query and update fields of a wave request in one bean: wave number, class, statuses,
 * warehouse and shop codes, send and receive time bounds, operator and a list of IbdShopClassReq
 * entries for per-class waves. Every field is a reference type with no default, so any field not
 * set stays null. No setter checks or converts its input.
 */
package com.quarinex.wms.model.offline;

import com.quarinex.wms.model.BaseModel;

import java.util.List;

/**
 * 波次免零pda接口
 */
public class IbdShopReqDto extends BaseModel {

    /**
     * 波次号
     */
    private String dispatchNo;

    /**
     * 商品分类
     */
    private String skuClass;

    /**
     * 波次状态
     */
    private Integer dispatchStatus;

    /**
     * wh_no 仓库编码
     */
    private String whNo;

    /**
     * 机构编码
     */
    private String shopNo;

    /**
     * 波次发货时间
     */
    private String sendTimeStart;

    /**
     * 波次发货时间
     */
    private String sendTimeEnd;

    /**
     * 波次pda接收时间
     */
    private String receiveTimeStart;

    /**
     * 波次pda接收时间
     */
    private String receiveTimeEnd;


    /**
     * 操作人
     */
    private String updateUser;


    /**
     * 箱状态,波次创建时默认是箱0未分配,箱10装箱中,箱20待交检,箱30交检中,箱40已收货,箱50订单取消,箱80差异处理中
     */
    private Integer cartonStatus;

    /**
     * 商品分类波次号
     */
    private List<IbdShopClassReq> dispatchList;

    public String getDispatchNo() {
        return dispatchNo;
    }

    public void setDispatchNo(String dispatchNo) {
        this.dispatchNo = dispatchNo;
    }

    public String getSkuClass() {
        return skuClass;
    }

    public void setSkuClass(String skuClass) {
        this.skuClass = skuClass;
    }

    /**
     * Integer rather than int, so null can stand for no status given; unboxing it without a null
     * check throws NullPointerException.
     */
    public Integer getDispatchStatus() {
        return dispatchStatus;
    }

    public void setDispatchStatus(Integer dispatchStatus) {
        this.dispatchStatus = dispatchStatus;
    }

    public String getWhNo() {
        return whNo;
    }

    public void setWhNo(String whNo) {
        this.whNo = whNo;
    }

    public String getShopNo() {
        return shopNo;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    /**
     * The send and receive bounds stay raw strings; nothing here parses them or checks that a
     * start comes before its end.
     */
    public String getSendTimeStart() {
        return sendTimeStart;
    }

    public void setSendTimeStart(String sendTimeStart) {
        this.sendTimeStart = sendTimeStart;
    }

    public String getSendTimeEnd() {
        return sendTimeEnd;
    }

    public void setSendTimeEnd(String sendTimeEnd) {
        this.sendTimeEnd = sendTimeEnd;
    }

    public String getReceiveTimeStart() {
        return receiveTimeStart;
    }

    public void setReceiveTimeStart(String receiveTimeStart) {
        this.receiveTimeStart = receiveTimeStart;
    }

    public String getReceiveTimeEnd() {
        return receiveTimeEnd;
    }

    public void setReceiveTimeEnd(String receiveTimeEnd) {
        this.receiveTimeEnd = receiveTimeEnd;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    /**
     * Accepts any Integer, not only the codes 0 to 80 the field comment lists, and is null when
     * unset.
     */
    public Integer getCartonStatus() {
        return cartonStatus;
    }

    public void setCartonStatus(Integer cartonStatus) {
        this.cartonStatus = cartonStatus;
    }

    public List<IbdShopClassReq> getDispatchList() {
        return dispatchList;
    }

    /**
     * Keeps the caller's list reference without copying; later edits to that list, or to the list
     * getDispatchList returns, change this request.
     */
    public void setDispatchList(List<IbdShopClassReq> dispatchList) {
        this.dispatchList = dispatchList;
    }
}
