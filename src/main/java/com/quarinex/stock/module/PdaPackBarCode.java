/*
 * Holds one record of seven String fields and two int fields, filled either by the nine-argument
 * constructor or by the empty constructor plus setters; the class carries no other logic.
 */
package com.quarinex.stock.module;

public class PdaPackBarCode {
	private String inventory_planId;
	private String goods_code;
	/**
	 * pack_id and is_whole_pack are primitives, so they cannot be null, and an object built with
	 * the empty constructor holds 0 in both.
	 */
	private int pack_id;
	private String bar_code;
	private String measure_unit;
	/**
	 * pack_rate is stored as a String rather than a number, so any arithmetic on it needs the
	 * caller to parse it first.
	 */
	private String pack_rate;
	private String prod_area;
	private String goods_spec;
	private int is_whole_pack;

	/**
	 * The parameters follow the field declaration order. Any code that builds this object
	 * positionally must pass its values in the same order, or they will land in the wrong fields.
	 */
	public PdaPackBarCode(String inventory_planId, String goods_code, int pack_id,
                          String bar_code,String measure_unit,String pack_rate,String prod_area,String goods_spec,
                          int is_whole_pack) {
		this.inventory_planId = inventory_planId;
		this.goods_code = goods_code;
		this.pack_id = pack_id;

		this.bar_code = bar_code;
		this.measure_unit = measure_unit;
		this.pack_rate = pack_rate;

		this.prod_area = prod_area;
		this.goods_spec = goods_spec;
		this.is_whole_pack = is_whole_pack;
	}

	public PdaPackBarCode() {
	}


	public String getInventory_planId() {
		return this.inventory_planId;
	}


	public void setInventory_planId(String inventory_planId) {
		this.inventory_planId = inventory_planId;
	}


	public String getGoods_code() {
		return this.goods_code;
	}


	public void setGoods_code(String goods_code) {
		this.goods_code = goods_code;
	}


	public int getPack_id() {
		return this.pack_id;
	}


	public void setPack_id(int pack_id) {
		this.pack_id = pack_id;
	}


	public String getBar_code() {
		return this.bar_code;
	}


	public void setBar_code(String bar_code) {
		this.bar_code = bar_code;
	}


	public String getMeasure_unit() {
		return this.measure_unit;
	}


	public void setMeasure_unit(String measure_unit) {
		this.measure_unit = measure_unit;
	}


	public String getPack_rate() {
		return this.pack_rate;
	}


	public void setPack_rate(String pack_rate) {
		this.pack_rate = pack_rate;
	}


	public String getProd_area() {
		return this.prod_area;
	}


	public void setProd_area(String prod_area) {
		this.prod_area = prod_area;
	}


	public String getGoods_spec() {
		return this.goods_spec;
	}


	public void setGoods_spec(String goods_spec) {
		this.goods_spec = goods_spec;
	}


	public int getIs_whole_pack() {
		return this.is_whole_pack;
	}


	public void setIs_whole_pack(int is_whole_pack) {
		this.is_whole_pack = is_whole_pack;
	}

}
