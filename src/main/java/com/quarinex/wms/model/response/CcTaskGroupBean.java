/*
 * Holds summary figures for one task group: its identifiers, type and status, owning company, and
 * SKU counts. The fields are filled either all at once through the eleven-argument constructor or
 * one at a time through setters. Nothing is derived or checked; every value is stored and returned
 * as given.
 */
package com.quarinex.wms.model.response;

import java.io.Serializable;

public class CcTaskGroupBean implements Serializable {

	/**
	 * Fixed explicitly, so the serialization id does not change when the class changes. Fields
	 * added later read as their defaults when older serialized data is loaded.
	 */
	private static final long serialVersionUID = -1L;

	/**
	 * 任务组系统id
	 */
	private long taskGroupSysNo;
	/**
	 * 任务组单号
	 */
	private String taskGroupNo;
	/**
	 * 盘点单号
	 */
	private String ccNo;
	/**
	 * 任务组类型
	 */
	private int taskType;
	/**
	 * 任务组类型名称
	 */
	private String taskTypeName;
	/**
	 * 任务组状态
	 */
	private int taskGroupStatus;
	/**
	 * 业务公司系统编号
	 */
	private long companySysNo;
	/**
	 * 业务公司code
	 */
	private String companyCode;
	/**
	 * 业务公司名称
	 */
	private String companyName;
	/**
	 * sku种类数
	 */
	private int skuTypeCount;
	/**
	 * sku数量
	 */
	private int skuQuantity;

	/**
	 * Arguments are positional. taskGroupNo and ccNo, companyCode and companyName, and
	 * skuTypeCount and skuQuantity are adjacent pairs of the same type, so swapping either pair
	 * compiles and silently stores values in the wrong fields.
	 */
	public CcTaskGroupBean(long taskGroupSysNo, String taskGroupNo, String ccNo, int taskType, String taskTypeName, int taskGroupStatus,
			long companySysNo, String companyCode, String companyName, int skuTypeCount, int skuQuantity) {
		this.taskGroupSysNo = taskGroupSysNo;
		this.taskGroupNo = taskGroupNo;
		this.ccNo = ccNo;
		this.taskType = taskType;
		this.taskTypeName = taskTypeName;
		this.taskGroupStatus = taskGroupStatus;
		this.companySysNo = companySysNo;
		this.companyCode = companyCode;
		this.companyName = companyName;
		this.skuTypeCount = skuTypeCount;
		this.skuQuantity = skuQuantity;
	}

	/**
	 * Leaves the long and int fields at 0 and the String fields null until setters fill them.
	 */
	public CcTaskGroupBean() {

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

	public String getCcNo() {
		return ccNo;
	}

	public void setCcNo(String ccNo) {
		this.ccNo = ccNo;
	}

	public int getTaskType() {
		return taskType;
	}

	public void setTaskType(int taskType) {
		this.taskType = taskType;
	}

	public String getTaskTypeName() {
		return taskTypeName;
	}

	/**
	 * Does not follow taskType; the two are changed separately.
	 */
	public void setTaskTypeName(String taskTypeName) {
		this.taskTypeName = taskTypeName;
	}

	public int getTaskGroupStatus() {
		return taskGroupStatus;
	}

	/**
	 * Any int is accepted; no transition between statuses is enforced.
	 */
	public void setTaskGroupStatus(int taskGroupStatus) {
		this.taskGroupStatus = taskGroupStatus;
	}

	public long getCompanySysNo() {
		return companySysNo;
	}

	public void setCompanySysNo(long companySysNo) {
		this.companySysNo = companySysNo;
	}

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

	public int getSkuTypeCount() {
		return skuTypeCount;
	}

	/**
	 * Independent of skuQuantity. For example, 5 types with quantity 2 is stored as given.
	 */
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
