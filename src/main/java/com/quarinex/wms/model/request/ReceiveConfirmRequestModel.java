/*
 * Flat request body that identifies a dispatch, receipt, LPN, SKU, lot and location, together with
 * a quantity, a uuid, a company code and a warehouse number. The receipt, LPN, SKU and location
 * each appear both as a numeric sys number and as a text code. The two forms are set separately,
 * so nothing here keeps them in agreement.
 */
package com.quarinex.wms.model.request;

import com.quarinex.wms.model.BaseModel;

public class ReceiveConfirmRequestModel extends BaseModel {
	private String dispatchNo;
	private String receiptNo;
	/**
	 * The long sys numbers default to 0 and the String fields to null, so a receiver cannot tell
	 * an unset number from a real 0.
	 */
	private long receiptSysNo;
	private long lpnSysNo;
	private String lpnNo;
	private long skuSysNo;
	private String skuCode;
	private String skuName;
	private String lotNo;
	private int qty;
	private long locSysNo;
	private String locNo;
	/**
	 * The uuid is stored exactly as the caller passes it, and nothing here generates or checks it.
	 */
	private String uuid;
	private String companyCode;
	private String whNo;

	public String getWhNo() {
		return whNo;
	}

	public void setWhNo(String whNo) {
		this.whNo = whNo;
	}

	public long getReceiptSysNo() {
		return receiptSysNo;
	}

	public void setReceiptSysNo(long receiptSysNo) {
		this.receiptSysNo = receiptSysNo;
	}

	public String getReceiptNo() {
		return receiptNo;
	}

	public void setReceiptNo(String receiptNo) {
		this.receiptNo = receiptNo;
	}

	public long getLpnSysNo() {
		return lpnSysNo;
	}

	public void setLpnSysNo(long lpnSysNo) {
		this.lpnSysNo = lpnSysNo;
	}

	public String getLpnNo() {
		return lpnNo;
	}

	public void setLpnNo(String lpnNo) {
		this.lpnNo = lpnNo;
	}

	public long getSkuSysNo() {
		return skuSysNo;
	}

	public void setSkuSysNo(long skuSysNo) {
		this.skuSysNo = skuSysNo;
	}

	public String getSkuCode() {
		return skuCode;
	}

	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}

	public String getSkuName() {
		return skuName;
	}

	public void setSkuName(String skuName) {
		this.skuName = skuName;
	}

	public String getLotNo() {
		return lotNo;
	}

	public void setLotNo(String lotNo) {
		this.lotNo = lotNo;
	}

	public int getQty() {
		return qty;
	}

	public void setQty(int qty) {
		this.qty = qty;
	}

	public long getLocSysNo() {
		return locSysNo;
	}

	public void setLocSysNo(long locSysNo) {
		this.locSysNo = locSysNo;
	}

	public String getLocNo() {
		return locNo;
	}

	public void setLocNo(String locNo) {
		this.locNo = locNo;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getDispatchNo() {
		return dispatchNo;
	}

	public void setDispatchNo(String dispatchNo) {
		this.dispatchNo = dispatchNo;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}
}
