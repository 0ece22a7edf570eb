/*
 * Holds one stock-count task line: identifiers and codes for the task, its group, company,
 * location, LPN, SKU, lot and zone, the expected quantity, and a block of fields that are set on
 * the device. Values come in through the full constructor, or through the no-arg constructor
 * followed by setters, and nothing validates them. The class implements Serializable and every
 * field is a primitive or a String, so a whole instance can be written and read back by Java
 * serialization without needing any other types.
 */
package com.quarinex.wms.model.response;

import java.io.Serializable;

public class CcTaskListBean implements Serializable {
	/**
	 * Fixed version id for Java serialization; changing it makes instances serialized under the
	 * old value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -1L;

	//	taskSysNo	number	盘点任务SysNo
	private long taskSysNo;
	//taskNo	string	盘点任务编号
	private String taskNo;
	//companySysNo	number	公司Sysno
	private long companySysNo;
	//companyCode	string	公司code
	private String companyCode;
	//companyName	string	公司名称
	private String companyName;
	//taskGroupSysNo	number	盘点任务组SysNo
	private long taskGroupSysNo;
	//taskGroupNo	string	盘点任务组编号
	private String taskGroupNo;
	//taskType	number	盘点任务类型(1.ABC盘点，2.明盘，3.异动盘，4.状态盘为预留)
	private int taskType;
	//taskStatus	number	盘点任务状态(1.明盘时为待发布，2.发布后为待盘点，3.盘点中4.盘点完成5.暂停，7.提交盈亏差异，8.盈亏差异处理完成9.关闭)
	private int taskStatus;
	//ccNo	string	盘点批次号
	private String ccNo;
	//locationSysNo	number	货位SysNo
	private long locationSysNo;
	//locationNo	string	货位编号
	private String locationNo;
	//lpnSysNo	number	LPNSysNo
	private long lpnSysNo;
	//lpnNo	string	LPN编号
	private String lpnNo;
	//skuSysNo	number	商品SysNo
	private long skuSysNo;
	//skuCode	string	商品Code
	private String skuCode;
	//skuName	string	商品名称
	private String skuName;
	//lotNo	string	批次号
	private String lotNo;
	//zoneSysNo	number	库区SysNo
	private long zoneSysNo;
	//zoneNo	string	库区编号
	private String zoneNo;
	//skuInvQty	number	盘点任务明细库存量
	private int skuInvQty;
	//blindFlag	number	是否盲盘（1==变更过为盲盘 0==变更过为非明盘）
	private int blindFlag;


	//自定义字段
	private String barCode;
	//添加以下数据,本地使用
	private boolean haveScaned;
	/**
	 * taskIndex and ccQty have no field comment; they are only stored and returned, and they start
	 * at 0 when the no-arg constructor is used.
	 */
	private int taskIndex;
	private int ccQty;

	/**
	 * Assigns every field by position. The last three parameters run haveScaned, ccQty, taskIndex,
	 * which differs from the order in which the fields are declared, so a caller who swaps the two
	 * int arguments still compiles; for example, passing (..., true, 3, 0) stores ccQty 3 and
	 * taskIndex 0.
	 */
	public CcTaskListBean(long taskSysNo, String taskNo, long companySysNo, String companyCode, String companyName, long taskGroupSysNo, String taskGroupNo, int taskType, int taskStatus, String ccNo, long locationSysNo, String locationNo, long lpnSysNo, String lpnNo, long skuSysNo, String skuCode, String skuName, String lotNo, long zoneSysNo, String zoneNo, int skuInvQty, int blindFlag, String barCode, boolean haveScaned, int ccQty, int taskIndex) {
		this.taskSysNo = taskSysNo;
		this.taskNo = taskNo;
		this.companySysNo = companySysNo;
		this.companyCode = companyCode;
		this.companyName = companyName;
		this.taskGroupSysNo = taskGroupSysNo;
		this.taskGroupNo = taskGroupNo;
		this.taskType = taskType;
		this.taskStatus = taskStatus;
		this.ccNo = ccNo;
		this.locationSysNo = locationSysNo;
		this.locationNo = locationNo;
		this.lpnSysNo = lpnSysNo;
		this.lpnNo = lpnNo;
		this.skuSysNo = skuSysNo;
		this.skuCode = skuCode;
		this.skuName = skuName;
		this.lotNo = lotNo;
		this.zoneSysNo = zoneSysNo;
		this.zoneNo = zoneNo;
		this.skuInvQty = skuInvQty;
		this.blindFlag = blindFlag;
		this.barCode = barCode;
		this.haveScaned = haveScaned;
		this.ccQty = ccQty;
		this.taskIndex = taskIndex;
	}

