/*
 * Holds fourteen String values as a data object extending BaseModel, declared several to a line,
 * with a getter and setter for each. All fields are public, so they can be assigned directly or
 * through the accessors, and the accessors follow a different order from the declarations. No
 * method checks or converts its value.
 */
package com.weltevex.shanwei.modal;

public class SybaBody extends BaseModel {
	public String aab001;
	public String aac001;

	/**
	 * A comma-separated declaration gives every name on the line the same public String type and a
	 * null start value.
	 */
	public String aae006,aae007;
	public String amc010, ymc005,amc020, yab139, ymc004,amc026;
	public String ymc006,ymc008,idcard;
	public String ymc056;

	public String getYmc056() {
		return ymc056;
	}

	public void setYmc056(String ymc056) {
		this.ymc056 = ymc056;
	}

	public String getYmc006() {
		return ymc006;
	}

	public void setYmc006(String ymc006) {
		this.ymc006 = ymc006;
	}

	public String getYmc008() {
		return ymc008;
	}

	public void setYmc008(String ymc008) {
		this.ymc008 = ymc008;
	}
	public String getAae006() {
		return aae006;
	}

	public void setAae006(String aae006) {
		this.aae006 = aae006;
	}

	public String getAae007() {
		return aae007;
	}

	public void setAae007(String aae007) {
		this.aae007 = aae007;
	}

	/**
	 * Like the other fields, idcard is stored exactly as given, with null or empty text passed
	 * through unchanged.
	 */
	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}
	public String getAac001() {
		return aac001;
	}

	public void setAac001(String aac001) {
		this.aac001 = aac001;
	}


	public  String getAab001() {
		return aab001;
	}

	public void setAab001(String aab001) {
		this.aab001 = aab001;
	}

	public String getAmc026() {
		return amc026;
	}

	public void setAmc026(String amc026) {
		this.amc026 = amc026;
	}

	public String getAmc010() {
		return amc010;
	}

	public void setAmc010(String amc010) {
		this.amc010 = amc010;
	}

	public  String getYmc005() {
		return ymc005;
	}

	public void setYmc005(String ymc005) {
		this.ymc005 = ymc005;
	}

	public String getAmc020() {
		return amc020;
	}

	public void setAmc020(String amc020) {
		this.amc020 = amc020;
	}

	public String getYab139() {
		return yab139;
	}

	public void setYab139(String yab139) {
		this.yab139 = yab139;
	}

	public String getYmc004() {
		return ymc004;
	}

	public void setYmc004(String ymc004) {
		this.ymc004 = ymc004;
	}
}
