/*
 * Collects ten String values and a list of SelectItem entries as a data object extending
 * BaseModel, each behind a private field with a getter and setter. Values are stored as given, so
 * null, empty and unformatted text all pass through unchanged, and the jfrData list is kept by
 * reference rather than copied.
 */
package com.weltevex.shanwei.modal;

import com.weltevex.shanwei.bean.SelectItem;

import java.util.List;

public class UpCreateOrderData extends BaseModel{
	private String idcard;
	private String jfrs;
	private String jfrname;
	private String bz;
	private String cbds;
	private String mobile;
	private String jfnd;
	private String xzdm;
	/**
	 * startrow and endrow are Strings, so callers format any row numbers as text, and no check
	 * relates one to the other.
	 */
	private String startrow;
	private String endrow;
	/**
	 * Null until setJfrData runs.
	 */
	private List<SelectItem> jfrData;

	public String getXzdm() {
		return xzdm;
	}

	public void setXzdm(String xzdm) {
		this.xzdm = xzdm;
	}

	public String getJfnd() {
		return jfnd;
	}

	public void setJfnd(String jfnd) {
		this.jfnd = jfnd;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public String getCbds() {
		return cbds;
	}

	public void setCbds(String cbds) {
		this.cbds = cbds;
	}


	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getJfrs() {
		return jfrs;
	}

	public void setJfrs(String jfrs) {
		this.jfrs = jfrs;
	}

	public String getJfrname() {
		return jfrname;
	}

	public void setJfrname(String jfrname) {
		this.jfrname = jfrname;
	}

	public String getStartrow() {
		return startrow;
	}

	public void setStartrow(String startrow) {
		this.startrow = startrow;
	}

	public String getEndrow() {
		return endrow;
	}

	public void setEndrow(String endrow) {
		this.endrow = endrow;
	}

	public List<SelectItem> getJfrData() {
		return jfrData;
	}

	public void setJfrData(List<SelectItem> jfrData) {
		this.jfrData = jfrData;
	}
}