	/**
	 * Leaves every long and int field at 0, every String at null and haveScaned false, so an id of
	 * 0 cannot be told apart from an id that was never set.
	 */
	public CcTaskListBean() {
	}

	public int getBlindFlag() {
		return blindFlag;
	}

	/**
	 * Stores any int; the values named in the field's comment are not enforced.
	 */
	public void setBlindFlag(int blindFlag) {
		this.blindFlag = blindFlag;
	}

	public long getTaskSysNo() {
		return taskSysNo;
	}

	public void setTaskSysNo(long taskSysNo) {
		this.taskSysNo = taskSysNo;
	}

	public String getTaskNo() {
		return taskNo;
	}

	public void setTaskNo(String taskNo) {
		this.taskNo = taskNo;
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

	public int getTaskType() {
		return taskType;
	}

	/**
	 * Any int is accepted; the type codes in the field comment are not checked here.
	 */
	public void setTaskType(int taskType) {
		this.taskType = taskType;
	}

	public int getTaskStatus() {
		return taskStatus;
	}

	/**
	 * No check limits the status to the codes listed on the field, and no transition order is
	 * enforced; any int, including 6, which that list skips, is kept as given.
	 */
	public void setTaskStatus(int taskStatus) {
		this.taskStatus = taskStatus;
	}

	public String getCcNo() {
		return ccNo;
	}

	public void setCcNo(String ccNo) {
		this.ccNo = ccNo;
	}

	public long getLocationSysNo() {
		return locationSysNo;
	}

	public void setLocationSysNo(long locationSysNo) {
		this.locationSysNo = locationSysNo;
	}

	public String getLocationNo() {
		return locationNo;
	}

	public void setLocationNo(String locationNo) {
		this.locationNo = locationNo;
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

	public long getZoneSysNo() {
		return zoneSysNo;
	}

	public void setZoneSysNo(long zoneSysNo) {
		this.zoneSysNo = zoneSysNo;
	}

	public String getZoneNo() {
		return zoneNo;
	}

	public void setZoneNo(String zoneNo) {
		this.zoneNo = zoneNo;
	}

	public int getSkuInvQty() {
		return skuInvQty;
	}

	/**
	 * Held as an int with no sign or range check, so a negative count is stored as is.
	 */
	public void setSkuInvQty(int skuInvQty) {
		this.skuInvQty = skuInvQty;
	}

	public String getBarCode() {
		return barCode;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	/**
	 * isHaveScaned and getHaveScaned further down both return the same haveScaned field, so either
	 * name reads the flag written by setHaveScaned.
	 */
	public boolean isHaveScaned() {
		return haveScaned;
	}

	public void setHaveScaned(boolean haveScaned) {
		this.haveScaned = haveScaned;
	}

	public int getCcQty() {
		return ccQty;
	}

	public void setCcQty(int ccQty) {
		this.ccQty = ccQty;
	}

	/**
	 * Second reader of haveScaned; it returns the same value as isHaveScaned.
	 */
	public boolean getHaveScaned() {
		return haveScaned;
	}

	public int getTaskIndex() {
		return taskIndex;
	}

	public void setTaskIndex(int taskIndex) {
		this.taskIndex = taskIndex;
	}
}
